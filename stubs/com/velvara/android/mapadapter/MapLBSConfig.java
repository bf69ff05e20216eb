// Stand-in for the map SDK wrapper's adapter helpers (com.velvara.android.mapadapter; not available): called members only.
// The map view itself is the wrapper's CommonMap, lib.common.map.core.CommonMap (the map stand-in).
package com.velvara.android.mapadapter;

/** Which coordinate system the location service reports in: 2 BD-09, any other GCJ-02. */
public class MapLBSConfig {
    private static final MapLBSConfig INSTANCE = new MapLBSConfig();
    private int mapLBSType;

    public static MapLBSConfig getInstance() {
        return INSTANCE;
    }

    public int getMapLBSType() {
        return mapLBSType;
    }

    public void setMapLBSType(int mapLBSType) {
        this.mapLBSType = mapLBSType;
    }
}
