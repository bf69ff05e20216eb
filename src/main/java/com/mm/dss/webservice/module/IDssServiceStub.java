package com.mm.dss.webservice.module;

import com.google.inject.ImplementedBy;
import com.mm.dss.webservice.entity.AlarmInfo;
import com.mm.dss.webservice.entity.CentralPortGpsInfo;
import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.GisInfoEntity;
import com.mm.dss.webservice.entity.GratingMapInfo;
import com.mm.dss.webservice.entity.QueryAlarmEntity;
import com.mm.dss.webservice.entity.QueryChannelsEntity;
import com.mm.dss.webservice.entity.QueryUpdateEntity;
import com.mm.dss.webservice.entity.RealtimeGpsInfoEntity;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.List;

/**
 * The GIS web service of the platform, as the old screens reach it (implemented by
 * moduleImp.DssServiceStubImp, which RoboGuice injects where this interface is asked for).
 */
@ImplementedBy(com.mm.dss.webservice.moduleImp.DssServiceStubImp.class)
public interface IDssServiceStub {

	/** Points the service at the platform's web server (ip, port); empty values keep the address set before. */
	void setServiceUrl(String ip, String port);

	/** Moves channels to new places; true when the service took the update. */
	boolean updateDeviceLocation(QueryUpdateEntity updateEntitys) throws JSONException, IOException, XmlPullParserException;

	/** As getGisChannels but without paging; no reply gives an empty list. */
	List<ChannelEntity> getGisChannelsEx(QueryChannelsEntity queryEntity) throws JSONException, IOException, XmlPullParserException;

	/** How many channels match the query; -1 when the service gave no answer. */
	int getChannelsCount(QueryChannelsEntity queryEntity) throws JSONException, IOException, XmlPullParserException;

	/** The GPS records of a device between two times. */
	List<GisInfoEntity> getGisInfoByDeviceId(String deviceCode, String beginTime, String endTime, int intervalForRecords)
			throws JSONException, IOException, XmlPullParserException;

	/** The alarms of a device over a time span. */
	AlarmInfo getAlarmInfo(QueryAlarmEntity queryEntity) throws JSONException, IOException, XmlPullParserException;

	/** The user's organisation and the map centre it opens on. */
	CentralPortGpsInfo getCentralPortGpsInfo(int userId) throws JSONException, IOException, XmlPullParserException;

	/** Whether the platform's map is a raster (bitmap) map. */
	boolean isBitMapShow() throws JSONException, IOException, XmlPullParserException;

	/** The platform's map type ("google", "baidu", "bitMap", ...). */
	String getMapType() throws JSONException, IOException, XmlPullParserException;

	/** The GIS details of the channel given by device code and channel number. */
	ChannelEntity getGisChannel(ChannelEntity channelEntity) throws JSONException, IOException, XmlPullParserException;

	/** The channels with GIS data that match the query. */
	List<ChannelEntity> getGisChannels(QueryChannelsEntity queryEntity) throws JSONException, IOException, XmlPullParserException;

	/** The last GPS position of a device. */
	RealtimeGpsInfoEntity getRealtimeGpsInfoByDeviceId(String deviceCode) throws JSONException, IOException, XmlPullParserException;

	/** The raster maps of the platform. */
	List<GratingMapInfo> getBitMapInfos() throws JSONException, IOException, XmlPullParserException;
}
