/* Stand-in for the OkGo library's AbsCallback (not served by any registry): convertResponse
   turns the raw OkHttp response into T on OkHttp's thread; onSuccess / onError then run on the
   main looper, then onFinish. */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    /** Runs after onSuccess or onError. */
    public void onFinish() {
    }
}
