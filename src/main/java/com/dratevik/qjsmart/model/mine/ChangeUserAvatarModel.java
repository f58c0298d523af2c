/*
 * Uploads an avatar, given as a Base64 string together with the ticket, on an IO thread and
 * reports on the main thread. Status 1 forwards the server message to onRequestSuccess, and any
 * other status forwards it to onRequestError. A network or parse failure reports the net_error
 * string.
 */
package com.dratevik.qjsmart.model.mine;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//上传头像: 成功时 Msg 为新头像的地址
public final class ChangeUserAvatarModel {

    public static void onChangeAvatar(String ticket, String base64, final IRequestListener<String> listener) {
        QJSmartRetrofit.onMindeService().onUploadAvatar(ticket, base64)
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
