/*
 * Bundles a user with the channels to move. queryUpdateJsonGenerator writes each
 * SimpleChannelEntity as one element of "channelList".
 */
package com.mm.dss.webservice.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A location update to the GIS web service: the user making it and the channels with their new
 * places.
 */
public class QueryUpdateEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userId;
	/**
	 * Starts empty, and the getter hands out this same list, so callers may add to it directly. If
	 * it is set to null, an empty array is sent.
	 */
	private List<SimpleChannelEntity> channelList = new ArrayList<SimpleChannelEntity>();

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<SimpleChannelEntity> getChannelList() {
		return channelList;
	}

	public void setChannelList(List<SimpleChannelEntity> channelList) {
		this.channelList = channelList;
	}
}
