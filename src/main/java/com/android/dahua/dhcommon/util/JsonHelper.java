/*
 * Parses the whole text as a JSON object and returns its "data" member only when that member is
 * itself an object.
 */
package com.android.dahua.dhcommon.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads parts of JSON text. */
public class JsonHelper {
    /** The "data" object of a JSON text, or null. */
    public static JSONObject getDataObject(String json) {
        try {
            return new JSONObject(json).optJSONObject("data");
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
