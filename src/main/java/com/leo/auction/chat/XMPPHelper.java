/*
 * Helpers for chat text and addresses. Jabber IDs are checked against a pattern and split into
 * user, server and resource parts. Message text is normalized and scanned by Wan5StringParseUtil
 * into segments. Each emoji segment known to EmojiManager becomes an image span. The URLs found by
 * the TextView's own auto-link pass are then copied back onto the spannable as MyURLSpan plus
 * NoUnderlineSpan. Both message variants write to the given TextView from inside the parse
 * callback instead of returning a value.
 */
package com.leo.auction.chat;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.widget.TextView;

import com.leo.auction.R;
import com.leo.auction.chat.emoji.EmojiManager;
import com.leo.auction.chat.utils.ImageSpanAlignCenter;
import com.leo.auction.chat.utils.MyURLSpan;
import com.leo.auction.chat.utils.NoUnderlineSpan;
import com.leo.auction.chat.utils.TextViewUtil;
import com.leo.auction.chat.utils.Wan5StringParseUtil;
import com.leo.auction.chat.widget.XXAdressMalformedException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XMPPHelper {

    /**
     * Matches a bracketed run of non-whitespace characters. The lazy quantifier makes "[a][b]"
     * yield two matches, "[a]" and "[b]", not one.
     */
    private static final Pattern EMOTION_URL = Pattern
            .compile("\\[(\\S+?)\\]");

    /**
     * Matches "<#" plus six word characters and ">", then the shortest run of text up to "</",
     * followed by any seven characters and ">".
     */
    private static final Pattern EMOTION_URLColor = Pattern
            .compile("<#\\w{6}>.*?</.{7}>");

    public static void verifyJabberID(String jid)
            throws XXAdressMalformedException {
        // Null is reported with its own message, apart from a malformed ID.
        if (jid == null) {
            throw new XXAdressMalformedException("Jabber-ID wasn't set!");
        }
        Pattern p = Pattern
                .compile("(?i)[a-z0-9\\-_\\.]++@[a-z0-9\\-_]++(\\.[a-z0-9\\-_]++)++");
        Matcher m = p.matcher(jid);
        // matches() needs the whole string to fit; trailing text such as a "/resource" suffix
        // makes it fail.
        if (!m.matches()) {
            throw new XXAdressMalformedException(
                    "Configured Jabber-ID is incorrect!");
        }
    }

    public static void verifyJabberID(Editable jid)
            throws XXAdressMalformedException {
        verifyJabberID(jid.toString());
    }

    /**
     * Any value Integer.parseInt rejects, null included, yields defVal: "12" gives 12, while "abc"
     * with default 5 gives 5.
     */
    public static int tryToParseInt(String value, int defVal) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            return defVal;
        }
    }

    public static int getEditTextColor(Context ctx) {
        TypedValue tv = new TypedValue();
        // Resolves the theme's editTextColor attribute, following references, and uses the
        // resource id it lands on.
        boolean found = ctx.getTheme().resolveAttribute(
                android.R.attr.editTextColor, tv, true);
        if (found) {
            return ctx.getResources().getColor(tv.resourceId);
        } else {
            // Used only when the theme does not define editTextColor.
            return ctx.getResources().getColor(
                    android.R.color.primary_text_light);
        }
    }

    /**
     * get Jabber Id and removed server name.
     */
    public static String splitJidAndServer(String account) {
        // Null and "" both give "".
        if (TextUtils.isEmpty(account)) {
            return "";
        }

        if (!account.contains("@")) {
            return account;
        } else {
            // Keeps the text before the first "@", so "user@host" gives "user". A string that
            // starts with "@" gives "".
            return account.split("@")[0];
        }
    }

    /**
     * Parses the message, replaces known emoji tags with images and makes links clickable.
     * When isRecent is set, the plain text is shown instead.
     */
    public static void convertNormalStringToSpannableStringCrownColor(
            final Context context, String message, final boolean small,
            String cType, final TextView textView, final boolean isRecent) {


        // Cleared first, so an empty message leaves the view blank, not showing older text.
        textView.setText("");
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // A space is appended before TextViewUtil.ToDBC runs, so the parsed text always ends with
        // one extra character.
        message = TextViewUtil.ToDBC(message + " ");
        // Only the &lt; and &gt; entities are decoded, and carriage returns become newlines.
        message = message
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("\r", "\n");

        // The view is filled only inside the parse callback below; nothing is set after the
        // constructor returns.
        StringBuffer buffer = new StringBuffer(message);

        new Wan5StringParseUtil(buffer.toString(), false) {
            // The spannable being built for this message; it lives only inside this callback
            // object.
            private SpannableString value;

            @Override
            @TargetApi(21)
            public void parse(String valueStr, Wan5StringParseUtil.Segment[] segments) {
                // Recent-list mode shows the parsed plain text with no emoji images and no link
                // handling.
                if (isRecent) {
                    textView.setText(valueStr);
                    return;
                }
                if (segments == null || segments.length == 0) {
                    value = SpannableString.valueOf(valueStr);
                } else {
                    value = SpannableString.valueOf(valueStr);
                    for (int i = 0; i < segments.length; i++) {
                        Wan5StringParseUtil.Segment segment = segments[i];
                        // Only type-1 segments are treated as emoji tags; other segment types are
                        // left as plain text.
                        if (segment.getType() == 1) {
                            String emjo = segment.getParam();
                            if (EmojiManager.getInstance().isQQEmojiContain(
                                    emjo)) {
                                // The map value is cast to Integer and used as a drawable resource
                                // id for the image span.
                                int face = (Integer) EmojiManager.getInstance()
                                        .getQQEmojiMap().get(emjo);
                                setTypeImg(context, value, face, segment);
                            } else if (cType != null) {
                                "".equals(cType);
                            }
                        }
                    }
                }

                // setTypeUrl already sets the text on the view; setting its return value here
                // shows the same spannable again.
                textView.setText(setTypeUrl(context, textView, value));
            }

        };

    }

    /**
     * Like the other variant, but colors the sender (and reply target) and does not link phone numbers.
     */
    public static void convertNormalStringToSpannableStringCrownColor(
            final Context context, String message, final boolean small,
            String cType, final TextView textView, final boolean isRecent,
            final boolean isConmment) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        message = TextViewUtil.ToDBC(message + " ");
        // Unlike the first variant, carriage returns are kept, and the view is not cleared
        // beforehand.
        message = message.replaceAll("&lt;", "<").replaceAll("&gt;", ">");

        StringBuffer buffer = new StringBuffer(message);

        new Wan5StringParseUtil(buffer.toString(), false) {
            private SpannableString value;

            @Override
            @TargetApi(21)
            public void parse(String valueStr, Wan5StringParseUtil.Segment[] segments) {

                // The sender coloring is applied first. SpannableString.valueOf copies those color
                // spans, so the emoji spans are then added on top of them.
                value = SpannableString.valueOf(ChnageColor(valueStr, context, isConmment));

                // segments is read without a null check here, unlike the first variant.
                for (int i = 0; i < segments.length; i++) {
                    Wan5StringParseUtil.Segment segment = segments[i];
                    if (segment.getType() == 1) {
                        String emjo = segment.getParam();
                        if (EmojiManager.getInstance().isQQEmojiContain(
                                emjo)) {
                            int face = (Integer) EmojiManager.getInstance()
                                    .getQQEmojiMap().get(emjo);
                            setTypeImg(context, value, face, segment);
                        } else if (cType != null) {
                            "".equals(cType);
                        }
                    }
                }

                // The no-phone variant keeps comment text from having phone numbers linked even
                // when no web URL is found.
                textView.setText(setTypeUrlNoPhone(context, textView, value));
            }

        };

    }

    /**
     * Colors the name before ": ", or for a reply both names around "回复".
     */
    public static SpannableStringBuilder ChnageColor(String str, Context context, boolean isReplay) {
        // split takes a regex, but neither "回复" nor ": " contains special characters, so both
        // match literally.
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        if (isReplay) {
            // Reply mode needs text after the first "回复"; otherwise split(...)[1] does not exist
            // and an ArrayIndexOutOfBoundsException follows. For "A回复B: hi" the first span covers
            // "A" (0 to 1).
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.em_color_526692)), 0, str.split("回复")[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span starts after the two-character "回复" and ends where ": " begins. In
            // "A回复B: hi" it runs from 1+2=3 to 3+1=4, covering "B".
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.em_color_526692)), str.split("回复")[0].length() + 2, str.split("回复")[0].length() + 2 + str.split("回复")[1].split(": ")[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Colors everything before the first ": ", so "Tom: hi" colors 0 to 3. Without ": "
            // the whole string is colored.
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.em_color_526692)), 0, str.split(": ")[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return style;
    }


    private static void setTypeImg(Context context, boolean small,
                                   SpannableString value, Bitmap bitmap, Wan5StringParseUtil.Segment segment,
                                   int height, int width) {
        ImageSpan localImageSpan;
        // A null bitmap adds no span, and the segment text stays visible.
        if (bitmap != null) {
            if (small) {
                int rawHeigh = bitmap.getHeight();
                int rawWidth = bitmap.getWidth();
                int newHeight = height;
                int newWidth = width;
                // 计算缩放因子
                float heightScale = ((float) newHeight) / rawHeigh;
                float widthScale = ((float) newWidth) / rawWidth;
                // 新建立矩阵
                Matrix matrix = new Matrix();
                matrix.postScale(heightScale, widthScale);
                // 压缩后图片的宽和高以及kB大小均会变化
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth, rawHeigh,
                        matrix, true);
            }
            localImageSpan = new ImageSpan(context, bitmap,
                    ImageSpan.ALIGN_BASELINE);
            // A span end is exclusive, so getEnd() + 1 also covers the segment's end character. A
            // segment from 3 to 7 gets a span from 3 to 8.
            value.setSpan(localImageSpan, segment.getStart(),
                    segment.getEnd() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


    }


    public static void setTypeImg(Context context, SpannableString value,
                                  int resId, Wan5StringParseUtil.Segment segment) {
        // Shows the drawable resource in place of the tag text, vertically centered according to
        // ImageSpanAlignCenter.
        ImageSpanAlignCenter img = new ImageSpanAlignCenter(
                context, resId);
        value.setSpan(img, segment.getStart(),
                segment.getEnd() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableString setTypeUrl(Context context,
                                             TextView textView, SpannableString value) {
        // Setting the text with WEB_URLS as the auto-link mask makes the TextView run Linkify on
        // its own spannable copy. The URLSpans it adds are read back below.
        textView.setAutoLinkMask(Linkify.WEB_URLS);
        textView.setText(value);
        CharSequence text = textView.getText();
        Spannable sp;
        if (text instanceof Spannable) {
            sp = (Spannable) textView.getText();
            if (sp == null) {
                textView.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                textView.setText(value);
            } else {
                // The view's copy holds the same characters as value, so span positions found
                // there line up with value.
                URLSpan[] urls = sp.getSpans(0, value.length(), URLSpan.class);
                for (URLSpan url : urls) {
                    MyURLSpan myURLSpan = new MyURLSpan(context, url.getURL());
                    // Each detected URL is re-wrapped as MyURLSpan, plus a NoUnderlineSpan over
                    // the same range.
                    value.setSpan(myURLSpan, sp.getSpanStart(url),
                            sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();
                    value.setSpan(mNoUnderlineSpan, sp.getSpanStart(url),
                            sp.getSpanEnd(url), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                }
                // without web links, fall back to linking phone numbers
                if (urls == null || urls.length <= 0) {
                    // Phone numbers are linked only when no web URL was found, since the final
                    // setText re-runs auto-linking with whichever mask is set.
                    textView.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                }
                textView.setText(value);
            }
        } else {
            // If the view did not keep a Spannable, URL copying is skipped and only phone numbers
            // are auto-linked.
            textView.setAutoLinkMask(Linkify.PHONE_NUMBERS);
            textView.setText(value);
        }
        return value;
    }


    private static SpannableString setTypeUrlNoPhone(Context context,
                                                     TextView textView, SpannableString value) {

        // Mirrors setTypeUrl but never switches to PHONE_NUMBERS, so the mask stays WEB_URLS in
        // every path.
        textView.setAutoLinkMask(Linkify.WEB_URLS);
        textView.setText(value);
        CharSequence text = textView.getText();
        Spannable sp;
        if (text instanceof Spannable) {
            sp = (Spannable) textView.getText();
            if (sp == null) {
                return value;
            } else {
                URLSpan[] urls = sp.getSpans(0, value.length(), URLSpan.class);
                for (URLSpan url : urls) {
                    MyURLSpan myURLSpan = new MyURLSpan(context, url.getURL());
                    value.setSpan(myURLSpan, sp.getSpanStart(url),
                            sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();
                    value.setSpan(mNoUnderlineSpan, sp.getSpanStart(url),
                            sp.getSpanEnd(url), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                textView.setText(value);
                return value;
            }
        } else {
            // Here the view keeps the text set just above, with web auto-linking applied but no
            // MyURLSpan copies.
            return value;
        }

    }

    /**
     * Returns the JID without its resource part, lower-cased.
     */
    public static String getJabberID(String from) {
        // Drops everything from the first "/" on: "User@Host/Phone" gives "user@host". A null
        // argument throws a NullPointerException.
        return from.split("/")[0].toLowerCase();
    }

    public static String getJabberIDUser(String from) {
        // Returns the resource part after the first "/", lower-cased: "u@h/Res" gives "res". With
        // no "/", indexOf is -1, so the whole string is returned in lower case.
        int indexOf = from.indexOf('/');
        String substring = from.substring(indexOf + 1, from.length());
        return substring.toLowerCase();
    }

}
