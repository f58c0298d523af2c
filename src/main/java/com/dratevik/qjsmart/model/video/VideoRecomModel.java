/*
 * Fetches recommended videos for a class id and video id from the Retrofit video service on the io
 * scheduler and delivers the result to the listener on the main thread.
 */
package com.dratevik.qjsmart.model.video;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.VideoItem;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 视频列表推荐，提供RxJava+Retrofit网络请求。
 */

public class VideoRecomModel {

    /**
     * 获取视频列表推荐结果
     */
    public final void onGetRecomVideo(int classID, int videoID, IRequestListener<List<VideoItem>> listener) {
        QJSmartRetrofit.onViedeoService()
                .onGetRecomVideo(classID, videoID)
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行数据回调
                .subscribeOn(Schedulers.io())
                .subscribe(videoList -> {
                    // A null or empty list is reported through onRequestError with the
                    // request_empty string, so onRequestSuccess only ever receives a list with at
                    // least one item.
                    if (null == videoList || videoList.isEmpty()) {
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    } else {
                        listener.onRequestSuccess(videoList);
                    }
                }, throwable -> {
                    // Any network or parsing failure is reduced to the generic net_error string.
                    listener.onRequestError(App.getInstance().getString(R.string.net_error));
                });
    }

}
