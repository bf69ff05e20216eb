package com.mm.dss.webservice.entity;

import java.io.Serializable;

/**
 * One raster (grating) map of the GIS web service: its id and the id of the map it lies in.
 */
public class GratingMapInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String pid;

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
}
