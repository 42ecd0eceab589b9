package com.leo.auction.app;

import android.app.Application;

import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.Utils;

/**
 * Starts what the app needs before its first screen: the utility library and the downloader.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Aria.init(this);
    }
}
