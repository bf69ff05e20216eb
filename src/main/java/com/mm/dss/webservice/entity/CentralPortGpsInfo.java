/*
 * Serializable bean with a getter and a setter for each field. Nothing is checked: the texts are
 * null and the numbers 0 until set, and every setter stores its value as given.
 */
package com.mm.dss.webservice.entity;

import java.io.Serializable;

/**
 * The organisation the user belongs to, as the GIS web service gives it: its code and name, and the
 * map centre and zoom level that the map opens on (x = longitude, y = latitude).
 */
public class CentralPortGpsInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String orgCode;
	private String orgName;
	private double mapX;
	private double mapY;
	/**
	 * Zoom level the map opens at.
	 */
	private int level;

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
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

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
