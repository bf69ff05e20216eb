// Stand-in for the older naming of the map SDK wrapper (com.velvara.android.basemap: map listeners and overlay entities over
// the Baidu/Google/Tianditu map SDKs; not available): called members only. Its map view is the wrapper's CommonMap
// (lib.common.map.core.CommonMap, the map stand-in), which takes these entities and reports through these listeners.
package com.velvara.android.basemap;

import android.view.MotionEvent;

import com.velvara.android.basemap.entity.LatLng;
import com.velvara.android.basemap.entity.impl.IMapStatus;
import com.velvara.android.basemap.entity.impl.IMarker;
import com.velvara.android.basemap.entity.impl.IMarkerCluster;

/** The listeners of the map view. */
public interface IMap {

    interface OnMapReadyCallback {
        /** isMapLoaded: false when the map could not be loaded. */
        void onMapReady(boolean isMapLoaded);
    }

    interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(IMapStatus mapStatus);

        void onMapStatusChange(IMapStatus mapStatus);

        void onMapStatusChangeFinish(IMapStatus mapStatus);
    }

    interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    interface OnMarkerClickListener {
        boolean onMarkerClick(IMarker marker);
    }

    interface OnMapTouchListener {
        void onMapTouch(MotionEvent motionEvent);
    }

    interface OnMarkerClusterClickListener {
        boolean onMarkerClusterClick(IMarkerCluster cluster);
    }
}
