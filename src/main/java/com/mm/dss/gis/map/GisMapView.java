/*
 * The inner view is replaced, not retuned, when the tile provider changes. Callers must call
 * getMapView again after setTileProvider, because a held reference to the old MyMapView no longer
 * shows on screen.
 */
package com.mm.dss.gis.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Map container of the GIS screens: it holds one {@link MyMapView} filling it. A new tile provider
 * puts a new map view in place of the old one, keeping centre, zoom, bounds, listener and overlays.
 */
public class GisMapView extends FrameLayout {

	private static final int TILE_SIZE = 256;

	private MyMapView mMapView;

	public GisMapView(Context context) {
		this(context, null);
	}

	public GisMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Built with the AttributeSet constructor, so it uses osmdroid's own tile provider until
		// setTileProvider is called.
		mMapView = new MyMapView(context, null);
		addView(mMapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public MyMapView getMapView() {
		return mMapView;
	}

	public void setTileProvider(MapTileProviderBase tileProvider) {
		// Null, or the provider already in use, does nothing, so repeated calls do not rebuild the
		// view.
		if (tileProvider == null || tileProvider == mMapView.getTileProvider()) {
			return;
		}
		MyMapView old = mMapView;
		MyMapView mapView = new MyMapView(getContext(), TILE_SIZE,
				new DefaultResourceProxyImpl(getContext()), tileProvider);
		// Zoom limits are copied before the zoom level, so that level is checked against the old
		// limits rather than the new view's defaults.
		mapView.setMinZoomLevel(old.getMinZoomLevel());
		mapView.setMaxZoomLevel(old.getMaxZoomLevel());
		mapView.getController().setZoom(old.getZoomLevel());
		IGeoPoint center = old.getMapCenter();
		mapView.getController().setCenter(center);
		mapView.setMapEventListener(old.getMapEventListener());
		// Overlays are copied into a new list first. The same overlay objects belong to both views
		// until the old view is removed.
		List<Overlay> overlays = new ArrayList<Overlay>(old.getOverlays());
		mapView.getOverlays().addAll(overlays);
		removeView(old);
		// The old provider is detached only after its view is removed, which stops its tile
		// loading; the new provider stays attached.
		old.getTileProvider().detach();
		mMapView = mapView;
		addView(mMapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
