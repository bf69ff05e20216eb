// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Projection: screen pixels <-> map points
// of the map view's current centre and zoom, on a Web Mercator world of 256 * 2^zoom pixels.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private static final double MAX_LAT = 85.05112878;

	private final MapStatus mStatus;
	private final int mWidth;
	private final int mHeight;

	Projection(MapStatus status, int width, int height) {
		mStatus = status;
		mWidth = width;
		mHeight = height;
	}

	/**
	 * Ignores the map's rotation and overlook, which the Baidu SDK's projection takes into
	 * account; here north is always up.
	 */
	public Point toScreenLocation(LatLng point) {
		double size = worldSize();
		double x = worldX(point.longitude, size) - worldX(mStatus.target.longitude, size);
		double y = worldY(point.latitude, size) - worldY(mStatus.target.latitude, size);
		return new Point((int) Math.round(x + mWidth / 2.0), (int) Math.round(y + mHeight / 2.0));
	}

	public LatLng fromScreenLocation(Point point) {
		double size = worldSize();
		double x = worldX(mStatus.target.longitude, size) + point.x - mWidth / 2.0;
		double y = worldY(mStatus.target.latitude, size) + point.y - mHeight / 2.0;
		double longitude = x / size * 360.0 - 180.0;
		double n = Math.PI - 2.0 * Math.PI * y / size;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
		return new LatLng(latitude, longitude);
	}

	private double worldSize() {
		return 256.0 * Math.pow(2.0, mStatus.zoom);
	}

	private static double worldX(double longitude, double size) {
		return (longitude + 180.0) / 360.0 * size;
	}

	private static double worldY(double latitude, double size) {
		double lat = Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, latitude)));
		return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0 * size;
	}
}
