/* Stand-in for the camera library's ToastUtils (not served by any registry): short toasts on the application context, posted to the main thread. */
package com.huantansheng.cameralibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> showShort(text));
        }
    }
}
