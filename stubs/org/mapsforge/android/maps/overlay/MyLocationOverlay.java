// Stand-in for mapsforge 0.3's org.mapsforge.android.maps.overlay.MyLocationOverlay (not served). The GIS code
// only declares a field of this type and calls none of its members.
package org.mapsforge.android.maps.overlay;

/**
 * Empty, unlike the mapsforge overlay, which draws the device location.
 */
public class MyLocationOverlay {
}
