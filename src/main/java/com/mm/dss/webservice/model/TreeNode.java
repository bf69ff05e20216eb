/*
 * A serializable node of an organisation tree, read from JSON and exposed through read-only
 * getters. fromJson copies six string keys through JsonHelper and returns this. Coordinates are
 * kept as strings here, unlike the double values in DeviceInfo2, so callers parse them themselves.
 */
package com.mm.dss.webservice.model;

import java.io.Serializable;

import com.mm.dss.webservice.util.JsonHelper;

import org.json.JSONObject;

public class TreeNode implements Serializable {

    private static final long serialVersionUID = 1L;

    /* 002 組織樹信息 ****************************************************************************************/
    private String id = null;
    private String name = null;
    private String mapX = null;
    private String mapY = null;
    private String path = null;
    private String pid = null;

    /**
     * Overwrites all six fields, so reusing one node for several JSON objects keeps only the last
     * one's values.
     */
    public Object fromJson(JSONObject json) {
        this.id = JsonHelper.getString(json, "id");
        this.name = JsonHelper.getString(json, "name");
        this.path = JsonHelper.getString(json, "path");
        this.mapX = JsonHelper.getString(json, "mapX");
        this.mapY = JsonHelper.getString(json, "mapY");

        this.pid = JsonHelper.getString(json, "pid");

        return this;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getMapX() {
        return mapX;
    }

    public String getMapY() {
        return mapY;
    }

    public String getPid() {
        return pid;
    }

}
