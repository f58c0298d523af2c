/*
 * Searches news by keyword through the Retrofit news service, asking for 20 results per page, and
 * reports to the listener on the main thread. A null or empty list is reported as an error with
 * the request_empty message, and a failed call is reported with net_error.
 */
package com.dratevik.qjsmart.model.news;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.NewsList;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

//搜索新闻列表
public class NewsSearchModel {
    private static final String TAG = NewsSearchModel.class.getSimpleName();

    public final void onSearchNews(String keyWord, int page, final IRequestListener<List<NewsList>> listener) {
        Observable<List<NewsList>> observable = QJSmartRetrofit.onNewsService().onSearchNews(keyWord, page, 20);
        // observeOn and subscribeOn appear in the reverse order from the other models. subscribeOn
        // still moves the request to io, and observeOn still delivers the results to the main
        // thread.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    if (data == null || data.isEmpty()) {
                        LogUtil.e(TAG, "列表为空");
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    } else {
                        LogUtil.e(TAG, "列表不为空");
                        listener.onRequestSuccess(data);
                    }
                }, throwable -> {
                    listener.onRequestError(App.getInstance().getString(R.string.net_error));
                });
    }


}
