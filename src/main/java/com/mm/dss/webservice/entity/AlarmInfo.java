/*
 * Serializable holder of one device's alarms. deviceCode and total have getters and setters.
 * alarms starts empty, and getAlarms returns the list itself, so callers fill it by adding to it.
 * total is set separately and is not kept in step with the list size.
 */
package com.mm.dss.webservice.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The alarms of a device over a time span from the GIS web service: their count and, for each, the
 * time, type and the position the device reported.
 */
public class AlarmInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String deviceCode;
	private int total;
	private List<Item> alarms = new ArrayList<Item>();

	/** One alarm of the device. */
	public static class Item implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Public fields with no accessors. time and alarmType are kept as plain text, not parsed.
		 */
		public String time;
		public String alarmType;
		public double mapX;
		public double mapY;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<Item> getAlarms() {
		return alarms;
	}
}
