/*
 * Sends a nickname change for the member identified by the ticket, running the call on an IO
 * thread and the callback on the main thread. The server's message reaches onRequestSuccess when
 * the status equals 1 and onRequestError otherwise. Stream failures report net_error, so the
 * caller never sees the raw exception.
 */
package com.dratevik.qjsmart.model.mine;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//修改昵称
public final class ChangeUserDataModel {

    public static void onChangeName(String ticket, String userName, final IRequestListener<String> listener) {
        QJSmartRetrofit.onMindeService().onChangeNick(ticket, userName)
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
