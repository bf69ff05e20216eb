/*
 * One point of a device's track, as parseGisInfoEntities builds it from each element of the reply
 * array. Any field the element lacks stays "" or 0.
 */
package com.mm.dss.webservice.entity;

import java.io.Serializable;

/**
 * One GPS record of a device from the GIS web service: the device, the time ("yyyy-MM-dd HH:mm:ss"),
 * the position (x = longitude, y = latitude), speed and heading.
 */
public class GisInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String deviceCode;
	/**
	 * Plain text; nothing on this side parses or checks its format.
	 */
	private String time;
	private double mapX;
	private double mapY;
	/**
	 * Speed and heading stay exactly as the reply gives them, so whoever uses them must parse
	 * them; "" marks a missing value.
	 */
	private String speed;
	private String angle;

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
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

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getAngle() {
		return angle;
	}

	public void setAngle(String angle) {
		this.angle = angle;
	}
}
