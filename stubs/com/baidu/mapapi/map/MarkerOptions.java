// Stand-in for the Baidu map SDK's marker settings com.baidu.mapapi.map.MarkerOptions (a builder).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
	private BitmapDescriptor mIcon;
	private LatLng mPosition;
	private int mZIndex;

	public MarkerOptions icon(BitmapDescriptor icon) {
		mIcon = icon;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		mPosition = position;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		mZIndex = zIndex;
		return this;
	}

	public BitmapDescriptor getIcon() {
		return mIcon;
	}

	public LatLng getPosition() {
		return mPosition;
	}

	public int getZIndex() {
		return mZIndex;
	}

	@Override
	Overlay getOverlay() {
		// Null icon or position pass through unchecked here; Baidu's SDK throws when such a marker
		// is added.
		Marker marker = new Marker();
		marker.setPosition(mPosition);
		marker.setIcon(mIcon);
		marker.mZIndex = mZIndex;
		return marker;
	}
}
