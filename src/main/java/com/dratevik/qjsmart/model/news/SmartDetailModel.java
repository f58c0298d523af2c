/*
 * Loads the detail record of one news item, chosen by wid and mid, through the Retrofit news
 * service. The request runs on an io thread, and the result or a localized error message reaches
 * an IRequestListener on the main thread.
 */
package com.dratevik.qjsmart.model.news;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.NewsDetail;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SmartDetailModel {

    public SmartDetailModel() {
    }


    public final void onGetSmartDetail(int wid, String mid, final IRequestListener<NewsDetail> listener) {
        QJSmartRetrofit.onNewsService()
                .onGetSmartDetail(wid, mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> {
                    // A null detail is reported as request_empty. This keeps it apart from
                    // transport failures, which get net_error below.
                    if (detail != null) {
                        listener.onRequestSuccess(detail);
                    } else {
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    }
                }, throwable -> {
                    listener.onRequestError(App.getInstance().getString(R.string.net_error));
                });
    }

}
