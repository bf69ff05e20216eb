/*
 * Declares the parsers that turn the service's JSON replies into entities, one for each reply
 * shape. Single objects are parsed for a channel, the alarms, the map centre and a live position;
 * arrays are parsed for channel lists, tracks and raster maps.
 */
package com.mm.dss.webservice.module;

import com.mm.dss.webservice.entity.AlarmInfo;
import com.mm.dss.webservice.entity.CentralPortGpsInfo;
import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.GisInfoEntity;
import com.mm.dss.webservice.entity.GratingMapInfo;
import com.mm.dss.webservice.entity.RealtimeGpsInfoEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reads the JSON replies of the GIS web service into its entities (implemented by
 * moduleImp.RequestResultHandlerImp).
 */
public interface IRequestResultHandler {

	ChannelEntity parseChannelEntity(JSONObject json) throws JSONException;

	List<ChannelEntity> parseChannelsEntity(JSONArray array) throws JSONException;

	List<GisInfoEntity> parseGisInfoEntities(JSONArray array) throws JSONException;

	/**
	 * The alarm list may arrive as an array or as its JSON text, and the implementation reads
	 * both.
	 */
	AlarmInfo parseAlarmInfoEntities(JSONObject json) throws JSONException;

	/**
	 * In RequestResultHandlerImp this is the only parser that accepts null and gives back null.
	 */
	CentralPortGpsInfo parseCentralPortGpsInfo(JSONObject json) throws JSONException;

	RealtimeGpsInfoEntity parseRealtimeGpsInfoEntity(JSONObject json) throws JSONException;

	List<GratingMapInfo> parseGratingMapInfo(JSONArray array) throws JSONException;
}
