package com.dratevik.qjsmart.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    /**
     * Returns null when the text is not JSON of that shape.
     */
    public static <T> T Json2Object(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String Java2Json(Object object) {
        return GSON.toJson(object);
    }
}
