/*
 * Collects the filters of a channel query. queryChannelsJsonGeneratorEx turns them into JSON, and
 * queryChannelsJsonGenerator adds the paging fields on top. Null text fields are left out of the
 * request.
 */
package com.mm.dss.webservice.entity;

import java.io.Serializable;

/**
 * A channel query to the GIS web service: channel types ("0,1,2"), name, organisation, page, channel class, map id, the map area (min/max x and y), and whether channels without map data count.
 */
public class QueryChannelsEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Sent as this same text, with no splitting or checks on this side.
	 */
	private String type;
	private String name;
	private String org;
	/**
	 * Sent only when pageSize is above 0, and ignored otherwise.
	 */
	private int currentPage;
	private int pageSize;
	private String channelClass;
	private String mapId;
	/**
	 * False by default, so the four bounds are sent unless this is set true. When it is true they
	 * are never sent, whatever their values.
	 */
	private boolean ignoreMapInfo;
	/**
	 * All bounds default to 0.0, so a query that counts map info but sets no area sends all four
	 * bounds as 0.
	 */
	private double minMapX;
	private double minMapY;
	private double maxMapX;
	private double maxMapY;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/** Channels per page; 0 (unset) asks for all of them. */
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getChannelClass() {
		return channelClass;
	}

	public void setChannelClass(String channelClass) {
		this.channelClass = channelClass;
	}

	public String getMapId() {
		return mapId;
	}

	public void setMapId(String mapId) {
		this.mapId = mapId;
	}

	public boolean isIgnoreMapInfo() {
		return ignoreMapInfo;
	}

	public void setIgnoreMapInfo(boolean ignoreMapInfo) {
		this.ignoreMapInfo = ignoreMapInfo;
	}

	public double getMinMapX() {
		return minMapX;
	}

	public void setMinMapX(double minMapX) {
		this.minMapX = minMapX;
	}

	public double getMinMapY() {
		return minMapY;
	}

	public void setMinMapY(double minMapY) {
		this.minMapY = minMapY;
	}

	public double getMaxMapX() {
		return maxMapX;
	}

	public void setMaxMapX(double maxMapX) {
		this.maxMapX = maxMapX;
	}

	public double getMaxMapY() {
		return maxMapY;
	}

	public void setMaxMapY(double maxMapY) {
		this.maxMapY = maxMapY;
	}
}
