/*
 * Sits between RequestResultHandlerImp and JsonHelper, so parsed entities never hold null text and
 * missing ints read as 0.
 */
package com.mm.dss.webservice.utils;

import com.mm.dss.webservice.util.JsonHelper;

import org.json.JSONObject;

/**
 * Plain reads of the GIS web service's JSON replies: a missing or null key gives the default
 * ("" for text, 0 for numbers); a nested array or object comes back as its JSON text. Text and
 * doubles are JsonHelper's reads (text with "" in place of its null).
 */
public class JsonUtil {

	public static String getStringFromJson(JSONObject json, String key) {
		String value = JsonHelper.getString(json, key);
		return value == null ? "" : value;
	}

	/**
	 * Reads ints itself, because JsonHelper.getInt would give -1 where this gives 0; numeric text
	 * such as "7" still gives 7.
	 */
	public static int getIntFromJson(JSONObject json, String key) {
		if (json == null || !json.has(key) || json.isNull(key)) {
			return 0;
		}
		return json.optInt(key, 0);
	}

	public static double getDoubleFromJson(JSONObject json, String key) {
		// Missing or null keys give 0.0, the same as JsonHelper.
		return JsonHelper.getDouble(json, key);
	}
}
