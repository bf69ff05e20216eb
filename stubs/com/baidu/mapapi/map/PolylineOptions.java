// Stand-in for the Baidu map SDK's line settings com.baidu.mapapi.map.PolylineOptions (a builder).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
	private List<LatLng> mPoints = new ArrayList<LatLng>();
	private int mColor = 0xFF000000;
	private int mWidth = 5;

	public PolylineOptions points(List<LatLng> points) {
		// Any point count is accepted, unlike Baidu's SDK, which rejects fewer than two polyline
		// points.
		mPoints = new ArrayList<LatLng>(points);
		return this;
	}

	public PolylineOptions width(int width) {
		mWidth = width;
		return this;
	}

	public PolylineOptions color(int color) {
		mColor = color;
		return this;
	}

	@Override
	Overlay getOverlay() {
		Polyline polyline = new Polyline();
		polyline.mPoints = mPoints;
		polyline.mColor = mColor;
		polyline.mWidth = mWidth;
		return polyline;
	}
}
