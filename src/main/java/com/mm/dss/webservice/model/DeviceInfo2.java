/*
 * A serializable record for a device or channel, filled from a JSON object through JsonHelper and
 * read through getters. fromJson copies about twenty keys into fields and returns this, so a call
 * can be chained or cast by the caller. toJson writes back only channelNum and deviceCode, so a
 * round trip keeps just those two keys. Int fields start at -1, strings at null and coordinates at
 * -1.0 until something assigns them.
 */
package com.mm.dss.webservice.model;

import java.io.Serializable;

import com.mm.dss.webservice.util.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Overwrites every field it reads, so values set earlier with setDeviceCode or setChannelNum
     * are replaced by the JSON values.
     */
    public Object fromJson(JSONObject json) {
        this.channelNum = JsonHelper.getInt(json, "channelNum");
        this.deviceCode = JsonHelper.getString(json, "deviceCode");

        this.deviceType = JsonHelper.getInt(json, "deviceType");

        this.unitSeq = JsonHelper.getString(json, "unitSeq");
        this.type = JsonHelper.getInt(json, "type");
        // Coordinates come in as doubles and are boxed into the Double fields.
        this.mapX = JsonHelper.getDouble(json, "mapX");
        this.mapY = JsonHelper.getDouble(json, "mapY");
        this.name = JsonHelper.getString(json, "name");
        this.location = JsonHelper.getString(json, "location");
        this.hdFlag = JsonHelper.getString(json, "hdFlag");
        this.manufacture = JsonHelper.getString(json, "manufacture");
        this.maintainCount = JsonHelper.getString(json, "maintainCount");
        this.orgName = JsonHelper.getString(json, "orgName");
        this.org = JsonHelper.getString(json, "org");
        this.userId = JsonHelper.getString(json, "userId");

        this.mapId = JsonHelper.getString(json, "mapId");
        this.carName = JsonHelper.getString(json, "carName");
        this.state = JsonHelper.getInt(json, "state");
        this.carNum = JsonHelper.getString(json, "carNum");

        this.deviceName = JsonHelper.getString(json,"deviceName");
        this.setChannelId(JsonHelper.getString(json, "channelId"));

        return this;
    }
    
    /**
     * Only two keys are written; fields such as name, state and the coordinates are left out.
     */
    public JSONObject toJson() throws JSONException{
        JSONObject json = new JSONObject();
        
        json.put("channelNum", JsonHelper.encodeInt(channelNum));
        json.put("deviceCode", JsonHelper.encodeString(deviceCode));
        
        return json;
    }

    /* 001 基礎信息 ****************************************************************************************/
    private String deviceCode = null;
    /**
     * Stays -1 until fromJson or setChannelNum assigns it, and toJson encodes that -1 as is.
     */
    private int channelNum = -1;
    private String deviceName = null;
    private int deviceType = -1;
    /**
     * No method of this class assigns deviceId or channelType, so they stay null.
     */
    private String deviceId = null;
    private String channelType = null;
    private String channelId = null;
    
    private String manufacture = null;
    /**
     * model through serialNo are not assigned by any method of this class and stay null.
     */
    private String model = null;
    private String version = null;
    private String ipAddress = null;
    private String port = null;
    private String username = null;
    private String password = null;
    private String protocol = null;
    private String serialNo = null;
    
    /**
     * unitName and mapName are never assigned here; type, unitSeq and the coordinates come from
     * fromJson.
     */
    private String unitName = null;
    private String mapName = null;
    private int type = -1;
    private String unitSeq = null;
    /**
     * Boxed Doubles, so getMapX and getMapY return objects rather than primitives.
     */
    private Double mapX = -1.0, mapY = -1.0;
    
    private String name = null;
    private String hdFlag = null;
    private String orgName = null;
    private String org = null;
    
    /**
     * alarmLevel through remark are never assigned here, while location through carNum come from
     * fromJson.
     */
    private String alarmLevel = null;
    private String areaCode = null;
    private String groupId = null;
    private String sortOrder = null;
    private String remark = null;
    private String location = null;
    private String maintainCount = null;
    private int state = -1;
    private String userId = null;
    private String mapId = null;
    private String carName = null;
    private String carNum = null;
    
    /* 001 基礎信息 ****************************************************************************************/
    
    
    public String getDeviceCode() {
        return deviceCode;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getOrg() {
        return org;
    }
    
    public int getState() {
        return state;
    }
    public String getMapId() {
        return mapId;
    }
    
    public String getName() {
        return name;
    }
    
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    
    public String getChannelId() {
        return channelId;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }
    public Double getMapX() {
        return mapX;
    }
    
    public Double getMapY() {
        return mapY;
    }
}
