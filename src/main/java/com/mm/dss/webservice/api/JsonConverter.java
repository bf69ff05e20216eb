/*
 * Declares how a DeviceInfo2 or a QueryParams becomes a JSONObject, which MapServiceImpl turns
 * into text and sends to the web service as the arg0 request argument.
 */
package com.mm.dss.webservice.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.mm.dss.webservice.model.DeviceInfo2;
import com.mm.dss.webservice.model.QueryParams;

public interface JsonConverter {
    /**
     * 指定JSONObject转换器, 将DeviceInfo对象转换为JSONObject对象
     *
     * @param deviceInfo
     * @return
     */
    JSONObject toJson(DeviceInfo2 deviceInfo) throws JSONException;

    /**
     * 指定JSONObject的转换器，将QueryParams对象转换为JSONObject
     *
     * @param queryParams
     * @return
     */
    JSONObject toJson(QueryParams queryParams) throws JSONException;
}
