/*
 * Sends a flower for the item identified by wid through the news service, on an IO thread, and
 * reports on the main thread. Status 1 forwards the server message as success, and other statuses
 * forward it as an error. Failures give net_error.
 */
package com.dratevik.qjsmart.model.news;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//智慧校园送花
public class SmartSendFlowerModel {

    public final void onSendFlower(String ticket, int wid, final IRequestListener<String> listener) {
        QJSmartRetrofit.onNewsService().onSendFlower(ticket, wid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() == 1) {
                        listener.onRequestSuccess(result.getMsg());
                    } else {
                        listener.onRequestError(result.getMsg());
                    }
                }, throwable -> listener.onRequestError(App.getInstance().getString(R.string.net_error)));
    }
}
