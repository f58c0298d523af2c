/*
 * Adds a collect entry for a wisdom detail item, given a login ticket, a title and a WID, by
 * sending an OkHttpUtils POST with every value in the query string. On status 1 the listener
 * receives the ID held in the response's getObj(). On any other status it receives the server
 * message, and a transport failure yields the net_error message.
 */
package com.dratevik.qjsmart.model.news;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.CollectedResultData;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SmartCollectModel {

    public final void onSmartCollect(String ticket, String title, int wid, final IRequestListener<Integer> listener) {


        // Only title is URL-encoded; ticket and wid are appended as they are, and Url is fixed at
        // 1.
        OkHttpUtils.post("http://www.newsportal.example/app-api/Api/SmartApp/AddWisdomDetailCollects?ticket=" + ticket
                + "&Title=" + encodeParam(title) + "&WID=" + wid + "&Url=1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        LogUtil.e("onSuccess", s);
                        Gson gson = new Gson();
                        CollectedResultData bean = gson.fromJson(s, CollectedResultData.class);
                        if (bean.getStatus() == 1) {
                            // The ID from the response object is auto-boxed into the Integer the
                            // listener expects.
                            listener.onRequestSuccess(bean.getObj().getID());
                        } else {
                            listener.onRequestError(bean.getMsg());
                        }

                    }


                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        LogUtil.e("onError", "onError");
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }

                });


    }

    //对查询参数进行 URL 编码
    private static String encodeParam(String value) {
        // Works the same way as the encoder in the comment model: null becomes the text "null",
        // and anything else is UTF-8 form-encoded, so "x y" becomes "x+y".
        if (value == null) {
            return "null";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
