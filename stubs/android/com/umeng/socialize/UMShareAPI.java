/* Stand-in for the Umeng social SDK's UMShareAPI (not served by any registry): no third-party
   platform app or SDK is available here, so every platform counts as not installed and sign-in
   is refused through the listener's onError on the main looper. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_GET_INFO = 2;
    private static UMShareAPI instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Throwable error = new IllegalStateException(platform.label() + " is not installed");
        main.post(() -> listener.onError(platform, ACTION_GET_INFO, error));
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform screen is ever opened, so no result belongs to this stand-in.
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
    }
}
