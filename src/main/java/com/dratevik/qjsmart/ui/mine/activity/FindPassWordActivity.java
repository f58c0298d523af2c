/*
 * First step of a password reset. The send button reuses RegistActivity.sendCode with type "find",
 * and its success only shows a toast. Next passes the typed phone and code to
 * SetNewPassWordActivity without checking the code here.
 */
package com.dratevik.qjsmart.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.util.ToastUtil;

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
        // sendCode checks for 11 digits and disables this button until the server replies.
        btnSendCode.setOnClickListener(v -> RegistActivity.sendCode(this, btnSendCode, edPhone, "find",
                phone -> ToastUtil.showToast("验证码已发送")));
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            String phone = edPhone.getText().toString().trim();
            String code = edCode.getText().toString().trim();
            // Only emptiness is checked here; the phone is read again from the field, not taken
            // from sendCode's callback.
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
}
