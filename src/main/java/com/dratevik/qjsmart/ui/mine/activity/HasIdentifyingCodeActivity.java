/*
 * Second step of a phone check: it shows the phone number passed in the "phone" extra, lets the
 * user type the verification code received for it and asks the server whether the pair matches.
 * onCreate reads the extra before init runs, because init writes it into the text view and the
 * request closure reads the same field. On a match the phone is forwarded to SetPassWordActivity.
 * Otherwise the server's message is shown. The back image closes the screen.
 */
package com.dratevik.qjsmart.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.CheckPhoneCodeCls;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HasIdentifyingCodeActivity extends Activity implements View.OnClickListener {


    private ImageView iv;
    private TextView tv_phone;
    private EditText ed;
    private Button hasInentifyingCodeBt;
    /**
     * Phone number from the launching intent. It is reused for display, for the request and as the
     * extra passed on to SetPassWordActivity.
     */
    private String phone;
    private Gson gson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hasidentifyingcode);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        gson = new Gson();
        phone = getIntent().getStringExtra("phone");
        init();
    }

    private void init() {
        iv = (ImageView) findViewById(R.id.iv);
        iv.setOnClickListener(this);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone.setText(phone);
        ed = (EditText) findViewById(R.id.ed);
        hasInentifyingCodeBt = (Button) findViewById(R.id.hasInentifyingCodeBt);
        hasInentifyingCodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty field is rejected. Any other text, spaces included, is
                // sent as the code.
                if (ed.getText().toString().equals("")) {
                    Toast.makeText(HasIdentifyingCodeActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    CheckPhoneCode();
                }
            }

            private void CheckPhoneCode() {
                // The phone and code are sent twice, in the query string and as form parameters.
                // Caching is off, so every check goes to the server.
                OkHttpUtils.post("http://api.example/app-api/Api/Member/CheckPhoneCode?Phone=" + phone + "&PhoneCode=" + ed.getText().toString())
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("PhoneCode", ed.getText().toString())
                        .params("Phone", phone)
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String body, Request request, @Nullable Response response) {
                                LogUtil.i("yz", body);
                                CheckPhoneCodeCls checkPhoneCodeCls = gson.fromJson(body, CheckPhoneCodeCls.class);
                                // Success is judged only by an exact match on the parsed message
                                // text. Any other message, including a differently worded one, is
                                // shown to the user as a toast.
                                if (checkPhoneCodeCls.getMsg().equals("验证码正确")) {
                                    Intent intent = new Intent(HasIdentifyingCodeActivity.this, SetPassWordActivity.class);
                                    intent.putExtra("phone", phone);
                                    // This screen is not finished, so going back from
                                    // SetPassWordActivity returns here with the code still
                                    // entered.
                                    startActivity(intent);
                                }else {
                                    ToastUtil.showToast(checkPhoneCodeCls.getMsg());
                                }
                            }

                            @Override
                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                                // Transport failures show the app's generic network error text
                                // rather than anything from the server.
                                ToastUtil.showToast(getString(R.string.net_error));
                            }
                        });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The image works as a back button by finishing the activity.
            case R.id.iv:
                finish();
                break;
            default:
                break;
        }
    }
}
