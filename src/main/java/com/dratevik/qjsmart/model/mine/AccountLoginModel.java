/*
 * Posts the account and password to the login endpoint on an IO thread and handles the reply on
 * the main thread. When the status is 1, the whole LoginDataBean goes to onRequestSuccess, and
 * nothing is stored here. Otherwise the server message goes to onRequestError, and a failed
 * request yields net_error.
 */
package com.dratevik.qjsmart.model.mine;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.LoginDataBean;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//账号密码登录
public final class AccountLoginModel {

    public static void onAccountLogin(String account, String password, final IRequestListener<LoginDataBean> listener) {
        QJSmartRetrofit.onMindeService().onAccountLogin(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginDataBean -> {
                    if (loginDataBean.getStatus() == 1) {
                        listener.onRequestSuccess(loginDataBean);
                    } else {
                        listener.onRequestError(loginDataBean.getMsg());
                    }
                }, throwable -> listener.onRequestError(App.getInstance().getString(R.string.net_error)));
    }
}
