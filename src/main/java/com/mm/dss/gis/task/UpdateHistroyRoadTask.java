/*
 * Draws a device's historical track on an osmdroid map. call() runs off the UI thread: it fetches
 * GIS points for the device between the begin and end times, turns them into GeoPoints and asks
 * OSRMRoadManager for a route through them. onSuccess then runs update, which places the route
 * polyline at overlay index 1 and redraws the map; a null road leaves the map untouched.
 */
package com.mm.dss.gis.task;

import android.app.Activity;

import com.jalnovo.common.utils.ToastUtils;
import com.google.inject.Inject;
import com.mm.dss.common.baseclass.ProgressRoboAsyncTask;
import com.mm.dss.webservice.entity.GisInfoEntity;
import com.mm.dss.webservice.module.IDssServiceStub;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.bonuspack.overlays.Polyline;
import org.osmdroid.bonuspack.routing.OSRMRoadManager;
import org.osmdroid.bonuspack.routing.Road;
import org.osmdroid.bonuspack.routing.RoadManager;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * 根据GeoPoints更新路线的任务
 *
 */
public class UpdateHistroyRoadTask extends ProgressRoboAsyncTask<Road> {

    private Activity mContext;
    private MapView mMapView = null;
    @Inject private IDssServiceStub mDssServiceStub;
    /**
     * Passed unchanged as the last argument of getGisInfoByDeviceId.
     */
    private final int TIME_INTERVAL = 10;
    
    
	private String mDeviceCode = "";
	private String mBeginTime = "";
	private String mEndTime = "";

    public UpdateHistroyRoadTask(Activity context, String deviceCode, String beginTime, String endTime, MapView mapView) {
      super(context);
      mContext = context;
      mDeviceCode = deviceCode;
      mBeginTime = beginTime;
      mEndTime = endTime;
      mMapView = mapView;
    }
   
    @Override
    public Road call() throws Exception {
      
        Road road = null;
        List<GisInfoEntity> gisInfoEntities;
        
        // With no injected stub, or no points returned, the road stays null and onSuccess draws
        // nothing.
        if(mDssServiceStub != null){
    		gisInfoEntities = mDssServiceStub.getGisInfoByDeviceId(mDeviceCode,mBeginTime, mEndTime,TIME_INTERVAL);
    		if(gisInfoEntities.size() >= 1){
    			RoadManager roadManager = new OSRMRoadManager();
    			road = roadManager.getRoad(getGeoPoints(gisInfoEntities));        
    		}
        }

        return road; 
    }

    @Override
    public void onSuccess(Road road) throws Exception {
      super.onSuccess(road);
      update(road);
    }
    
    private ArrayList<GeoPoint> getGeoPoints(List<GisInfoEntity> gisInfoEntities){
    	ArrayList<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
    	GeoPoint geoPoint;		
		for(GisInfoEntity gisInfoEntity:gisInfoEntities){
			// GeoPoint takes latitude first, so MapY is used as latitude and MapX as longitude:
			// MapX 116.4 with MapY 39.9 gives GeoPoint(39.9, 116.4).
			geoPoint = new GeoPoint(gisInfoEntity.getMapY(),gisInfoEntity.getMapX());
			geoPoints.add(geoPoint);
		}
    	return geoPoints;
    }

    private void update(Road road) {
      if (road != null){
    	  // A nonzero status only adds the toast; the road overlay is still built and drawn below.
    	  if (road.mStatus != 0)
    	        ToastUtils.show(mContext, "We have a problem to get the route");
    	  // The map must already hold at least two overlays, or set(1, ...) throws; an earlier
    	  // road at index 1 is replaced, while any other overlay there is kept.
    	  List<Overlay> mapOverlays = mMapView.getOverlays();
    	  Polyline roadOverlay = RoadManager.buildRoadOverlay(road, mContext);
    	  // Put the road at index 1 and move the replaced overlay to the end, unless it is an earlier road
    	  Overlay removedOverlay = mapOverlays.set(1, roadOverlay);
    	  if (!(removedOverlay instanceof Polyline))
    	        mapOverlays.add(removedOverlay);

    	  // Changing the overlay list alone does not repaint, so the view is invalidated.
    	  mMapView.invalidate();
      }
    }
}
