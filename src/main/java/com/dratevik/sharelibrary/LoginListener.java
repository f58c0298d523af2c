/*
 * Implements Umeng's authorization callback by logging each of its four events (start, complete,
 * error, cancel) at error level under one tag. The platform, the code, the result map and any
 * error it receives are ignored.
 */
package com.dratevik.sharelibrary;

import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginListener implements UMAuthListener {
    private static final String TAG = "LoginListener";

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.e(TAG, "onStart");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        Log.e(TAG, "onComplete");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        Log.e(TAG, "onError");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        Log.e(TAG, "onCancel");
    }
}
