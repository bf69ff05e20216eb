/*
 * Turns JSON from the web service into model objects through a lazily created shared instance.
 * Each method creates a fresh model and fills it with that model's own fromJson. The list methods
 * keep the array order, and an empty array gives an empty list.
 */
package com.mm.dss.webservice.impl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mm.dss.webservice.api.JsonParser;
import com.mm.dss.webservice.model.DeviceInfo2;
import com.mm.dss.webservice.model.TreeNode;
import com.mm.dss.webservice.model.VehicleInfo;

public class JsonParserImpl implements JsonParser {
    private static JsonParser instance;

    public static JsonParser getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new JsonParserImpl();
        return instance;
    }

    @Override
    public List<TreeNode> parseBitMapInfos(JSONArray array) throws JSONException {
        List<TreeNode> nodes = new ArrayList<>();

        // getJSONObject throws JSONException if an element is not an object, so one bad element
        // fails the whole list instead of being skipped.
        for (int i = 0; i < array.length(); i++) {
            TreeNode node = new TreeNode();
            node.fromJson(array.getJSONObject(i));
            nodes.add(node);
        }
        return nodes;
    }

    @Override
    public List<VehicleInfo> parseGpsInfos(JSONArray array) throws JSONException {
        List<VehicleInfo> vehicles = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            VehicleInfo vehicleInfo = new VehicleInfo();
            vehicleInfo.fromJson(array.getJSONObject(i));
            vehicles.add(vehicleInfo);
        }
        return vehicles;
    }

    @Override
    public DeviceInfo2 parseGisChannel(JSONObject object) {
        // Unlike the list methods, this one accepts null and returns null, which lets callers pass
        // through a missing object.
        if (object == null) {
            return null;
        }
        DeviceInfo2 device = new DeviceInfo2();
        device.fromJson(object);
        return device;
    }

    @Override
    public List<DeviceInfo2> parseGisChannels(JSONArray array) throws JSONException {
        List<DeviceInfo2> deviceList = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            DeviceInfo2 deviceInfo = new DeviceInfo2();

            deviceInfo.fromJson(array.getJSONObject(i));
            deviceList.add(deviceInfo);
        }

        return deviceList;
    }
}
