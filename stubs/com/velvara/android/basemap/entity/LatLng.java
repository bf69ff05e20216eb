// Stand-in for the older naming of the map SDK wrapper (com.velvara.android.basemap: map listeners and overlay entities over
// the Baidu/Google/Tianditu map SDKs; not available): called members only. Its map view is the wrapper's CommonMap
// (lib.common.map.core.CommonMap, the map stand-in), which takes these entities and reports through these listeners.
package com.velvara.android.basemap.entity;

/**
 * A point with the coordinate system it is given in (gpsType; 0 the map's own). The map stand-in's
 * LatLng with the system settable.
 */
public class LatLng extends lib.common.map.core.model.LatLng {
    private int gpsType;

    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, 0);
    }

    public LatLng(double latitude, double longitude, int gpsType) {
        super(latitude, longitude, gpsType);
        this.gpsType = gpsType;
    }

    public int getGpsType() {
        return gpsType;
    }

    public void setGpsType(int gpsType) {
        this.gpsType = gpsType;
    }

    @Override
    public int getType() {
        return gpsType;
    }
}
