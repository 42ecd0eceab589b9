/* Null/empty checks for strings and other values. */
package com.leo.auction.utils;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    /**
     * Null, zero-length text and empty collections or maps are empty. Any other object, including
     * an empty array, is not.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }

    /**
     * Null becomes "", so callers can concatenate or set text without a check.
     */
    public static String strEmpty(String str) {
        return str == null ? "" : str;
    }
}
