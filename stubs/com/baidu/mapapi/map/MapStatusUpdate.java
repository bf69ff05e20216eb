// Stand-in for the Baidu map SDK's camera change com.baidu.mapapi.map.MapStatusUpdate.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
	private final MapStatus mStatus;
	private final float mZoomBy;

	MapStatusUpdate(MapStatus status, float zoomBy) {
		mStatus = status;
		mZoomBy = zoomBy;
	}

	MapStatus applyTo(MapStatus current) {
		if (mStatus == null) {
			return new MapStatus(current.target, current.zoom + mZoomBy);
		}
		return new MapStatus(mStatus.target != null ? mStatus.target : current.target,
				Float.isNaN(mStatus.zoom) ? current.zoom : mStatus.zoom);
	}
}
