/*
 * Abstract Android fragment that hosts a Baidu MapView, shows the device position and heading on
 * it, and reloads a list of GeoPoints through a loader that each subclass supplies. onCreateView
 * inflates the layout and inserts the subclass's item info view. onViewCreated then wires up the
 * map, the location client, the buttons, the loader and the orientation listener. Location fixes
 * and heading changes both write into shared fields (latitude, longitude, accuracy, direction),
 * and each one rebuilds the map's location data from all of them. Lifecycle callbacks forward to
 * the MapView and start or stop the orientation sensor and the location client.
 */
package com.mm.dss.gis.baidumap;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.common.baseclass.ThrowableLoader;
import com.mm.dss.gis.map.MyMapView;
import com.mm.dss.gis.ui.SwitchButton;
import com.mm.dss.view.CommonTitle;

import java.util.ArrayList;
import java.util.List;

import org.mapsforge.android.maps.overlay.MyLocationOverlay;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;

/**
 * 百度地图基类
 * 
 */
public abstract class BaiduMapFragment extends BaseFragment implements
		MyMapView.MapEventHelper, SensorEventListener, CommonTitle.OnTitleClickListener,
		LoaderManager.LoaderCallbacks<List<GeoPoint>>, BaiduMap.OnMapStatusChangeListener {

	/**
	 * Tag string built from the class's simple name.
	 */
	private static final String LTAG = BaiduMapFragment.class.getSimpleName();

	/** 地图可见状态 */
	private static final int MODE_NORMAL = View.VISIBLE;
	/**
	 * One id is used for initLoader, destroyLoader and restartLoader, so refresh replaces the same
	 * loader that onViewCreated created.
	 */
	private static final int LOADER_ID = 1110;

	/**
	 * Read only by isContain, which recreates the list if it has become null.
	 */
	private List<GeoPoint> mMapGeoPoints = new ArrayList<GeoPoint>();

	SupportMapFragment map;

	LocationClient mLocClient;

	/**
	 * When true, the next location fix recenters the map at zoom 15 and then clears this flag;
	 * onResume sets it again if isToHome is true.
	 */
	boolean isFirstLoc = true;// 是否首次定位

	int mapMode = BaiduMap.MAP_TYPE_NORMAL;
	
	private MyLocationOverlay locationOverlay;

	// 地图缩放的大小及缩放标签
	float mCurrentZoom = 15;
	private UiSettings uiSetting;

	/**
	 * Last fix radius, kept so that heading updates can rebuild the location data without waiting
	 * for a new fix.
	 */
	float mCurrentAccracy;

	Dialog dialog = null;

	int mBitmapX = 0; 
	int mBitmapY = 0; 

	private Bitmap mBitmap;

	private ViewGroup mItemInfoLayout;

	private CommonTitle mTitle;

	BitmapDescriptor mCurrentMarker;

	/**
	 * Counts clicks on the locate button; the GPS prompt is shown only when this equals 1, which
	 * is the first click made while GPS is off.
	 */
	int GPScount = 0;

	// 当前地点纬度
	double Xlatitude;

	// 当前地点经度
	double Ylongitude;

	protected boolean mIsFirstOpen = true;

	/*** 地图中定位的当前位置 */
	LocationManager locationManager = null;
	
	protected boolean mIsFirstUpdateLocation = true;

	/*** 方向传感器的监听器 **/
	MyBaiduOrientationListener orientationListener = null;
	/**
	 * Heading from the orientation listener, applied to every MyLocationData built in this class.
	 */
	float myDirection;

	/*** 地图控件 */
	protected com.baidu.mapapi.map.MapView mMapView;
	protected BaiduMap mBaiduMap;
	View channelListView = null;

	private SwitchButton mSwitchBtn;
	private ImageButton mZoomInBtn;
	private ImageButton mZoomOutBtn;

	private ImageButton mPOIBtn;

	/**
	 * Checked by onResume so that returning to this screen recenters the map on the next fix.
	 */
	protected boolean isToHome = false;

	@Override
	public abstract Loader<List<GeoPoint>> onCreateLoader(int id, Bundle args);

	/**
	 * Initializes the Baidu SDK before inflating, because the layout contains the SDK's MapView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(getActivity().getApplicationContext());

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.baidu_map_layout, container, false);

		// The subclass's getItemInfoView result is placed inside this container, so it must return
		// a view that has no parent yet.
		mItemInfoLayout = (ViewGroup) view.findViewById(R.id.OverlayItemLayout);
		mItemInfoLayout.addView(getItemInfoView());

		// The subclass builds this view against the fragment's container; it is stored here but
		// not attached in this method.
		channelListView = getChannelListView(container);

		return view;
	}

	public abstract View getChannelListView(ViewGroup container);

	public abstract View getItemInfoView();

	public abstract void onFirstTabSelect(int item,  Marker marker, List<Marker> markers);

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// 获取地图控件引用
		mMapView = (MapView) view.findViewById(R.id.mapview);
		mPOIBtn = (ImageButton) view.findViewById(R.id.poiBtn);
		mZoomInBtn = (ImageButton) view.findViewById(R.id.zoomInBtn);
		mZoomOutBtn = (ImageButton) view.findViewById(R.id.zoomOutBtn);
		mSwitchBtn = (SwitchButton) view.findViewById(R.id.switchMapBtn);
		mTitle = (CommonTitle) view.findViewById(R.id.title);

		// Runs before getMap so the built-in zoom controls and scale bar never appear.
		hideZoomView(mMapView); 
		
		mBaiduMap = mMapView.getMap();

		uiSetting = mBaiduMap.getUiSettings();

		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		
		mBaiduMap.setOnMapStatusChangeListener(this);

		// 设置定位图层配置
		mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						MyLocationConfiguration.LocationMode.NORMAL, true, null));

		// 设置旋转手势 false
		uiSetting.setRotateGesturesEnabled(false);

		// The application context lets the client outlive this fragment's activity reference; the
		// listener is registered before initLocation starts the client.
		mLocClient = new LocationClient(getActivity().getApplicationContext());
		mLocClient.registerLocationListener(new MyLocationListenner());

		// These listeners read mBaiduMap's zoom in a field initializer, so mBaiduMap must already
		// be assigned above.
		mZoomInBtn.setOnClickListener(new ZoomBaiduMapListener(true));
		mZoomOutBtn.setOnClickListener(new ZoomBaiduMapListener(false));
		mSwitchBtn.setButtonOn();

		// Needs mLocClient from the lines above; it sets the options and starts periodic fixes.
		initLocation();
		
		// A separate listener instance serves as the locate button's click handler; its location
		// callback is not registered with the client.
		mPOIBtn.setOnClickListener(new MyLocationListenner());
		mSwitchBtn.setOnClickListener(new SwitchMapListener());

		mTitle.setOnTitleClickListener(this);

		initLoaderManager();
		
		initMyOrientationListener();

	}

	private void initLoaderManager() {
		getLoaderManager().initLoader(LOADER_ID, null, this);
		LoaderManager.enableDebugLogging(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// 为系统的方向传感器注册监听器
		orientationListener.startSensor();
	}

	@Override
	public void onResume() {
		// When isToHome is true, the first fix after resuming recenters the map again.
		if (isToHome) {
			isFirstLoc = true;
		}
		mMapView.setVisibility(MODE_NORMAL);
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// 为系统的方向传感器注销监听器
		orientationListener.stopSensor();
	}

	@Override
	public void onDestroy() {
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mLocClient.stop();
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {

	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {

	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener,
			View.OnClickListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// The map may already be gone once the view is destroyed; a null fix is ignored.
			if (location == null || mMapView == null)
				return;

			mCurrentAccracy = location.getRadius();
			Xlatitude = location.getLatitude();
			Ylongitude = location.getLongitude();
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(myDirection)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			// Only the first fix moves the camera, so later fixes just move the marker and the
			// user can pan freely.
			if (isFirstLoc) {
				isFirstLoc = false;
				com.baidu.mapapi.model.LatLng ll = new com.baidu.mapapi.model.LatLng(
						location.getLatitude(), location.getLongitude());
				MapStatus mapStatus = new MapStatus.Builder().target(ll)
						.zoom(15f).build();
				MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(mapStatus);
				mBaiduMap.animateMapStatus(u);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {

		}

		@Override
		public void onClick(View v) {

			// Each call re-reads GPS state, then always recenters on the last stored fix (0,0
			// before any fix arrives) and requests a fresh one.
			GPScount++;
			locationManager = (LocationManager) getActivity()
					.getApplicationContext().getSystemService(
							Context.LOCATION_SERVICE);
			com.baidu.mapapi.model.LatLng lat = new com.baidu.mapapi.model.LatLng(Xlatitude, Ylongitude);
			boolean isGpsOpen = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (!isGpsOpen) {
				if (GPScount == 1) {
					dialog = new AlertDialog.Builder(getActivity())
							.setTitle(R.string.emap_gps_no_open)
							.setNegativeButton(R.string.emap_gps_set_cancel,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											dialog.dismiss();
										}
									})
							.setPositiveButton(R.string.emap_gps_set,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											openGpsSetting();
										}
									}).create();
					dialog.show();
				}
			}
			
			MapStatus mapStatus = new MapStatus.Builder().target(lat)
					.zoom(15f).build();
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
			mBaiduMap.animateMapStatus(mMapStatusUpdate);
			// start is called in case the client has stopped; requestLocation asks for an
			// immediate fix, on top of the periodic ones.
			mLocClient.start();
			
			mLocClient.requestLocation();

		}
	}
	
	/**
	 * 初始化定位参数并开始定位
	 */
	public void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开GPS
		option.setCoorType("bd09ll");// 设置坐标类型
		// Requests a fix every 2000 ms, in bd09ll coordinates, with GPS allowed.
		option.setScanSpan(2000); 
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	
	// 缩放事件的监听
	public class ZoomBaiduMapListener implements View.OnClickListener {

		/**
		 * Fixed in the constructor: true makes this listener zoom in, false makes it zoom out.
		 */
		private boolean isZoomIn = false;
		// 地图的级别
		float zoomLevel = mBaiduMap.getMapStatus().zoom;

		public ZoomBaiduMapListener(boolean isZoomIn) {
			this.isZoomIn = isZoomIn;
		}

		@Override
		public void onClick(View v) {
			// Zoom in is allowed while the stored level is below 18 and zoom out while it is above
			// 4; at a limit, the matching button is disabled and the opposite button is re-enabled
			// by the other branch.
			if (mMapView != null) {
				if (isZoomIn) {
					// 如果当前级别小于地图最大级别
					if (zoomLevel < 18) {
						mBaiduMap.animateMapStatus(MapStatusUpdateFactory
								.zoomIn());
						// 可以再缩小
						mZoomOutBtn.setEnabled(true);
					} else {
						// 不可以再放大
						mZoomInBtn.setEnabled(false);
					}

				} else {
					// 如果当前级别大于4
					if (zoomLevel > 4) {
						MapStatusUpdateFactory.zoomOut();
						mBaiduMap.animateMapStatus(MapStatusUpdateFactory
								.zoomOut());

						// 可以再放大
						mZoomInBtn.setEnabled(true);
					} else {
						// 不可以再缩小
						mZoomOutBtn.setEnabled(false);
					}
				}

			}
		}

	}

	

	// 卫星图与普通图切换的监听事件
	class SwitchMapListener implements View.OnClickListener {

		/**
		 * 卫星图与普通图切换
		 */
		@Override
		public void onClick(View v) {
			// Toggles between the two map types; the switch button shows "on" for normal and "off"
			// for satellite, matching setButtonOn in onViewCreated.
			if (mapMode == BaiduMap.MAP_TYPE_NORMAL) {
				mapMode = BaiduMap.MAP_TYPE_SATELLITE;
				mBaiduMap.setMapType(mapMode);
				mSwitchBtn.setButtonOff();
			} else if (mapMode == BaiduMap.MAP_TYPE_SATELLITE) {
				mapMode = BaiduMap.MAP_TYPE_NORMAL;
				mBaiduMap.setMapType(mapMode);
				mSwitchBtn.setButtonOn();
			}

		}
	}
	
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}


	@Override
	public void onLoaderReset(Loader<List<GeoPoint>> loader) {
	}
	
	/**
	 * 更改定位图标
	 */
	public void changeMarker() {
		// Replaces the default location icon (null in onViewCreated) with the app drawable,
		// keeping the direction arrow enabled.
		mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.map_body_mylocate_n);
		mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL,
						true, mCurrentMarker));
	}
	
	

	/**
	 * 改变列表之后, 刷新列表显示
	 */
	public void refresh() {
		// Skipped when the fragment is not attached, because getLoaderManager would have no host.
		// Any running loader is destroyed before the restart, so results reach onLoadFinished only
		// from the new one.
		if (isAdded()) {
			if (getLoaderManager().hasRunningLoaders()) {
				getLoaderManager().destroyLoader(LOADER_ID);
			}
			getLoaderManager().restartLoader(LOADER_ID, null, this);
		}
	}

	/**
	 * 隐藏缩放提示
	 * 
	 * @param v
	 */
	public void hideZoomView(com.baidu.mapapi.map.MapView v) {
		// Hides the second child of the MapView and turns off the SDK's own zoom and scale
		// controls.
		View child = v.getChildAt(1);
		if ((child != null) && ((child instanceof ImageView))
				|| (child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}
		v.showZoomControls(false);
		v.showScaleControl(false);
	}
	
	/**
	 * Returns the loader's stored exception and clears it, so a later call returns whatever the
	 * next load records; loaders of other types yield null.
	 */
	protected Exception getException(Loader<List<GeoPoint>> loader) {
		return loader instanceof ThrowableLoader ? ((ThrowableLoader<List<GeoPoint>>) loader)
				.clearException() : null;
	}

	protected abstract String getNoDataIndication();
	
	/**
	 * 根据经纬度更新百度地图
	 * 
	 * @param latitude
	 * @param longitude
	 */
	public void updateLocation(double latitude, double longitude) {
		// Jumps to the point at zoom 15 with no animation, then starts the client and requests a
		// fresh fix.
		com.baidu.mapapi.model.LatLng lat = new com.baidu.mapapi.model.LatLng(latitude,longitude);
		MapStatus mapStatus = new MapStatus.Builder().target(lat).zoom(15f)
				.build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		mLocClient.start();
		
		mLocClient.requestLocation();

	}
	
	
	/**
	 * 设置中心点
	 * 
	 * @param geoPoint
	 */
	public void setMapCenterPoint(com.baidu.mapapi.model.LatLng geoPoint) {
		// Animates to the point and keeps the zoom at mCurrentZoom, which starts at 15.
		if (mMapView != null) {
			// 根据中心点坐标和缩放级别设置地图
			MapStatus mapStatus = new MapStatus.Builder().target(geoPoint)
					.zoom(mCurrentZoom).build();
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
					.newMapStatus(mapStatus);
			mBaiduMap.animateMapStatus(mMapStatusUpdate);
			mLocClient.requestLocation();
		}
	}
	
	
	/**
	 * 初始化myOrientationListener
	 */
	public void initMyOrientationListener() {
		orientationListener = new MyBaiduOrientationListener(
				getActivity().getApplicationContext());

		// Every heading change rebuilds the location data from the last fix's coordinates and
		// accuracy, so the arrow turns even between the 2-second fixes.
		orientationListener
				.setOnOrientationListener(new MyBaiduOrientationListener.OnOrientationListener() {
					@Override
					public void onOrientationChanged(float x) {
						myDirection = x;
						Log.i("fangxiang", "fangxiangbiao" + myDirection);

						MyLocationData locData = new MyLocationData.Builder()
								.accuracy(mCurrentAccracy)
								// 此处设置开发者获取到的方向信息，顺时针0-360
								.direction(myDirection)
								.latitude(Xlatitude)
								.longitude(Ylongitude).build();
						mBaiduMap.setMyLocationData(locData);
					}
				});
	}
	
	/**
	 * 打开系统定位设置
	 */
	public void openGpsSetting() {
		// Opens the system location-source settings screen; request code 0 is passed to
		// startActivityForResult.
		Intent GPSIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
		startActivityForResult(GPSIntent, 0);
	}
	
	
	/**
	 * 判断列表中是否已包含该GeoPoint
	 * 
	 * @param geoPoint
	 * @return
	 */
	private boolean isContain(GeoPoint geoPoint) {
		// Points match only when both latitude and longitude are exactly equal as doubles.
		boolean isContain = false;
		if (mMapGeoPoints != null) {
			for (GeoPoint geo : mMapGeoPoints) {
				if (geo.getLatitude() == geoPoint.getLatitude()
						&& geo.getLongitude() == geoPoint.getLongitude()) {
					isContain = true;
					break;
				}

			}
		} else {
			mMapGeoPoints = new ArrayList<GeoPoint>();
			isContain = false;
		}
		return isContain;
	}
	
	
	@Override
	public void onMoveFinish(IGeoPoint arg0) {
		// A move reloads the points only when it reports a target point; a zoom always reloads.
		if (arg0 != null) {
			refresh();
		}
	}

	@Override
	public boolean onZoomFinish(ZoomEvent arg0) {
		refresh();
		return false;
	}
	
	
	/**
	 * 加速度传感器数据   
	 */
    float[] accelerometerValues = new float[3];
    
    /**
     * 地磁场传感器数据
     */
    float[] mFieldValues = new float[3];
    
    /**
     * Scratch arrays for getOrientation output (3 values) and the rotation matrix (3x3 = 9
     * values).
     */
    float[] values = new float[3];
    float matrix[] = new float[9];
    /**
     * Counter so that only every third sensor event recomputes the heading.
     */
    private int speed = 1;
    private float mPreDegree = 0f; //上一次的角度
	@Override
	public void onSensorChanged(SensorEvent event) {
		if(event != null){
			// Each event replaces the reference for its sensor type; the heading is computed from
			// the latest accelerometer and magnetic arrays.
			switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER://加速度传感器 
				accelerometerValues = event.values;
				break;
			case Sensor.TYPE_MAGNETIC_FIELD:
				
				//地磁场传感器
				mFieldValues = event.values;
				break;
		}
			// Example: speed 1 becomes 2, then 2 becomes 3, and at 3 the heading is recomputed and
			// speed resets to 1, so the work runs on one event in three.
			if(speed % 3 == 0) {
				reflashLocationMarkDegree();
				speed = 1;
			}else{
				speed = speed%3;
				speed++; 
			}
		}
	}
	
	//旋转定位角度
		private void reflashLocationMarkDegree(){
			// Passing null for the inclination matrix skips computing it; values[0] comes back as
			// azimuth in radians.
			SensorManager.getRotationMatrix(matrix, null, accelerometerValues, mFieldValues);
			SensorManager.getOrientation(matrix, values);
			// values[0] : z轴 ， 即 表示 手机指向的方向, 调整地图方向
			float degree = (float) Math.toDegrees(values[0]);
			// Redraws only when the azimuth differs from the last redrawn one by more than 5
			// degrees, e.g. going from 10 to 14 redraws nothing but going to 16 redraws and stores
			// 16.
			if(Math.abs(degree - mPreDegree) > 5) {
				mMapView.invalidate(new Rect());
				mPreDegree = degree;
			}
		}
	

}
