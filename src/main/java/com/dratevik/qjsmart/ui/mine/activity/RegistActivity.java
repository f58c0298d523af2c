/*
 * First step of registering, and home of the code-sending routine the reset flow also uses.
 * sendCode checks the phone, disables the given button, and posts the phone and type to the
 * send-code endpoint. It re-enables the button on any reply or error. A reply whose msg equals
 * SEND_SUCCESS calls OnCodeSent with the phone, and any other msg is shown as a toast. Here the
 * callback opens HasIdentifyingCodeActivity with the phone.
 */
package com.dratevik.qjsmart.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.SendPhoneCodeCls;
import com.dratevik.qjsmart.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 注册第一步: sends a code to the phone, then HasIdentifyingCodeActivity checks it.
 */
public class RegistActivity extends Activity {
    static final String SEND_CODE_URL = "http://api.example/app-api/Api/Member/SendPhoneCode";
    /**
     * Success is recognised only by this exact message text in the reply's msg field.
     */
    static final String SEND_SUCCESS = "发送成功";

    private EditText edPhone;
    private Button btnNext;

    public static void onToRegister(Activity activity) {
        activity.startActivity(new Intent(activity, RegistActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        findViewById(R.id.iv).setOnClickListener(v -> finish());
        edPhone = (EditText) findViewById(R.id.edPhone);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(v -> sendCode(this, btnNext, edPhone, "register", phone -> {
            Intent intent = new Intent(this, HasIdentifyingCodeActivity.class);
            intent.putExtra("phone", phone);
            startActivity(intent);
        }));
    }

    /**
     * Called only after the server's msg matched SEND_SUCCESS, with the trimmed phone that was
     * sent.
     */
    interface OnCodeSent {
        void onSent(String phone);
    }

    /** Sends a code of the given type ("register" or "find") to the 11-digit phone typed in edPhone. */
    static void sendCode(final Activity activity, final Button button, EditText edPhone, String type, final OnCodeSent sent) {
        final String phone = edPhone.getText().toString().trim();
        // The trimmed text must be exactly 11 digits. For example, 10 digits or a space inside the
        // number is rejected before any request.
        if (!phone.matches("\\d{11}")) {
            ToastUtil.showToast("请输入11位手机号");
            return;
        }
        // Disabled so repeated taps cannot send more codes while one request is pending.
        button.setEnabled(false);
        OkHttpUtils.post(SEND_CODE_URL)
                .tag(activity)
                .cacheMode(CacheMode.NO_CACHE)
                .params("Phone", phone)
                .params("Type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String body, Request request, @Nullable Response response) {
                        button.setEnabled(true);
                        // The body is parsed as SendPhoneCodeCls, and its msg alone decides the
                        // outcome.
                        SendPhoneCodeCls cls = new Gson().fromJson(body, SendPhoneCodeCls.class);
                        if (SEND_SUCCESS.equals(cls.getMsg())) {
                            sent.onSent(phone);
                        } else {
                            ToastUtil.showToast(cls.getMsg());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Re-enabled on failure too, so the user can try again.
                        button.setEnabled(true);
                        ToastUtil.showToast(activity.getString(R.string.net_error));
                    }
                });
    }
}
