/*
 * Offers null-tolerant reads that never throw, plus encoders for outgoing values. JsonUtil builds
 * its text and double reads on top of these.
 */
package com.mm.dss.webservice.util;

import org.json.JSONObject;

/**
 * Reads and writes the plain values of the map web service's JSON texts. A missing key leaves the
 * model's default: -1 for ints, 0 for doubles, null for strings.
 */
public class JsonHelper {

    public static int getInt(JSONObject json, String key) {
        // has and isNull together treat a missing key and JSON null the same way.
        if (json == null || !json.has(key) || json.isNull(key)) {
            return -1;
        }
        // optInt also converts numeric text: "12" gives 12, while "abc" falls back to -1.
        return json.optInt(key, -1);
    }

    public static double getDouble(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return 0;
        }
        return json.optDouble(key, 0);
    }

    public static String getString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        // optString gives the text of any non-null value, e.g. the number 5 becomes "5".
        return json.optString(key);
    }

    /** The value under key as text: a nested array or object comes back as its JSON text. */
    public static String getJsonString(JSONObject json, String key) {
        return getString(json, key);
    }

    public static Object encodeInt(int value) {
        return value;
    }

    public static Object encodeDouble(double value) {
        return value;
    }

    /** A null string is sent as an empty one, so the key is kept. */
    public static Object encodeString(String value) {
        // null becomes "", while "abc" passes through unchanged.
        return value == null ? "" : value;
    }
}
