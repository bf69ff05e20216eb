/*
 * Holds the web server's base address as a static string; setAddress builds it from host and port,
 * and the GIS service address is built from it.
 */
package com.mm.dss.webservice.utils;

/**
 * Address of the platform's web server (set from the login's address); raster map pictures are
 * found under it.
 */
public class UrlManager {
	public static String SERVER = "";

	/** Path of the GIS web service on that server. */
	private static final String GIS_SERVICE_PATH = "/gis/MapService";

	/** The GIS web service's address. */
	public static String getGisService() {
		return SERVER + GIS_SERVICE_PATH;
	}

	public static void setAddress(String ip, String port) {
		SERVER = "http://" + ip + ":" + port;
	}
}
