/*
 * Sends a keyword, an activity ID and a takeCount to the activate service's interesting-activities
 * call on an IO thread, and hands the resulting list to the listener on the main thread. A
 * non-empty list counts as success. A null or empty list gives the localized empty message, and a
 * stream error gives the network-error message.
 */
package com.dratevik.qjsmart.model.activate;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.ActivateItem;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivateInterestModel {

    public final void onGetInterestActivate(String key, int id, int takeCount, final IRequestListener<List<ActivateItem>> sameTypeListener){

        Map<String ,Object> map =new HashMap<>();
        map.put("keyword",key);
        map.put("aid",id);
        // takeCount is forwarded unchanged; no local limit is applied to the returned list.
        map.put("takeCount",takeCount);

        QJSmartRetrofit.onActivateService().onGetInteresting(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activateItemList -> {
                    if(activateItemList!=null && !activateItemList.isEmpty()){

                        sameTypeListener.onRequestSuccess(activateItemList);
                    }else{
                        sameTypeListener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    }
                },throwable -> sameTypeListener.onRequestError(App.getInstance().getString(R.string.net_error)));

    }
}
