// Stand-in for okhttputils: the shared request builder; execute enqueues on the shared client.
package com.lzy.okhttputils.request;

import android.os.Handler;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    /** Last good body per URL, for CacheMode.REQUEST_FAILED_READ_CACHE. */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.DEFAULT;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    protected abstract Request buildRequest();

    public void execute(final StringCallback callback) {
        final Request request = buildRequest();
        final String key = request.url().toString();
        // Only REQUEST_FAILED_READ_CACHE changes anything in this stub, so DEFAULT, which in
        // okhttputils follows HTTP cache rules, behaves like NO_CACHE here.
        final boolean useCache = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE;
        final Handler main = OkHttpUtils.getInstance().getDelivery();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    fail(call, response, new IOException("HTTP " + response.code()));
                    return;
                }
                try {
                    String body = response.body().string();
                    // The fallback cache is an in-memory map that is lost when the process ends,
                    // whereas okhttputils keeps its cache entries on disk.
                    if (useCache) CACHE.put(key, body);
                    main.post(() -> callback.onResponse(false, body, request, response));
                } catch (Exception e) {
                    fail(call, response, e);
                }
            }

            private void fail(Call call, Response response, Exception e) {
                String cached = useCache ? CACHE.get(key) : null;
                if (cached != null) {
                    main.post(() -> callback.onResponse(true, cached, request, null));
                } else {
                    main.post(() -> callback.onError(false, call, response, e));
                }
            }
        });
    }
}
