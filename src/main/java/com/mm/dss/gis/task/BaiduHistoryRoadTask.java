/*
 * Background task that fetches a device's recorded positions for a time range, turns them into
 * Baidu map coordinates and, on success, draws them as one polyline on the given map. call runs
 * off the main thread and returns the point list; onSuccess passes it to update, which adds the
 * overlay and reports it to the optional listener. Points are used as they are when
 * BaiduMapManager reports "baidu" as the map in use, and converted otherwise.
 */
package com.mm.dss.gis.task;

import android.app.Activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.google.inject.Inject;
import com.mm.dss.common.baseclass.ProgressRoboAsyncTask;
import com.mm.dss.gis.baidumap.BaiduMapManager;
import com.mm.dss.webservice.entity.GisInfoEntity;
import com.mm.dss.webservice.module.IDssServiceStub;

import java.util.ArrayList;
import java.util.List;

/**
 *@function 显示路线的线程
 *
 */
public class BaiduHistoryRoadTask extends ProgressRoboAsyncTask<List<LatLng>>
{
    @Inject
    private IDssServiceStub mDssServiceStub;
    
    private BaiduMap mBaiduMap = null;
    
    private MapView mMapView = null;
    
    private IRoadSuccessListener mListener;
    
    /**
     * 时间间隔
     */
    private final int TIME_INTERVAL = 10;
    
    private String mDeviceCode = "";
    
    private String mBeginTime = "";
    
    private String mEndTime = "";
    
    public BaiduHistoryRoadTask(Activity context, String deviceCode, String beginTime, String endTime, MapView mapView)
    {
        super(context);
        mDeviceCode = deviceCode;
        mBeginTime = beginTime;
        mEndTime = endTime;
        mMapView = mapView;
        mBaiduMap = mMapView.getMap();
    }
    
    @Override
    public List<LatLng> call() throws Exception
    {
        // The result is null when no service stub was injected or the service returned no records;
        // update treats null as nothing to draw.
        ArrayList<LatLng> list = null;
        if (mDssServiceStub != null)
        {
            List<GisInfoEntity> gisInfoEntities = mDssServiceStub.getGisInfoByDeviceId(mDeviceCode, mBeginTime,
                    mEndTime, TIME_INTERVAL);
            
            if (gisInfoEntities.size() >= 1)
            {
                list = getGeoPoints(gisInfoEntities);
            }
        }
        return list;
    }
    
    @Override
    public void onSuccess(List<LatLng> road) throws Exception
    {
        super.onSuccess(road);
        
        update(road);
    }
    
    public void setListener(IRoadSuccessListener listener)
    {
        mListener = listener;
    }
    
    private ArrayList<LatLng> getGeoPoints(List<GisInfoEntity> gisInfoEntities)
    {
        ArrayList<LatLng> geoPoints = new ArrayList<LatLng>();
        for (GisInfoEntity gisInfoEntity : gisInfoEntities)
        {
            LatLng point;
            
            // In both branches mapY is read as latitude and mapX as longitude.
            if (BaiduMapManager.getInstance().getMapShow() != null
                    && BaiduMapManager.getInstance().getMapShow().equals("baidu"))
            {
                point = new LatLng(gisInfoEntity.getMapY(), gisInfoEntity.getMapX());
            }
            else
            {
                point = changeFromGeogleToBaiduPoint(gisInfoEntity.getMapY(), gisInfoEntity.getMapX());
            }
            
            if (point != null)
            {
                geoPoints.add(point);
            }
        }
        
        return geoPoints;
    }
    
    /**
     * x_pi is pi scaled by 3000/180, about 52.36, and sets the frequency of the small sine and
     * cosine corrections below.
     */
    public final static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
    
    /**
     * 将Gps点变成百度点的方法
     * 
     * @param lat
     *            纬度
     * @param lon
     *            经度
     */
    public LatLng changeFromGeogleToBaiduPoint(double lat, double lon)
    {
        // Converts to polar form, nudges the radius and angle by tiny position-dependent terms,
        // then shifts by 0.0065 in longitude and 0.006 in latitude. Tracing (0, 0): z is 0 and
        // theta is 0.000003, so the result is latitude 0.006, longitude 0.0065.
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.00600;
        
        LatLng latLng = new LatLng(bd_lat, bd_lon);
        
        return latLng;
    }
    
    private void update(List<LatLng> road)
    {
        // A polyline needs at least two points, so a one-point track or a null result draws
        // nothing and the listener is not called.
        if (road != null && road.size() >= 2)
        {
            // The track is drawn as an open polyline, a half-transparent blue line 5 wide
            // (alpha 0x80).
            PolylineOptions polylineOption = new PolylineOptions();
            polylineOption.points(road);
            polylineOption.width(5);
            polylineOption.color(0x800000ff);
            // The overlay returned by addOverlay is the handle for this track that is passed to
            // the listener.
            Overlay roadOverlay = mBaiduMap.addOverlay(polylineOption);
            
            if (mListener != null)
            {
                mListener.OnRoadSuccess(roadOverlay);
            }
        }
    }
    
    public interface IRoadSuccessListener
    {
        void OnRoadSuccess(Overlay roadOverlay);
    }
}
