package com.mm.dss.webservice.utils;

import org.json.JSONObject;

/**
 * Plain reads of the GIS web service's JSON replies: a missing or null key gives the default
 * ("" for text, 0 for numbers); a nested array or object comes back as its JSON text.
 */
public class JsonUtil {

	public static String getStringFromJson(JSONObject json, String key) {
		if (json == null || !json.has(key) || json.isNull(key)) {
			return "";
		}
		return json.optString(key, "");
	}

	public static int getIntFromJson(JSONObject json, String key) {
		if (json == null || !json.has(key) || json.isNull(key)) {
			return 0;
		}
		return json.optInt(key, 0);
	}

	public static double getDoubleFromJson(JSONObject json, String key) {
		if (json == null || !json.has(key) || json.isNull(key)) {
			return 0;
		}
		return json.optDouble(key, 0);
	}
}
