package com.dratevik.qjsmart.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
 * 找回密码: phone + sent code, then SetNewPassWordActivity sets the new password.
 */
public class FindPassWordActivity extends Activity {
    private EditText edPhone, edCode;
    private Button btnSendCode;

    public static void onToFindPassword(Activity activity) {
        activity.startActivity(new Intent(activity, FindPassWordActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        findViewById(R.id.iv).setOnClickListener(v -> finish());
        edPhone = (EditText) findViewById(R.id.edPhone);
        edCode = (EditText) findViewById(R.id.edCode);
        btnSendCode = (Button) findViewById(R.id.btnSendCode);
        btnSendCode.setOnClickListener(v -> {
            String phone = edPhone.getText().toString().trim();
            if (!RegistActivity.isPhone(phone)) {
                ToastUtil.showToast("请输入11位手机号");
            } else {
                sendCode(phone);
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            String phone = edPhone.getText().toString().trim();
            String code = edCode.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                ToastUtil.showToast("请输入手机号和验证码");
            } else {
                Intent intent = new Intent(this, SetNewPassWordActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("code", code);
                startActivity(intent);
            }
        });
    }

    private void sendCode(String phone) {
        btnSendCode.setEnabled(false);
        OkHttpUtils.post(RegistActivity.SEND_CODE_URL)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("Phone", phone)
                .params("Type", "find")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String body, Request request, @Nullable Response response) {
                        btnSendCode.setEnabled(true);
                        SendPhoneCodeCls cls = new Gson().fromJson(body, SendPhoneCodeCls.class);
                        ToastUtil.showToast(RegistActivity.SEND_SUCCESS.equals(cls.getMsg()) ? "验证码已发送" : cls.getMsg());
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        btnSendCode.setEnabled(true);
                        ToastUtil.showToast(getString(R.string.net_error));
                    }
                });
    }
}
