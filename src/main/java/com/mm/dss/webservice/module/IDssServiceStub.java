package com.mm.dss.webservice.module;

import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.GratingMapInfo;
import com.mm.dss.webservice.entity.QueryChannelsEntity;
import com.mm.dss.webservice.entity.RealtimeGpsInfoEntity;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.List;

/**
 * The GIS web service of the platform, as the old screens reach it (implemented by
 * moduleImp.DssServiceStubImp).
 */
public interface IDssServiceStub {

	/** The GIS details of the channel given by device code and channel number. */
	ChannelEntity getGisChannel(ChannelEntity channelEntity) throws JSONException, IOException, XmlPullParserException;

	/** The channels with GIS data that match the query. */
	List<ChannelEntity> getGisChannels(QueryChannelsEntity queryEntity) throws JSONException, IOException, XmlPullParserException;

	/** The last GPS position of a device. */
	RealtimeGpsInfoEntity getRealtimeGpsInfoByDeviceId(String deviceCode) throws JSONException, IOException, XmlPullParserException;

	/** The raster maps of the platform. */
	List<GratingMapInfo> getBitMapInfos() throws JSONException, IOException, XmlPullParserException;
}
