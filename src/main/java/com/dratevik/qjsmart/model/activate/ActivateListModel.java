/*
 * Loads one page of activities of a given type, 15 per page, from the activate service on an IO
 * thread and returns it to the listener on the main thread. An empty page reports the localized
 * empty message and a stream error reports the network-error message. A caller paging forward by
 * index therefore sees the end of the data as an error callback.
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

public class ActivateListModel{


    public void onGetActivateList(int type, int index, final IRequestListener<List<ActivateItem>> refreshListener){

        Map<String ,Object> map =new HashMap<>();
        map.put("type",type);
        map.put("pageIndex",index);
        map.put("pageSize",15);

        QJSmartRetrofit.onActivateService().onGetActivateList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activateItemList -> {
                    // An empty list is routed to onRequestError, never to success with an empty
                    // result.
                    if(activateItemList.isEmpty()){
                        refreshListener.onRequestError(App.getInstance().getString(R.string.request_empty));

                    }else{
                        refreshListener.onRequestSuccess(activateItemList);
                    }
        }
        ,throwable -> refreshListener.onRequestError(App.getInstance().getString(R.string.net_error)));


    }

}
