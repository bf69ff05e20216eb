// Stand-in for the Baidu map SDK's gesture settings com.baidu.mapapi.map.UiSettings.
package com.baidu.mapapi.map;

public class UiSettings {
	private boolean mRotateGesturesEnabled = true;

	/**
	 * Only stored in this stub; in the Baidu SDK it turns the map's rotate gesture on or off.
	 */
	public void setRotateGesturesEnabled(boolean enabled) {
		mRotateGesturesEnabled = enabled;
	}
}
