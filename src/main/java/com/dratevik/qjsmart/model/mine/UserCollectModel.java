/*
 * Fetches one page of the user's collected items through the Retrofit member service and hands the
 * result to an IRequestListener. The request is subscribed on the IO scheduler and both callbacks
 * run on the Android main thread, so the listener may update views directly.
 */
package com.dratevik.qjsmart.model.mine;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.UserCollectBean;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class UserCollectModel {

    public static void onGetUserCollect(String ticket, String type, int page, final IRequestListener<List<UserCollectBean.CollectsBean>> listener) {
        // Page size is fixed at 20 and page is passed through unchanged, so the caller tracks
        // which page comes next.
        QJSmartRetrofit.onMindeService().onGetUserCollect(ticket, type, 20, page)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(userCollectBean -> {
                    List<UserCollectBean.CollectsBean> collects = userCollectBean.getCollects();
                    // A null or empty list goes to onRequestError with the request_empty text, so
                    // running out of data never reaches the listener as an empty success.
                    if (collects != null && !collects.isEmpty()) {
                        listener.onRequestSuccess(collects);
                    } else {
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    }

                }, throwable -> {
                    listener.onRequestError(App.getInstance().getString(R.string.net_error));

                });

    }
}
