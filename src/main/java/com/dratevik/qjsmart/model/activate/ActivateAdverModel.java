/*
 * Fetches the banner list for a given pid from the activate service on an IO thread and delivers
 * it to the listener on the Android main thread. A non-empty list goes to onRequestSuccess. A null
 * or empty list and any stream error both go to onRequestError with a localized message.
 */
package com.dratevik.qjsmart.model.activate;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.ActivateBanner;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ActivateAdverModel {

    public final void onGetActviateAdver(int pid, final IRequestListener<List<ActivateBanner>> listener){
        QJSmartRetrofit.onActivateService().onGetActivateAdv(pid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(banners -> {
                    if(banners!=null && !banners.isEmpty()){
                        listener.onRequestSuccess(banners);

                    }else{
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    }
                },throwable -> listener.onRequestError(App.getInstance().getString(R.string.net_error)));

    }
}
