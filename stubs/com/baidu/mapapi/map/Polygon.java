// Stand-in for the Baidu map SDK's area overlay com.baidu.mapapi.map.Polygon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polygon extends Overlay {
	List<LatLng> mPoints;
	Stroke mStroke;
	int mFillColor;
}
