/*
 * An alarm query that queryAlarmInfoJsonGenerator copies key for key into JSON. A field left null
 * is simply absent from the request.
 */
package com.mm.dss.webservice.entity;

import java.io.Serializable;

/**
 * An alarm query to the GIS web service: the device and the time span (plain "year-month-day
 * hour:minute:second" text).
 */
public class QueryAlarmEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String deviceCode;
	/**
	 * Sent as given; nothing here checks its format or that it comes before endTime.
	 */
	private String beginTime;
	private String endTime;

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
