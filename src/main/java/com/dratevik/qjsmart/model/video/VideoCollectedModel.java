/*
 * Adds a video to the user's collection on the server, in two variants that send the same four
 * fields: ticket, Title, an empty Url and videoID. The first goes through the Retrofit video
 * service with RxJava and reports the server's message. The second builds the query string by hand
 * for OkHttpUtils and reports the ID of the new record. In both, a status of 1 means success, any
 * other status passes the server's message to onRequestError, and transport failures yield the
 * localized network-error string.
 */
package com.dratevik.qjsmart.model.video;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CollectedResultData;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.GsonUtil;
import com.dratevik.qjsmart.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class VideoCollectedModel {
    /**
     * Log tag, set to the simple class name, used when logging the raw response in
     * onCollectVideo_2.
     */
    private static final String TAG = VideoCollectedModel.class.getSimpleName();

    public final void onCollectVideo(String ticket, String title, int video_id,
                                     final IRequestListener<String> requestListener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ticket", ticket);
        paramsMap.put("Title", title);
        // Url is sent as an empty string here and also in onCollectVideo_2.
        paramsMap.put("Url", "");
        paramsMap.put("videoID", video_id);
        // observeOn comes before subscribeOn here, but subscribeOn still moves the request onto
        // the io scheduler, and results still arrive on the main thread.
        QJSmartRetrofit.onViedeoService().onCollectVideo(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<CollectedResultData>() {
                    @Override
                    public void accept(CollectedResultData collectedResultData) throws Exception {
                        // Only status 1 counts as success, and the server's message text is the
                        // payload in both branches.
                        if (collectedResultData.getStatus() == 1) {
                            requestListener.onRequestSuccess(collectedResultData.getMsg());
                        } else {
                            requestListener.onRequestError(collectedResultData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        requestListener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }

    public final void onCollectVideo_2(String ticket,String videoTitle,int video_id,
                                       final IRequestListener<Integer> requestListener) {
        // The title is percent-encoded with Uri.encode so that spaces or ampersands in it cannot
        // split the query string; the numeric id needs no encoding.
        OkHttpUtils.post("http://www.video-portal.example/app-api/Api/Videos/AddVideoCollects?ticket="+ ticket +
                "&Title=" + Uri.encode(videoTitle) + "&videoID=" + video_id + "&Url=")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        LogUtil.e(TAG, s);
                        CollectedResultData collectedResultData = GsonUtil.Json2Object(s, CollectedResultData.class);
                        if (collectedResultData.getStatus() == 1) {
                            // On success the listener gets the server-side ID of the returned
                            // object rather than the message, which is why this variant's listener
                            // is typed to Integer.
                            requestListener.onRequestSuccess(collectedResultData.getObj().getID());
                        } else {
                            requestListener.onRequestError(collectedResultData.getMsg());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // super.onError runs first so the library's default error handling still
                        // happens before the listener is told.
                        requestListener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }
}
