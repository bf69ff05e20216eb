/*
 * Shows monitoring channels and vehicles as markers on a map, groups nearby channels into merged
 * markers, and opens an info window for the marker the user taps. Channel data arrives through
 * EventBus events and is rebuilt into merge entities by checkResouce or checkJustCountsResource,
 * then drawn by refreshMarkers. Vehicle positions arrive through the GPS broadcast and update or
 * add car markers. Each marker's extra Bundle holds its merge id, type and flags, and that merge
 * id is how the code finds the matching entity again when the marker is tapped. After the camera
 * stops moving, the code either opens the pending info window or, after a delay, posts a
 * MapQueryEvent so that fresh channel data is requested.
 */
package com.mm.dss.map.gis;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.entity.DeviceType;
import com.android.business.entity.GPSAlarmInfo;
import com.android.dahua.mapsdklib.MapBaseCommonFragment;
import com.velvara.android.basemap.entity.LatLng;
import com.velvara.android.basemap.entity.MarkerOptions;
import com.velvara.android.basemap.entity.impl.IMapStatus;
import com.velvara.android.basemap.entity.impl.IMarker;
import com.velvara.android.basemap.entity.impl.IMarkerCluster;
import lib.common.map.core.CommonMap;
import com.mm.dss.R;
import com.mm.dss.map.MapInfoWindowAdapter;
import com.mm.dss.map.MapManager;
import com.mm.dss.map.entity.GisChannelEntity;
import com.mm.dss.map.entity.GisChannelsMergeEntity;
import com.mm.dss.map.event.MapOnClickEvent;
import com.mm.dss.map.event.MapQueryEvent;
import com.mm.dss.map.event.MapQuerySingleEvent;
import com.mm.dss.map.event.ModifyDataChangeEvent;
import com.mm.dss.map.trajectory.MapTrajectoryActivity;
import com.mm.dss.webservice.entity.QueryChannelsEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：地图公共部分Fragment
 */
public class CommonMapFragment extends MapBaseCommonFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = CommonMapFragment.class.getSimpleName();

    /**
     * Marker相关信息Tag
     */
    public static final String Marker_Type = "Marker_Type";
    /**
     * Values stored under Marker_Type; refreshMarkerStatus uses them to choose between the car and
     * the channel merge lists.
     */
    public static final String Marker_Type_Car = "Marker_Type_Car";
    public static final String Marker_Type_Channel = "Marker_Type_Channel";
    /**
     * Key for the merge id of the marker's entity; every lookup from a marker back to its
     * GisChannelsMergeEntity matches on this string.
     */
    public static final String Marker_Tag = "Marker_Tag";
    /**
     * Set to true only for markers added from a MapQuerySingleEvent, so that lookups go to
     * mGisSingleChannelsMergeEntities instead.
     */
    public static final String Marker_Single = "Marker_Single";
    /**
     * Set to true only when the merge id is non-empty; onMarkerClick zooms in on markers where it
     * is false and opens no info window.
     */
    public static final String Marker_Tag_Click = "Marker_Tag_Click";
    /**
     * Holds the merge count at the time the marker is created; the single-channel event uses a
     * value of 1 to reuse an existing unmerged marker.
     */
    public static final String Marker_Channel_Counts = "Marker_Channel_Counts";

    /*
      延迟间隔时间
     */
    public static final int Click_Interval_Time = 800;

    /**
     * Debounces map movement: only the last status change within Click_Interval_Time milliseconds
     * leads to a data query.
     */
    private MapChangeHandler mMapChangeHandler = null;

    private LayoutInflater mInflater = null;

    /**
     * 地图功能相关控件-操作按钮
     */
    private Button btn_location = null,  //定位按钮
            btn_larger = null, //放大按钮
            btn_smaller = null; //缩小按钮
    private ImageView btn_route_status = null; //路况状态按钮
    private TextView tx_mapzoom = null; //测试-显示当前地图缩放级

    /**
     * 单个监控点InfoWindow
     */
    private TextView tx_channel = null, tx_device = null;
    private LinearLayout layout_info_detail = null,  //点点击详情布局
            btn_info_preview = null,  //InfoWindow实时预览按钮布局
            btn_info_playback = null, //InfoWindow回放按钮布局
            btn_info_trajectory = null; //InfoWindow轨迹按钮布局
    private View view_line_trajectory = null; //轨迹按钮分割线

    /**
     * 多个点信息InfoWindow
     */
    private MapInfoWindowAdapter mInfoAdapter = null;
    private ListView mInfoWindowList = null;

    /**
     * Marker Params
     */
    private TextView tx_count = null;
    private RelativeLayout img_merge_marker = null;

    /**
     * 当前MarkerView
     */
    private View mInfoView = null, //当前InfoWindowView
            mMarkerView = null;   //当前MarkerView
    /**
     * refreshMarkerStatus rotates these: the current marker becomes the last one and has its
     * normal icon restored before the new marker is highlighted.
     */
    private IMarker mLastMarker = null,     //上一次点击Marker
            mCurrentMarker = null;  //当前点击Marker
    /**
     * mMarkers also holds the single-entry markers, because addMarker adds every non-car marker
     * here, so clearMarkers removes those as well.
     */
    private List<IMarker> mMarkers = new ArrayList<>(); //监控点Markers
    private List<IMarker> mCarMarkers = new ArrayList<>(); //车辆Markers
    private List<IMarker> mSingleMarkers = new ArrayList<>(); //从其他功能进入打开的Markers
    /**
     * Becomes true when a marker is clicked and false when refreshMarkerStatus hides the previous
     * marker's window.
     */
    private boolean isInfoWindowVisible = false;  //InfoWindow是否展开

    /**
     * The channel the info window actions act on. getInfoWindowView sets it for a single point and
     * onItemClick sets it for a list row.
     */
    private GisChannelEntity mGisChannelEntity = null;  //当前被点击GisChannelEntity对象实体
    /**
     * Set by refreshMarkerStatus from the tapped marker's merge id. If no entity matches, it keeps
     * its previous value.
     */
    private GisChannelsMergeEntity mGisChannelsMergeEntity = null;   //当前被点击GisChannelsMergeEntity对象实体。
    /**
     * Raw query result that the clustering pass merges. It is replaced, not appended to, on each
     * ModifyDataChangeEvent.
     */
    private List<GisChannelEntity> mChannelEntities = new ArrayList<>(); //查询结果返回的所有GisChannelEntity对象集合
    private List<GisChannelsMergeEntity> mGisSingleChannelsMergeEntities = new ArrayList<>(); //通过其他入口进入的点对象列表
    private List<GisChannelsMergeEntity> mGisChannelsMergeEntities = new ArrayList<>(); //为添加到Marker中的GisChannelsMergeEntity对象集合（监控点）
    private List<GisChannelsMergeEntity> mGisCarMergeEntities = new ArrayList<>(); //车辆点集合
    /**
     * Union of the car, channel and single lists. refreshMarkers removes the channel and single
     * entries before rebuilding, so car entries stay across refreshes.
     */
    private List<GisChannelsMergeEntity> mGisAllMergeEntities = new ArrayList<>(); //全部的点集合

    /**
     * 地图状态
     */
    private float mCurrentZoom = 4;  //当前地图缩放级别
    private boolean isRouteStatusOn = false; //是否显示路况
    /**
     * Set only at the end of clickMarkerEvent. It makes the next camera-finish callback open the
     * info window instead of scheduling a query.
     */
    private boolean isMarkerClick = false; //是否Marker被点击

    /**
     * 监听器
     */
    private MapServiceEnableListener mMapServicelistener = null;

    /**
     * Called from initView when the map reports that its service is unavailable. It is only
     * reached if the listener is set before the view is created.
     */
    public interface MapServiceEnableListener {
        void onMapServiceUnEnable();
    }

    /**
     * Stores the arguments on the fragment so they are restored by the framework on recreation.
     */
    public static CommonMapFragment newInstance(Bundle arguments) {
        CommonMapFragment fragment = new CommonMapFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Marker icons are initialised before any marker is built. EventBus registration here pairs
     * with unregistering in onDestroy, so events are received for the fragment's whole lifetime,
     * including while the view is absent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapManager.getInstance().initMarkerIcon(getActivity());
        EventBus.getDefault().register(this);
        mMapChangeHandler = new MapChangeHandler();
    }

    /**
     * The layout must contain the common_map view and the four control views that initView looks
     * up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_detail_baidu, container, false);
        initView(view);
        return view;
    }

    /**
     * Listeners are attached only here, after initView has filled in the button fields.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initLisenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化View
     */
    private void initView(View v) {
        mCommonMap = (CommonMap) v.findViewById(R.id.common_map);
        btn_location = (Button) v.findViewById(R.id.btn_location);
        btn_larger = (Button) v.findViewById(R.id.btn_larger);
        btn_smaller = (Button) v.findViewById(R.id.btn_smaller);
        btn_route_status = (ImageView) v.findViewById(R.id.btn_route_status);
        tx_mapzoom = (TextView) v.findViewById(R.id.tx_mapzoom);

        // The map is handed this fragment as its callback target, so the onMap and onMarker
        // callbacks below come from it. The service check runs after init so that
        // isMapServiceEnable reflects the initialised map.
        mCommonMap.initMap(getActivity(), this);

        //地图服务不可用时通知监听器
        if (mMapServicelistener != null && !mCommonMap.isMapServiceEnable()) {
            mMapServicelistener.onMapServiceUnEnable();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
    }

    /**
     * 初始化监听器
     */
    private void initLisenter() {
        setOnClickListener();
    }

    /**
     * Subscribes only to the GPS update action, so onReceive can assume every intent carries a
     * GPSInfo extra.
     */
    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CHANNEL_ACTION_GPS_UPDATE");
        return intentFilter;
    }

    /**
     * The extra must hold a GPSAlarmInfo under "GPSInfo". Each broadcast either moves an existing
     * car marker or adds a new one.
     */
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        GPSAlarmInfo gpsAlarmInfo = (GPSAlarmInfo) intent.getExtras().getSerializable("GPSInfo");
        addGPSCarChannel(gpsAlarmInfo);
    }

    /**
     * Passing null hides the open info window and restores the last marker's icon without
     * selecting a new one.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        refreshMarkerStatus(null);
    }

    @Override
    public void onMapStatusChangeStart(IMapStatus mapStatus) {
        refreshMarkerStatus(null);
    }

    /**
     * Keeps mCurrentZoom in step during the gesture, so clustering and click zooming use the
     * latest level.
     */
    @Override
    public void onMapStatusChange(IMapStatus mapStatus) {
        mCurrentZoom = mapStatus.getZoom();
    }

    /**
     * Each call cancels a pending query and re-arms it. For example, three finishes 300 ms apart
     * post a single MapQueryEvent 800 ms after the last one. When the move came from a marker
     * click, the info window is shown and no query is sent.
     */
    @Override
    public void onMapStatusChangeFinish(IMapStatus mapStatus) {
        Log.i(TAG, "Map Status Changed finish--- should refresh data");
        if (!isMarkerClick) {
            mMapChangeHandler.removeMessages(1);
            mMapChangeHandler.sendEmptyMessageDelayed(1, Click_Interval_Time);
        } else {
            showInfoWindow(mCurrentMarker);
        }
    }

    /**
     * Any touch-down deselects the current marker as well.
     */
    @Override
    public void onMapTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:  //暂时隐藏地图自带定位
                if (mCommonMap != null) {
                    refreshMarkerStatus(null);
                    mCommonMap.setMyLocationEnabled(false);
                    // The built-in location layer is switched back on 400 ms later. The Runnable
                    // reads mCommonMap when it runs, not at the moment it is posted.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCommonMap.setMyLocationEnabled(true);
                        }
                    }, 400);
                }
                break;
        }
    }

    /**
     * The four info window ids only have listeners while a single-point window created by
     * getInfoWindowView exists.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_info_preview) {  //实时预览
            gotoLivePreview();
        } else if (v.getId() == R.id.btn_info_playback) {  //回放
            gotoPlayback();
        } else if (v.getId() == R.id.layout_info_detail) {  //详情
            gotoChannelDetail();
        } else if (v.getId() == R.id.btn_info_trajectory) {  //轨迹
            gotoTrajectory();
        } else if (v.getId() == R.id.btn_location) {  //定位到当前地图
            // A null location and the sentinel latitude both show the same failure toast.
            // Otherwise the map centres on the user at zoom 15.
            LatLng myLatlng = mCommonMap.getMyLocationData();
            if (myLatlng != null) {
                if (String.valueOf(myLatlng.latitude).equals("4.9E-324")) {  //百度地图定位失败时纬度为此值
                    toast(R.string.map_location_query_failed);
                } else {
                    mCommonMap.moveCenter(myLatlng, 15);
                }
            } else {
                toast(R.string.map_location_query_failed);
            }
        } else if (v.getId() == R.id.btn_larger) {  //地图放大
            onClickZoomIn();
        } else if (v.getId() == R.id.btn_smaller) {  //地图缩小
            onClickZoomOut();
        } else if (v.getId() == R.id.btn_route_status) {  //路况状态
            onChangeRouteStatus();
        }

    }

    /**
     * Markers without a merge id, such as count-only groups, only zoom in by two levels. Clickable
     * markers are selected and centred at the current zoom.
     */
    @Override
    public boolean onMarkerClick(IMarker marker) {
        if (!marker.getExtraInfo().getBoolean(Marker_Tag_Click)) { //不可点击
            clickUnEnableMarkerEvent(marker);
        } else {
            clickMarkerEvent(marker, false);
        }
        return false;
    }

    @Override
    public boolean onMarkerClusterClick(IMarkerCluster cluster) {
        return false;
    }

    /**
     * position indexes the merged entity's channel list, in the order shown by
     * MapInfoWindowAdapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mGisChannelsMergeEntity != null) {
            mGisChannelEntity = mGisChannelsMergeEntity.getGisChannelEntities().get(position);
            gotoChannelDetail();
        }
    }

    /**
     * 获取车辆数据
     */
    public List<GisChannelsMergeEntity> getCarChannels() {
        // Returns the field itself, so callers share the list that addGPSCarChannel appends to.
        return mGisCarMergeEntities;
    }

    /**
     * 获取Marker Click 显示的点
     */
    public List<GisChannelsMergeEntity> getSingleChannels() {
        // Returns the live list, which refreshMarkers clears on every data refresh.
        return mGisSingleChannelsMergeEntities;
    }

    /**
     * 启用/关闭路况
     */
    private void onChangeRouteStatus() {
        // The flag, the map layer and the button image are toggled together, so they stay in step
        // as long as nothing else changes the traffic layer.
        if (mCommonMap != null) {
            isRouteStatusOn = !isRouteStatusOn;
            mCommonMap.setTrafficEnabled(isRouteStatusOn);
            btn_route_status.setImageResource(isRouteStatusOn ? R.drawable.icon_road_condition_on : R.drawable.icon_road_condition_off);
        }
    }

    /**
     * 设置相关View点击事件
     */
    private void setOnClickListener() {
        btn_location.setOnClickListener(this);
        btn_larger.setOnClickListener(this);
        btn_smaller.setOnClickListener(this);
        btn_route_status.setOnClickListener(this);
    }

    /**
     * 收到GPS广播,显示车辆数据
     */
    private void addGPSCarChannel(GPSAlarmInfo gpsAlarmInfo) {
        // The rebuilt LatLng supplies the values copied into the entity and into the merge
        // position below.
        LatLng realLatLng = new LatLng(gpsAlarmInfo.getLatidude(), gpsAlarmInfo.getLongitude());

        // Cars are matched by the device id of the first channel in each car merge, so each device
        // keeps at most one car entry. A match moves the existing marker and skips creating a new
        // one.
        for (GisChannelsMergeEntity carMerge : mGisCarMergeEntities) {
            if (carMerge.getGisChannelEntities().get(0).getDeviceId().equals(gpsAlarmInfo.getDeviceId())) {
                carMerge.getGisChannelEntities().get(0).setLatitude(realLatLng.latitude);
                carMerge.getGisChannelEntities().get(0).setLongtitude(realLatLng.longitude);
                carMerge.setLatLng(new LatLng(realLatLng.latitude, realLatLng.longitude, 1));
                refreshCarMarker(carMerge);
                return;
            }
        }

        // A new car becomes a single-channel entity. Status 5 is the value gotoTrajectory requires
        // before it opens a trajectory.
        GisChannelEntity gisChannelEntity = new GisChannelEntity();
        gisChannelEntity.setLatitude(realLatLng.latitude);
        gisChannelEntity.setLongtitude(realLatLng.longitude);
        gisChannelEntity.setChannelId(gpsAlarmInfo.getChannelId());
        gisChannelEntity.setChannelName(gpsAlarmInfo.getChannelName());
        gisChannelEntity.setDeviceName(gpsAlarmInfo.getDeviceName());
        gisChannelEntity.setDeviceId(gpsAlarmInfo.getDeviceId());
        gisChannelEntity.setStatus(5);
        gisChannelEntity.setType(gpsAlarmInfo.getDeviceType());
        gisChannelEntity.setCar(true);

        GisChannelsMergeEntity carMergeEntity = new GisChannelsMergeEntity();
        carMergeEntity.setCount(1);
        carMergeEntity.setLatLng(new LatLng(realLatLng.latitude, realLatLng.longitude, 1));
        // The merge id is the channel id, which refreshCarMarker later compares with the marker's
        // Marker_Tag.
        carMergeEntity.setGisMergeId(gpsAlarmInfo.getChannelId());
        carMergeEntity.addGisChannelEntity(gisChannelEntity);

        mGisCarMergeEntities.add(carMergeEntity);
        mGisAllMergeEntities.add(carMergeEntity);

        // The shared marker view is set to a blank count and the car icon just before addMarker,
        // because addMarker uses whatever that view holds at the time.
        getMarkerView();
        tx_count.setText("");
        img_merge_marker.setBackground(MapManager.getInstance().getMarkerIcon(5));
        addMarker(carMergeEntity, true, false);
    }

    /**
     * Finds the marker by merge id and moves it. If no car marker has that id, nothing happens.
     */
    private void refreshCarMarker(GisChannelsMergeEntity carMerge) {
        for (IMarker marker : mCarMarkers) {
            if (marker.getExtraInfo().getString(Marker_Tag).equals(carMerge.getGisMergeId())) {
                marker.setLatlng(carMerge.getLatLng());
                return;
            }
        }
    }

    /**
     * 获取查询条件QueryChannelsEntity对象,BaiduMap SuperMap Pgis
     */
    public QueryChannelsEntity getQueryChannelsEntity() {
        //获取当前屏幕最大最小经纬度
        int Max_X = mDisplayMetrics.widthPixels;
        // The top-right corner of the visible map is taken at the screen's full width and just
        // below the status bar. On a 1080x1920 screen with a 63 px bar, this is pixel (1080, 63).
        int Max_Y = getStatusBarHeight();
        Point point_max = new Point(Max_X, Max_Y);
        LatLng lat_max = convertQueryLatlng(mCommonMap.fromScreenLocation(point_max), MapManager.getInstance().getMapType());

        int Min_X = 0;
        // The bottom-left corner is x = 0 and y = screen height minus the home bottom bar height.
        // With a 150 px bar on a 1920 px screen, this is pixel (0, 1770).
        int Min_Y = mDisplayMetrics.heightPixels - getResources().getDimensionPixelSize(R.dimen.activity_home_bottom_height);
        Point point_min = new Point(Min_X, Min_Y);
        LatLng lat_min = convertQueryLatlng(mCommonMap.fromScreenLocation(point_min), MapManager.getInstance().getMapType());

        // The two converted corners give the bounding box: X is longitude and Y is latitude.
        double maxMapX = lat_max.longitude;
        double minMapX = lat_min.longitude;
        double minMapY = lat_min.latitude;
        double maxMapY = lat_max.latitude;//将屏幕像素坐标转换为地理坐标

        QueryChannelsEntity queryEntity = new QueryChannelsEntity();
        queryEntity.setMaxMapY(maxMapY);
        queryEntity.setMaxMapX(maxMapX);
        queryEntity.setMinMapY(minMapY);
        queryEntity.setMinMapX(minMapX);

        return queryEntity;
    }

    /**
     * 获取当前地图GPS类型，未列出的地图类型使用默认值
     */
    private int getGPSType() {
        // Maps the map type string to a GPS type code: 2 for baiduMap, 1 for supermap, pgis or
        // Tianditu, 3 for either google type, and 4 for anything else. addMarker applies it to
        // every non-car position.
        return TextUtils.equals(MapManager.getInstance().getMapType(), "baiduMap") ?
                2 :
                (TextUtils.equals(MapManager.getInstance().getMapType(), "supermap") || TextUtils.equals(MapManager.getInstance().getMapType(), "pgis") || TextUtils.equals(MapManager.getInstance().getMapType(), "Tianditu")) ?
                        1 :
                        (TextUtils.equals(MapManager.getInstance().getMapType(), "google_offline") || TextUtils.equals(MapManager.getInstance().getMapType(), "google_online")) ?
                                3 :
                                4;
    }

    private int getStatusBarHeight() {
        // Reads the platform status bar dimension by name. If it does not exist (id 0), the app's
        // own default dimension is used.
        int statusBarHeight, resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            Log.d(TAG, "CalculatestatusBarHeight" + statusBarHeight);
        } else {
            statusBarHeight = (int) getResources().getDimension(R.dimen.status_bar_default_height);
        }
        return statusBarHeight;
    }

    /**
     * 监控点聚合
     */
    private boolean checkResouce() {
        // Greedy clustering: each channel joins the first existing merge entity whose centre lies
        // within the zoom-dependent distance. Otherwise it starts a new entity. The result
        // therefore depends on the order of mChannelEntities.
        if (mChannelEntities != null) {
            for (GisChannelEntity gisChannelEntity : mChannelEntities) {
                boolean isAdded = false;
                LatLng latLng = new LatLng(gisChannelEntity.getLatitude(), gisChannelEntity.getLongtitude());

                LatLng maxLatLng = null, minLatLng = null;
                GisChannelsMergeEntity gisChannelsMergeEntity;
                // Distance is measured to the entity's current centre, which moves as members
                // join, so later channels are compared with the updated midpoint.
                for (int i = 0; i < mGisChannelsMergeEntities.size(); i++) {
                    gisChannelsMergeEntity = mGisChannelsMergeEntities.get(i);
                    double distance = getCircleLength(new LatLng(gisChannelsMergeEntity.getLatLng().latitude, gisChannelsMergeEntity.getLatLng().longitude), new LatLng(latLng.latitude, latLng.longitude));
                    // The threshold doubles for each zoom level below 19. Zoom 19 gives 30, zoom
                    // 17 gives 120, and the initial zoom 4 gives 2^15 * 30 = 983040, in the units
                    // that getCircleLength returns.
                    double altitude = Math.pow(2.0, 19.0F - mCurrentZoom) * 30.0;  //聚合距离随缩放级别变化
                    if (distance <= altitude) {
                        //执行合并该条数据的逻辑
                        isAdded = true;  //表示该条数据已经添加到列表中
                        //合并该条数据
                        int count = gisChannelsMergeEntity.getCount() + 1;
                        gisChannelsMergeEntity.setCount(count);
                        // The entity tracks the bounding box of its members and widens it to
                        // include the new point.
                        double maxLat = gisChannelsMergeEntity.getMaxLatLng().latitude, //最高点纬度
                                maxLon = gisChannelsMergeEntity.getMaxLatLng().longitude, //最高点经度
                                minLat = gisChannelsMergeEntity.getMinLatLng().latitude, //最低点纬度
                                minLon = gisChannelsMergeEntity.getMinLatLng().longitude;  //最低点经度
                        if (latLng.latitude > maxLat) {  //设置最高点经纬度
                            maxLat = latLng.latitude;
                        }

                        if (latLng.longitude > maxLon) {
                            maxLon = latLng.longitude;
                        }

                        if (latLng.latitude < minLat) {  //设置最低点经纬度
                            minLat = latLng.latitude;
                        }

                        if (latLng.longitude < minLon) {
                            minLon = latLng.longitude;
                        }

                        // Example: the box runs from (30.0, 120.0) to (30.2, 120.2) and the point
                        // (30.4, 120.1) joins. The box then runs from (30.0, 120.0) to (30.4,
                        // 120.2) and the centre becomes (30.2, 120.1).
                        maxLatLng = new LatLng(maxLat, maxLon);
                        minLatLng = new LatLng(minLat, minLon);
                        gisChannelsMergeEntity.setLatLng(maxLatLng != null && minLatLng != null ? new LatLng((maxLatLng.latitude + minLatLng.latitude) / 2.0,
                                (maxLatLng.longitude + minLatLng.longitude) / 2.0) : latLng);
                        gisChannelsMergeEntity.setMaxLatLng(maxLatLng != null ? maxLatLng : latLng);
                        gisChannelsMergeEntity.setMinLatLng(minLatLng != null ? minLatLng : latLng);

                        gisChannelsMergeEntity.addGisChannelEntity(gisChannelEntity);
                        // Stopping here keeps a channel from being counted in two entities.
                        break;
                    }
                }
                //无可聚合点
                if (!isAdded) {
                    // maxLatLng and minLatLng are only assigned in the merge branch, which always
                    // sets isAdded, so here they are null and the channel's own point becomes the
                    // centre and both corners.
                    gisChannelsMergeEntity = new GisChannelsMergeEntity();
                    LatLng latLng1 = new LatLng(gisChannelEntity.getLatitude(), gisChannelEntity.getLongtitude());
                    gisChannelsMergeEntity.setLatLng(maxLatLng != null && minLatLng != null ? new LatLng((maxLatLng.latitude + minLatLng.latitude) / 2.0,
                            (maxLatLng.longitude + minLatLng.longitude) / 2.0) : latLng1);
                    gisChannelsMergeEntity.setMaxLatLng(maxLatLng != null ? maxLatLng : latLng1);
                    gisChannelsMergeEntity.setMinLatLng(minLatLng != null ? minLatLng : latLng1);
                    gisChannelsMergeEntity.setCount(1);
                    gisChannelsMergeEntity.addGisChannelEntity(gisChannelEntity);
                    // The merge id is taken from the first member's channel id. A later merge does
                    // not change it, so the marker tag of a group names its founding channel.
                    gisChannelsMergeEntity.setGisMergeId(gisChannelsMergeEntity.getGisChannelEntities().get(0).getChannelId());
                    mGisChannelsMergeEntities.add(gisChannelsMergeEntity);
                }
            }
            // Called after the list has been cleared in refreshMarkers, so only the channel
            // entities from this pass are added to the union list.
            mGisAllMergeEntities.addAll(mGisChannelsMergeEntities);
        }
        return true;
    }

    /*
     * 聚合点只有个数的情况，没有具体信息
     */
    private void checkJustCountsResource(int channelCounts) {
        // A zero count adds nothing. Otherwise mChannelEntities must hold at least one entry,
        // because its first channel provides the position and sole member.
        if (channelCounts != 0) {
            GisChannelsMergeEntity gisChannelsMergeEntity = new GisChannelsMergeEntity();
            LatLng latLng = new LatLng(mChannelEntities.get(0).getLatitude(), mChannelEntities.get(0).getLongtitude());
            gisChannelsMergeEntity.setLatLng(latLng);
            gisChannelsMergeEntity.setMaxLatLng(latLng);
            gisChannelsMergeEntity.setMinLatLng(latLng);
            gisChannelsMergeEntity.setCount(channelCounts);
            gisChannelsMergeEntity.addGisChannelEntity(mChannelEntities.get(0));
            // An empty merge id makes the marker non-clickable and gives it the unclickable icon
            // in refreshMarkers. refreshMarkerStatus also skips the lookup for it.
            gisChannelsMergeEntity.setGisMergeId("");
            mGisChannelsMergeEntities.add(gisChannelsMergeEntity);
            mGisAllMergeEntities.addAll(mGisChannelsMergeEntities);
        }
    }


    /**
     * 获取InfoWindowView
     */
    private View getInfoWindowView(IMarker marker) {
        // The inflater is created lazily because getActivity is only valid once the fragment is
        // attached.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(getActivity());
        }

        // Uses the entity that refreshMarkerStatus selected, so this must run after a marker has
        // been selected.
        if (mGisChannelsMergeEntity.getCount() > 1) {  //多个合并点
            mInfoView = mInflater.inflate(R.layout.multi_view_info_window, null, false);
            mInfoWindowList = (ListView) mInfoView.findViewById(R.id.list_map_infowindow);
            mInfoAdapter = new MapInfoWindowAdapter(getActivity(), mGisChannelsMergeEntity);
            mInfoWindowList.setAdapter(mInfoAdapter);
            mInfoWindowList.setOnItemClickListener(this);
        } else {  //单个监控点
            // For a single point this also fixes mGisChannelEntity, which the preview, playback,
            // detail and trajectory handlers read.
            mGisChannelEntity = mGisChannelsMergeEntity.getGisChannelEntities().get(0);
            mInfoView = mInflater.inflate(R.layout.view_info_window_layout, null, false);
            tx_channel = (TextView) mInfoView.findViewById(R.id.tx_channel);
            tx_device = (TextView) mInfoView.findViewById(R.id.tx_device);
            layout_info_detail = (LinearLayout) mInfoView.findViewById(R.id.layout_info_detail);
            btn_info_preview = (LinearLayout) mInfoView.findViewById(R.id.btn_info_preview);
            btn_info_playback = (LinearLayout) mInfoView.findViewById(R.id.btn_info_playback);
            btn_info_trajectory = (LinearLayout) mInfoView.findViewById(R.id.btn_info_trajectory);
            view_line_trajectory = mInfoView.findViewById(R.id.view_line_trajectory);
            btn_info_preview.setOnClickListener(this);
            btn_info_playback.setOnClickListener(this);
            btn_info_trajectory.setOnClickListener(this);
            layout_info_detail.setOnClickListener(this);

            tx_channel.setText(mGisChannelEntity.getChannelName());
            tx_device.setText(mGisChannelEntity.getDeviceName());
            view_line_trajectory.setVisibility(View.VISIBLE);
            btn_info_trajectory.setVisibility(View.VISIBLE);
        }
        return mInfoView;
    }

    /**
     * 隐藏当前InfoWindow,并设置上一次点击的Marker可点击，更换图标
     */
    private void refreshMarkerStatus(IMarker marker) {
        //上一次的状态为不显示InfoWindow，恢复Marker状态
        mLastMarker = mCurrentMarker;
        // This is cleared on every call, including a plain map tap, so only clickMarkerEvent,
        // which sets it afterwards, can leave it true.
        isMarkerClick = false;  //防止依靠此Boolean判断的方式导致的重复查询问题
        // Makes sure tx_count and img_merge_marker exist before resetMarkerView writes to them.
        getMarkerView();

        // The previous marker is found again through its Bundle. Marker_Single chooses the single
        // list; otherwise Marker_Type chooses between the car and channel lists.
        if (mLastMarker != null) {  //处理上一次点击的Marker状态还原
            mLastMarker.hideInfoWindow();
            isInfoWindowVisible = false;
            GisChannelsMergeEntity lastGisChannel = null;
            String lastMergeId = mLastMarker.getExtraInfo().getString(Marker_Tag);
            if (!TextUtils.isEmpty(lastMergeId)) {
                List<GisChannelsMergeEntity> tempGisChannels;
                String currentMarkerType = mLastMarker.getExtraInfo().getString(Marker_Type);
                if (!mLastMarker.getExtraInfo().getBoolean(Marker_Single)) {
                    tempGisChannels = currentMarkerType == Marker_Type_Car ? mGisCarMergeEntities : mGisChannelsMergeEntities;
                } else {
                    tempGisChannels = mGisSingleChannelsMergeEntities;
                }
                for (GisChannelsMergeEntity gisMergeChannel : tempGisChannels) {
                    if (lastMergeId.equals(gisMergeChannel.getGisMergeId())) {
                        lastGisChannel = gisMergeChannel;
                        break;
                    }
                }
            }
            // The unselected merge icon or the status icon of the first member is restored. If no
            // entity matches, for example after a refresh cleared the lists, the icon is left
            // unchanged.
            if (lastGisChannel != null) {
                resetMarkerView(lastGisChannel.getCount(), MapManager.getInstance().getMergeMarkerIcon(false), MapManager.getInstance().getMarkerIcon(lastGisChannel.getGisChannelEntities().get(0).getStatus()));
                mLastMarker.setIcon(mMarkerView);
            }
        }

        // After a null marker the current marker is cleared, but mGisChannelsMergeEntity keeps its
        // last value.
        mCurrentMarker = marker;
        if (marker != null) { //处理当前点击Marker状态
            String currentMergeId = mCurrentMarker.getExtraInfo().getString(Marker_Tag);
            String currentMarkerType = mCurrentMarker.getExtraInfo().getString(Marker_Type);
            List<GisChannelsMergeEntity> tempGisChannels;
            if (!mCurrentMarker.getExtraInfo().getBoolean(Marker_Single)) {
                tempGisChannels = currentMarkerType == Marker_Type_Car ? mGisCarMergeEntities : mGisChannelsMergeEntities;
            } else {
                tempGisChannels = mGisSingleChannelsMergeEntities;
            }

            if (!TextUtils.isEmpty(currentMergeId)) {
                for (GisChannelsMergeEntity gisMergeChannel : tempGisChannels) {
                    if (currentMergeId.equals(gisMergeChannel.getGisMergeId())) {
                        mGisChannelsMergeEntity = gisMergeChannel;
                        break;
                    }
                }
            }
            // The selected marker gets the highlighted merge icon, or icon 6 for a car and 3
            // otherwise when its count is 1.
            if (mGisChannelsMergeEntity != null) {
                resetMarkerView(mGisChannelsMergeEntity.getCount(), MapManager.getInstance().getMergeMarkerIcon(true), MapManager.getInstance().getMarkerIcon(currentMarkerType == Marker_Type_Car ? 6 : 3));
                mCurrentMarker.setIcon(mMarkerView);
            }
        }
    }

    /**
     * 前往实时预览
     */
    private void gotoLivePreview() {
        // Transport standard devices are refused. Other devices post a MapOnClickEvent with action
        // 0, which the subscribers use to start a live preview.
        if (mGisChannelEntity.getType() == DeviceType.DEVTYPE_TRANSPORT_STANDARD_DEV) {
            toast(R.string.map_device_cannot_live_preview);
        } else {
            EventBus.getDefault().post(new MapOnClickEvent(0, mGisChannelEntity.getDeviceId(), mGisChannelEntity.getChannelId(), mGisChannelEntity));
        }
    }

    /**
     * 前往回放
     */
    private void gotoPlayback() {
        // Same rule as live preview, with action code 1.
        if (mGisChannelEntity.getType() == DeviceType.DEVTYPE_TRANSPORT_STANDARD_DEV) {
            toast(R.string.map_device_cannot_play_back);
        } else {
            EventBus.getDefault().post(new MapOnClickEvent(1, mGisChannelEntity.getDeviceId(), mGisChannelEntity.getChannelId(), mGisChannelEntity));
        }
    }

    /**
     * 前往详情
     */
    private void gotoChannelDetail() {
        // Action code 2 is posted for any device type, with no check.
        EventBus.getDefault().post(new MapOnClickEvent(2, mGisChannelEntity.getDeviceId(), mGisChannelEntity.getChannelId(), mGisChannelEntity));
    }

    /**
     * 前往轨迹
     */
    private void gotoTrajectory() {
        // Only entities with status 5, the value given to GPS cars in addGPSCarChannel, can open a
        // trajectory.
        if (mGisChannelEntity.getStatus() != 5) {  //不是车的，提示不能查询轨迹
            toast(R.string.map_device_cannot_query_trajectory);
        } else {
            Bundle bundle = new Bundle();
            // The entity is wrapped in a Bundle, and that Bundle is stored under the same key as
            // an intent extra, so the receiving activity has to unwrap both levels.
            bundle.putParcelable("Key_Map_ChannelEntity", mGisChannelEntity);
            startActivity(new Intent(getActivity(), MapTrajectoryActivity.class).putExtra("Key_Map_ChannelEntity", bundle));
        }
    }

    /**
     * 展示Marker
     *
     * @param gisChannelsMergeEntity 显示在Marker上的信息实体类
     * @param isCar                  是否是车且在线的状态
     * @param isFromSingle           是否是从其他地方进入地图的点
     */
    private IMarker addMarker(GisChannelsMergeEntity gisChannelsMergeEntity, boolean isCar, boolean isFromSingle) {
        // The GPS type is written onto the entity's own LatLng object, so the stored position
        // keeps this type afterwards.
        LatLng gisLatlng = gisChannelsMergeEntity.getLatLng();
        gisLatlng.setGpsType(isCar ? 1 : getGPSType());
        MarkerOptions markerOptions = new MarkerOptions()
                .setPosition(gisLatlng);

        // For markers not from a single event, the caller must already have set the shared view's
        // count and background.
        getMarkerView();

        if (gisChannelsMergeEntity != null && isFromSingle) {
            resetMarkerView(gisChannelsMergeEntity.getCount(), MapManager.getInstance().getMergeMarkerIcon(true), MapManager.getInstance().getMarkerIcon(isCar ? 6 : 3));
        }
        // The same mMarkerView instance is used for every marker, so its text and background at
        // this call decide this marker's look.
        markerOptions.setMarkerView(mMarkerView);
        IMarker marker = mCommonMap.addMarker(markerOptions);

        //添加extraInfo
        Bundle bundle = new Bundle();
        // The extra Bundle is how every later lookup links the marker back to its entity and list.
        bundle.putString(Marker_Tag, gisChannelsMergeEntity.getGisMergeId());
        if (isFromSingle) {
            bundle.putBoolean(Marker_Single, true);
            mSingleMarkers.add(marker);
        }
        if (isCar) {
            mCarMarkers.add(marker);
            bundle.putString(Marker_Type, Marker_Type_Car);
        } else {
            mMarkers.add(marker);
            bundle.putString(Marker_Type, Marker_Type_Channel);
        }
        // Count-only groups have an empty merge id, so clicking them zooms in instead of opening a
        // window.
        bundle.putBoolean(Marker_Tag_Click, !TextUtils.isEmpty(gisChannelsMergeEntity.getGisMergeId()));
        bundle.putInt(Marker_Channel_Counts, gisChannelsMergeEntity.getCount());
        marker.setExtraInfo(bundle);
        return marker;
    }

    private void getMarkerView() {
        //获取MarkerView
        if (mMarkerView == null) {
            // Inflated once and then reused; tx_count and img_merge_marker are only non-null after
            // this has run.
            mMarkerView = LayoutInflater.from(getActivity()).inflate(R.layout.common_marker_merge_view, null, false);
            tx_count = (TextView) mMarkerView.findViewById(R.id.tx_count);
            img_merge_marker = (RelativeLayout) mMarkerView.findViewById(R.id.img_merge_marker);
        }
    }

    /**
     * A count of 2 or more shows the number with mergeDraw, and a count of 1 or less shows no text
     * with singleDraw.
     */
    private void resetMarkerView(int mergeCounts, Drawable mergeDraw, Drawable singleDraw) {
        if (mergeCounts > 1) {
            tx_count.setText(String.valueOf(mergeCounts));
            img_merge_marker.setBackground(mergeDraw);
        } else {
            tx_count.setText("");
            img_merge_marker.setBackground(singleDraw);
        }
    }

    /**
     * 点击标注事件
     *
     * @param marker
     * @param isFromSingle （是否是从其他地方进入地图的多个聚合marker）
     */
    private void clickMarkerEvent(IMarker marker, boolean isFromSingle) {
        // A marker from another screen is centred at zoom 21, and any other marker at the current
        // zoom.
        refreshMapStatus(marker.getLatlng(), isFromSingle ? 21 : mCurrentZoom);
        refreshMarkerStatus(marker);
        // Set after refreshMarkerStatus, which clears it, so that the camera-finish callback for
        // this move shows the info window instead of querying.
        isMarkerClick = true;
        isInfoWindowVisible = true;  //展开有InfoWindow在展开隐藏之前都为true
    }

    /**
     * 显示InfoWindow
     */
    private void showInfoWindow(IMarker marker) {
        // Builds a fresh view each time from mGisChannelsMergeEntity, plays the bounce animation,
        // and attaches the view before asking the marker to show it.
        if (marker != null) {
            getInfoWindowView(marker);
            mInfoView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bounce_in));
            mCommonMap.addMarkerInfoWindow(mInfoView);
            marker.showInfoWindow();
        }
    }

    /**
     * 点击未达到聚合等级
     */
    private void clickUnEnableMarkerEvent(IMarker marker) {
        // Example: at zoom 12, tapping a non-clickable group recentres on it at zoom 14, where
        // groups are likely to split because the merge distance drops by a factor of four.
        refreshMapStatus(marker.getLatlng(), mCurrentZoom + 2);  //当前级别+2
    }

    /**
     * 刷新Markers
     */
    private void refreshMarkers(boolean isDetailEnable, int channelCounts) {
        // Only channel markers are removed, so car markers stay on the map across data refreshes.
        clearMarkers();

        //对已有点进行聚合
        mGisAllMergeEntities.removeAll(mGisChannelsMergeEntities);
        mGisAllMergeEntities.removeAll(mGisSingleChannelsMergeEntities);
        mGisChannelsMergeEntities.clear();
        mGisSingleChannelsMergeEntities.clear();

        // Detail mode clusters individual channels. Count mode builds at most one count-only
        // group.
        if (isDetailEnable) {
            //聚合并进行添加
            checkResouce();
        } else {
            checkJustCountsResource(channelCounts);
        }

        //创建并添加Marker
        getMarkerView();
        // The shared marker view is reconfigured before each addMarker call, because each call
        // uses its current contents.
        for (GisChannelsMergeEntity gisChannelEntity : mGisChannelsMergeEntities) {
            // Example: a group of 5 with a merge id shows "5" on the unselected merge icon, and
            // one without an id shows "5" on the unclickable icon.
            if (gisChannelEntity.getCount() > 1) {
                tx_count.setText(String.valueOf(gisChannelEntity.getCount()));
                if (TextUtils.isEmpty(gisChannelEntity.getGisMergeId())) {
                    img_merge_marker.setBackground(MapManager.getInstance().getUnClickableMarkerIcon());
                } else {
                    img_merge_marker.setBackground(MapManager.getInstance().getMergeMarkerIcon(false));
                }
            } else {
                // A single count-only entry still shows "1" on the unclickable icon. A real single
                // channel shows no text and its status icon.
                if (TextUtils.isEmpty(gisChannelEntity.getGisMergeId())) {
                    tx_count.setText("1");
                    img_merge_marker.setBackground(MapManager.getInstance().getUnClickableMarkerIcon());
                } else {
                    tx_count.setText("");

                    img_merge_marker.setBackground(MapManager.getInstance().getMarkerIcon(gisChannelEntity.getGisChannelEntities().get(0).getStatus()));
                }
            }
            // All markers from this pass are channel markers without the single flag.
            addMarker(gisChannelEntity, false, false);
        }
    }

    /**
     * 清除所有监控点Marker（不清除车辆Marker）
     */
    private void clearMarkers() {
        // mSingleMarkers is only cleared from its list here; those markers are removed from the
        // map through mMarkers, which also holds them.
        if (mMarkers != null) {
            for (IMarker marker : mMarkers) {
                marker.remove();
            }
            mSingleMarkers.clear();
            mMarkers.clear();
        }
    }

    /**
     * 刷新地图状态
     */
    private void refreshMapStatus(LatLng latlng, float zoomLevel) {
        if (mCommonMap != null) {
            // Adds a random latitude offset of less than 0.0000001 degrees, so repeated moves to
            // the same point never use exactly the same target. The GPS type is carried over from
            // the source point.
            LatLng offestLat = new LatLng(latlng.latitude + 0.0000001 * Math.random(), latlng.longitude, latlng.getGpsType());  //纬度加微小随机偏移
            mCommonMap.moveCenter(offestLat, zoomLevel);
        }
    }

    /**
     * 网络部分刷新
     */
    @Subscribe
    public void onEventMainThread(ModifyDataChangeEvent event) {
        // In detail mode a null list is ignored and the markers stay as they are. In count mode
        // the list is always replaced and the markers are always rebuilt.
        if (event.isDetailEnable()) {
            if (event.getChannelEntities() != null) {
                mChannelEntities = event.getChannelEntities();
                refreshMarkers(true, 0);
            }
        } else {
            mChannelEntities = event.getChannelEntities();
            refreshMarkers(false, event.getChannelCounts());
        }
    }

    /**
     * 其他地方传过来的点，需要更新列表
     */
    @Subscribe
    public void onEventMainThread(MapQuerySingleEvent event) {
        // A null channel does nothing. Cars and channels are handled differently because car
        // markers already exist from GPS broadcasts.
        GisChannelEntity channelEntity = event.getChannelEntity();
        if (channelEntity != null) {
            if (!channelEntity.isCar()) {
                IMarker singleMarker = null;
                // An unmerged marker already showing this channel is reused. If the channel sits
                // inside a group, a separate single marker is added instead.
                for (IMarker marker : mMarkers) {
                    if (TextUtils.equals(marker.getExtraInfo().getString(Marker_Tag), channelEntity.getChannelId()) && marker.getExtraInfo().getInt(Marker_Channel_Counts) == 1) {
                        singleMarker = marker;
                        break;
                    }
                }
                // The new entity also becomes mGisChannelsMergeEntity, so the following click and
                // info window use it directly.
                if (singleMarker == null) {
                    mGisChannelsMergeEntity = new GisChannelsMergeEntity();
                    mGisChannelsMergeEntity.addGisChannelEntity(channelEntity);
                    mGisChannelsMergeEntity.setGisMergeId(channelEntity.getChannelId());
                    mGisChannelsMergeEntity.setCount(1);
                    LatLng lat = new LatLng(channelEntity.getLatitude(), channelEntity.getLongtitude());
                    mGisChannelsMergeEntity.setLatLng(lat);
                    mGisChannelsMergeEntity.setMaxLatLng(lat);
                    mGisChannelsMergeEntity.setMinLatLng(lat);

                    mGisSingleChannelsMergeEntities.add(mGisChannelsMergeEntity);
                    mGisAllMergeEntities.add(mGisChannelsMergeEntity);
                }
                if (singleMarker == null) {
                    singleMarker = addMarker(mGisChannelsMergeEntity, false, true);
                }
                // Zooms to 21 and selects the marker, after which the camera-finish callback opens
                // its info window.
                clickMarkerEvent(singleMarker, true);
            } else {
                // A car marker is found when its tag contains the event's device id, and it is
                // selected at the current zoom. If no marker matches, nothing happens.
                for (IMarker marker : mCarMarkers) {
                    if (marker.getExtraInfo().getString(Marker_Tag).contains(event.getDeviceId())) {
                        clickMarkerEvent(marker, false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Lets the host check whether a marker window is open.
     */
    public boolean isInfoWindowVisible() {
        return isInfoWindowVisible;
    }

    public float getCurrentZoom() {
        return mCurrentZoom;
    }

    /**
     * Map网络刷新Handler
     */
    static class MapChangeHandler extends Handler {
        /**
         * Posts a MapQueryEvent(true) on the main thread for any message it receives; only message
         * 1 from onMapStatusChangeFinish is sent to it.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MapQueryEvent mapQueryEvent = new MapQueryEvent(true);
            EventBus.getDefault().post(mapQueryEvent);
        }
    }

    /**
     * Must be called before onCreateView, because initView checks this listener only once.
     */
    public void setOnMapServiceListener(MapServiceEnableListener mapServiceEnableListener) {
        mMapServicelistener = mapServiceEnableListener;
    }
}
