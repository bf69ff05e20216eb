// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay: something drawn on a map that can
// take itself off again.
package com.baidu.mapapi.map;

public abstract class Overlay {
	BaiduMap mMap;

	public void remove() {
		if (mMap != null) {
			mMap.removeOverlay(this);
			mMap = null;
		}
	}
}
