// Stand-in for okhttputils: hands the response body over as a String; results arrive on the main thread.
package com.lzy.okhttputils.callback;

import android.support.annotation.Nullable;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response);

    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        Log.w("OkHttpUtils", "request failed: " + (call == null ? "" : call.request().url()), e);
    }
}
