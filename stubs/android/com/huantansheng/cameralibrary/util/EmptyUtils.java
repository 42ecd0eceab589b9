/* Stand-in for the camera library's EmptyUtils (not served by any registry): emptiness check for text. */
package com.huantansheng.cameralibrary.util;

public final class EmptyUtils {

    private EmptyUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
