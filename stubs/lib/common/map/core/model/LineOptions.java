// Stand-in for the map SDK wrapper (lib.common.map.core: the GIS map view and its overlays over Baidu/Google/Tianditu map SDKs,
// not available): called members only. The view keeps its markers, lines, camera and settings; it draws nothing.
package lib.common.map.core.model;

import java.util.ArrayList;
import java.util.List;

public class LineOptions {
    public int width;
    public int color;
    public List<LatLng> points = new ArrayList<>();

    public LineOptions width(int width) {
        this.width = width;
        return this;
    }

    public LineOptions color(int color) {
        this.color = color;
        return this;
    }

    public LineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }
}
