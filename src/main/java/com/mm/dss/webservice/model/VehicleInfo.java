/*
 * A vehicle record parsed from JSON, with only its coordinates exposed through getters. fromJson
 * assigns every one of the fourteen fields through JsonHelper and returns this. It is not
 * Serializable, unlike the other model classes. type and state are read as strings here, whereas
 * DeviceInfo2 reads the same keys as ints.
 */
package com.mm.dss.webservice.model;

import com.mm.dss.webservice.util.JsonHelper;

import org.json.JSONObject;

public class VehicleInfo {
    /**
     * String fields default to "" and coordinates to 0 until fromJson overwrites them.
     */
    private String deviceCode = "";
    private String type = "";
    private String unitSeq = "";
    private double mapX = 0;
    private double mapY = 0;
    private String manufacture = "";
    private String orgName = "";
    private String org = "";
    private String carNum = "";
    private String angle = "";
    private String state = "";
    private String unitType = "";
    private String alarmDataStr = "";
    private String speed = "";

    public Object fromJson(JSONObject json) {
        this.deviceCode = JsonHelper.getString(json, "deviceCode");
        this.unitSeq = JsonHelper.getString(json, "unitSeq");
        this.type = JsonHelper.getString(json, "type");
        // Coordinates are parsed as doubles; the other values, including speed and angle, stay as
        // strings.
        this.mapX = JsonHelper.getDouble(json, "mapX");
        this.mapY = JsonHelper.getDouble(json, "mapY");
        this.manufacture = JsonHelper.getString(json, "manufacture");
        this.orgName = JsonHelper.getString(json, "orgName");
        this.org = JsonHelper.getString(json, "org");
        this.carNum = JsonHelper.getString(json, "carNum");
        this.angle = JsonHelper.getString(json, "angle");
        this.state = JsonHelper.getString(json, "state");

        this.unitType = JsonHelper.getString(json, "unitType");
        this.alarmDataStr = JsonHelper.getString(json, "alarmDataStr");
        this.speed = JsonHelper.getString(json, "speed");
        return this;
    }

    public double getMapX() {
        return mapX;
    }

    public double getMapY() {
        return mapY;
    }

}
