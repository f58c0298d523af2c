package com.dratevik.sharelibrary;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Third-party sign-in: asks the platform for the user's profile; the result goes to the listener
 * (onComplete carries the profile map).
 */
public final class PlatformLogin {

    private PlatformLogin() {
    }

    public static void onLogin(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, media, listener);
    }
}
