/* Stand-in for the huantansheng helper module's PicDownLoadUtils (not served by any registry):
   downloads an image URL with OkHttp off the main thread, decodes it and hands the Bitmap
   (or an error text) to the callback on the main thread; callers save the Bitmap themselves. */
package com.huantansheng.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PicDownLoadUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface IPicDownLoad {
        void onDownLoadSuccess(Bitmap response, String tag);

        void onDownLoadFail(String errorText);
    }

    public static void downLoadPic(String url, final String tag, final IPicDownLoad callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            fail(callback, "图片地址无效");
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, "图片下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap = decode(response);
                if (bitmap == null) {
                    fail(callback, "图片下载失败");
                } else {
                    MAIN.post(() -> callback.onDownLoadSuccess(bitmap, tag));
                }
            }
        });
    }

    private static Bitmap decode(Response response) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            return BitmapFactory.decodeStream(body.byteStream());
        }
    }

    private static void fail(IPicDownLoad callback, String errorText) {
        MAIN.post(() -> callback.onDownLoadFail(errorText));
    }
}
