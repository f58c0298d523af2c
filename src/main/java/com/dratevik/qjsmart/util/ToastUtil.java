/*
 * Shows a short toast through the application context, so callers need no activity at hand.
 */
package com.dratevik.qjsmart.util;

import android.widget.Toast;

import com.dratevik.qjsmart.App;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
