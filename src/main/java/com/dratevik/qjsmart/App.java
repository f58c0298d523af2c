/*
 * Keeps a static handle to the application. At startup it points OkHttpUtils at the shared client,
 * so those requests also pass through the server-rewriting interceptor.
 */
package com.dratevik.qjsmart;

import android.app.Application;

import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.lzy.okhttputils.OkHttpUtils;
import com.tencent.bugly.beta.Beta;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkHttpUtils.getInstance().setOkHttpClient(QJSmartRetrofit.getClient());
        Beta.init(this);
    }
}
