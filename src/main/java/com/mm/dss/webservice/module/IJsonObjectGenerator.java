/*
 * Declares the builders that turn each request entity into the JSONObject argument of a service
 * call; the shown implementation is JsonObjectGeneratorImp's shared instance.
 */
package com.mm.dss.webservice.module;

import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.QueryAlarmEntity;
import com.mm.dss.webservice.entity.QueryChannelsEntity;
import com.mm.dss.webservice.entity.QueryUpdateEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON arguments of the GIS web service's requests (implemented by
 * moduleImp.JsonObjectGeneratorImp).
 */
public interface IJsonObjectGenerator {

	JSONObject queryUpdateJsonGenerator(QueryUpdateEntity entity) throws JSONException;

	/**
	 * The implementation uses only deviceCode and channelNum of the entity.
	 */
	JSONObject queryChannelJsonGenerator(ChannelEntity entity) throws JSONException;

	/**
	 * The implementation adds the paging keys to what queryChannelsJsonGeneratorEx builds, and
	 * only when a page size is set.
	 */
	JSONObject queryChannelsJsonGenerator(QueryChannelsEntity entity) throws JSONException;

	JSONObject queryChannelsJsonGeneratorEx(QueryChannelsEntity entity) throws JSONException;

	JSONObject queryAlarmInfoJsonGenerator(QueryAlarmEntity entity) throws JSONException;
}
