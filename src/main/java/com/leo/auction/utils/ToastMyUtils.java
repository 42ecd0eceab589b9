/* A single short toast: a new message replaces the one still showing. */
package com.leo.auction.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastMyUtils {
    private static Toast toast;

    public static void single(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
