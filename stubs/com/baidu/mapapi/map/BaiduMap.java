// Stand-in for the Baidu map SDK's map controller com.baidu.mapapi.map.BaiduMap: keeps the
// overlays, the camera state (centre, zoom), the map type, the own-position layer and the shown
// info window of its MapView; camera changes are reported to the status listener after the
// calling code returns (on the main thread), as the SDK's animations end.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;

	private static final float MIN_ZOOM = 3f;
	private static final float MAX_ZOOM = 21f;

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	private final MapView mMapView;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final UiSettings mUiSettings = new UiSettings();
	final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
	int mMapType = MAP_TYPE_NORMAL;
	boolean mMyLocationEnabled;
	MyLocationData mLocationData;
	private MyLocationConfiguration mLocationConfiguration;
	InfoWindow mInfoWindow;
	private OnMapStatusChangeListener mStatusListener;
	OnMarkerClickListener mMarkerClickListener;
	OnMapClickListener mMapClickListener;

	BaiduMap(MapView mapView) {
		mMapView = mapView;
	}

	public UiSettings getUiSettings() {
		return mUiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		mMyLocationEnabled = enabled;
		redraw();
	}

	/**
	 * The configuration is stored here but never read when drawing; the SDK uses it for the
	 * location mode and a custom position icon.
	 */
	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		mLocationConfiguration = configuration;
		redraw();
	}

	public void setMyLocationData(MyLocationData data) {
		mLocationData = data;
		redraw();
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		mStatusListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		mMarkerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mMapClickListener = listener;
	}

	public MapStatus getMapStatus() {
		return mStatus;
	}

	public void setMapStatus(MapStatusUpdate update) {
		changeStatus(update);
	}

	/**
	 * This jumps straight to the new state just as setMapStatus does, with no animation, unlike
	 * the SDK, which moves the camera gradually.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		changeStatus(update);
	}

	private void changeStatus(MapStatusUpdate update) {
		if (update == null) {
			return;
		}
		MapStatus next = update.applyTo(mStatus);
		mStatus = new MapStatus(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)));
		redraw();
		// A change made while the last one is still unreported supersedes it (as a jump or a new
		// animation cuts the running one short): the listener hears of the final state once.
		mHandler.removeCallbacks(mReportStatus);
		mHandler.post(mReportStatus);
	}

	private final Runnable mReportStatus = new Runnable() {
		@Override
		public void run() {
			OnMapStatusChangeListener listener = mStatusListener;
			if (listener != null) {
				listener.onMapStatusChangeStart(mStatus);
				listener.onMapStatusChange(mStatus);
				listener.onMapStatusChangeFinish(mStatus);
			}
		}
	};

	public void setMapType(int mapType) {
		mMapType = mapType;
		redraw();
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.getOverlay();
		overlay.mMap = this;
		mOverlays.add(overlay);
		redraw();
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		mOverlays.remove(overlay);
		redraw();
	}

	public void clear() {
		for (Overlay overlay : mOverlays) {
			overlay.mMap = null;
		}
		mOverlays.clear();
		hideInfoWindow();
		redraw();
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		hideInfoWindow();
		mInfoWindow = infoWindow;
		mMapView.showInfoWindowView(infoWindow);
	}

	public void hideInfoWindow() {
		if (mInfoWindow != null) {
			mMapView.hideInfoWindowView(mInfoWindow);
			mInfoWindow = null;
		}
	}

	public Projection getProjection() {
		return new Projection(mStatus, mMapView.getWidth(), mMapView.getHeight());
	}

	void redraw() {
		mMapView.postInvalidate();
	}
}
