package com.dratevik.qjsmart.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Member data lives in one preferences file that clearData empties on logout; the server address
 * ("server_url") lives in a separate "settings" file so logout keeps it.
 */
public final class PrefUtil {

    private static final String USER_FILE = "qjsmart";
    private static final String SETTINGS_FILE = "settings";

    private PrefUtil() {
    }

    private static SharedPreferences prefs(Context context, String key) {
        String file = "server_url".equals(key) ? SETTINGS_FILE : USER_FILE;
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context, key).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context, key).edit().putString(key, value).apply();
    }

    public static void clearData(Context context) {
        context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
