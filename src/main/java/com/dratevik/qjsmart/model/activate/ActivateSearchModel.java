/*
 * Searches activities by keyword, passing the key, page index and a fixed 20 to the activate
 * service. The work runs on an IO thread and the listener is called on the main thread. A
 * non-empty list is a success, while null or empty results and stream errors reach onRequestError
 * with localized text.
 */
package com.dratevik.qjsmart.model.activate;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.ActivateItem;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ActivateSearchModel {

    public final void onSearchActivate(String key, int index, final IRequestListener<List<ActivateItem>> searchListener){
        QJSmartRetrofit.onActivateService().onSearchActivate(key,index,20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(activityList -> {
                    if(activityList!=null && !activityList.isEmpty()){
                        searchListener.onRequestSuccess(activityList);
                    }else{
                        searchListener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    }

                }, throwable -> searchListener.onRequestError(App.getInstance().getString(R.string.net_error)));
    }
}
