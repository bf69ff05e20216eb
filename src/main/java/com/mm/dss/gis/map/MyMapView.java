/*
 * init wraps an anonymous MapListener in osmdroid's DelayedMapListener and installs it on every
 * view, whichever constructor built it. The inner listener forwards to the MapEventHelper set by
 * setMapEventListener, which may be null.
 */
package com.mm.dss.gis.map;

import android.content.Context;
import android.util.AttributeSet;

import org.osmdroid.ResourceProxy;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.DelayedMapListener;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.views.MapView;

/**
 * osmdroid map view that tells its owner when the map has stopped moving or zooming: scroll and
 * zoom events are gathered and handed on once no new one came for a short delay.
 */
public class MyMapView extends MapView {

	/** Told when a move or a zoom of the map has finished. */
	public interface MapEventHelper {
		void onMoveFinish(IGeoPoint geoPoint);

		boolean onZoomFinish(ZoomEvent zoomEvent);
	}

	/**
	 * Milliseconds of quiet after the last scroll or zoom event before the inner listener runs: a
	 * drag whose events stop at time t is reported at about t + 500 ms.
	 */
	private static final long EVENT_DELAY = 500;

	private MapEventHelper mMapEventHelper = null;

	public MyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyMapView(Context context, int tileSizePixels, ResourceProxy resourceProxy,
			MapTileProviderBase tileProvider) {
		super(context, tileSizePixels, resourceProxy, tileProvider);
		init();
	}

	private void init() {
		// Replaces any map listener set earlier; a later setMapListener call from elsewhere would
		// drop this forwarding.
		setMapListener(new DelayedMapListener(new MapListener() {

			@Override
			public boolean onScroll(ScrollEvent event) {
				if (mMapEventHelper != null) {
					// Passes the centre at the time of delivery, not the position carried by the
					// event.
					mMapEventHelper.onMoveFinish(getMapCenter());
				}
				// Returning false leaves the scroll event unconsumed.
				return false;
			}

			@Override
			public boolean onZoom(ZoomEvent event) {
				// Without a helper the zoom is reported as not handled.
				return mMapEventHelper != null && mMapEventHelper.onZoomFinish(event);
			}
		}, EVENT_DELAY));
	}

	public void setMapEventListener(MapEventHelper helper) {
		mMapEventHelper = helper;
	}

	public MapEventHelper getMapEventListener() {
		return mMapEventHelper;
	}
}
