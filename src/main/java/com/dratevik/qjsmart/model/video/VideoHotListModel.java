/*
 * Requests the hot video list from the Retrofit video service on the io scheduler and delivers the
 * outcome to the supplied listener on the Android main thread. The method takes no arguments
 * besides the listener.
 */
package com.dratevik.qjsmart.model.video;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.VideoItem;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VideoHotListModel {
    /**
     * 获取视频热门列表
     */
    public void onGetVideoList(final IRequestListener<List<VideoItem>> requestListener) {
        QJSmartRetrofit.onViedeoService().onGetVideoHotList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VideoItem>>() {
                    @Override
                    public void accept(List<VideoItem> videoItems) throws Exception {
                        // Null or empty results go to onRequestError with the request-empty
                        // message, so onRequestSuccess only receives a list with at least one
                        // item.
                        if (videoItems != null && !videoItems.isEmpty()) {
                            requestListener.onRequestSuccess(videoItems);
                        } else {
                            requestListener.onRequestError(App.getInstance().getString(R.string.request_empty));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any thrown error is reduced to the net_error string, and the throwable
                        // itself is dropped.
                        requestListener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }
}
