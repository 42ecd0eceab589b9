/*
 * Starts a Umeng share of text, a picture or a web link card on one platform. Each method first
 * checks the content it cannot do without. When that is missing, refuse hands the listener an
 * IllegalArgumentException through onError and nothing is sent. Otherwise one ShareAction carries
 * the content, with the caller's listener set as its callback.
 */
package com.leo.auction.utils.umutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares text, a picture or a link card to a social platform through Umeng; the outcome goes to
 * the caller's listener on the main thread.
 */
public class UmShare {

    /**
     * Bound to the main looper, so refusals reach the listener on the main thread even when a
     * share method is called from another thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void shareText(Activity activity, String text, SHARE_MEDIA platform, UMShareListener listener) {
        if (TextUtils.isEmpty(text)) {
            refuse(platform, "no text to share", listener);
            return;
        }
        // The listener goes in as the action's callback, so the outcome of a real share is
        // reported by Umeng itself, not by this class.
        new ShareAction(activity).setPlatform(platform).withText(text).setCallback(listener).share();
    }

    public static void shareImage(Activity activity, Bitmap bitmap, SHARE_MEDIA platform, UMShareListener listener) {
        if (bitmap == null) {
            refuse(platform, "no picture to share", listener);
            return;
        }
        new ShareAction(activity).setPlatform(platform).withMedia(new UMImage(activity, bitmap))
                .setCallback(listener).share();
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
        UMWeb web = new UMWeb(url);
        // Title and description are set as given, even when empty or null; only the link is
        // checked.
        web.setTitle(title);
        web.setDescription(content);
        // The thumbnail is added only for a non-empty path, so a card without a picture still
        // shares.
        if (!TextUtils.isEmpty(picPath)) {
            web.setThumb(new UMImage(activity, picPath));
        }
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    private static void refuse(SHARE_MEDIA platform, String reason, UMShareListener listener) {
        Throwable error = new IllegalArgumentException(reason);
        // Posted rather than called directly, so onError comes after the share method has
        // returned, with the platform and the reason's exception.
        MAIN.post(() -> listener.onError(platform, error));
    }
}
