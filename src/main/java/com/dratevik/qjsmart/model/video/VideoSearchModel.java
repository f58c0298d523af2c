/*
 * Searches videos by keyword one page at a time, with the page size fixed at 20, through either
 * the Retrofit service or a hand-built OkHttp GET, and reports the video list to an
 * IRequestListener. Both paths unwrap the list from SearchVideoData, send a null or empty list to
 * onRequestError with the request_empty string, and map transport failures to the net_error
 * string. The OkHttp path turns caching off and URL-encodes the keyword through encode. The class
 * keeps no state between calls.
 */
package com.dratevik.qjsmart.model.video;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.SearchVideoData;
import com.dratevik.qjsmart.bean.VideoItem;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 关键字搜索视频，提供RxJava+Retrofit与OkHttp+Gson两种网络请求。
 */

public class VideoSearchModel {

    /**
     * 关键字搜索视频，走RxJava+Retrofit
     */
    public final void onSearchVideo(String keyword, int page, IRequestListener<List<VideoItem>> listener) {
        // pageindex is passed through unchanged; the pagesize of 20 matches the value in the
        // OkHttp URL, so both paths return the same pages.
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("pageindex", page);
        map.put("pagesize", 20);
        QJSmartRetrofit.onViedeoService()
                .onSearchVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行数据回调
                .subscribe(data -> {
                    // The list is nested inside the response object, so emptiness is checked on
                    // getVideos and not on data itself.
                    List<VideoItem> videoList = data.getVideos();
                    if (null == videoList || videoList.isEmpty()) {
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    } else {
                        listener.onRequestSuccess(videoList);
                    }
                }, throwable -> {
                    listener.onRequestError(App.getInstance().getString(R.string.net_error));
                });
    }

    /**
     * 关键字搜索视频，走OkHttp+Gson
     */
    public final void onSearchVideo_2(String keyword, int page, IRequestListener<List<VideoItem>> listener) {
        // Only the keyword is encoded; for example, keyword "a b" with page 2 gives
        // keyword=a+b&pageindex=2&pagesize=20.
        String url = "http://api.video.example/app-api/Api/VideoApp/GetVideosSearByKeyWord?keyword=" + encode(keyword) + "&pageindex=" + page+ "&pagesize=20";
        // NO_CACHE makes every search go to the network, so repeated queries reflect current
        // results instead of a stored response.
        OkHttpUtils.get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        SearchVideoData data = GsonUtil.Json2Object(s, SearchVideoData.class);
                        // This applies the same null-or-empty check as the Retrofit path, so both
                        // methods report results identically to the listener.
                        List<VideoItem> videoList = data.getVideos();
                        if (null == videoList || videoList.isEmpty()) {
                            listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                        } else {
                            listener.onRequestSuccess(videoList);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // The listener receives only the generic net_error string; the exception
                        // and response are not passed on.
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }

    /**
     * 对查询参数做URL编码，null保持原样
     */
    private static String encode(String value) {
        // A null keyword is returned unchanged instead of being passed to URLEncoder.
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every JVM must support, so this fallback to the unencoded text is
            // not expected to run.
            return value;
        }
    }

}
