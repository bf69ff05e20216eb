// Stand-in for the map SDK wrapper (lib.common.map.core: the GIS map view and its overlays over Baidu/Google/Tianditu map SDKs,
// not available): called members only. The view keeps its markers, lines, camera and settings; it draws nothing.
package lib.common.map.core.model.overlay;

import java.util.ArrayList;
import java.util.List;

import lib.common.map.core.model.LatLng;

public class Polyline {
    private List<LatLng> points;
    private boolean removed;

    public Polyline(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
