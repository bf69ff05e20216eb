/*
 * Play info carrying the local file path shown as the bar title.
 */
package com.mm.dss.player;

public class LocalFilePlayInfo extends BasePlayInfo {
	public String strFilePath = "";
	public LocalFilePlayInfo () {
		super();
	}
}
