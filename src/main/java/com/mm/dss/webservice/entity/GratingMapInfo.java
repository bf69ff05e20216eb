/*
 * One raster map as parseGratingMapInfo reads it from the reply array; every field is text, and a
 * missing key leaves "".
 */
package com.mm.dss.webservice.entity;

import java.io.Serializable;

/**
 * One raster (grating) map of the GIS web service: its id, the id of the map it lies in, its name,
 * the path of its picture, and its spot (x, y as text) on the map it lies in.
 */
public class GratingMapInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String pid;
	private String name;
	private String path;
	/**
	 * A numeric value in the reply becomes its decimal text, e.g. 12.5 becomes "12.5", so callers
	 * must parse it before using it as a coordinate.
	 */
	private String mapX;
	private String mapY;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getMapX() {
		return mapX;
	}

	public void setMapX(String mapX) {
		this.mapX = mapX;
	}

	public String getMapY() {
		return mapY;
	}

	public void setMapY(String mapY) {
		this.mapY = mapY;
	}
}
