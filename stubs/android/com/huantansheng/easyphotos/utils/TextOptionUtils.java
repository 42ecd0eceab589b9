/* Stand-in for EasyPhotos' TextOptionUtils (not served by any registry): cuts text to a maximum number of characters. */
package com.huantansheng.easyphotos.utils;

public final class TextOptionUtils {

    private static final TextOptionUtils INSTANCE = new TextOptionUtils();

    private TextOptionUtils() {
    }

    public static TextOptionUtils getInstance() {
        return INSTANCE;
    }

    public String subLength(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (text.codePointCount(0, text.length()) <= maxLength) {
            return text;
        }
        return text.substring(0, text.offsetByCodePoints(0, maxLength));
    }
}
