/*
 * Shows a map with the device position, a compass-driven heading marker and an overlay of points
 * supplied by a subclass, which reloads after every pan or zoom. onViewCreated wires the buttons,
 * sets up the osmdroid map, the location overlay and the sensors, and then starts loader
 * LOADER_MAP. onLoadFinished swaps the single overlay held in mWebOverlay for a new one built by
 * getOverlay. Each onResume starts a fresh location request and sensor listeners, and onPause
 * stops both, so location and compass updates arrive only while the fragment is resumed. Location
 * callbacks are posted to the UI thread before they touch the overlay or the map controller.
 */
package com.mm.dss.gis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.jalnovo.common.utils.ToastUtils;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.common.baseclass.ThrowableLoader;
import com.mm.dss.gis.map.GisMapView;
import com.mm.dss.gis.map.MyDirectedLocationOverlay;
import com.mm.dss.gis.map.MyLocation;
import com.mm.dss.gis.map.MyMapView;
import com.mm.dss.gis.ui.SwitchButton;
import com.mm.dss.view.CommonTitle;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.ResourceProxy;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.MapBoxTileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.DirectedLocationOverlay;
import org.osmdroid.views.overlay.Overlay;

/**
 * Implements LoaderCallbacks without onCreateLoader, so a concrete subclass must create the loader
 * as well as supply the info panel, the overlay and the no-data text.
 */
public abstract class GisMapFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks<List<GeoPoint>>, MyMapView.MapEventHelper,
		SensorEventListener, CommonTitle.OnTitleClickListener {

	// 地图数据加载器ID
	private static final int LOADER_MAP = 1110;

	/**
	 * Built from the runtime class, so log tags name the concrete subclass rather than this base
	 * class.
	 */
	private final String TAG = getTAG();
	private final int MAP_NORMAL_MODE = 0; // 普通地图模式
	private final int SATELLITE_MAP = 1;// 卫星地图模式

	// 设置地图中心点
	private final double DEFAULT_LATITUDE = 30.1855597;
	private final double DEFAULT_LONGITUDE = 120.1679124;

	protected IMapController mMapController;
	// 当前地图中心点
	private GeoPoint mCurrentCentralPoint = null;
	private GisMapView mGisMapView = null;
	protected MyMapView mapView = null;
	private int mapMode = MAP_NORMAL_MODE;// 0：普通地图模式，1：卫星地图模式
	private DirectedLocationOverlay myLocationOverlay = null; // GPS获取的当前位置
	/**
	 * Bearing in degrees; updateLocal rotates the map by its negation so the heading points up.
	 * Only onLocationChanged1 writes it, so otherwise it stays 0 and the map stays unrotated.
	 */
	private float mAzimuthAngleSpeed = 0.0f; // 方位角

	private ImageButton mPOIBtn = null;
	private ImageButton mZoomInBtn = null;
	private SwitchButton mSwitchBtn = null;
	private ImageButton mZoomOutBtn = null;
	private ViewGroup mItemInfoLayout = null;
	protected int mCurrentCentraItem = -1;
	private List<GeoPoint> mMapGeoPoints = new ArrayList<GeoPoint>();
	
	protected boolean mIsFirstOpen = true;
	protected boolean mIsFirstUpdateLocation = true;
	
	private MapBoxTileSource MAPBOXSATELLITELABELLED;
	private MyLocation myLocation = null;

	private CommonTitle mTitle;

	/**
	 * The one overlay owned by loader results; onLoadFinished removes it before adding its
	 * replacement, so at most one such overlay is ever on the map.
	 */
	protected Overlay mWebOverlay = null;

	/**
	 * 获取视图
	 * 
	 * @return
	 */
	public abstract View getItemInfoView();

	/**
	 * 获取geoPoints对应的Overlay
	 * 
	 * @param geoPoints
	 * @return
	 */
	public abstract Overlay getOverlay(List<GeoPoint> geoPoints);

	/**
	 * 获取无数据时提示
	 * 
	 * @return
	 */
	protected abstract String getNoDataIndication();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getItemInfoView is called once per view creation and its result is attached with
		// addView, so it must return a view that has no parent yet.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.map_layout, container, false);
		mItemInfoLayout = (ViewGroup) view.findViewById(R.id.OverlayItemLayout);
		mItemInfoLayout.addView(this.getItemInfoView());
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mGisMapView = (GisMapView) view.findViewById(R.id.mapview);
		mPOIBtn = (ImageButton) view.findViewById(R.id.poiBtn);
		mZoomInBtn = (ImageButton) view.findViewById(R.id.zoomInBtn);
		mZoomOutBtn = (ImageButton) view.findViewById(R.id.zoomOutBtn);
		mSwitchBtn = (SwitchButton) view.findViewById(R.id.switchMapBtn);
		mTitle = (CommonTitle) view.findViewById(R.id.title);

		mPOIBtn.setOnClickListener(new LocalListener());
		mZoomInBtn.setOnClickListener(new ZoomMapListener(true));
		mZoomOutBtn.setOnClickListener(new ZoomMapListener(false));
		// The on state matches the initial MAP_NORMAL_MODE; SwitchMapListener flips the button
		// together with mapMode.
		mSwitchBtn.setButtonOn();
		mSwitchBtn.setOnClickListener(new SwitchMapListener());

		mTitle.setOnTitleClickListener(this);

		// 隐藏此按钮
		mSwitchBtn.setVisibility(View.GONE);

		// initMap must run first: onLoadFinished skips results while mapView is null, and
		// initLoader can deliver cached data at once.
		initMap();
		initLoaderManager();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume discards the previous MyLocation and starts a new request;
		// setStdTileProvider restores a MapTileProviderBasic if the provider was replaced.
		getLocation();
		setStdTileProvider();

		// Both sensors feed onSensorChanged; the single unregisterListener(this) in onPause
		// removes both registrations.
		mSensorManager.registerListener(this, mAcceleSensor,
				SensorManager.SENSOR_DELAY_NORMAL);
		mSensorManager.registerListener(this, mMagneticSensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onPause() {
		super.onPause();
		stopLocation();
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 获取TAG
	 * 
	 * @return
	 */
	private String getTAG() {
		return this.getClass().getSimpleName();
	}

	@Override
	public void onLoadFinished(Loader<List<GeoPoint>> loader, List<GeoPoint> geoPoints) {

		// getException also clears the stored exception, so each error is logged once. On an
		// error, or on a null or empty list, the existing overlay is left untouched.
		Exception exception = getException(loader);
		if (exception != null) {
			Log.e(getTAG(), "Exception Message: " + exception.getMessage());
		} else if (geoPoints != null && geoPoints.size() != 0) {
			if (mapView != null) {
				if(mWebOverlay != null){
					mapView
							.getOverlays().remove(mWebOverlay);
					mWebOverlay = null;
				}
				
				// With 3 loaded points, the old overlay is removed, getOverlay builds one overlay
				// for all 3, and the map is redrawn.
				mWebOverlay = getOverlay(geoPoints);
				mapView.getOverlays().add(mWebOverlay);
				mapView.invalidate();
			}
		}
	}
	
	/**
	 * 判断geoPoint是否存在
	 * 
	 * @param geoPoint
	 * @return
	 */
	private boolean isContain(GeoPoint geoPoint) {
		// Compares coordinates with exact double equality. A null list is replaced with an empty
		// one and the point is reported as absent.
		if (mMapGeoPoints != null) {
			for (GeoPoint point : mMapGeoPoints) {
				if (point.getLatitude() == geoPoint.getLatitude()
						&& point.getLongitude() == geoPoint.getLongitude()) {
					return true;
				}
			}
			return false;
		}
		mMapGeoPoints = new ArrayList<GeoPoint>();
		return false;
	}

	@Override
	public void onLoaderReset(Loader<List<GeoPoint>> loader) {
	}

	public void refresh() {
		if (isAdded()) {
			// Drops any running load before restarting, so a stale request started by an earlier
			// pan or zoom cannot deliver after a newer one. The isAdded check avoids using the
			// loader manager once the fragment is detached.
			if (getLoaderManager().hasRunningLoaders()) {
				getLoaderManager().destroyLoader(LOADER_MAP);
			}
			getLoaderManager().restartLoader(LOADER_MAP, null, this);
		}
	}

	protected void showError(Exception e, int message) {
		ToastUtils.show(getActivity(), message);
	}

	protected Exception getException(Loader<List<GeoPoint>> loader) {
		// Only a ThrowableLoader can carry an exception; any other loader reports none.
		if (loader instanceof ThrowableLoader) {
			return ((ThrowableLoader) loader).clearException();
		} else {
			return null;
		}

	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		mapView = mGisMapView.getMapView();
		mapView.setMapEventListener(this);
		mapView.setMultiTouchControls(true);
		// Zoom is limited to levels 10 to 18; the map opens at level 15 on the default point
		// before any location is known.
		mapView.setMaxZoomLevel(18);
		mapView.setMinZoomLevel(10);
		mapView.setUseSafeCanvas(true);

		mMapController = mapView.getController();
		mMapController.setZoom(15);
		GeoPoint point = new GeoPoint(DEFAULT_LATITUDE, DEFAULT_LONGITUDE);
		mMapController.setCenter(point);

		initMapBoxTileSource();
		initLocation();
		// initLocation inserts the marker at overlay index 0, so it is drawn beneath any overlays
		// added later, including the loaded one.
		initLocationRotation();
	}

	/**
	 * Load MapBoxTileSource
	 */
	private void initMapBoxTileSource(){
		// Loads the map id before the satellite source is built. The source covers zoom levels 1
		// to 19 with 256-pixel png tiles and is registered with TileSourceFactory.
		MapBoxTileSource.retrieveMapBoxMapId(getActivity());
		
		MAPBOXSATELLITELABELLED = new MapBoxTileSource("MapBoxSatelliteLabelled",
				ResourceProxy.string.mapquest_aerial, 1, 19, 256,
				".png");
		TileSourceFactory.addTileSource(MAPBOXSATELLITELABELLED);
	}

	/**
	 * 初始化GPS定位
	 */
	private void initLocation() {
		// GPS定位当前为止
		myLocationOverlay =  new MyDirectedLocationOverlay(getActivity());
		if (mapView != null) {
			mapView.getOverlays().add(0, myLocationOverlay);
		}
	}

	/**
	 * 获取当前位置
	 */
	private void getLocation() {
		if (myLocation != null) {
			myLocation = null;
		}
		myLocation = new MyLocation();
		// A false return is handled like a failed fix: the location settings dialog is shown and
		// the marker falls back to the default point.
		boolean ret = myLocation.getLocation(getActivity(),
				new MyLocation.LocationResult() {

					@Override
					public void gotFirstLocation(final Location location) {
						if (location != null) {
							getActivity().runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									onLocationChanged(location);
									myLocation.initLocationChannelListener();
									mIsFirstUpdateLocation = false;
								}
							});
						} else {
							getActivity().runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									locationFailed();
									mIsFirstUpdateLocation = false;
								}
							});
						}
					}

					@Override
					public void gotNewLocation(final Location location) {
						if (location != null) {
							getActivity().runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									reflashLocation(location);
								}
							});
						}
					}
				});
		if (!ret) {
			showSettingsAlert();
			locationFailed();
			mIsFirstUpdateLocation = false;
		}
	}

	private AlertDialog mDialog = null;

	public void showSettingsAlert() {
		// The dialog is built once and reused; the isShowing check keeps repeated failures from
		// stacking copies of it.
		if (mDialog == null) {
			mDialog = new AlertDialog.Builder(getActivity())
					.setTitle(R.string.emap_gps_set_title)
					.setMessage(R.string.emap_gps_no_open)
					.setPositiveButton(R.string.emap_gps_set,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									getActivity().startActivity(intent);
								}
							})
					.setNegativeButton(R.string.emap_gps_set_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).create();
		}
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	/**
	 * Puts the marker on the default coordinates. updateLocal(false) then only reapplies the map
	 * orientation without moving the view.
	 */
	private void locationFailed() {
		// 定位失败，将定位移到默认位置
		GeoPoint newLocation = new GeoPoint(DEFAULT_LATITUDE, DEFAULT_LONGITUDE);
		if (myLocationOverlay != null) {
			myLocationOverlay.setLocation(newLocation);
		}
		updateLocal(false);
	}

	/**
	 * 停止GPS定位
	 */
	private void stopLocation() {
		if (myLocation != null) {
			myLocation.stopGetLocation();
		}
	}

	private void initLoaderManager() {
		getLoaderManager().initLoader(LOADER_MAP, null, this);
		// This is a static switch, so it turns debug logging off for every loader manager in the
		// process, not just this one.
		LoaderManager.enableDebugLogging(false);
	}

	private void initLocationRotation() {
		// The sensors are only looked up here; they are registered in onResume and unregistered in
		// onPause.
		mSensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);
		mAcceleSensor = mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mMagneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	class LocalListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Animates to the marker only when the overlay is enabled and already holds a
			// location; otherwise only the orientation is reapplied.
			updateLocal(true);
		}
	}
	
	/**
	 * 位置改变时
	 * 
	 * @param pLoc
	 */
	public void onLocationChanged1(Location pLoc) {

		// On the first call the overlay is enabled and the map animates to the fix. The bearing is
		// taken only from the gps provider when speed in m/s times 3.6 is at least 0.1 km/h: 0.03
		// m/s gives 0.108 and passes, while 0.02 m/s gives 0.072 and keeps the previous bearing.
		GeoPoint newLocation = new GeoPoint(pLoc);
		if (!myLocationOverlay.isEnabled()) {
			myLocationOverlay.setEnabled(true);
			mapView.getController().animateTo(newLocation);
		}
		GeoPoint prevLocation = myLocationOverlay.getLocation();
		myLocationOverlay.setLocation(newLocation);
		myLocationOverlay.setAccuracy((int) pLoc.getAccuracy());
		
		if (prevLocation != null && pLoc.getProvider().equals("gps")
				&& pLoc.getSpeed() * 3.6 >= 0.1) {

			mAzimuthAngleSpeed = pLoc.getBearing();
			myLocationOverlay.setBearing(mAzimuthAngleSpeed);
		}
		mapView.getController().animateTo(newLocation);
		mapView.setMapOrientation(-mAzimuthAngleSpeed);
	}

	/**
	 * 位置改变时
	 * 
	 * @param pLoc
	 */
	public void onLocationChanged(Location pLoc) {

		// Recenters at once with setCenter, without animation. The accuracy radius in metres is
		// truncated to an int, so 12.7 becomes 12.
		if (pLoc != null) {
			GeoPoint newLocation = new GeoPoint(pLoc);

			if (myLocationOverlay != null) {
				mMapController.setCenter(newLocation);
				myLocationOverlay.setLocation(newLocation);
				myLocationOverlay.setAccuracy((int) pLoc.getAccuracy());
			}
			updateLocal(false);
		}
	}

	/**
	 * 位置改变时
	 * 
	 * @param location
	 */
	public void reflashLocation(Location location) {

		if (location != null) {
			GeoPoint newLocation = new GeoPoint(location);
			if (myLocationOverlay != null) {
				myLocationOverlay.setLocation(newLocation);
				myLocationOverlay.setAccuracy((int) location.getAccuracy());
			}
		}
	}

	/**
	 * 获取地图中心位置
	 * 
	 * @return
	 */
	public GeoPoint getMapCenterPoint() {
		if (mapView == null) {
			return null;
		}
		// Copied into a new GeoPoint so callers get the concrete type rather than the IGeoPoint
		// from the view.
		IGeoPoint point = mapView.getMapCenter();
		return new GeoPoint(point.getLatitude(), point.getLongitude());
	}

	/**
	 * 设置地图中心位置
	 */
	public void setMapCenterPoint(GeoPoint geoPoint) {
		// Also records the point in mCurrentCentralPoint; nothing changes while mapView is null.
		if (mapView != null) {
			mapView.getController().setCenter(geoPoint);
			mCurrentCentralPoint = geoPoint;
		}
	}

	/**
	 * 获取可以见区域的范围
	 * 
	 * @return
	 */
	public BoundingBoxE6 getMapBoundingBoxE6() {
		if (mapView == null) {
			return null;
		}
		return mapView.getBoundingBox();
	}

	public void setStdTileProvider() {
		// The provider is rebuilt only when it is not already a MapTileProviderBasic, so repeated
		// resumes keep the existing provider and its tile source. The new provider starts on
		// MAPNIK.
		if (mapView == null
				|| !(mapView.getTileProvider() instanceof MapTileProviderBasic)) {
			// Use the standard tile provider with the MAPNIK tile source
			MapTileProviderBasic tileProvider = new MapTileProviderBasic(
					getActivity(), TileSourceFactory.MAPNIK);
			mGisMapView.setTileProvider(tileProvider);
		}
	}

	class ZoomMapListener implements View.OnClickListener {
		private boolean isZoomIn = false;

		public ZoomMapListener(boolean isZoom) {
			isZoomIn = isZoom;
		}

		@Override
		public void onClick(View v) {
			if (mapView != null) {
				if (isZoomIn) {
					mapView.getController().zoomIn();
				} else {
					mapView.getController().zoomOut();
				}
			}
		}

	}

	class SwitchMapListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Toggles between the two modes; the button shows off in satellite mode and on in
			// normal mode.
			if (mapMode == MAP_NORMAL_MODE) {
				toSatelliteMap();
				mapMode = SATELLITE_MAP;
				mSwitchBtn.setButtonOff();
			} else if (mapMode == SATELLITE_MAP) {
				toNormalMap();
				mapMode = MAP_NORMAL_MODE;
				mSwitchBtn.setButtonOn();
			}
		}
	}

	/**
	 * 切换到卫星地图
	 */
	private void toSatelliteMap() {
		// A basic provider is ensured first so that setTileSource applies to a provider that can
		// fetch these tiles.
		if (mapView != null) {
			setStdTileProvider();
			mapView.setTileSource(MAPBOXSATELLITELABELLED);
		}
	}

	/**
	 * 切换到普通地图
	 */
	private void toNormalMap() {
		if (mapView != null) {
			setStdTileProvider();
			mapView.setTileSource(TileSourceFactory.MAPNIK);
		}
	}

	/**
	 * 刷新当前位置地图
	 * 
	 * @param isMoveToLocation
	 */
	private void updateLocal(boolean isMoveToLocation) {
		if (myLocationOverlay == null || mapView == null) {
			return;
		}
		// Animation needs an enabled overlay with a location and an explicit request. The rotation
		// by -mAzimuthAngleSpeed is applied in every case.
		if ((myLocationOverlay.isEnabled())
				&& (myLocationOverlay.getLocation() != null)) {

			if (isMoveToLocation) {
				mapView.getController().animateTo(
						myLocationOverlay.getLocation());
			}
		}
		mapView.setMapOrientation(-mAzimuthAngleSpeed);
	}

	/**
	 * 地图移动结束
	 */
	@Override
	public void onMoveFinish(IGeoPoint geoPoint) {
		// Stores the new center and reloads the points, so each pan fetches data for the new view.
		if (geoPoint != null) {
			GeoPoint point = new GeoPoint(geoPoint.getLatitude(),
					geoPoint.getLongitude());
			mCurrentCentralPoint = point;
			refresh();

		}
	}

	/**
	 * onZoomFinish
	 */
	@Override
	public boolean onZoomFinish(ZoomEvent zoomEvent) {
		// Every zoom change reloads the points for the new visible area.
		refresh();
		return false;
	}

	private SensorManager mSensorManager;
	/**
	 * Hold the latest accelerometer and magnetic readings, the 3x3 rotation matrix, and the
	 * orientation angles in radians.
	 */
	float[] accelerometerValues = new float[3];
	float[] mFieldValues = new float[3];
	float[] values = new float[3];
	float[] matrix = new float[9];
	private Sensor mAcceleSensor;
	private Sensor mMagneticSensor;
	/**
	 * speed counts sensor events for throttling, and mPreDegree is the last azimuth applied to the
	 * marker.
	 */
	private int speed = 1;
	private float mPreDegree = 0;

	@Override
	public void onSensorChanged(SensorEvent event) {
		if(event != null){
			switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:
				// Keeps the event's own values array rather than copying it.
				accelerometerValues = event.values;
				break;
			case Sensor.TYPE_MAGNETIC_FIELD:
				mFieldValues = event.values;
			default:
				break;
			}
			// Recomputes on every third event from either sensor. Starting at 1, event one sets
			// speed to 2, event two sets it to 3, and event three recomputes and resets it to 1.
			if(speed % 3 == 0){
				reflashLocationMarkDegree();
				speed = 1;
			} else {
				speed = speed % 3;
				speed++;
			}
		}
	}

	private void reflashLocationMarkDegree() {
		SensorManager.getRotationMatrix(matrix, null, accelerometerValues,
				mFieldValues);
		SensorManager.getOrientation(matrix, values);
		// 经过SensorManager.getOrientation(R, values);得到的values值为弧度
		// values[0]：地磁场方向，绕Z轴。
		// values[1]：围绕X轴的旋转。
		// values[2]：围绕Y轴的旋转。
		// values[0]: z轴方向的旋转，此值需要根据values[1]和values[2]弧度值来调整。
		float degree = (float) Math.toDegrees(values[0]);

		// Applies the azimuth only when it moves more than 5 degrees from the last applied value:
		// from 10, a reading of 14 is skipped and 16 is applied. Readings of 179 and -179 differ
		// by 358, so that change is applied.
		if(Math.abs(degree - mPreDegree) > 5){
			myLocationOverlay.setBearing(degree);
			// Redraws only the on-screen area so the rotated marker appears.
			mapView.invalidateMapCoordinates(mapView.getScreenRect(new Rect()));
			mPreDegree = degree;
		}

	}

	/**
	 * Accuracy changes are ignored; readings are used as they arrive.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
