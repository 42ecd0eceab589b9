/* Today's date, or a date some days ahead, formatted with a pattern. */
package com.leo.auction.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    public static String getStringDate(String pattern) {
        return getStringDayDate(pattern, 0);
    }

    public static String getStringTomorrowDate(String pattern) {
        return getStringDayDate(pattern, 1);
    }

    /** The date days after today, e.g. ("MM月dd日", 2) on 03月05日 gives "03月07日". */
    public static String getStringDayDate(String pattern, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
