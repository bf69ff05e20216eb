/*
 * osmdroid GeoPoint that also holds a ChannelEntity, so a map point leads back to its channel; the
 * channel is null until setChannelEntity is called.
 */
package com.mm.dss.gis.map;

import com.mm.dss.webservice.entity.ChannelEntity;

import org.osmdroid.util.GeoPoint;

/**
 * A map point that carries the channel shown at it.
 */
public class GeoPointEntity extends GeoPoint {

	private static final long serialVersionUID = 1L;

	private ChannelEntity mChannelEntity;

	public GeoPointEntity(double latitude, double longitude) {
		super(latitude, longitude);
	}

	public ChannelEntity getChannelEntity() {
		return mChannelEntity;
	}

	public void setChannelEntity(ChannelEntity channelEntity) {
		mChannelEntity = channelEntity;
	}
}
