/*
 * Final step of registration. It takes the phone number passed in the Intent, checks that the two
 * password entries match, and posts phone and password to the member Register endpoint. The JSON
 * reply is parsed into RegisterCls, and success is recognised only by an exact message text, which
 * leads to FinishRegistActivity with the phone passed on; otherwise the server message is toasted.
 * The back image finishes the screen.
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

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.RegisterCls;
import com.dratevik.qjsmart.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SetPassWordActivity extends Activity implements View.OnClickListener {
    private ImageView iv;
    private EditText ed1,ed2;
    private Button finishRegistBt;
    private Gson gson;
    /**
     * Set once in onCreate from the "phone" extra, and null if the caller omitted it; it is both
     * sent as the Phone parameter and forwarded to the completion screen.
     */
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorWhite));

        phone = getIntent().getStringExtra("phone");
        gson = new Gson();

        init();

    }

    private void init() {
        iv = (ImageView) findViewById(R.id.iv);
        iv.setOnClickListener(this);
        ed1 = (EditText) findViewById(R.id.ed1);
        ed2 = (EditText) findViewById(R.id.ed2);
        finishRegistBt = (Button) findViewById(R.id.finishRegistBt);
        finishRegistBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact string equality, so two empty entries pass and are submitted; only a
                // mismatch shows the toast and skips the request.
                if(ed1.getText().toString().equals(ed2.getText().toString())) {
                    Register();
                }else {
                    ToastUtil.showToast("两次输入的密码不一致");
                }
            }

            private void Register() {
                OkHttpUtils.post("http://www.vendor.example/app-api/Api/Member/Register")
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("Phone",phone)
                        .params("PassWord",ed1.getText().toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String s,
                                                   Request request, @Nullable Response response) {
                                RegisterCls cls = gson.fromJson(s,RegisterCls.class);
                                // The outcome depends on matching the message text exactly; any
                                // other message, whatever the server meant by it, is shown to the
                                // user as is.
                                if (cls.getMsg().equals("注册成功")){
                                    Intent intent = new Intent(SetPassWordActivity.this, FinishRegistActivity.class);
                                    intent.putExtra("phone",phone);
                                    startActivity(intent);
                                }else {
                                    ToastUtil.showToast(cls.getMsg());
                                }
                            }
                            @Override
                            public void onError(boolean isFromCache, Call call,
                                                @Nullable Response response,@Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                                // The library's default error handling runs first, then a generic
                                // network-error toast; the entered passwords stay in place so the
                                // user can retry.
                                ToastUtil.showToast(getString(R.string.net_error));
                            }
                        });

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back image is wired to this listener; the submit button has its own anonymous
        // listener.
        switch (v.getId()){
            case R.id.iv:
                finish();
                break;
        }
    }
}
