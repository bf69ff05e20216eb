// Stand-in for the older naming of the map SDK wrapper (com.velvara.android.basemap: map listeners and overlay entities over
// the Baidu/Google/Tianditu map SDKs; not available): called members only. Its map view is the wrapper's CommonMap
// (lib.common.map.core.CommonMap, the map stand-in), which takes these entities and reports through these listeners.
package com.velvara.android.basemap.entity.impl;

/** The map's camera. */
public interface IMapStatus {
    float getZoom();
}
