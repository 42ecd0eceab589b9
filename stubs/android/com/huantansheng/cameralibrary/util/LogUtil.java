/* Stand-in for the camera library's LogUtil (not served by any registry): error-level logging via android.util.Log. */
package com.huantansheng.cameralibrary.util;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
