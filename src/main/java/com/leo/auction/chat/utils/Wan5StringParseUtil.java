/*
 * Splits a chat message into display text plus marked spans: bracketed faces like [ok], function
 * tags <F>text:param</F>, and color tags <#xxxxxx>text</#yyyyyy>. parseAllContent first cuts the
 * characters into tokens, each ending in a type marker. parseString then replays those tokens,
 * building the display string in str and recording a Segment for each span. The constructor hands
 * the finished string and segments to the subclass's parse.
 */
package com.leo.auction.chat.utils;

import java.util.Arrays;

public abstract class Wan5StringParseUtil {
	/**
	 * When true, function and color tags are not recognized, so their characters stay plain text
	 * and only bracket faces become segments.
	 */
	private boolean justEMJO = false;
	private int init_size = 16;
	int charsIndex = 0;
	private int init_seg_size = 8;
	int segIndex = 0;
	/**
	 * Tokens in message order; the last char of each token is its type marker.
	 */
	char[][] chars = new char[init_size][];
	private StringBuilder str = new StringBuilder();
	Segment[] segments = new Segment[init_seg_size];
	private int len;
	char[] container;

	private static final char LEFT_BRACKET = '[';
	private static final char RIGHT_BRACKETA = ']';
	private static final char WELL = '#';
	private static final char LEFT_ENCLOSED = '<';
	private static final char RIGHT_ENCLOSED = '>';
	private static final char SLASH = '/';
	private static final char COLON = ':';
	private static final char FUN = 'F';
	public static final char FACE_TYPE = (char) 1;
	public static final char COLOR_TYPE = (char) 2;
	public static final char FUN_TYPE = (char) 3;
	private static final char NORMAL_TYPE = (char) 4;

	/**
	 * parse runs inside this constructor, so a subclass's own field initializers have not run yet
	 * when it executes.
	 */
	public Wan5StringParseUtil(String msg) {
		parseString(msg);
		parse(str.toString(), segments);
	}

	/**
	 * 带参数判别只解析表情
	 */
	public Wan5StringParseUtil(String msg, boolean justEMJO) {
		this.justEMJO = justEMJO;
		parseString(msg);
		parse(str.toString(), segments);
	}

	public abstract void parse(String text, Segment[] segs);

	public Segment[] getResSegments() {
		return segments;
	}

	public String getResString() {
		return str.toString();
	}

	private void pushChars(char[] data) {
		if (charsIndex >= init_size) {
			init_size = (init_size << 1);
			char[][] newchars = new char[init_size][];
			for (int i = 0, len = chars.length; i < len; i++) {
				newchars[i] = chars[i];
			}
			chars = newchars;
		}
		chars[charsIndex] = data;
		charsIndex++;
	}

	private void pushSegment(Segment seg) {
		if (segIndex >= init_seg_size) {
			init_seg_size = (init_seg_size << 1);
			segments = Arrays.copyOf(segments, init_seg_size);
		}
		segments[segIndex] = seg;
		segIndex++;
	}

	/**
	 * Replays the tokens by their marker: a normal token adds its single char, and each other kind
	 * is expanded by its parser, which appends to str and pushes segments. The segment array is
	 * then trimmed to the segIndex entries actually filled.
	 */
	public void parseString(String msg) {
		len = msg.length();
		container = new char[len];
		char chaz;
		for (int i = 0; i < len; i++) {
			chaz = msg.charAt(i);
			container[i] = chaz;
		}
		parseAllContent();
		container = null;
		char[] temp;
		for (int i = 0; i < charsIndex; i++) {
			temp = chars[i];
			if (justEMJO && temp[temp.length - 1] == FACE_TYPE) {// 只要表情
				parseFace(temp);
			} else {
				switch (temp[temp.length - 1]) {
					case NORMAL_TYPE:
						str.append(temp[0]);
						break;
					case FACE_TYPE:
						parseFace(temp);
						break;
					case COLOR_TYPE:
						parseColor(temp);
						break;
					case FUN_TYPE:
						parseFun(temp);
						break;
				}
			}
		}
		chars = null;
		segments = Arrays.copyOfRange(segments, 0, segIndex);
	}

	/**
	 * Token layout is inner text, then six chars from the closing tag, then COLOR_TYPE, so tempLen
	 * covers only the inner text. That text is scanned again for nested color, function and face
	 * tags. This segment spans everything this call appends and is pushed after the segments of
	 * its nested tags.
	 */
	private void parseColor(char[] temp) {
		int tempLen = temp.length - 6 - 1;
		Segment seg = new Segment(COLOR_TYPE);
		seg.setStart(str.length());
		int i = 0, j, k, h;
		char[] fun, nextColorTemp;
		int group = 0;
		// Saves the state at the first unmatched nested opening tag, so it can be rolled back when
		// the matching closing tag appears.
		int nextColorStart = 0, nextColorStrLen = 0, nextColorSegIndex = 0;
		scan: for (k = 0; k < tempLen; k++) {
			if (temp[k] == LEFT_ENCLOSED) {
				if (k + 8 < tempLen) {
					if (temp[k + 1] == WELL && temp[k + 8] == RIGHT_ENCLOSED) {
						group++;
						if (group == 1) {
							nextColorStart = k;
							nextColorStrLen = str.length();
							nextColorSegIndex = segIndex;
						}
					}
				}
			}
			if (temp[k] == LEFT_ENCLOSED) {
				if ((k + 9) < tempLen) {
					if (temp[k + 1] == SLASH && temp[k + 2] == WELL && temp[k + 9] == RIGHT_ENCLOSED) {
						group--;
						if (group == 0) {
							// Rebuilds the nested token as parseAllContent would:
							// k-nextColorStart-9 inner chars, six closing-tag chars and a marker.
							nextColorTemp = new char[k - nextColorStart - 2];
							for (h = nextColorStart + 9; h < k; h++) {
								nextColorTemp[h - nextColorStart - 9] = temp[h];
							}
							for (h = 0; h < 6; h++) {
								nextColorTemp[k - nextColorStart - 9 + h] = temp[k + 3 + h];
							}
							nextColorTemp[k - nextColorStart - 3] = COLOR_TYPE;
							// Drops the text and segments already produced for the nested span,
							// because the recursive call produces them again along with its own
							// color segment.
							str.setLength(nextColorStrLen);
							segIndex = nextColorSegIndex;
							parseColor(nextColorTemp);
							k += 9;
							continue;
						}
					}
				}
			}
			if (temp[k] == LEFT_ENCLOSED && (k + 2) < tempLen) {
				if (temp[k + 1] == FUN && temp[k + 2] == RIGHT_ENCLOSED) {
					for (j = k + 3; j < tempLen; j++) {
						if (temp[j] == LEFT_ENCLOSED && temp[j + 1] == SLASH && temp[j + 2] == FUN && temp[j + 3] == RIGHT_ENCLOSED) {
							// 找到了
							fun = new char[j - k - 2];
							for (h = k + 3; h < j; h++) {
								fun[h - k - 3] = temp[h];
							}
							fun[j - k - 3] = FUN_TYPE;
							parseFun(fun);
							k = j + 3;
							continue scan;
						}
					}
				}
			}
			if (temp[k] == LEFT_BRACKET && k + 1 < tempLen) {// 看是否是表情，是的话就截[***]
				for (j = k + 1; j < tempLen; j++) {
					if (temp[j] == RIGHT_BRACKETA) {
						char[] face = new char[j - k + 2];
						for (h = k; h < j + 1; h++) {
							face[h - k] = temp[h];
						}
						face[j - k + 1] = FACE_TYPE;
						parseFace(face);
						k = j;
						continue scan;
					}
				}
			}
			str.append(temp[k]);
		}
		seg.setEnd(str.length() - 1);
		while (i < 6) {
			seg.pushChar(temp[tempLen + i]);
			i++;
		}
		pushSegment(seg);
	}

	/**
	 * Chars before the first colon go to str, and the rest go to the segment param. For the token
	 * ab:x, end becomes 1, so the segment covers ab and its param is x. With no colon, all the
	 * text is shown.
	 */
	private void parseFun(char[] temp) {
		int tempLen = temp.length - 1;
		Segment seg = new Segment(FUN_TYPE);
		seg.setStart(str.length());
		boolean append = true;
		int end = tempLen - 1;
		for (int k = 0; k < tempLen; k++) {
			if (append && temp[k] == COLON) {
				append = false;
				end = k - 1;
				k++;
			}
			if (append) {
				str.append(temp[k]);
			} else {
				seg.pushChar(temp[k]);
			}
		}
		seg.setEnd(seg.getStart() + end);
		pushSegment(seg);
	}

	/**
	 * The whole bracketed token is appended to str and kept as the param. After a, the token [ok]
	 * gives start 1 and end 4. If the token holds another [, start and param restart there, so
	 * [a[b] marks only [b].
	 */
	private void parseFace(char[] temp) {
		int tempLen = temp.length - 1;
		Segment seg = new Segment(FACE_TYPE);
		int start = str.length();
		for (int k = 0; k < tempLen; k++) {
			if (temp[k] == LEFT_BRACKET) {
				start += k;
				seg.clearChar();
			}
			seg.pushChar(temp[k]);
			str.append(temp[k]);
		}
		seg.setStart(start);
		seg.setEnd(str.length() - 1);
		pushSegment(seg);
	}

	/**
	 * Cuts the message into tokens in one left-to-right pass. When a tag has no closing part, only
	 * its first char becomes normal text and scanning resumes at the next char.
	 */
	private void parseAllContent() {
		int i, k, h, colorGroup;
		char[] temp;
		char[] fun;
		boolean end;
		char chaz;
		for (i = 0; i < len; i++) {
			chaz = container[i];
			if (chaz == LEFT_BRACKET) {
				for (k = i + 1; k < len; k++) {
					if (container[k] == RIGHT_BRACKETA) {
						temp = new char[k - i + 2];
						for (h = i; h <= k; h++) {
							temp[h - i] = container[h];
						}
						temp[k - i + 1] = FACE_TYPE;
						pushChars(temp);
						i = k;
						break;
					}
				}
				if (k == len) {
					temp = new char[2];
					temp[0] = chaz;
					temp[1] = NORMAL_TYPE;
					pushChars(temp);
				}
			} else {
				if (!justEMJO && chaz == LEFT_ENCLOSED && (i + 2) < len
						&& container[i + 1] == FUN && container[i + 2] == RIGHT_ENCLOSED) {
					for (k = i + 3; k < len; k++) {
						if (container[k] == LEFT_ENCLOSED && (k + 3) < len) {
							if (container[k + 1] == SLASH && container[k + 2] == FUN && container[k + 3] == RIGHT_ENCLOSED) {
								// 找到了
								fun = new char[k - i - 2];
								for (h = i + 3; h < k; h++) {
									fun[h - i - 3] = container[h];
								}
								fun[k - i - 3] = FUN_TYPE;
								pushChars(fun);
								i = k + 3;
								break;
							}
						}
					}
					if (k == len) {
						temp = new char[2];
						temp[0] = chaz;
						temp[1] = NORMAL_TYPE;
						pushChars(temp);
					}
					continue;
				}
				// The opening tag spans nine chars. colorGroup counts nested openings, so the
				// token ends at the matching closing tag, not the first one.
				if (!justEMJO && chaz == LEFT_ENCLOSED && i + 8 < len
						&& container[i + 1] == WELL && container[i + 8] == RIGHT_ENCLOSED) {
					colorGroup = 1;
					end = false;
					for (k = i + 9; k < len; k++) {
						if (container[k] == LEFT_ENCLOSED && (k + 9) < len
								&& container[k + 1] == SLASH && container[k + 2] == WELL && container[k + 9] == RIGHT_ENCLOSED) {
							colorGroup--;
							if (colorGroup == 0) {
								temp = new char[k - i - 2];
								for (h = i + 9; h < k; h++) {
									temp[h - i - 9] = container[h];
								}
								// The six chars after </# in the closing tag become the parameter;
								// the opening tag's six chars are not kept.
								temp[k - i - 9] = container[k + 3];
								temp[k - i - 8] = container[k + 4];
								temp[k - i - 7] = container[k + 5];
								temp[k - i - 6] = container[k + 6];
								temp[k - i - 5] = container[k + 7];
								temp[k - i - 4] = container[k + 8];
								temp[k - i - 3] = COLOR_TYPE;
								pushChars(temp);
								i = k + 9;
								end = true;
								break;
							}
						} else if (container[k] == LEFT_ENCLOSED && (k + 8) < len
								&& container[k + 1] == WELL && container[k + 8] == RIGHT_ENCLOSED) {
							colorGroup++;
						}
					}
					if (!end) {
						temp = new char[2];
						temp[0] = chaz;
						temp[1] = NORMAL_TYPE;
						pushChars(temp);
					}
					continue;
				}
				temp = new char[2];
				temp[0] = chaz;
				temp[1] = NORMAL_TYPE;
				pushChars(temp);
			}
		}
	}

	/**
	 * One marked span: start and end are inclusive indices into the result string, and param holds
	 * the face text, the function parameter or the six color chars.
	 */
	public static class Segment {
		private int start;
		private int end;
		private StringBuilder param = new StringBuilder();
		private int type;

		public Segment(int type) {
			this.type = type;
		}

		public void pushChar(char chaz) {
			param.append(chaz);
		}

		public void clearChar() {
			param.delete(0, param.length());
		}

		public int getType() {
			return type;
		}

		public String getParam() {
			return param.toString();
		}

		/**
		 * Inserts the prefix into param itself, so each call adds it again and later getParam
		 * calls include it.
		 */
		public String getParam(String first) {
			param.insert(0, first);
			return param.toString();
		}

		public int getStart() {
			return start;
		}

		public void setStart(int start) {
			this.start = start;
		}

		public int getEnd() {
			return end;
		}

		public void setEnd(int end) {
			this.end = end;
		}
	}
}
