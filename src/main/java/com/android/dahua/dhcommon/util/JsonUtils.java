/*
 * One shared Gson instance converts both ways. parse maps null text and malformed JSON to null,
 * while toJson passes its object straight to Gson.
 */
package com.android.dahua.dhcommon.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** JSON text to object; null when the text does not parse. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parse(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
