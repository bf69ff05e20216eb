package com.mm.dss.webservice.utils;

/**
 * Address of the platform's web server (set from the login's address); raster map pictures are
 * found under it.
 */
public class UrlManager {
	public static String SERVER = "";

	public static void setAddress(String ip, String port) {
		SERVER = "http://" + ip + ":" + port;
	}
}
