// Stand-in for the share SDK: sign-in completes locally with the identity stored in prefs file "umeng_standin".
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context.getApplicationContext());
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(platform, 2, listener);
    }

    /** Sign-in never leaves the app here, so no result has to be picked up: the result is only logged. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("UMShareAPI", "onActivityResult " + requestCode + " " + resultCode);
    }

    private void authorize(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        listener.onStart(platform);
        main.post(() -> {
            SharedPreferences prefs = context.getSharedPreferences("umeng_standin", Context.MODE_PRIVATE);
            String name = platform.name().toLowerCase(Locale.ROOT);
            // Only five keys are filled in, while the SDK's result map also carries others such as
            // uid and accessToken.
            Map<String, String> data = new HashMap<>();
            data.put("openid", prefs.getString("openid", "standin-openid-" + name));
            data.put("unionid", prefs.getString("unionid", "standin-unionid-" + name));
            data.put("name", prefs.getString("name", "Stand-in user"));
            data.put("gender", prefs.getString("gender", "男"));
            data.put("iconurl", prefs.getString("iconurl", ""));
            listener.onComplete(platform, action, data);
        });
    }
}
