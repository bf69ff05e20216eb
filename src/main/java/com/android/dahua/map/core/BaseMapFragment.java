/*
 * Base for the map screens. It holds the subclass's CommonMap and implements its load and location
 * events, with zoom, pause, clear and bounds helpers. Every helper does nothing, or returns null,
 * while map is still null.
 */
package com.android.dahua.map.core;


import com.android.business.entity.emap.EMapQueryEntity;
import com.talberel.uicommonlib.base.BaseFragment;

import lib.common.map.core.CommonMap;
import lib.common.map.core.model.LatLng;

/**
 * Base of the map screens: holds the map view the subclass inflates and hears its events. The
 * subclasses override the events they use.
 */
public abstract class BaseMapFragment extends BaseFragment implements CommonMap.MapListener, CommonMap.OnLocationListener {
    protected CommonMap map;
    /** The map in use offers no location (the Google map here). */
    protected boolean locationDisabled;
    /** A location request runs; its answer moves the map there. */
    protected boolean locating;

    @Override
    public void onMapLoaded() {
        // Map-loaded events are passed on to onMapReady, which subclasses override.
        onMapReady();
    }

    /** The map can draw now. */
    protected void onMapReady() {
    }

    protected void zoomIn() {
        if (map != null) {
            // Zooms one level in around the current centre.
            map.animateTo(map.getMapStatus().getTarget(), map.getMapStatus().getZoom() + 1);
        }
    }

    protected void zoomOut() {
        if (map != null) {
            // The zoom is floored at 0, so 0.5 becomes 0 rather than -0.5.
            map.animateTo(map.getMapStatus().getTarget(), Math.max(0, map.getMapStatus().getZoom() - 1));
        }
    }

    /** The map stops showing the device's location while paused. */
    protected void pauseMap() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
    }

    /** The map lets go of its markers and lines. */
    protected void destroyMap() {
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onLocationUpdate(LatLng latLng) {
        // Only an update that answers a pending request moves the map. The flag is cleared first,
        // so later updates leave the view alone, and the current zoom is kept.
        if (map != null && latLng != null && locating) {
            locating = false;
            map.animateTo(latLng, map.getMapStatus().getZoom());
        }
    }

    /** The shown area of the map as a query of the platform's map points (x longitude, y latitude), or null before the map is there. */
    public EMapQueryEntity getVisibleBounds() {
        if (map == null) {
            return null;
        }
        // The region's indices 0 and 2 become the latitude bounds, and indices 1 and 3 the
        // longitude bounds.
        double[] region = map.getVisibleRegion();
        EMapQueryEntity entity = new EMapQueryEntity();
        entity.minMapY = region[0];
        entity.minMapX = region[1];
        entity.maxMapY = region[2];
        entity.maxMapX = region[3];
        entity.windowWidth = map.getWidth();
        entity.windowHeight = map.getHeight();
        // The zoom is truncated to an integer, so 12.7 becomes 12.
        entity.zoom = (int) map.getMapStatus().getZoom();
        return entity;
    }

    /** A point of the device's location (WGS84) on this map; the map stand-in draws in WGS84. */
    protected LatLng toMapPoint(LatLng latLng) {
        // Returns the same latitude and longitude in a new point, with no conversion.
        return new LatLng(latLng.latitude, latLng.longitude, 0);
    }

    /** A point in the platform's coordinates on this map. */
    protected LatLng toMapPointFromSource(double latitude, double longitude, String platformName) {
        return new LatLng(latitude, longitude, 0);
    }
}
