/*
 * Turns request models into JSONObject through a lazily created shared instance by delegating to
 * each model's own toJson. A null model gives null, so callers that call toString on the result
 * need a non-null argument.
 */
package com.mm.dss.webservice.impl;

import org.json.JSONException;
import org.json.JSONObject;

import com.mm.dss.webservice.api.JsonConverter;
import com.mm.dss.webservice.model.DeviceInfo2;
import com.mm.dss.webservice.model.QueryParams;

public class JsonConverterImpl implements JsonConverter {
    private static JsonConverter instance;

    public static JsonConverter getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new JsonConverterImpl();
        return instance;
    }

    @Override
    public JSONObject toJson(DeviceInfo2 deviceInfo) throws JSONException {
        if (deviceInfo != null) {
            return deviceInfo.toJson();
        }
        return null;
    }

    @Override
    public JSONObject toJson(QueryParams queryParams) throws JSONException {
        if (queryParams != null) {
            return queryParams.toJson();
        }
        return null;
    }
}
