package com.leo.auction.chat.utils;

/**
 * Text helpers for chat text views.
 */
public class TextViewUtil {

    /**
     * Turns full-width characters into half-width ones (the ideographic space into a space, the
     * full-width forms into ASCII), so brackets of emoji keys and links parse as plain ASCII.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = ' ';
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }
}
