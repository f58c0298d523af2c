// Stand-in for okhttputils: converts a response on the network thread; results arrive on the main thread.
package com.lzy.okhttputils.callback;

import android.support.annotation.Nullable;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response);

    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        Log.w("OkHttpUtils", "request failed: " + (call == null ? "" : call.request().url()), e);
    }
}
