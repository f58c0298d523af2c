package com.dratevik.qjsmart.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;

/**
 * Last step of registering or resetting the password: shows the phone and returns to login.
 */
public class FinishRegistActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_regist);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        String phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.tvPhone)).setText(getString(R.string.finish_regist_phone, phone == null ? "" : phone));
        findViewById(R.id.iv).setOnClickListener(v -> toLogin());
        findViewById(R.id.btnFinish).setOnClickListener(v -> toLogin());
    }

    @Override
    public void onBackPressed() {
        toLogin();
    }

    private void toLogin() {
        // Clears the register / reset screens above an open login screen, or opens a new one.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
