/*
 * Fetches a single video's details by id, with two static variants that take the same arguments.
 * The first calls the Retrofit video service through RxJava and logs load success or failure. The
 * second issues a GET with OkHttpUtils and parses the JSON body itself with GsonUtil. Both pass a
 * non-null VideoItem to onRequestSuccess, map a null result to the request-empty message and map a
 * failed request to the network-error message. Because both methods are static, callers need no
 * instance of the class.
 */
package com.dratevik.qjsmart.model.video;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.VideoItem;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.GsonUtil;
import com.dratevik.qjsmart.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public final class VideoDetailModel {
    public static void onGetVideoDetail(String ticket, int videoId, final IRequestListener<VideoItem> requestListener)  {
        // subscribeOn still moves the request onto the io scheduler even though it follows
        // observeOn, and callbacks arrive on the main thread.
        QJSmartRetrofit.onViedeoService().onGetVideoDetail(ticket,videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<VideoItem>() {
                    @Override
                    public void accept(VideoItem videoItem) throws Exception {
                        // Logs each delivered result before the null check runs.
                        LogUtil.e("VideoDetailModel", "Load Success");
                        if (videoItem != null) {
                            requestListener.onRequestSuccess(videoItem);
                        } else {
                            requestListener.onRequestError(App.getInstance().getString(R.string.request_empty));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e("VideoDetailModel", "Load Fail");
                        requestListener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }

    public static void onGetVideoDetail_2(String ticket, int videoId, final IRequestListener<VideoItem> requestListener) {
        // The video id goes in an ID query parameter here, whereas the Retrofit variant passes it
        // as a method argument to onGetVideoDetail.
        OkHttpUtils.get("http://www.video-portal.example/app-api/Api/Videos/GetVideoDeilById?ticket=" + ticket +
                "&ID=" + videoId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // The body is parsed directly into a VideoItem, and a null result from the
                        // parser is reported as request_empty.
                        VideoItem videoItem = GsonUtil.Json2Object(s, VideoItem.class);
                        if (videoItem != null) {
                            requestListener.onRequestSuccess(videoItem);
                        } else {
                            requestListener.onRequestError(App.getInstance().getString(R.string.request_empty));
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Logs the same failure tag as the Retrofit variant, after the library's
                        // default error handling has run.
                        LogUtil.e("VideoDetailModel", "Load Fail");
                        requestListener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }
}
