/*
 * Base fragment for map screens that owns a CommonMap held in mCommonMap. When the map reports it
 * has loaded, it sets the display options and gestures, registers the fragment as the map's
 * status-change, click, marker-click and touch listener, and bounds the zoom. It passes onResume
 * and onPause on to the map. It also provides zoom helpers, a metre distance helper built on
 * Location.distanceBetween, and a converter that turns a query coordinate into the coordinate
 * system a given map backend expects.
 */
package com.android.dahua.mapsdklib;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvara.android.basemap.IMap;
import com.velvara.android.basemap.entity.LatLng;
import lib.common.map.core.CommonMap;
import com.velvara.android.mapadapter.LocationConverter;
import com.velvara.android.mapadapter.MapLBSConfig;
import com.mm.android.commonlib.base.BaseFragment;

/**
 * @ClassName: MapBaseCommonFragment
 * @Description: 地图弹窗 基础地图
 */
public abstract class MapBaseCommonFragment extends BaseFragment implements IMap.OnMapStatusChangeListener
        , IMap.OnMapClickListener, IMap.OnMarkerClickListener, IMap.OnMapReadyCallback, IMap.OnMapTouchListener
        , IMap.OnMarkerClusterClickListener {



    /**
     * Never assigned in this class. The zoom and lifecycle methods null-check it, but onMapReady
     * does not, so it must be set before the map reports ready.
     */
    protected CommonMap mCommonMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onMapReady(boolean isMapLoaded) {
        // When the map is not loaded, nothing is configured and no listeners are registered.
        if (isMapLoaded) {
            //设置地图类型
            mCommonMap.setMapType(1);
            //显示自己所在的位置
            mCommonMap.setMyLocationEnabled(true);
            //禁止地图旋转
            mCommonMap.setRotateGesturesEnabled(false);
            //指南针
            mCommonMap.setCompassEnabled(true);
            //定位我的位置按钮
            mCommonMap.showLocationButton(false);
            //放大缩小控件
            mCommonMap.showZoomControl(false);
            //比例尺控件
            mCommonMap.showScaleControl(false);
            //禁止俯视手势
            mCommonMap.setOverlookingGesturesEnable(false);

            // Registering this fragment routes map events to the listener methods its subclasses
            // implement.
            mCommonMap.setOnMapStatusChangeListener(this);
            mCommonMap.setOnMapClickListener(this);
            mCommonMap.setOnMarkerClickListener(this);
            mCommonMap.setOnMapTouchListener(this);
            // Zoom is kept between level 4 (farthest out) and level 21 (closest in).
            mCommonMap.setMaxAndMinZoomLevel(21.0F, 4.0F);

        }
    }

    //地图放大
    protected void onClickZoomIn() {
        if (mCommonMap != null) {
            mCommonMap.zoomIn();
        }
    }
    //地图缩小
    protected void onClickZoomOut() {
        if (mCommonMap != null) {
            mCommonMap.zoomOut();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCommonMap != null) {
            mCommonMap.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCommonMap != null) {
            mCommonMap.onPause();
        }
    }

    // 计算两个坐标距离 单位：m
    protected double getCircleLength(LatLng latLng1,LatLng latLng2) {
        // distanceBetween writes the distance to index 0 and bearings to indexes 1 and 2, so the
        // array needs room for all three.
        float[] results = new float[3];
        Location.distanceBetween(latLng1.latitude, latLng1.longitude,latLng2.latitude,latLng2.longitude, results);
        return results[0];
    }


    /**
     *  接口查询参数坐标转换, 根据定位类型和接口地图类型判断
     *   定位类型为2 (bd09): baiduMap 不转换, supermap/pgis/Tianditu 转 wgs84, 其他转 gcj02
     *   其他定位类型 (gcj02): baiduMap 转 bd09, supermap/pgis/Tianditu 转 wgs84, 其他不转换
     */
    protected LatLng convertQueryLatlng(LatLng queryLatLng, String mapType) {
        // mapType is compared with TextUtils.equals, which accepts null: with location type 2 a
        // null mapType takes the gcj02 branch, and with any other type it returns the point
        // unchanged.
        LatLng newLatLng = queryLatLng;
        if (MapLBSConfig.getInstance().getMapLBSType() == 2) {
            if (TextUtils.equals(mapType,"baiduMap")) {
                newLatLng = queryLatLng;
            } else if(TextUtils.equals(mapType,"supermap")
                    || TextUtils.equals(mapType,"pgis")
                    || TextUtils.equals(mapType,"Tianditu")) {
                LatLng bd09Point = LocationConverter.bd09ToWgs84(queryLatLng);
                newLatLng = bd09Point;
            } else {
                LatLng bd09Point = LocationConverter.bd09ToGcj02(queryLatLng);
                newLatLng = bd09Point;
            }

        } else {
            if (TextUtils.equals(mapType,"baiduMap")) {
                LatLng gcj02Point = LocationConverter.gcj02ToBd09(queryLatLng);
                newLatLng = gcj02Point;
            } else if(TextUtils.equals(mapType,"supermap")
                    || TextUtils.equals(mapType,"pgis")
                    || TextUtils.equals(mapType,"Tianditu")) {
                // No final else here, so map types other than the named ones keep the gcj02 input
                // unchanged.
                newLatLng =  LocationConverter.gcj02ToWgs84(queryLatLng);
            }
        }

        return newLatLng;
    }
}
