/*
 * Marks an activity as collected for the user identified by ticket, using either of two request
 * paths. The RxJava path sends ticket, title and ID as a map and reports the server message. The
 * OkHttpUtils path puts them in a POST query string, parses the JSON body with Gson and reports
 * the new collection's ID. Both treat status 1 as success and any other status as an error
 * carrying the server message, and both report a transport failure as the localized network error.
 */
package com.dratevik.qjsmart.model.activate;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CollectedResultData;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ActivateCollectModel {


    public final void onCollectActivate(String ticket, String title, int actiateID, final IRequestListener<String> collectListener){

        Map<String ,Object> map =new HashMap<>();
        map.put("ticket",ticket);
        map.put("title",title);
        map.put("activityID",actiateID);

        QJSmartRetrofit.onActivateService().onCollectActivate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Status 1 is the only success value; in both branches the listener receives
                    // the server's msg text.
                    if(result.getStatus()==1){
                        collectListener.onRequestSuccess(result.getMsg());

                    }else{
                        collectListener.onRequestError(result.getMsg());
                    }

                },throwable -> collectListener.onRequestError(App.getInstance().getString(R.string.net_error)));
    }

    public final void onCollectActivate_2(String ticket, String title, int actiateID, final IRequestListener<Integer> collectListener){

        // The title is percent-encoded before concatenation, so a title like a&b becomes a%26b and
        // stays one value; the ticket and numeric ID are appended as given.
        OkHttpUtils.post("http://www.appservice.example/app-api/Api/AppService/AddActivityCollects?ticket="+ticket +
                "&title="+encodeQueryValue(title)+
                "&activityID="+actiateID)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Gson gson =new Gson();
                        CollectedResultData collectedResultData = gson.fromJson(s, CollectedResultData.class);

                        if(collectedResultData.getStatus()==1){
                            // On success this path passes the ID from the obj field rather than a
                            // message, which is why its listener is typed Integer.
                            collectListener.onRequestSuccess(collectedResultData.getObj().getID());
                        }else{
                            collectListener.onRequestError(collectedResultData.getMsg());
                        }

                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // After the parent handler runs, the listener always receives the generic
                        // network error, whatever response or exception arrived.
                        super.onError(isFromCache, call, response, e);
                        collectListener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }

    // Escapes a value so it cannot add or alter query parameters
    private static String encodeQueryValue(String value){
        // A null title is sent as the literal text null rather than throwing.
        if(value==null){
            return "null";
        }
        try{
            return URLEncoder.encode(value,"UTF-8");
        }catch(UnsupportedEncodingException e){
            return value;
        }
    }
}
