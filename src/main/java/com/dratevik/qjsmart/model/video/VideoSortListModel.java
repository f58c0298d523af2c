/*
 * Loads one page of 20 videos for a video class in a requested sort order from the Retrofit video
 * service, running the request on the io scheduler and reporting to the listener on the main
 * thread.
 */
package com.dratevik.qjsmart.model.video;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.VideoItem;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频列表排序，提供RxJava+Retrofit网络请求。
 */

public class VideoSortListModel {

    /**
     * 获取排序后的视频列表
     */
    public final void onGetVideoSortList(int typeID, int sort, int page, IRequestListener<List<VideoItem>> listener) {
        // typeID is sent under the server key VideoClassID, and sort is forwarded unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("pageindex", page);
        map.put("pagesize", 20);
        map.put("VideoClassID", typeID);
        map.put("sort", sort);
        QJSmartRetrofit.onViedeoService()
                .onGetVideoSortList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行数据回调
                .subscribe(videoItems -> {
                    // Null and empty pages both become a request_empty error, so asking for a page
                    // past the end reaches onRequestError rather than onRequestSuccess with an
                    // empty list.
                    if (null == videoItems || videoItems.isEmpty()) {
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    } else {
                        listener.onRequestSuccess(videoItems);
                    }
                }, throwable -> {
                    // Any failure in the request or while parsing its response is reported only as
                    // the generic net_error string.
                    listener.onRequestError(App.getInstance().getString(R.string.net_error));
                });
    }

}
