package com.mm.dss.webservice.module;

import com.mm.dss.webservice.entity.ChannelEntity;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The GIS web service of the platform, as the old screens reach it (implemented by
 * moduleImp.DssServiceStubImp).
 */
public interface IDssServiceStub {

	/** The GIS details of the channel given by device code and channel number. */
	ChannelEntity getGisChannel(ChannelEntity channelEntity) throws JSONException, IOException, XmlPullParserException;
}
