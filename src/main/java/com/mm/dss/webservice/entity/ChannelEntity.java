package com.mm.dss.webservice.entity;

import java.io.Serializable;

/**
 * A channel as the GIS web service describes it.
 */
public class ChannelEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String channelId;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
