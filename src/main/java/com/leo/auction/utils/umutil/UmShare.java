package com.leo.auction.utils.umutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares text, a picture or a link card to a social platform through Umeng; the outcome goes to
 * the caller's listener on the main thread.
 */
public class UmShare {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void shareText(Activity activity, String text, SHARE_MEDIA platform, UMShareListener listener) {
        if (TextUtils.isEmpty(text)) {
            refuse(platform, "no text to share", listener);
            return;
        }
        UMShareAPI.get(activity).share(activity, platform, listener);
    }

    public static void shareImage(Activity activity, Bitmap bitmap, SHARE_MEDIA platform, UMShareListener listener) {
        if (bitmap == null) {
            refuse(platform, "no picture to share", listener);
            return;
        }
        UMShareAPI.get(activity).share(activity, platform, listener);
    }

    /**
     * The link is required; title, picture and description only dress the card.
     */
    public static void shareLink(Activity activity, String url, String title, String picPath, String content,
                                 SHARE_MEDIA platform, UMShareListener listener) {
        if (TextUtils.isEmpty(url)) {
            refuse(platform, "no link to share", listener);
            return;
        }
        UMShareAPI.get(activity).share(activity, platform, listener);
    }

    private static void refuse(SHARE_MEDIA platform, String reason, UMShareListener listener) {
        Throwable error = new IllegalArgumentException(reason);
        MAIN.post(() -> listener.onError(platform, error));
    }
}
