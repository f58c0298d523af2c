/*
 * Loads one page of a news list for the given id through the Retrofit news service, always asking
 * for 15 items per page. The list or an error message is delivered to the listener on the main
 * thread.
 */
package com.dratevik.qjsmart.model.news;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.NewsList;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

//获取新闻列表
public class NewsListModel {

    public void onGetNewsList(String newsId, int page, final IRequestListener<List<NewsList>> listener) {
        Observable<List<NewsList>> observable = QJSmartRetrofit.onNewsService().onGetNewsList(newsId, page, 15);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // An empty list counts as a failure and goes to onRequestError with the
                    // request_empty message, so the listener never receives an empty success.
                    if (data.isEmpty()) {
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    } else {
                        listener.onRequestSuccess(data);
                    }
                }, throwable -> {
                    listener.onRequestError(App.getInstance().getString(R.string.net_error));
                });
    }
}
