// Stand-in for osmbonuspack's org.osmdroid.bonuspack.routing.OSRMRoadManager (not served). There is no
// online routing service here: the road runs straight from one way point to the next.
package org.osmdroid.bonuspack.routing;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;

public class OSRMRoadManager extends RoadManager {

	@Override
	public Road getRoad(ArrayList<GeoPoint> waypoints) {
		return new Road(waypoints);
	}
}
