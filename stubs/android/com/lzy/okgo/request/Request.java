/* Stand-in for the OkGo library's request builders (not served by any registry): one chainable
   request that sends its params as query (GET/DELETE) or form fields (POST/PUT), a JSON body
   from upJson, or a multipart body once a file is added, and runs it on OkHttp. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Request<T> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private Object tag;
    private String json;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<T> params(Map<String, String> map) {
        if (map != null) params.putAll(map);
        return this;
    }

    public Request<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public Request<T> upJson(String json) {
        this.json = json;
        return this;
    }

    /**
     * This execute never calls an onStart hook before the request goes out, whereas OkGo's
     * callbacks get onStart on the main thread first.
     */
    public void execute(AbsCallback<T> callback) {
        okhttp3.Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            MAIN.post(() -> finish(callback, Response.<T>error(e)));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) MAIN.post(() -> finish(callback, Response.<T>error(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                deliver(call, response, callback);
            }
        });
    }

    private void deliver(Call call, okhttp3.Response raw, AbsCallback<T> callback) {
        Response<T> result;
        try {
            // Any status outside 200 to 299 becomes an error here; OkGo itself fails only 404 and
            // 5xx statuses this way and hands other codes to convertResponse.
            if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
            result = Response.success(callback.convertResponse(raw));
        } catch (Throwable e) {
            result = Response.error(e);
        } finally {
            raw.close();
        }
        if (call.isCanceled()) return;
        Response<T> done = result;
        MAIN.post(() -> finish(callback, done));
    }

    private static <T> void finish(AbsCallback<T> callback, Response<T> done) {
        if (done.getException() == null) callback.onSuccess(done);
        else callback.onError(done);
        callback.onFinish();
    }

    private okhttp3.Request build() {
        HttpUrl httpUrl = HttpUrl.get(url);
        boolean query = method.equals("GET") || method.equals("DELETE");
        if (query) httpUrl = withQuery(httpUrl);
        RequestBody body = query ? null : body();
        return new okhttp3.Request.Builder().url(httpUrl).tag(tag).method(method, body).build();
    }

    private HttpUrl withQuery(HttpUrl httpUrl) {
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    private RequestBody body() {
        if (json != null) return RequestBody.create(JSON, json);
        if (!files.isEmpty()) return multipart();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) form.add(e.getKey(), e.getValue());
        }
        return form.build();
    }

    private RequestBody multipart() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) builder.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            // Every file part is sent as application/octet-stream; OkGo guesses each file's
            // content type from its name.
            builder.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(OCTET, file));
        }
        return builder.build();
    }
}
