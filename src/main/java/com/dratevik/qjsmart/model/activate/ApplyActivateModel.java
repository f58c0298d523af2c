/*
 * Submits an activity sign-up for a ticket and turns the server's answer into IRequestListener
 * callbacks. Both methods serialize the SignUpParam to JSON with GsonUtil and treat a reply with
 * status 1 as success. Any other status passes on the server's msg, and a transport failure passes
 * on a localized network-error string. onApplyActivate sends the JSON inside a form map through
 * the Retrofit activate service and is observed on the main thread. onApplyActivate_2 posts the
 * raw JSON as the body with OkHttpUtils, with the ticket in the query string.
 */
package com.dratevik.qjsmart.model.activate;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.ActivateApplySuccess;
import com.dratevik.qjsmart.bean.SignUpParam;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.GsonUtil;
import com.dratevik.qjsmart.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ApplyActivateModel {

    public final void onApplyActivate(String ticket, SignUpParam userData, final IRequestListener<ActivateApplySuccess> listener) {
        // The keys "ticket" and "SignUpParam" are the parameter names the service receives, and
        // the user data goes as one JSON string value, not as separate fields.
        Map<String, Object> map = new HashMap<>();
        String user = GsonUtil.Java2Json(userData);
        map.put("ticket", ticket);
        map.put("SignUpParam", user);
        QJSmartRetrofit.onActivateService().onApplyActivate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ActivateApplySuccess>() {
                    @Override
                    public void accept(ActivateApplySuccess data) throws Exception {
                        LogUtil.e("ApplyActivate", "NetSuccess");
                        // Status 1 is the only success value; for example, status 0 sends
                        // data.getMsg() to onRequestError, so the server's own text reaches the
                        // caller.
                        if (data.getStatus() == 1) {
                            LogUtil.e("ApplyActivate", "ApplySuccess");
                            listener.onRequestSuccess(data);
                        } else {
                            LogUtil.e("ApplyActivate", "ApplyFail");
                            listener.onRequestError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e("ApplyActivate", "NetError");
                        // Any Throwable from the request or its parsing is reported as the same
                        // generic network-error string, and its details are not passed on.
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }

    public final void onApplyActivate_2(String ticket, SignUpParam userData, final IRequestListener<ActivateApplySuccess> listener) {
        String user = GsonUtil.Java2Json(userData);
        LogUtil.e("JSON", user);
        // Here the ticket travels in the query string and the sign-up JSON is the request body,
        // unlike the form map used by onApplyActivate.
        OkHttpUtils.post("http://www.portal.example/app-api/Api/PortalAPP/ActivitySign?ticket=" + ticket)
                .postJson(user)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // The raw response string is parsed into ActivateApplySuccess, and the
                        // same status check as the Retrofit path follows, so both methods report
                        // outcomes the same way.
                        ActivateApplySuccess data = GsonUtil.Json2Object(s, ActivateApplySuccess.class);
                        LogUtil.e("ApplyActivate", "NetSuccess");
                        if (data.getStatus() == 1) {
                            LogUtil.e("ApplyActivate", "ApplySuccess");
                            listener.onRequestSuccess(data);
                        } else {
                            LogUtil.e("ApplyActivate", "ApplyFail");
                            listener.onRequestError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Calling super keeps the library's default error handling before the
                        // listener is told of the network error.
                        super.onError(isFromCache, call, response, e);
                        LogUtil.e("ApplyActivate", "NetError");
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }
}
