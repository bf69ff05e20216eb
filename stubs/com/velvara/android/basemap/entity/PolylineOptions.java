// Stand-in for the older naming of the map SDK wrapper (com.velvara.android.basemap: map listeners and overlay entities over
// the Baidu/Google/Tianditu map SDKs; not available): called members only. Its map view is the wrapper's CommonMap
// (lib.common.map.core.CommonMap, the map stand-in), which takes these entities and reports through these listeners.
package com.velvara.android.basemap.entity;

import java.util.ArrayList;
import java.util.List;

/** What a line is added with: width, colour and points. */
public class PolylineOptions extends lib.common.map.core.model.LineOptions {

    public PolylineOptions setWidth(int width) {
        width(width);
        return this;
    }

    public PolylineOptions setColor(int color) {
        color(color);
        return this;
    }

    public PolylineOptions setPoints(List<LatLng> points) {
        this.points = new ArrayList<lib.common.map.core.model.LatLng>(points);
        return this;
    }
}
