/*
 * Deletes one user message by its id for the given ticket. The request runs on an IO thread and
 * results are delivered on the main thread. Status 1 sends the server message to onRequestSuccess,
 * other statuses send it to onRequestError, and any stream error sends net_error.
 */
package com.dratevik.qjsmart.model.mine;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//删除消息
public final class DeleteMessageModel {

    public static void onDeleteMessage(String ticket, int id, final IRequestListener<String> listener) {
        QJSmartRetrofit.onMindeService().onDeleteMessage(ticket, id)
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
