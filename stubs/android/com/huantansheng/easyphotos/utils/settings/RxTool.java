/* Stand-in for EasyPhotos' RxTool (not served by any registry): application context access and a click-interval guard. */
package com.huantansheng.easyphotos.utils.settings;

import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.Utils;

public final class RxTool {

    private static long lastClickTime;

    private RxTool() {
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    // True when at least intervalMillis have passed since the last accepted click.
    public static synchronized boolean isFastClick(int intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
