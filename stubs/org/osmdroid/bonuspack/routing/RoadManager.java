// Stand-in for osmbonuspack's org.osmdroid.bonuspack.routing.RoadManager (not served): route lookup and its map overlay.
package org.osmdroid.bonuspack.routing;

import android.content.Context;
import android.graphics.Color;

import org.osmdroid.bonuspack.overlays.Polyline;
import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

public abstract class RoadManager {

	public abstract Road getRoad(ArrayList<GeoPoint> waypoints);

	/** The road's shape as a line overlay: blue when the road is valid, red when it is not. */
	public static Polyline buildRoadOverlay(Road road, Context context) {
		Polyline line = new Polyline(context);
		if (road != null) {
			line.setColor(road.mStatus == Road.STATUS_OK ? 0x800000FF : Color.RED);
			line.setWidth(5.0f);
			line.setPoints(road.mRouteHigh);
		}
		return line;
	}
}
