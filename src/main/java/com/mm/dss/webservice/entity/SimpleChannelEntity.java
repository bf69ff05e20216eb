/*
 * One channel move inside a QueryUpdateEntity. queryUpdateJsonGenerator writes every field, but
 * unitSeq and mapId only when they are 0 or more.
 */
package com.mm.dss.webservice.entity;

import java.io.Serializable;

/**
 * A channel's new place, as sent in a location update: device and channel number, channel class,
 * position (x = longitude, y = latitude), and optionally the unit sequence and the raster map it
 * lies on (-1: not given).
 */
public class SimpleChannelEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String channelClass;
	private String deviceCode;
	private int channelNum;
	private double mapX;
	private double mapY;
	/**
	 * Any negative value, not only the -1 default, keeps the key out of the request.
	 */
	private int unitSeq = -1;
	/**
	 * An int here but sent as text: mapId 7 goes out as "7". ChannelEntity holds the same kind of
	 * id as a String.
	 */
	private int mapId = -1;

	public String getChannelClass() {
		return channelClass;
	}

	public void setChannelClass(String channelClass) {
		this.channelClass = channelClass;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public int getChannelNum() {
		return channelNum;
	}

	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}

	public double getMapX() {
		return mapX;
	}

	public void setMapX(double mapX) {
		this.mapX = mapX;
	}

	public double getMapY() {
		return mapY;
	}

	public void setMapY(double mapY) {
		this.mapY = mapY;
	}

	public int getUnitSeq() {
		return unitSeq;
	}

	public void setUnitSeq(int unitSeq) {
		this.unitSeq = unitSeq;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
}
