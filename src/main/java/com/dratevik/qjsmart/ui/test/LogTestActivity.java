/*
 * Test screen that starts a third-party login on QQ or WeChat through PlatformLogin and logs each
 * callback of one shared listener. The login result comes back through onActivityResult, which the
 * screen forwards to UMShareAPI so the SDK receives the outcome of the screen it opened.
 */
package com.dratevik.qjsmart.ui.test;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.sharelibrary.LoginListener;
import com.dratevik.sharelibrary.PlatformLogin;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;
import java.util.Map;

public class LogTestActivity extends BaseActivity {

    private static final String TAG = LogTestActivity.class.getSimpleName();

    /**
     * One listener serves both buttons. Each callback receives the platform argument, but logs
     * only a fixed message.
     */
    protected LoginListener listener = new LoginListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.e(TAG, "Start");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int code,
                               Map<String, String> data) {
            LogUtil.e(TAG, "onComplete");
            // only the keys are logged, the values may hold login tokens
            LogUtil.e(TAG, data.keySet().toString());
            Iterator<Map.Entry<String, String>> entries = data.entrySet().iterator();
            // Walks the same keys a second time, writing one log line per key.
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                LogUtil.e(TAG, "Key = " + entry.getKey());
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int code, Throwable t) {
            LogUtil.e(TAG, "error");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int code) {
            LogUtil.e(TAG, "onCancel");
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_logintest;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the superclass call so the SDK can finish the pending login and invoke
        // the listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any other clicked id falls through to the empty default and does nothing.
     */
    @OnClick({R.id.btnQQ, R.id.btnWechat})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnQQ:
                PlatformLogin.onLogin(mActivity, SHARE_MEDIA.QQ, listener);
                break;
            case R.id.btnWechat:
                PlatformLogin.onLogin(mActivity, SHARE_MEDIA.WEIXIN, listener);
                break;
            default:
                break;
        }
    }


}
