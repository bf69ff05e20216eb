// Stand-in for the map SDK wrapper (lib.common.map.core: the GIS map view and its overlays over Baidu/Google/Tianditu map SDKs,
// not available): called members only. The view keeps its markers, lines, camera and settings; it draws nothing.
package lib.common.map.core.model;

public class LatLng {
    public final double latitude;
    public final double longitude;
    private final int type;

    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, 0);
    }

    /** type: the coordinate system of the values (0 the map's own). */
    public LatLng(double latitude, double longitude, int type) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
