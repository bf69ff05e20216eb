package com.mm.dss.webservice.api;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mm.dss.webservice.model.DeviceInfo2;
import com.mm.dss.webservice.model.TreeNode;
import com.mm.dss.webservice.model.VehicleInfo;

/**
 * Builds model objects from service replies. The list parsers keep array order, and every element
 * must be a JSON object or parsing fails with JSONException.
 */
public interface JsonParser {

    /**
     * 指定地图解析器
     *
     * @param array
     * @return
     * @throws JSONException
     */
    List<TreeNode> parseBitMapInfos(JSONArray array) throws JSONException;

    /**
     * 指定Gps解析器
     *
     * @param array
     * @return
     * @throws JSONException
     */
    List<VehicleInfo> parseGpsInfos(JSONArray array) throws JSONException;


    /**
     * 指定获取单个通道信息的解析器
     *
     * @param object
     * @return
     */
    DeviceInfo2 parseGisChannel(JSONObject object);

    /**
     * 指定获取多个通道的解析器
     *
     * @param array
     * @return
     * @throws JSONException
     */
    List<DeviceInfo2> parseGisChannels(JSONArray array) throws JSONException;
}
