/*
 * Wraps OkGo to send GET, POST, PUT, DELETE, JSON-body and file-upload requests, each tagged with
 * the caller's Context so that cancelRequest can drop them later. Most senders first call
 * addDefaultParameters, which adds client=4 to the caller's map and installs a fresh OkHttpClient
 * with a SharedPreferences-backed cookie store as OkGo's global client. postRequeststart and the
 * String overload of postJsonRequest skip that step, so they add no client field and go out on
 * whichever client was last installed.
 */
package com.leo.auction.http;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;

import java.io.File;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * http 工具类
 */

public class HttpUtil {

    public static final String CLIENT_TYPE = "client";
    public static final String CLIENT_TYPE_NAME = "4";
    public static final String TOKEN = "X-Access-Token";

    /**
     * parameters must be non-null and mutable, because the client entry is written into it; the
     * entries go out as query parameters.
     */
    public static <T> void getRequest(String url, Context tag, Map<String, String> parameters, AbsCallback<T> callback) {
        addDefaultParameters(tag, parameters);
        OkGo.<T>get(url).tag(tag).params(parameters).execute(callback);
    }

    public static <T> void postRequest(String url, Context tag, Map<String, String> parameters, AbsCallback<T> callback) {
        addDefaultParameters(tag, parameters);
        OkGo.<T>post(url).tag(tag).params(parameters).execute(callback);

    }
    /**
     * 删除数据
     */
    public static <T> void deleteRequest(String url, Context tag, Map<String, String> parameters, AbsCallback<T> callback) {
        addDefaultParameters(tag, parameters);
        OkGo.<T>delete(url).tag(tag).params(parameters).execute(callback);
    }

    public static <T> void putRequest(String url, Context tag, Map<String, String> parameters, AbsCallback<T> callback) {
        addDefaultParameters(tag, parameters);
        // Unlike the form senders, this turns the map into a JSON body; for example, {"id":"7"} is
        // sent as {"id":"7","client":"4"}.
        OkGo.<T>put(url).tag(tag).upJson(GsonUtils.toJson(parameters)).execute(callback);
    }

    /**
     * 文件上传的时候调用
     */
    public static <T> void postUpload(String url, Context tag, Map<String, String> parameters, File file, AbsCallback<T> callback) {
        addDefaultParameters(tag, parameters);
        // Sends a multipart body with the form fields plus a file part named "file".
        OkGo.<T>post(url).tag(tag).params(parameters).params("file",file).execute(callback);
    }

    public static <T> void postJsonRequest(String url, Context tag, String josnData, AbsCallback<T> callback) {
        // Sends josnData unchanged, with no client field and no fresh client.
        OkGo.<T>post(url).tag(tag).upJson(josnData).execute(callback);
    }

    public static <T> void postJsonRequest(String url, Context tag, Map<String, String> parameters, AbsCallback<T> callback) {
        addDefaultParameters(tag, parameters);
        OkGo.<T>post(url).tag(tag).upJson(GsonUtils.toJson(parameters)).execute(callback);
    }
    public static <T> void postJsonRequest(String url, Context tag, JSONObject parameters, AbsCallback<T> callback) {
        addDefaultParameters(tag, parameters);
        OkGo.<T>post(url).tag(tag).upJson(GsonUtils.toJson(parameters)).execute(callback);
    }
    public static <T> void putJsonRequest(String url, Context tag, JSONObject parameters, AbsCallback<T> callback) {
        addDefaultParameters(tag, parameters);
        OkGo.<T>put(url).tag(tag).upJson(GsonUtils.toJson(parameters)).execute(callback);
    }


    public static <T> void postRequeststart(String url, Context tag, Map<String, String> parameters, AbsCallback<T> callback) {
        OkGo.<T>post(url).tag(tag).params(parameters).execute(callback);
    }

    /**
     * Runs before every request that uses it, so each such call replaces OkGo's client; cookies
     * live in the SharedPreferences store, not in the replaced client.
     */
    private static void addDefaultParameters(Context tag,Map<String, String> parameters) {
        parameters.put(CLIENT_TYPE, CLIENT_TYPE_NAME);
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.cookieJar(new CookieJarImpl(new SPCookieStore(tag)));
        OkGo.getInstance().setOkHttpClient(okHttpClient.build());
        LogUtil.e("---" + GsonUtils.toJson(parameters));
    }

    private static void addDefaultParameters(Context tag,JSONObject parameters) {
        parameters.put(CLIENT_TYPE, CLIENT_TYPE_NAME);
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.cookieJar(new CookieJarImpl(new SPCookieStore(tag)));
        OkGo.getInstance().setOkHttpClient(okHttpClient.build());
        LogUtil.e("---" + GsonUtils.toJson(parameters));
    }

    /**
     * Cancels queued and running calls with this tag on the client currently installed in OkGo,
     * which is the one built by the most recent addDefaultParameters call.
     */
    public static <T> void cancelRequest(Context tag) {
        //根据 tag 取消预定的网络请求，正在进行的同样会取消，
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), tag);
    }


    /**
     * Acts on the currently installed client only.
     */
    public static <T> void cancelAllRequest() {
        //取消所有的请求请求
        OkGo.cancelAll(OkGo.getInstance().getOkHttpClient());
    }
}
