/*
 * Fetches one news article's detail for a news id and member id and reports it through an
 * IRequestListener. One path uses the Retrofit news service with RxJava; the other sends an
 * OkHttpUtils GET that can fall back to a cached response. Both paths pass a non-null NewsDetail
 * to onRequestSuccess, turn a null result into the request_empty message, and turn a transport
 * failure into the net_error message.
 */
package com.dratevik.qjsmart.model.news;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.NewsDetail;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

//获取新闻详情
public class NewsDetailModel {
    //使用 RxJava 获取数据
    public final void onGetNewsDetail(int newsId, String mid, final IRequestListener<NewsDetail> listener) {
        Observable<NewsDetail> observable = QJSmartRetrofit.onNewsService().onGetNewsDetail(newsId, mid);
        // The request runs on the io scheduler and both callbacks run on the Android main thread,
        // so the listener can update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data != null) {
                        listener.onRequestSuccess(data);
                    } else {
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    }
                }, throwable -> {
                    listener.onRequestError(App.getInstance().getString(R.string.net_error));
                });
    }

    //使用 OkHttpUtils 获取数据
    public final void onGetNewsDetail_2(int newsId, String mid, final IRequestListener<NewsDetail> listener) {
        // NewsID is sent as text through newsId + "". REQUEST_FAILED_READ_CACHE tries the network
        // first and reads the cached response only when that request fails.
        OkHttpUtils.get("http://www.newsportal.example/app-api/Api/SmartApp/GetNewsDetail")
                .params("NewsID", newsId + "")
                .params("Mid", mid)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // The isFromCache flag is ignored, so a cached body reaches
                        // onRequestSuccess the same way a fresh one does. A null parse result
                        // takes the request_empty branch.
                        NewsDetail data = GsonUtil.Json2Object(s, NewsDetail.class);
                        if (data != null) {
                            listener.onRequestSuccess(data);
                        } else {
                            listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }

}
