/*
 * A device's latest position as parseRealtimeGpsInfoEntity reads it; a reply without mapX or mapY
 * leaves 0, which looks like a real coordinate.
 */
package com.mm.dss.webservice.entity;

import java.io.Serializable;

/**
 * The last GPS position of a device from the GIS web service (x = longitude, y = latitude).
 */
public class RealtimeGpsInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private double mapX;
	private double mapY;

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
}
