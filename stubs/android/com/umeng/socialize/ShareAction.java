/* Stand-in for the Umeng social SDK's ShareAction (not served by any registry): no platform app is
   installed here, so share() refuses through the callback's onError on the main looper, and what
   was to be shared is not kept. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        Throwable error = new IllegalStateException(platform.label() + " is not installed");
        MAIN.post(() -> callback.onError(platform, error));
    }
}
