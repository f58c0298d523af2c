/*
 * Requests one activity's detail by ID and ticket from the activate service, working on an IO
 * thread and calling back on the main thread. Status 1 passes the obj payload to the listener.
 * Other statuses report the server message, and stream errors report the network error.
 */
package com.dratevik.qjsmart.model.activate;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.ActivateDetail;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivateDetailModel {

    public void onGetDetail(int id, String ticket, final IRequestListener<ActivateDetail.ObjBean> detailListener){

        QJSmartRetrofit.onActivateService().onGetActivateDatail(id,ticket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activateDetail -> {
                    if(activateDetail.getStatus()==1){
                        detailListener.onRequestSuccess(activateDetail.getObj());
                    }else{
                        // Concatenating with an empty string turns a null message into the text
                        // null instead of passing null on.
                        detailListener.onRequestError(""+activateDetail.getMsg());
                    }

        },throwable -> detailListener.onRequestError(App.getInstance().getString(R.string.net_error)));

    }
}
