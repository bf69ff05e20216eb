/*
 * Holds one channel's details as a GIS service reply gives them.
 * RequestResultHandlerImp.parseChannelEntity fills every field, leaving "" for missing text and 0
 * for missing numbers. getGisChannel's request sends only deviceCode and channelNum of an
 * instance. The class has plain getters and setters, with no checks and no defaults beyond Java's
 * own.
 */
package com.mm.dss.webservice.entity;

import java.io.Serializable;

/**
 * A channel as the GIS web service describes it: its code, device and number, name, device name, kind, device type,
 * maker, organisation, state and map position.
 */
public class ChannelEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Always text, because it is read through JsonUtil.getStringFromJson, which gives a numeric
	 * value as its decimal text.
	 */
	private String channelId;
	/**
	 * With channelNum, the only pair queryChannelJsonGenerator sends to pick one channel.
	 */
	private String deviceCode;
	private int channelNum;
	private String name;
	private String deviceName;
	private int type;
	private int deviceType;
	private String manufacture;
	private String orgName;
	private int state;
	/**
	 * Missing coordinates read as 0.0, so the point 0,0 cannot be told apart from a missing
	 * position.
	 */
	private double mapX;
	private double mapY;
	/**
	 * Held as text here, while SimpleChannelEntity holds a map id as an int.
	 */
	private String mapId;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/** Channel kind of the GIS service (1 camera, 2 PTZ camera, 3 vehicle/GPS device, ...). */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getManufacture() {
		return manufacture;
	}

	public void setManufacture(String manufacture) {
		this.manufacture = manufacture;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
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

	public String getMapId() {
		return mapId;
	}

	public void setMapId(String mapId) {
		this.mapId = mapId;
	}
}
