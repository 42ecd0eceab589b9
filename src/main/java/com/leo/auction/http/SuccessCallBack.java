/*
 * Skips its parent's JSON handling: it logs the raw body text and returns it cast to T, so T is
 * only usable as String.
 */
package com.leo.auction.http;

import com.huantansheng.cameralibrary.util.LogUtil;

import java.io.IOException;

import okhttp3.Response;

public abstract class SuccessCallBack<T> extends JsonCallback<T> {


    @Override
    public T convertResponse(Response response) {
        String body = null;
            try {
                body =  response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            LogUtil.e("--------+"+body+"-----------");
            return (T) body;
    }


}
