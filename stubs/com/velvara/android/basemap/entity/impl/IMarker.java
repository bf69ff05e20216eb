// Stand-in for the older naming of the map SDK wrapper (com.velvara.android.basemap: map listeners and overlay entities over
// the Baidu/Google/Tianditu map SDKs; not available): called members only. Its map view is the wrapper's CommonMap
// (lib.common.map.core.CommonMap, the map stand-in), which takes these entities and reports through these listeners.
package com.velvara.android.basemap.entity.impl;

import android.os.Bundle;
import android.view.View;

import com.velvara.android.basemap.entity.LatLng;

/** A marker on the map. */
public interface IMarker {
    Bundle getExtraInfo();

    void setExtraInfo(Bundle extraInfo);

    void setIcon(View view);

    LatLng getLatlng();

    void setLatlng(LatLng latLng);

    /** Shows the view last given to the map's addMarkerInfoWindow above this marker. */
    void showInfoWindow();

    void hideInfoWindow();

    void remove();
}
