/*
 * Sends a delete-collect request for a collect ID with the member's ticket, running the call on an
 * IO thread and reporting back on the main thread. A status of 1 passes the server message to
 * onRequestSuccess, and any other status passes it to onRequestError. Any error in the stream
 * sends the localized net_error string instead.
 */
package com.dratevik.qjsmart.model.document;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//取消收藏 (新闻、视频、活动、文档共用)
public final class CancelCollectionModel {

    public static void onCancelCollection(String ticket, int collectID, final IRequestListener<String> listener) {
        QJSmartRetrofit.onMindeService().onDeleteCollect(ticket, collectID)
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
