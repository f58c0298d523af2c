/*
 * Fetches one page of the news list from the Retrofit news service, with 20 items per page. The
 * items, or a localized error message, go to an IRequestListener on the Android main thread.
 */
package com.dratevik.qjsmart.model.news;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.NewsList;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SmartListModel {

    public SmartListModel() {

    }

    public final void onGetSmartList(int pageIndex, final IRequestListener<List<NewsList>> listener) {
        QJSmartRetrofit.onNewsService()
                .onGetSmartList(pageIndex, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> {
                    // An empty page reaches onRequestError with request_empty, so only a non-empty
                    // list ever reaches onRequestSuccess, including on a page past the end of the
                    // list.
                    if (list.isEmpty()) {
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    } else {
                        listener.onRequestSuccess(list);
                    }
                }, throwable -> {
                    listener.onRequestError(App.getInstance().getString(R.string.net_error));
                });
    }
}
