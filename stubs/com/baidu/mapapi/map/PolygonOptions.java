// Stand-in for the Baidu map SDK's area settings com.baidu.mapapi.map.PolygonOptions (a builder).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptions extends OverlayOptions {
	private List<LatLng> mPoints = new ArrayList<LatLng>();
	private Stroke mStroke = new Stroke(5, 0xFF000000);
	private int mFillColor = 0xFF000000;

	public PolygonOptions points(List<LatLng> points) {
		// Any point count is accepted, unlike Baidu's SDK, which rejects fewer than three polygon
		// points.
		mPoints = new ArrayList<LatLng>(points);
		return this;
	}

	public PolygonOptions stroke(Stroke stroke) {
		mStroke = stroke;
		return this;
	}

	public PolygonOptions fillColor(int fillColor) {
		mFillColor = fillColor;
		return this;
	}

	@Override
	Overlay getOverlay() {
		Polygon polygon = new Polygon();
		polygon.mPoints = mPoints;
		polygon.mStroke = mStroke;
		polygon.mFillColor = mFillColor;
		return polygon;
	}
}
