/* Time texts of the app's own: the count-down left to pay an order. */
package com.leo.auction.utils;

import java.util.Locale;

public class TimeUtils {

    /** The time left as "HH:mm:ss" (hours may pass 24); nothing left reads "00:00:00". */
    public static String getTimeCoundown(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
