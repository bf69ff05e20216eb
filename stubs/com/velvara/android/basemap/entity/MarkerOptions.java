// Stand-in for the older naming of the map SDK wrapper (com.velvara.android.basemap: map listeners and overlay entities over
// the Baidu/Google/Tianditu map SDKs; not available): called members only. Its map view is the wrapper's CommonMap
// (lib.common.map.core.CommonMap, the map stand-in), which takes these entities and reports through these listeners.
package com.velvara.android.basemap.entity;

import android.view.View;

/** What a marker is added with: its place and its icon (a view or a drawable resource). */
public class MarkerOptions extends lib.common.map.core.model.MarkerOptions {

    public MarkerOptions setPosition(LatLng position) {
        position(position);
        return this;
    }

    public MarkerOptions setMarkerView(View view) {
        iconView(view);
        return this;
    }

    public MarkerOptions setDefaultIconResource(int iconRes) {
        icon(iconRes);
        return this;
    }
}
