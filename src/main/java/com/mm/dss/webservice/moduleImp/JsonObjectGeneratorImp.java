/*
 * Turns each request entity into the JSONObject a service call takes, with one method per request
 * kind. The channel query is built in two layers: queryChannelsJsonGeneratorEx writes the filters,
 * and queryChannelsJsonGenerator reuses that object and adds paging. A single instance comes from
 * getInstance; it keeps no state, so the methods can be called in any order.
 */
package com.mm.dss.webservice.moduleImp;

import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.QueryAlarmEntity;
import com.mm.dss.webservice.entity.QueryChannelsEntity;
import com.mm.dss.webservice.entity.QueryUpdateEntity;
import com.mm.dss.webservice.entity.SimpleChannelEntity;
import com.mm.dss.webservice.module.IJsonObjectGenerator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the request entities as the JSON texts the GIS web service reads (org.json: a null value
 * leaves its key out).
 */
public class JsonObjectGeneratorImp implements IJsonObjectGenerator {

    /**
     * Created by the first getInstance call and reused after that.
     */
    private static JsonObjectGeneratorImp instance;

    public static IJsonObjectGenerator getInstance() {
        if (instance == null) {
            instance = new JsonObjectGeneratorImp();
        }
        return instance;
    }

    @Override
    public JSONObject queryUpdateJsonGenerator(QueryUpdateEntity entity) throws JSONException {
        JSONObject json = new JSONObject();
        // A null user id drops the key rather than failing.
        json.put("userId", entity.getUserId());
        JSONArray channels = new JSONArray();
        // A null list still sends "channelList" as an empty array.
        if (entity.getChannelList() != null) {
            for (SimpleChannelEntity channel : entity.getChannelList()) {
                JSONObject c = new JSONObject();
                c.put("channelClass", channel.getChannelClass());
                c.put("deviceCode", channel.getDeviceCode());
                c.put("channelNum", channel.getChannelNum());
                // put throws JSONException for a NaN or infinite coordinate.
                c.put("mapX", channel.getMapX());
                c.put("mapY", channel.getMapY());
                // The -1 default of SimpleChannelEntity means the value is not given, so the key
                // is left out; unitSeq 2 is sent and -1 is not.
                if (channel.getUnitSeq() >= 0) {
                    c.put("unitSeq", channel.getUnitSeq());
                }
                if (channel.getMapId() >= 0) {
                    // Sent as text, e.g. 5 becomes "5", while unitSeq stays a number.
                    c.put("mapId", String.valueOf(channel.getMapId()));
                }
                channels.put(c);
            }
        }
        // Always present, even when there are no channels.
        json.put("channelList", channels);
        return json;
    }

    @Override
    public JSONObject queryChannelJsonGenerator(ChannelEntity entity) throws JSONException {
        JSONObject json = new JSONObject();
        // Only these two fields identify the channel, and the rest of the entity is ignored.
        json.put("deviceCode", entity.getDeviceCode());
        json.put("channelNum", entity.getChannelNum());
        return json;
    }

    /** The query with its page (when a page size is set). */
    @Override
    public JSONObject queryChannelsJsonGenerator(QueryChannelsEntity entity) throws JSONException {
        // Starts from the unpaged query, so both variants share the same filters.
        JSONObject json = queryChannelsJsonGeneratorEx(entity);
        // A pageSize of 20 with currentPage 3 adds both keys. A pageSize of 0 or below adds
        // neither, so the request asks for all matches.
        if (entity.getPageSize() > 0) {
            json.put("currentPage", entity.getCurrentPage());
            json.put("pageSize", entity.getPageSize());
        }
        return json;
    }

    /** The query without paging: every matching channel. The map area goes only when map info counts. */
    @Override
    public JSONObject queryChannelsJsonGeneratorEx(QueryChannelsEntity entity) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", entity.getType());
        json.put("channelClass", entity.getChannelClass());
        json.put("mapId", entity.getMapId());
        json.put("name", entity.getName());
        json.put("org", entity.getOrg());
        // Always present, true or false, under the key with the "is" prefix.
        json.put("isIgnoreMapInfo", entity.isIgnoreMapInfo());
        // With ignore set, bounds left over in the entity never reach the request.
        if (!entity.isIgnoreMapInfo()) {
            json.put("minMapX", entity.getMinMapX());
            json.put("minMapY", entity.getMinMapY());
            json.put("maxMapX", entity.getMaxMapX());
            json.put("maxMapY", entity.getMaxMapY());
        }
        return json;
    }

    @Override
    public JSONObject queryAlarmInfoJsonGenerator(QueryAlarmEntity entity) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("deviceCode", entity.getDeviceCode());
        // Times pass through as text, with no parsing or checks here.
        json.put("beginTime", entity.getBeginTime());
        json.put("endTime", entity.getEndTime());
        return json;
    }
}
