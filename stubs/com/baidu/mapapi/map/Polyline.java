// Stand-in for the Baidu map SDK's line overlay com.baidu.mapapi.map.Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
	List<LatLng> mPoints;
	int mColor;
	int mWidth;
}
