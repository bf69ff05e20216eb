/*
 * A serializable bag of query criteria, filled through setters and turned into a request JSON
 * object by toJson. Only some fields reach the JSON: userId, type, mapId, channelClass, name, the
 * map bounds unless ignored, the ignore flag, paging and orgType. Fields such as searchKey,
 * keywords, level and sortType are stored but never serialized here.
 */
package com.mm.dss.webservice.model;

import java.io.Serializable;

import com.mm.dss.webservice.util.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /* 001 基礎查詢信息 ****************************************************************************************/
    private String searchKey = "";
    private String searchValue = "";
    private String deviceCode = null;
    private String name = "";
    private String userId = "";
    /**
     * Default type list sent when nothing else sets it.
     */
    private String type = "0,1,2,3";
    private String channelClass = null;

    private String mapId = null;
    /**
     * Bounds default to 0, so an unbounded query without setters sends all four as 0.0 unless
     * ignoreMapInfo is true.
     */
    private double minMapX = 0, maxMapX = 0, minMapY = 0, maxMapY = 0;
    private String orgCode = "";
    private String areaCode = "";

    private String parentId = "";
    private String ownerName = "";
    private String sortField = "";
    private String sortOrder = "";
    private int level;
    private int sortType;
    private String keywords = "";

    private int currentPage = 1;
    /**
     * -1 is sent as the page size unless setPageSize is called.
     */
    private int pageSize = -1;

    private String extraFilter = "";

    private boolean ignoreMapInfo = false;

    private String orgType = "1";
    /* 001 基礎查詢信息 ****************************************************************************************/

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // An empty userId is sent as "1"; this class has no setter for userId, so it stays "" and
        // the encoded value is "1".
        json.put("userId", JsonHelper.encodeString(userId.equals("") ? "1" : userId));
        json.put("type", type);
        // org.json drops a key whose value is null, so an unset mapId or channelClass is left out
        // of the object.
        json.put("mapId", mapId);
        json.put("channelClass", channelClass);

        // Map bounds are left out when map info is ignored.
        if (!ignoreMapInfo) {
            json.put("minMapX", JsonHelper.encodeDouble(minMapX));
            json.put("minMapY", JsonHelper.encodeDouble(minMapY));
            json.put("maxMapX", JsonHelper.encodeDouble(maxMapX));
            json.put("maxMapY", JsonHelper.encodeDouble(maxMapY));
        }
        json.put("name", JsonHelper.encodeString(name));

        // The flag is written in both cases, including when the bounds are omitted.
        json.put("isIgnoreMapInfo", ignoreMapInfo);
        json.put("currentPage", JsonHelper.encodeInt(currentPage));
        json.put("pageSize", JsonHelper.encodeInt(pageSize));
        json.put("orgType", orgType);
        return json;
    }

    /**
     * Stores into sortType, which toJson does not send.
     */
    public void setSortType(int level)
    {
        this.sortType = level;
    }
    public void setChannelClass(String channelClass) {
        this.channelClass = channelClass;
    }

    public void setIgnoreMapInfo(boolean ignoreMapInfo) {
        this.ignoreMapInfo = ignoreMapInfo;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setMaxMapX(double maxMapX) {
        this.maxMapX = maxMapX;
    }

    public void setMaxMapY(double maxMapY) {
        this.maxMapY = maxMapY;
    }

    public void setMinMapX(double minMapX) {
        this.minMapX = minMapX;
    }

    public void setMinMapY(double minMapY) {
        this.minMapY = minMapY;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Stored only; toJson does not send level.
     */
    public void setLevel(int level) { this.level = level;}


}
