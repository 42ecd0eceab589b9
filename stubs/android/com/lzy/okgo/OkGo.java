/* Stand-in for the OkGo library's OkGo entry point (not served by any registry): holds the
   OkHttpClient that requests go through, starts GET/POST/PUT/DELETE requests and cancels calls
   by tag. */
package com.lzy.okgo;

import com.lzy.okgo.request.Request;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final Dispatcher dispatcher = new Dispatcher();
    private OkHttpClient client = new OkHttpClient.Builder().dispatcher(dispatcher).build();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> Request<T> get(String url) {
        return new Request<>("GET", url);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>("POST", url);
    }

    public static <T> Request<T> put(String url) {
        return new Request<>("PUT", url);
    }

    public static <T> Request<T> delete(String url) {
        return new Request<>("DELETE", url);
    }

    // Every installed client shares one dispatcher, so cancelTag also reaches calls that were
    // started on a client installed earlier.
    public synchronized OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient.newBuilder().dispatcher(dispatcher).build();
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        return client;
    }

    public static void cancelTag(OkHttpClient client, Object tag) {
        if (tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static void cancelAll(OkHttpClient client) {
        client.dispatcher().cancelAll();
    }
}
