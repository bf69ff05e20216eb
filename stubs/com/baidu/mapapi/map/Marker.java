// Stand-in for the Baidu map SDK's marker com.baidu.mapapi.map.Marker: its place, picture and
// extra data.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	private Bundle mExtraInfo;
	private LatLng mPosition;
	private BitmapDescriptor mIcon;
	int mZIndex;

	public Bundle getExtraInfo() {
		return mExtraInfo;
	}

	public void setExtraInfo(Bundle extraInfo) {
		mExtraInfo = extraInfo;
	}

	public LatLng getPosition() {
		return mPosition;
	}

	/**
	 * Package-private in this stub, unlike the Baidu SDK, where setPosition is public.
	 */
	void setPosition(LatLng position) {
		mPosition = position;
	}

	public BitmapDescriptor getIcon() {
		return mIcon;
	}

	public void setIcon(BitmapDescriptor icon) {
		mIcon = icon;
		if (mMap != null) {
			mMap.redraw();
		}
	}
}
