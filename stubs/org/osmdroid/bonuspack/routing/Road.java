// Stand-in for osmbonuspack's org.osmdroid.bonuspack.routing.Road (not served): a route as a list of points.
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class Road {
	public static final int STATUS_OK = 0;
	public static final int STATUS_TECHNICAL_ISSUE = 1;
	public static final int STATUS_INVALID = 2;

	public int mStatus;
	/** Length in km. */
	public double mLength;
	/** The shape of the route. */
	public ArrayList<GeoPoint> mRouteHigh;

	/** A road straight through the way points: valid when there are at least two of them. */
	public Road(List<GeoPoint> waypoints) {
		mRouteHigh = new ArrayList<GeoPoint>();
		if (waypoints != null) {
			for (GeoPoint p : waypoints) {
				if (p != null) {
					mRouteHigh.add(p);
				}
			}
		}
		// Only the straight-segment length is computed, as distanceTo metres divided by 1000;
		// unlike osmbonuspack, no duration, nodes or legs are filled.
		mLength = 0;
		for (int i = 1; i < mRouteHigh.size(); i++) {
			mLength += mRouteHigh.get(i - 1).distanceTo(mRouteHigh.get(i)) / 1000.0;
		}
		mStatus = mRouteHigh.size() >= 2 ? STATUS_OK : STATUS_INVALID;
	}
}
