/*
 * Registers an account from third-party profile data with a single OkHttpUtils POST that carries
 * every field in the query string, then parses the JSON reply into a LoginDataBean. A server-side
 * rejection ends in listener.onRequestError with the server's msg. A transport failure ends there
 * too, with the net_error text.
 */
package com.dratevik.qjsmart.model.mine;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.LoginDataBean;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.GsonUtil;
import com.dratevik.qjsmart.util.LogUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public final class WechatLoginModel {

    private static final String TAG = WechatLoginModel.class.getSimpleName();

    public static void onWecahtRegister(String unionid, String name, String sex, String headimgurl, final IRequestListener<LoginDataBean> listener) {

        // nickname, sex and headimgurl go through Uri.encode, so spaces, non-ASCII names and the
        // avatar URL's own reserved characters survive in the query; unionid is appended as given.
        OkHttpUtils.post("http://www.newsportal.example/app-api/Api/Member/WeiXinRegister?&unionid=" + unionid +
                "&nickname=" + Uri.encode(name) +
                "&sex=" + Uri.encode(sex) +
                "&headimgurl=" + Uri.encode(headimgurl)).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

                LoginDataBean loginDataBean = GsonUtil.Json2Object(s, LoginDataBean.class);
                LogUtil.e(TAG,s);
                // Only a status of 1 counts as success. Any other value hands the server's msg to
                // the listener.
                if (loginDataBean.getStatus() == 1) {
                    listener.onRequestSuccess(loginDataBean);
                } else {
                    listener.onRequestError(loginDataBean.getMsg());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                listener.onRequestError(App.getInstance().getString(R.string.net_error));

            }
        });


    }

}
