/* Stand-in for EasyPhotos' GlideUtils (not served by any registry): loads image urls into ImageViews with Glide, plain, circular or with rounded corners, and reads an image's size. */
package com.huantansheng.easyphotos.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class GlideUtils {

    public interface OnImageSizeListener {
        void onSize(int width, int height, float ratio);
    }

    private GlideUtils() {
    }

    public static void setImageUrl(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void setRoundImageUrl(ImageView view, String url) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    // The view draws itself as a circle, so the image is only loaded without a cross-fade.
    public static void setICircleImageViewUrl(ImageView view, String url) {
        Glide.with(view).load(url).dontAnimate().into(view);
    }

    public static void setImageUrlAllRadius(ImageView view, String url, int radius) {
        Glide.with(view).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(view);
    }

    public static void setImgCornersRaduio(ImageView view, String url, int radius) {
        setImageUrlAllRadius(view, url, radius);
    }

    public static void setImageUrlLeftTopRightTopRadius(ImageView view, String url, int radius) {
        Glide.with(view).load(url)
                .transform(new CenterCrop(), new GranularRoundedCorners(radius, radius, 0, 0))
                .into(view);
    }

    public static void getImageWidHeig(Context context, String url, final OnImageSizeListener listener) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                listener.onSize(width, height, height == 0 ? 0f : (float) width / height);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
