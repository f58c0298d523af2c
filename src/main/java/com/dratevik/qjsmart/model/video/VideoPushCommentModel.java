/*
 * Sends a new comment on a video to the server in two interchangeable ways and reports the outcome
 * through an IRequestListener. The Retrofit path posts a parameter map, while the OkHttp path
 * builds the query string itself and URL-encodes only the comment text through encode. Both treat
 * status 1 as success and pass the returned object on, hand the server's message to onRequestError
 * otherwise, and report any transport failure as the localized net_error string. The class holds
 * no state, so its methods can be called in any order.
 */
package com.dratevik.qjsmart.model.video;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.bean.StatusBean;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 推送视频评论，提供RxJava+Retrofit与OkHttp+Gson两种网络请求。
 */

public class VideoPushCommentModel {

    /**
     * 推送视频评论，走RxJava+Retrofit
     */
    public final void onPushVideoComment(String tickt, String content, int videoId, IRequestListener<CommentData.CommentsBean> listener) {
        // Keys must match the server's parameter names exactly; QuoteId is always sent as 0 here.
        Map<String, Object> map = new HashMap<>();
        map.put("ticket", tickt);
        map.put("QuoteId", 0);
        map.put("Content", content);
        map.put("VideoID", videoId);
        // subscribeOn moves the request onto the io scheduler wherever it sits in the chain, and
        // observeOn delivers both callbacks on the main thread, so the listener may update views
        // directly.
        QJSmartRetrofit.onViedeoService()
                .onPushVideoComment(map)
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行数据回调
                .subscribeOn(Schedulers.io())
                .subscribe(commentData -> {
                    // Only status 1 counts as success; any other value, for example 0, forwards
                    // the server's msg text as the error.
                    if (commentData.getStatus() == 1) {
                        listener.onRequestSuccess(commentData.getObj());
                    } else {
                        listener.onRequestError(commentData.getMsg());
                    }
                }, throwable -> {
                    // The throwable itself is dropped, so callers only ever see the generic
                    // network-error string.
                    listener.onRequestError(App.getInstance().getString(R.string.net_error));
                });
    }

    /**
     * 推送视频评论，走OkHttp+Gson
     */
    public final void onPushVideoComment_2(String tickt, String content, int videoId, IRequestListener<CommentData.CommentsBean> listener) {
        // Content is URL-encoded because it is free text that may hold spaces, &, = or non-ASCII
        // characters that would otherwise split the query; for example "a b&c" is sent as a+b%26c.
        OkHttpUtils.post("http://api.video.example/app-api/Api/Videos/AddVideoDetailComments?ticket="
                + tickt + "&QuoteId=0&Content=" + encode(content) + "&VideoID=" + videoId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // The body is parsed into StatusBean, the same status, msg and obj shape
                        // that the Retrofit path checks.
                        StatusBean commentData = GsonUtil.Json2Object(s, StatusBean.class);
                        if (commentData.getStatus() == 1) {
                            listener.onRequestSuccess(commentData.getObj());
                        } else {
                            listener.onRequestError(commentData.getMsg());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // The listener gets the same net_error string as the Retrofit path, so
                        // callers cannot tell which path failed.
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }

    /**
     * 对查询参数做URL编码，null保持原样
     */
    private static String encode(String value) {
        // A null value is returned unchanged instead of being passed to URLEncoder.
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every JVM must support, so this fallback to the raw text is not
            // expected to run.
            return value;
        }
    }

}
