/*
 * Shows channels as marker icons on a map and follows them with live GPS reports.
 * onActivityCreated turns the ChannelEntity from the arguments into a point in mGeoPoints and
 * draws it. It also registers an alarm listener, and GPS alarms from that listener are forwarded
 * to mHandler. The handler moves the matching channel's marker and appends the new position to
 * mRoadPoints. updateRoad then requests a route through those points in the background and draws
 * it. The marker overlay and the road overlay are each replaced wholesale, so at most one of each
 * is on the map at a time.
 */
package com.mm.dss.gis;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.SDKInitializer;
import com.jalnovo.dcmbase.alarm.AlarmManager;
import com.jalnovo.dcmbase.alarm.AlarmManagerObserver;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.ThrowableLoader;
import com.mm.dss.gis.baidumap.GpsInfo;
import com.mm.dss.gis.map.GeoPointEntity;
import com.mm.dss.gis.map.MyItemizedIconOverlay;
import com.mm.dss.gis.map.OnItemNewGestureListener;
import com.mm.dss.webservice.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.bonuspack.routing.OSRMRoadManager;
import org.osmdroid.bonuspack.routing.Road;
import org.osmdroid.bonuspack.routing.RoadManager;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayItem;

public class DssRealMapFragment extends GisMapFragment {

	private final static int OFF_LINE = 0;
	private final static int ON_LINE = 1;

	/**
	 * Channel type that gets the car icon; every other type gets the preview-point icon.
	 */
	private final static int CAR_DEVICE = 3;
	private final static int REC_GPS_INFO_MESSAGE = 0X1112;
	
	/**
	 * Starts at -1 meaning "not registered"; onDestroy only unregisters positive ids.
	 */
	private long mAlarmListenerId=-1;
	
	private Handler mHandler = null;
	protected Overlay mGpsOverlay = null;
	/**
	 * Every element is expected to be a GeoPointEntity carrying a ChannelEntity, since getGeoPoint
	 * and getOverlayItem cast to it.
	 */
	protected List<GeoPoint> mGeoPoints = new ArrayList<GeoPoint>();
	protected Overlay mRoadOverlay = null;
	/**
	 * Accumulates each GPS position received for a displayed channel, already converted by
	 * changeFromGeogleToBaiduPoint.
	 */
	protected ArrayList<GeoPoint>mRoadPoints = new ArrayList<GeoPoint>();

	@Override
	public void onCommonTitleClick(int aID) {
		// Title button 0 closes the hosting activity; other ids are ignored.
		switch (aID) {
		case 0:
			getActivity().finish();
			break;
		default:
			break;
		}

	}

	@Override
	public Loader<List<GeoPoint>> onCreateLoader(int arg0, Bundle arg1) {
		return new ThrowableLoader<List<GeoPoint>>(getActivity(), null) {

			@Override
			public List<GeoPoint> loadData() throws Exception {
				// The first load waits two seconds before answering; later loads return at once,
				// and every load returns an empty list.
				if (mIsFirstOpen) {
					SystemClock.sleep(2000);
					mIsFirstOpen = false;
				}
				List<GeoPoint> aGeoPoints = new ArrayList<GeoPoint>();
				return aGeoPoints;
			}
		};
	}

	//覆盖物在此处添加
	@Override
	public Overlay getOverlay(List<GeoPoint> aLst) {
		MyItemizedIconOverlay<OverlayItem> aItemizedOverlay = null;
		List<OverlayItem> aItems = new ArrayList<OverlayItem>();
		if (aLst == null) {
			aItemizedOverlay  = getItemizedOverlay(aItems);
		} else {
			// IDs advance only for kept items, so three points where the second has no channel
			// give items 0 and 1.
			int aID = 0;
			for (GeoPoint aPoint : aLst) {
				OverlayItem aItem = getOverlayItem(aID, aPoint.toString(), aPoint.toString(), aPoint);
				if (aItem != null) {
					aItems.add(aItem);
					aID++;
				}
			}
			aItemizedOverlay = getItemizedOverlay(aItems);
		}
		return aItemizedOverlay;
	}

	/**
	 * 初始化地图覆盖物
	 */
	private MyItemizedIconOverlay<OverlayItem> getItemizedOverlay(List<OverlayItem> aLst) {
		MyItemizedIconOverlay<OverlayItem> aOverlay = new MyItemizedIconOverlay<OverlayItem>(getActivity(), aLst,
				new OnItemNewGestureListener<OverlayItem>() {

					@Override
					public boolean onItemSingleTapUp(int index, OverlayItem item) {
						if (item != null && item.getPoint() != null) {
							// A tap is consumed but produces no action.
							if (-1 == mCurrentCentraItem) {

							}
						}
						return true;
					}

					@Override
					public boolean onItemLongPress(int index, OverlayItem item) {
						return true;
					}

					@Override
					public boolean onOutOfItemTapUp() {
						return false;
					}
				});
		return aOverlay;
	}

	/**
	 * 初始化地图覆盖物
	 */
	private OverlayItem getOverlayItem(int aID, String aTitle, String aInfo, GeoPoint aPoint) {
		// Null title and info become empty strings before the OverlayItem is built.
		if(aTitle == null){
			aTitle = "";
		}
		if(aInfo == null){
			aInfo = "";
		}
		
		OverlayItem aOverlayItem = null;
		if (aPoint == null) {
			aOverlayItem = null;
		}else {
			aOverlayItem = new OverlayItem(aTitle, aInfo, aPoint);
			// The cast assumes the point came from changeToGeoPoints.
			ChannelEntity aEntity = ((GeoPointEntity) aPoint).getChannelEntity();
			if(aEntity == null){//没有通道信息时不显示
				aOverlayItem = null;
			}else {
				int aType = aEntity.getType();//通道类型
				int aState = aEntity.getState();//通道状态
				aOverlayItem.setMarker(getItemMarkIcon(aType, aState));
				aOverlayItem.setMarkerHotspot(OverlayItem.HotspotPlace.CENTER);
			}
		}
		return aOverlayItem;
	}

	/**
	 * 根据具体的类型状态来获取地图覆盖物的标识图形icon
	 * @param aType
	 * @param aState
	 */
	private Drawable getItemMarkIcon(int aType, int aState) {
		Drawable aDrawable = null;
		// For example, type 3 in state 1 gets the online car icon, and type 5 in state 0 gets the
		// offline preview icon; any state other than ON_LINE counts as offline.
		switch (aType) {
		case CAR_DEVICE:
			if (aState == ON_LINE) {
				//车辆在线
				aDrawable = getResources().getDrawable(R.drawable.map_body_carpoint_n);
			} else {
				aDrawable = getResources().getDrawable(R.drawable.map_body_carpoint_d);
			}
			break;
		default:
			if (aState == ON_LINE) {
				//预览点在线
				aDrawable = getResources().getDrawable(R.drawable.map_body_previewpoint_n);
			} else {
				aDrawable = getResources().getDrawable(R.drawable.map_body_previewpoint_d);
			}
			break;
		}
		
		return aDrawable;
	}

	@Override
	public View getItemInfoView() {
		return null;
	}

	@Override
	protected String getNoDataIndication() {
		return "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // The map SDK is initialized before the layout that contains the map is inflated.
		 SDKInitializer.initialize(getActivity().getApplicationContext());
	     View vi = LayoutInflater.from(getActivity()).inflate(R.layout.map_real_layout, container, false);
		 return vi;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		//创建消息处理类
		mHandler = createHandler();
		//获取通道信息
		if (getArguments() != null) {
			// The single channel to show is passed under the "ChannelEntity" key and is added to
			// the end of mGeoPoints.
			ChannelEntity aEntity = (ChannelEntity) getArguments().getSerializable("ChannelEntity");
			List<ChannelEntity> aEntities = new ArrayList<ChannelEntity>();
			aEntities.add(aEntity);
			List<GeoPoint> aPoints = changeToGeoPoints(aEntities);
			mGeoPoints.addAll(mGeoPoints.size(), aPoints);
			//更新图标
			UpdateGeoPoint(mGeoPoints);
		}
		initAlarmListener();
	}
	
	//初始化监听
	private void initAlarmListener(){
		// Only state 11 with alarm type 8 is handled; its message is parsed into a GpsInfo for the
		// channel named by strAlarmSourceId. The result goes through mHandler, so the map is
		// updated on the handler's thread rather than the listener's.
		mAlarmListenerId = AlarmManager.AddListen(new AlarmManagerObserver() {
			
			@Override
			public void NotifyAlarmSchemeManagerState(Param aParam) {
				switch(aParam.enumState){
					case 11:
						if(aParam.pAlarmInfo.iAlarmType == 8){
							GpsInfo aGpsInfo = new GpsInfo();
							aGpsInfo.strChannelId = aParam.pAlarmInfo.strAlarmSourceId;
							aGpsInfo.parse(aParam.pAlarmInfo.strMessage);
							Message aMsg = new Message();
							aMsg.what = REC_GPS_INFO_MESSAGE;
							aMsg.obj = aGpsInfo;
							mHandler.sendMessage(aMsg);
							
						}
						break;
					default:
						break;				
				}
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		 if(mAlarmListenerId > 0)
		 {
			 AlarmManager.DeleteListen(mAlarmListenerId);
			 mAlarmListenerId = -1;
		 }
	}
	
	private Handler createHandler(){
		// Created in onActivityCreated, so it handles messages on that thread's looper.
		Handler handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                    switch (msg.what) {
                    	case REC_GPS_INFO_MESSAGE://处理GPS消息
                    		onRecGpsInfo((GpsInfo) msg.obj);
                    		break;
                    	default:
                                break;
                    }
            };
	    };
		return handler;
	}
	
	//GPS处理
	private void onRecGpsInfo(GpsInfo aGpsInfo){
		//判断是否是已显示通道的GPS信息
		GeoPoint aGeoPoint = getGeoPoint(aGpsInfo.strChannelId);
		if(null != aGeoPoint){
			// The old point is removed and the same ChannelEntity, updated with the new latitude
			// and longitude, is converted again, so the moved channel ends up last in the list.
			mGeoPoints.remove(aGeoPoint);
			GeoPointEntity aGeoPointEntity = (GeoPointEntity)aGeoPoint;
			ChannelEntity aChannelEntity = aGeoPointEntity.getChannelEntity();
			aChannelEntity.setMapY(aGpsInfo.mdLatidude);
			aChannelEntity.setMapX(aGpsInfo.mdLongitude);
			List<ChannelEntity> aEntities = new ArrayList<ChannelEntity>();
			aEntities.add(aChannelEntity);
			List<GeoPoint> aPoints = changeToGeoPoints(aEntities);
			mGeoPoints.addAll(mGeoPoints.size(), aPoints);
			UpdateGeoPoint(mGeoPoints);
		}
		if(null != aGeoPoint){
			// The road point is built from the raw GPS position and is not taken from the marker
			// point built above.
			GeoPoint aPoint = changeFromGeogleToBaiduPoint(aGpsInfo.mdLatidude,aGpsInfo.mdLongitude);
			mRoadPoints.add(aPoint);
			updateRoad(mRoadPoints);
		}
		
	}
	
	private void updateRoad(ArrayList<GeoPoint>aPoints)
	{
		 // With fewer than two points no route is requested. The routing request goes over the
		 // network, so it runs off the main thread on a copy of the points, one request after
		 // another, and the road is drawn back on the main thread.
		 if(aPoints.size() >= 2)
		 {
			 new AsyncTask<ArrayList<GeoPoint>, Void, Road>() {
				 @Override
				 protected Road doInBackground(ArrayList<GeoPoint>... aWayPoints) {
					 RoadManager roadManager = new OSRMRoadManager();
					 return roadManager.getRoad(aWayPoints[0]);
				 }

				 @Override
				 protected void onPostExecute(Road aRoad) {
					 update(aRoad);
				 }
			 }.execute(new ArrayList<GeoPoint>(aPoints));
		 }
	}
	
	private void update(Road aRoad) {
		// A null road leaves the previous road overlay in place.
		if (aRoad == null)
			return;
		
		if (aRoad.mStatus != Road.STATUS_OK) {
		}
		
		// The earlier road overlay is removed first so that only the newest route is drawn.
		if (mRoadOverlay != null) {
			mapView.getOverlays().remove(mRoadOverlay);
			mRoadOverlay = null;
		}
		
		mRoadOverlay = RoadManager.buildRoadOverlay(aRoad, getActivity());
		mapView.getOverlays().add(mRoadOverlay);
		mapView.invalidate();
		 
	}

	//根据通道获取地图覆盖物
	private GeoPoint getGeoPoint(String strChannelId) {
		GeoPoint aGeoPoint = null;
		// Returns the first point whose channel id matches, or null when none does.
		for (GeoPoint aGeoPoint2 : mGeoPoints) {
			GeoPointEntity aGeoPointEntity = (GeoPointEntity) aGeoPoint2;
			ChannelEntity aChannelEntity = aGeoPointEntity.getChannelEntity();
			String strId = aChannelEntity.getChannelId();
			if (strId.equals(strChannelId)) {
				aGeoPoint = aGeoPoint2;
				return aGeoPoint;
			}
		}
		return aGeoPoint;
	}
	
	//google 经纬度转换成百度经纬度
	private List<GeoPoint> changeToGeoPoints(List<ChannelEntity> aEntities) {
		ArrayList<GeoPoint> aPoints = new ArrayList<GeoPoint>();
		if (aEntities != null) {
			for (ChannelEntity aChannelEntity : aEntities) {
				// getMapY is used as latitude and getMapX as longitude. Each result is wrapped in
				// a GeoPointEntity so that the channel travels with the point.
				GeoPoint aPoint = changeFromGeogleToBaiduPoint(aChannelEntity.getMapY(), aChannelEntity.getMapX());
				double longitude = aPoint.getLongitude();
				double latitude = aPoint.getLatitude();
				GeoPointEntity aEntity = new GeoPointEntity(latitude, longitude);
				aEntity.setChannelEntity(aChannelEntity);
				aPoints.add(aEntity);
			}
		}
		return aPoints;
	}
	
	// google偏移量
		public static final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
		
	 /**
	 * google 经纬度转换成百度经纬度
	 * @param lat
	 * @param lon
	 */
	public GeoPoint changeFromGeogleToBaiduPoint(double lat,double lon) {
		// Converts to polar form (radius z, angle theta), perturbs each with a small sine or
		// cosine term of the other coordinate, then converts back and applies fixed offsets.
		double x = lon, y = lat;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		double bd_lon = z * Math.cos(theta) - 0.0046;
		double bd_lat = z * Math.sin(theta) + 0.003;
		GeoPoint newlat = new GeoPoint(bd_lat, bd_lon);
		return newlat;
	}
	

	// 更新图标
	private void UpdateGeoPoint(List<GeoPoint> aGeoPoints) {
		// An empty list or a missing map view leaves the current marker overlay untouched.
		if (aGeoPoints == null || aGeoPoints.size() == 0 || mapView == null) {
			return;
		}
		
		if (mGpsOverlay != null) {
			mapView.getOverlays().remove(mGpsOverlay);
			mGpsOverlay = null;
		}
		
		//覆盖物的初始化
		mGpsOverlay = getOverlay(aGeoPoints);
		mapView.getOverlays().add(mGpsOverlay);
		
		mapView.invalidate();
	}

}
