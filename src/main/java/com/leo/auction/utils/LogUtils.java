/* Error-level logging under the app's tag. */
package com.leo.auction.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "auction";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
