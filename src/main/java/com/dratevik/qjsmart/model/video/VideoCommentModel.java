/*
 * Loads one page of comments for a video, in two variants with identical parameters: VideoID,
 * SectionType fixed at 18, a page size of 20 and the caller's page index. The first uses the
 * Retrofit video service with RxJava. The second uses OkHttpUtils and falls back to a cached
 * response when the network request fails. Both unwrap the comments list from CommentData and
 * treat a null or empty list as an error, so a page with no comments reaches the caller as the
 * request-empty message.
 */
package com.dratevik.qjsmart.model.video;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.GsonUtil;
import com.dratevik.qjsmart.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class VideoCommentModel {
    /**
     * 获取视频评论
     */
    public final void onGetVideoComment(int videoId, int page,
                                        final IRequestListener<List<CommentData.CommentsBean>> requestListener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("VideoID", videoId);
        paramsMap.put("SectionType", 18);
        // The page size is fixed at 20 in both variants, so only pageindex changes between calls
        // for the same video.
        paramsMap.put("pagesize", 20);
        paramsMap.put("pageindex", page);
        QJSmartRetrofit.onViedeoService().onGetVideComment(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommentData>() {
                    @Override
                    public void accept(CommentData commentData) throws Exception {
                        // The list is unwrapped from the CommentData envelope; an empty list from
                        // the server is reported as request_empty rather than as a success with no
                        // items.
                        List<CommentData.CommentsBean> commentsData = commentData.getComments();
                        if (commentsData != null && !commentsData.isEmpty()) {
                            requestListener.onRequestSuccess(commentsData);
                        } else {
                            requestListener.onRequestError(App.getInstance().getString(R.string.request_empty));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure maps to the same net_error message, and the exception is not
                        // forwarded.
                        requestListener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }

    public final void onGetVideoComment_2(int videoId,
                                          int page, final IRequestListener<List<CommentData.CommentsBean>> requestListener) {
        OkHttpUtils.get("http://www.video-portal.example/app-api/Api/Videos/GetComments?VideoID=" + videoId +
                "&SectionType=18&pagesize=20&pageindex=" + page)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // Logs the raw JSON body under the tag VideoComment before it is parsed.
                        LogUtil.e("VideoComment", s);
                        CommentData commentData = GsonUtil.Json2Object(s, CommentData.class);
                        List<CommentData.CommentsBean> commentsData = commentData.getComments();
                        if (commentsData != null && !commentsData.isEmpty()) {
                            requestListener.onRequestSuccess(commentsData);
                        } else {
                            requestListener.onRequestError(App.getInstance().getString(R.string.request_empty));
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // super.onError runs before the listener is told, and the listener
                        // receives only the generic net_error string.
                        requestListener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }
}
