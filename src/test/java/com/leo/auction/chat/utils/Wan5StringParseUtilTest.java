/*
 * Checks how Wan5StringParseUtil turns a chat message into display text plus typed segments. Faces
 * in square brackets stay in the text, while fun and colour tags are removed and only their inner
 * text is kept. Each segment holds a parameter and inclusive start and end indexes into the output
 * text. Each test builds a parser through parse() and reads getResString and getResSegments
 * straight after construction.
 */
package com.leo.auction.chat.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Wan5StringParseUtilTest {

    /**
     * The anonymous subclass gives parse(String, Segment[]) an empty body, so the results the
     * constructor leaves behind can be read without any other work being done.
     */
    private static Wan5StringParseUtil parse(String msg, boolean justEmoji) {
        return new Wan5StringParseUtil(msg, justEmoji) {
            @Override
            public void parse(String text, Segment[] segs) {
            }
        };
    }

    @Test
    public void splitsFacesFunsAndColoursIntoTextAndSegments() {
        Wan5StringParseUtil p = parse("a[smile]<F>buy:42</F><#ff0000>hi</#ff0000>", false);
        // Worked example: "a" is index 0 and "[smile]" fills 1..7. "buy" from the fun tag fills
        // 8..10, and "hi" from the colour tag fills 11..12. The asserted ends are inclusive.
        assertEquals("a[smile]buyhi", p.getResString());
        Wan5StringParseUtil.Segment[] s = p.getResSegments();
        assertEquals(3, s.length);
        assertEquals(Wan5StringParseUtil.FACE_TYPE, s[0].getType());
        assertEquals("[smile]", s[0].getParam());
        assertEquals(1, s[0].getStart());
        assertEquals(7, s[0].getEnd());
        assertEquals(Wan5StringParseUtil.FUN_TYPE, s[1].getType());
        assertEquals("42", s[1].getParam());
        assertEquals(8, s[1].getStart());
        assertEquals(10, s[1].getEnd());
        assertEquals(Wan5StringParseUtil.COLOR_TYPE, s[2].getType());
        assertEquals("ff0000", s[2].getParam());
        assertEquals(11, s[2].getStart());
        assertEquals(12, s[2].getEnd());
    }

    @Test
    public void emojiOnlyModeKeepsTagsAsPlainText() {
        // With justEmoji true the tags stay as literal characters, so only the face is a segment.
        // It starts at 8, after the eight characters of "<F>x</F>".
        Wan5StringParseUtil p = parse("<F>x</F>[ok]", true);
        assertEquals("<F>x</F>[ok]", p.getResString());
        assertEquals(1, p.getResSegments().length);
        assertEquals(8, p.getResSegments()[0].getStart());
    }

    @Test
    public void unclosedColourKeepsItsOpenerAsText() {
        // A colour opener with no matching closer is kept as text and gives no segment.
        Wan5StringParseUtil p = parse("<#ff0000>hi", false);
        assertEquals("<#ff0000>hi", p.getResString());
        assertEquals(0, p.getResSegments().length);
    }

    @Test
    public void aColourInsideAColourShowsItsTextOnceWithBothColours() {
        // The inner colour comes first and covers only "b" at 1..1. The outer colour ends at 2 on
        // "c", and each letter appears once in "abc".
        Wan5StringParseUtil p = parse("<#ff0000>a<#00ff00>b</#00ff00>c</#ff0000>", false);
        assertEquals("abc", p.getResString());
        Wan5StringParseUtil.Segment[] s = p.getResSegments();
        assertEquals(2, s.length);
        assertEquals("00ff00", s[0].getParam());
        assertEquals(1, s[0].getStart());
        assertEquals(1, s[0].getEnd());
        assertEquals("ff0000", s[1].getParam());
        assertEquals(2, s[1].getEnd());
    }

    @Test
    public void unclosedBracketAndFunKeepTheirOpenersAsText() {
        // An unclosed "[" or "<F>" is copied through as plain text.
        assertEquals("a[b", parse("a[b", false).getResString());
        assertEquals("x<F>y", parse("x<F>y", false).getResString());
    }

    @Test
    public void aFaceEndingAColourShowsNoColourCharacter() {
        Wan5StringParseUtil p = parse("<#ff0000>hi[ok]</#ff0000>", false);
        assertEquals("hi[ok]", p.getResString());
        // In "hi[ok]" the closing bracket is index 5, so the second segment ends on the face's
        // last character with nothing counted after it.
        assertEquals(5, p.getResSegments()[1].getEnd());
    }
}
