/*
 * Turns the service's JSON replies into entities, one method per reply shape. Each field goes
 * through JsonUtil, so absent or JSON-null keys give "" or 0 instead of throwing. The list parsers
 * walk the array by index and add one entity per element in reply order. parseChannelsEntity
 * reuses parseChannelEntity for each element. One shared instance with no state comes from
 * getInstance.
 */
package com.mm.dss.webservice.moduleImp;

import com.mm.dss.webservice.entity.AlarmInfo;
import com.mm.dss.webservice.entity.CentralPortGpsInfo;
import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.GisInfoEntity;
import com.mm.dss.webservice.entity.GratingMapInfo;
import com.mm.dss.webservice.entity.RealtimeGpsInfoEntity;
import com.mm.dss.webservice.module.IRequestResultHandler;
import com.mm.dss.webservice.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the GIS web service's JSON replies into entities. A missing key leaves "" or 0; an array
 * element that is no object throws JSONException.
 */
public class RequestResultHandlerImp implements IRequestResultHandler {

    /**
     * Created on the first getInstance call, then reused.
     */
    private static RequestResultHandlerImp instance;

    public static IRequestResultHandler getInstance() {
        if (instance == null) {
            instance = new RequestResultHandlerImp();
        }
        return instance;
    }

    /**
     * A null json is not checked, but every JsonUtil read treats null as missing, so the result is
     * an entity of "" and 0 values.
     */
    @Override
    public ChannelEntity parseChannelEntity(JSONObject json) throws JSONException {
        ChannelEntity channel = new ChannelEntity();
        channel.setChannelId(JsonUtil.getStringFromJson(json, "channelId"));
        channel.setDeviceCode(JsonUtil.getStringFromJson(json, "deviceCode"));
        // A missing channel number reads as 0 here, not the -1 that JsonHelper.getInt would give.
        channel.setChannelNum(JsonUtil.getIntFromJson(json, "channelNum"));
        channel.setName(JsonUtil.getStringFromJson(json, "name"));
        channel.setDeviceName(JsonUtil.getStringFromJson(json, "deviceName"));
        channel.setType(JsonUtil.getIntFromJson(json, "type"));
        channel.setDeviceType(JsonUtil.getIntFromJson(json, "deviceType"));
        channel.setManufacture(JsonUtil.getStringFromJson(json, "manufacture"));
        channel.setOrgName(JsonUtil.getStringFromJson(json, "orgName"));
        channel.setState(JsonUtil.getIntFromJson(json, "state"));
        channel.setMapX(JsonUtil.getDoubleFromJson(json, "mapX"));
        channel.setMapY(JsonUtil.getDoubleFromJson(json, "mapY"));
        // Read as text, so a numeric mapId in the reply becomes its decimal text.
        channel.setMapId(JsonUtil.getStringFromJson(json, "mapId"));
        return channel;
    }

    @Override
    public List<ChannelEntity> parseChannelsEntity(JSONArray array) throws JSONException {
        List<ChannelEntity> channels = new ArrayList<ChannelEntity>();
        // Keeps the reply's order; an empty array gives an empty list, never null.
        for (int i = 0; i < array.length(); i++) {
            channels.add(parseChannelEntity(array.getJSONObject(i)));
        }
        return channels;
    }

    @Override
    public List<GisInfoEntity> parseGisInfoEntities(JSONArray array) throws JSONException {
        List<GisInfoEntity> infos = new ArrayList<GisInfoEntity>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            GisInfoEntity info = new GisInfoEntity();
            info.setDeviceCode(JsonUtil.getStringFromJson(json, "deviceCode"));
            // The time text is copied as it is, with no parsing.
            info.setTime(JsonUtil.getStringFromJson(json, "time"));
            info.setMapX(JsonUtil.getDoubleFromJson(json, "mapX"));
            info.setMapY(JsonUtil.getDoubleFromJson(json, "mapY"));
            info.setSpeed(JsonUtil.getStringFromJson(json, "speed"));
            info.setAngle(JsonUtil.getStringFromJson(json, "angle"));
            infos.add(info);
        }
        return infos;
    }

    /** The reply holds the device, the count ("total") and the alarms as an array (or its JSON text) under "alarmInfo". */
    @Override
    public AlarmInfo parseAlarmInfoEntities(JSONObject json) throws JSONException {
        AlarmInfo alarmInfo = new AlarmInfo();
        alarmInfo.setDeviceCode(JsonUtil.getStringFromJson(json, "deviceCode"));
        // getStringFromJson gives an array value as its JSON text, so an embedded array and a
        // string holding one both end up as the same text here.
        String list = JsonUtil.getStringFromJson(json, "alarmInfo");
        // A missing or null "alarmInfo" gives "" and so no alarms. Text that is not a JSON array
        // makes the constructor throw JSONException.
        JSONArray array = list.isEmpty() ? new JSONArray() : new JSONArray(list);
        for (int i = 0; i < array.length(); i++) {
            JSONObject a = array.getJSONObject(i);
            AlarmInfo.Item item = new AlarmInfo.Item();
            item.time = JsonUtil.getStringFromJson(a, "time");
            item.alarmType = JsonUtil.getStringFromJson(a, "alarmType");
            item.mapX = JsonUtil.getDoubleFromJson(a, "mapX");
            item.mapY = JsonUtil.getDoubleFromJson(a, "mapY");
            // Items are added, in reply order, to the list that AlarmInfo hands out.
            alarmInfo.getAlarms().add(item);
        }
        // The service's total wins whenever the key exists, even if it differs from the list;
        // without the key, the number of parsed alarms is used, e.g. two elements and no "total"
        // give 2. A "total" that is JSON null reads as 0.
        alarmInfo.setTotal(json.has("total") ? JsonUtil.getIntFromJson(json, "total") : array.length());
        return alarmInfo;
    }

    /** Null (no reply) gives null. */
    @Override
    public CentralPortGpsInfo parseCentralPortGpsInfo(JSONObject json) throws JSONException {
        // The only parser here that checks for null; the others would build an entity of defaults
        // instead.
        if (json == null) {
            return null;
        }
        CentralPortGpsInfo info = new CentralPortGpsInfo();
        info.setOrgCode(JsonUtil.getStringFromJson(json, "orgCode"));
        info.setOrgName(JsonUtil.getStringFromJson(json, "orgName"));
        info.setMapX(JsonUtil.getDoubleFromJson(json, "mapX"));
        info.setMapY(JsonUtil.getDoubleFromJson(json, "mapY"));
        // A missing level reads as 0.
        info.setLevel(JsonUtil.getIntFromJson(json, "level"));
        return info;
    }

    @Override
    public RealtimeGpsInfoEntity parseRealtimeGpsInfoEntity(JSONObject json) throws JSONException {
        RealtimeGpsInfoEntity entity = new RealtimeGpsInfoEntity();
        // Coordinates absent from the reply leave 0.0.
        entity.setMapX(JsonUtil.getDoubleFromJson(json, "mapX"));
        entity.setMapY(JsonUtil.getDoubleFromJson(json, "mapY"));
        return entity;
    }

    @Override
    public List<GratingMapInfo> parseGratingMapInfo(JSONArray array) throws JSONException {
        List<GratingMapInfo> maps = new ArrayList<GratingMapInfo>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            GratingMapInfo map = new GratingMapInfo();
            map.setId(JsonUtil.getStringFromJson(json, "id"));
            map.setPid(JsonUtil.getStringFromJson(json, "pid"));
            map.setName(JsonUtil.getStringFromJson(json, "name"));
            map.setPath(JsonUtil.getStringFromJson(json, "path"));
            // Kept as text like the map's other fields, e.g. the number 120.5 becomes "120.5".
            map.setMapX(JsonUtil.getStringFromJson(json, "mapX"));
            map.setMapY(JsonUtil.getStringFromJson(json, "mapY"));
            maps.add(map);
        }
        return maps;
    }
}
