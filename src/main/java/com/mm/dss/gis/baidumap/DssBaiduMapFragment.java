/*
 * Shows GIS channels as markers on a Baidu map and drives live view, playback, detail screens and
 * vehicle road tracks from the selected marker. A loader fetches channels in the visible area plus
 * all type-3 channels, filters them to the same bounds and hands them to onLoadFinished, which
 * rebuilds every marker through UpdateGeoPoint. Marker taps, map taps, button clicks and task
 * callbacks all move one shared selection: mCurrentGeoPoint, mCurrentChaExts and the
 * onClickmarkers list, which must mirror the markers on the map. Alarm GPS pushes and the
 * time-picker helpers post messages to mHandler, so those results are handled on the handler's
 * thread. The isFromSuccess flag lets a map move made by code skip the reload that a map move
 * normally triggers.
 */
package com.mm.dss.gis.baidumap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.jalnovo.common.utils.ToastUtils;
import com.jalnovo.dcmbase.alarm.AlarmManager;
import com.jalnovo.dcmbase.alarm.AlarmManagerObserver;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.google.inject.Inject;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.ITaskResultListener;
import com.mm.dss.common.baseclass.ThrowableLoader;
import com.mm.dss.entity.DssPlayBackVo;
import com.mm.dss.gis.EmapCameraInfoActivity;
import com.mm.dss.gis.EmapCarInfoActivity;
import com.mm.dss.gis.GisMapHelper;
import com.mm.dss.gis.PlayBackVoHelper;
import com.mm.dss.gis.ToolTimePickerHelper;
import com.mm.dss.gis.task.BaiduHistoryRoadTask;
import com.mm.dss.gis.task.GetCarChannelInfoTask;
import com.mm.dss.gis.task.GetGisChannelInfoTask;
import com.mm.dss.gis.task.GetGpsChannelInfoTask;
import com.mm.dss.groupTree.GisMapGroupListActivity;
import com.mm.dss.groupTree.GroupListBaseActivity;
import com.mm.dss.groupTree.GroupTreeManager;
import com.mm.dss.live.GisLivePreviewActivity;
import com.mm.dss.playback.GisPlayBackActivity;
import com.mm.dss.playback.task.QueryRecordTask;
import com.mm.dss.util.Utils;
import com.mm.dss.util.ViewUtils;
import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.QueryChannelsEntity;
import com.mm.dss.webservice.module.IDssServiceStub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * Map fragment that also receives callbacks from car-channel, record-query, channel-info and
 * history-road tasks; each callback reads or updates the selection fields below.
 */
public class DssBaiduMapFragment extends BaiduMapFragment implements
        View.OnClickListener, GetCarChannelInfoTask.IReceiveCarChannelInfo, QueryRecordTask.QueryRecordListener,
        ITaskResultListener<ChannelEntity>, BaiduHistoryRoadTask.IRoadSuccessListener {

    /**
     * Channel type value that selects vehicle behaviour: car icons, the car channel-info task, the
     * road buttons and channel-number based playback. The loader also queries type "3" separately.
     */
    private static final int CAR_DEVICE = 3;
    /**
     * Request code for the group list activity; onActivityResult only handles results that carry
     * it.
     */
    private static final int FROM_DSS_MAP = 2000; // 点击弹出列表
    /**
     * Selected point, always a MyGeoPoint when set. gotoLive and gotoRealRoad cast it without a
     * null check, so they must only run after a selection exists.
     */
    private GeoPoint mCurrentGeoPoint = null;
    private Button mLiveBtn;
    private Button mPlaybackBtn;
    private Button mMoreInfoBtn;
    private Button mHistroyRoadBtn;

    private Button mRealRoadBtn;
    private View mEmapItemLayoutView;
    /**
     * Playback request kept between starting QueryRecordTask and onQueryRecord, which puts it into
     * the playback intent.
     */
    private DssPlayBackVo mPlayBackVo;
    private GisMapHelper mGisMapHelper = null;
    private ToolTimePickerHelper mToolTimeHelper = null;
    private TextView mItemMainTitleTxt;
    private TextView mItemSubTitleTxt;
    /**
     * Channels of the selected vehicle, filled by onReceiveCarChannelInfo; null until that task
     * answers, and indexed by channel number in handleClickPlayback.
     */
    private ArrayList<ChannelInfo_t> mCurrentChaExts = null;
    /**
     * Non-null while a record query runs; handleClickPlayback starts no new query until
     * onQueryRecord sets it back to null.
     */
    private QueryRecordTask mQueryRecordTask;
    /**
     * 1 means the next finished map move reloads markers and hides the info panel;
     * onFirstTabSelect sets 2 and onSuccess sets 0 so that one move skips the reload.
     * onMapStatusChangeFinish puts it back to 1 after every move.
     */
    public int isFromSuccess = 1;

    private static final int ON_LINE = 1; // 在线状态
    private static final int OFF_LINE = 0; // 离线状态
    /**
     * Message codes for mHandler; they sit apart from the 1005 and 1009 codes that the same
     * handler takes from the time pickers.
     */
    private static final int GET_CAR_INFO_MESSAGE = 0x1111; // 获取车辆信息
    private static final int REC_GPS_INFO_MESSAGE = 0x1112; // 处理GPS信息

    /**
     * Created in onActivityCreated before the helpers, since they are constructed with it.
     */
    private Handler mHandler = null;

    private final int TIME_OUT = 10 * 1000;

    /**
     * Item position passed to onFirstTabSelect; -1 until the first selection.
     */
    protected int mCurrentCentraItem = -1;
    /**
     * Icon suffixes as used below: n is shown for online channels, d for every other state, h for
     * the selected marker.
     */
    BitmapDescriptor carpoint_n_bitmap, carpoint_d_bitmap, carpoint_h_bitmap;

    BitmapDescriptor previewpoint_n_bitmap, previewpoint_d_bitmap,

    previewpoint_h_bitmap;
    /**
     * Inflated once and reused for every multi-marker info window.
     */
    private View mBaiduMapInfoWindowLIstView;
    /**
     * Every marker this fragment has placed. UpdateGeoPoint appends, updateMapOverlay swaps one
     * entry, clearMapOverlay empties it together with the map; channel lookups, icon resets and
     * GPS carry-over all read it.
     */
    List<Marker> onClickmarkers = new ArrayList<Marker>();
    private ListView mBaiduMapChannelList;
    /**
     * Scratch icon field, overwritten for each marker built in UpdateGeoPoint and
     * updateMapOverlay.
     */
    BitmapDescriptor draw;
    /**
     * True while a GetGpsChannelInfoTask is running. It limits unknown-channel GPS lookups to one
     * at a time and tells onSuccess which kind of query answered.
     */
    private boolean mIsGpsQueryInfoing = false;

    /**
     * Id returned by AlarmManager.AddListen; -1 means no listener is registered.
     */
    private long mAlarmListenerId = -1;

    /**
     * Factor used inside the sine and cosine terms of changeFromGeogleToBaiduPoint.
     */
    public static final double x_pi = 52.35987755982988;
    /**
     * Channel id to highlight and centre on when its marker is next built; set by onSuccess and
     * set to "" once a marker has used it.
     */
    private String mChannelId;

    /**
     * Track overlay handed back by BaiduHistoryRoadTask; a tap on empty map removes it.
     */
    private Overlay mRoadOverlay;

    /**
     * Injected service stub that the loader calls on its background thread.
     */
    @Inject
    private IDssServiceStub mDssServiceStub;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The superclass call must come first, since everything below uses mBaiduMap, the
        // resources and the activity.
        super.onActivityCreated(savedInstanceState);

        // The handler must exist before the helpers are built, because they are given this handler
        // to post their results.
        mHandler = createHandler();
        mGisMapHelper = new GisMapHelper(getActivity(), mHandler);
        mToolTimeHelper = new ToolTimePickerHelper(getActivity(), mHandler);
        carpoint_n_bitmap = setMarker(getResources().getDrawable(
                R.drawable.map_body_carpoint_n));
        carpoint_d_bitmap = setMarker(getResources().getDrawable(
                R.drawable.map_body_carpoint_d));
        carpoint_h_bitmap = setMarker(getResources().getDrawable(
                R.drawable.map_body_carpoint_h));
        previewpoint_n_bitmap = setMarker(getResources().getDrawable(
                R.drawable.map_body_previewpoint_n));
        previewpoint_d_bitmap = setMarker(getResources().getDrawable(
                R.drawable.map_body_previewpoint_d));
        previewpoint_h_bitmap = setMarker(getResources().getDrawable(
                R.drawable.map_body_previewpoint_h));

        // On a marker tap at zoom above 18, markers within 30 screen pixels of the tapped one are
        // offered in a list. At lower zoom, or when only one marker is near, the tapped marker is
        // selected directly.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {

                // Receives the nearby markers; getDisplaydistance fills it and returns it as
                // listMarker.
                List<Marker> markersGeopoint = new ArrayList<Marker>();
                final List<Marker> listMarker;
                if (mCurrentZoom > 18) {
                    listMarker = getDisplaydistance(marker, onClickmarkers,
                            markersGeopoint);
                    // The tapped marker is itself in onClickmarkers at zero distance, so the count
                    // includes it. For example, two markers 10 px apart give a size of 2 and open
                    // the list.
                    if (listMarker.size() > 1) {
                        MyInfoWindowListAdapter adapter = new MyInfoWindowListAdapter(
                                getActivity(), listMarker);

                        mBaiduMapChannelList.setAdapter(adapter);

                        mBaiduMapChannelList
                                .setOnItemClickListener(new AdapterView.OnItemClickListener() {


                                    @Override
                                    public void onItemClick(AdapterView<?> arg0,
                                            View arg1, int position, long arg3) {
                                        // The list row position indexes listMarker, whose order is
                                        // that of onClickmarkers.
                                        onFirstTabSelect(mCurrentCentraItem,
                                                listMarker.get(position),
                                                onClickmarkers);

                                    }

                                });
                        // The window uses the list view built by getChannelListView and is
                        // anchored at the tapped marker with a y offset of -120.
                        InfoWindow infoWindow = new InfoWindow(channelListView,
                                marker.getPosition(), -120);
                        mBaiduMap.showInfoWindow(infoWindow);
                    } else {
                        onFirstTabSelect(mCurrentCentraItem, marker,
                                onClickmarkers);
                    }
                } else {
                    onFirstTabSelect(mCurrentCentraItem, marker, onClickmarkers);
                }
                return false;
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi arg0) {
                return false;
            }

            @Override
            public void onMapClick(LatLng arg0) {
                // A tap on empty map resets all icons, hides the info panel and window, and drops
                // the road track.
                loseFocusOfChannel(onClickmarkers);
            }
        });

        // Registered last; onDestroy removes it using the stored id.
        initAlarmListener();
    }

    /**
     * Registers an alarm observer. Only state 11 with alarm type 8 is used: the alarm source id
     * and the parsed message form a GpsInfo. That GpsInfo is posted to mHandler so onRecGpsInfo
     * runs on the handler's thread, where markers are changed.
     */
    private void initAlarmListener() {
        mAlarmListenerId = AlarmManager.AddListen(new AlarmManagerObserver() {

            @Override
            public void NotifyAlarmSchemeManagerState(Param struParam) {
                switch (struParam.enumState) {
                    case 11:
                        if (struParam.pAlarmInfo.iAlarmType == 8) {
                            GpsInfo gps = new GpsInfo();
                            gps.strChannelId = struParam.pAlarmInfo.strAlarmSourceId;
                            gps.parse(struParam.pAlarmInfo.strMessage);
                            Message message = new Message();
                            message.what = REC_GPS_INFO_MESSAGE;
                            message.obj = gps;
                            mHandler.sendMessage(message);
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

        // The id is positive only after a registration. Resetting it to -1 means a second call
        // will not delete the listener twice.
        if (mAlarmListenerId > 0) {
            AlarmManager.DeleteListen(mAlarmListenerId);
            mAlarmListenerId = -1;
        }
    }

    /**
     * Builds the query bounds from two screen points. (width, height - 2) near the bottom-right
     * gives the largest longitude and smallest latitude. (-200, height - map bottom) gives the
     * smallest longitude and largest latitude. Each bound is padded by 0.1 degrees; for example a
     * bottom-right of lon 116.5, lat 39.8 gives maxMapX 116.6 and minMapY 39.7. X holds longitude
     * and Y latitude.
     */
    private QueryChannelsEntity getQueryChannelsEntity() {
        DisplayMetrics dp = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dp);

        int Max_X = dp.widthPixels;
        int Max_Y = dp.heightPixels - 2;
        Point point_max = new Point(Max_X, Max_Y);
        LatLng lat_max = mBaiduMap.getProjection()
                .fromScreenLocation(point_max);

        int Min_x = -200;
        int Min_y = dp.heightPixels - mMapView.getBottom();
        Point point_min = new Point(Min_x, Min_y);
        LatLng lat_min = mBaiduMap.getProjection()
                .fromScreenLocation(point_min);

        double maxMapX = lat_max.longitude + 0.1;
        double minMapX = lat_min.longitude - 0.1;

        double minMapY = lat_max.latitude - 0.1;
        double maxMapY = lat_min.latitude + 0.1;
        QueryChannelsEntity queryEntity = new QueryChannelsEntity();
        queryEntity.setMaxMapY(maxMapY);
        queryEntity.setMaxMapX(maxMapX);
        queryEntity.setMinMapY(minMapY);
        queryEntity.setMinMapX(minMapX);

        return queryEntity;
    }

    /**
     * Display size in pixels, with no offsets, unlike the points used in getQueryChannelsEntity.
     */
    public Point getScreenPix() {
        DisplayMetrics dp = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dp);
        int Max_X = dp.widthPixels;
        int Max_Y = dp.heightPixels;
        Point p = new Point(Max_X, Max_Y);
        return p;
    }

    @Override
    public boolean onBackPressed() {
        // The map view is hidden before the back-stack decision, so it stays hidden whichever
        // branch consumes the press.
        mMapView.setVisibility(View.GONE);

        boolean isConsumed = false;
        FragmentManager fm = getFragmentManager();

        // If a fragment is on the back stack, popping it consumes the press; otherwise the
        // superclass decides.
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            // Pop fragment
            fm.popBackStack();
            isConsumed = true;
        } else {
            isConsumed = super.onBackPressed();
        }

        return isConsumed;
    }

    /**
     * Loader that returns MyGeoPoint items for the visible area; onLoadFinished turns them into
     * markers.
     */
    @Override
    public Loader<List<GeoPoint>> onCreateLoader(int arg0, Bundle arg1) {

        return new ThrowableLoader<List<GeoPoint>>(getActivity(), null) {

            @Override
            public List<GeoPoint> loadData() throws Exception {

                // Only the first load after opening waits two seconds; clearing the flag lets
                // later loads run at once.
                if (mIsFirstOpen == true) {
                    SystemClock.sleep(2 * 1000);

                    mIsFirstOpen = false;
                }

                List<GeoPoint> list;

                QueryChannelsEntity queryEntity = getQueryChannelsEntity();

                if (queryEntity == null) {
                    list = new ArrayList<GeoPoint>();
                } else {
                    // The first query covers every type inside the bounds.
                    queryEntity.setType(null);

                    List<ChannelEntity> channelEntities = mDssServiceStub
                            .getGisChannels(queryEntity);

                    // The second query asks for type "3" without map bounds; its results are
                    // filtered here by hand.
                    QueryChannelsEntity queryEntity2 = new QueryChannelsEntity();
                    queryEntity2.setType("3");
                    queryEntity2.setIgnoreMapInfo(true);

                    List<ChannelEntity> channelList2 = mDssServiceStub
                            .getGisChannelsEx(queryEntity2);

                    // For each result, a device code already seen drops the entry, so only the
                    // first channel of each device is kept. X and Y are then swapped, and entries
                    // outside the bounds are dropped. For example, X=39.9, Y=116.4 becomes
                    // X=116.4, Y=39.9 and is tested against the longitude range.
                    if (channelList2.size() > 0) {

                        Iterator<ChannelEntity> iterator = channelList2
                                .iterator();
                        List<String> deviceList = new ArrayList<String>();
                        while (iterator.hasNext()) {
                            ChannelEntity channelEntity = iterator.next();
                            Log.i("QueryChannelsEntity",
                                    "QueryChannelsEntity--"
                                            + channelEntity.getDeviceName()
                                            + channelEntity.getMapX()
                                            + channelEntity.getMapY());
                            // The duplicate test comes before the swap, so removed duplicates are
                            // never swapped.
                            if (deviceList.contains(channelEntity
                                    .getDeviceCode())) {
                                iterator.remove();
                                continue;
                            } else {
                                deviceList.add(channelEntity.getDeviceCode());
                            }

                            double nTempMapX = channelEntity.getMapX();
                            channelEntity.setMapX(channelEntity.getMapY());
                            channelEntity.setMapY(nTempMapX);

                            if (queryEntity.getMinMapX() <= channelEntity
                                    .getMapX()
                                    && queryEntity.getMaxMapX() >= channelEntity
                                            .getMapX()
                                    && queryEntity.getMinMapY() <= channelEntity
                                            .getMapY()
                                    && queryEntity.getMaxMapY() >= channelEntity
                                            .getMapY()) {

                            } else {
                                iterator.remove();

                            }
                        }

                        // The filtered type-3 channels are appended after the area channels, so
                        // they are built into markers after them.
                        channelEntities.addAll(channelEntities.size(),
                                channelList2);
                    }

                    if (GroupTreeManager.getInstance().getChannelNodeIndex()
                            .size() > 0) {

                        Iterator<ChannelEntity> iterator = channelEntities
                                .iterator();
                        while (iterator.hasNext()) {
                            ChannelEntity channelEntity = iterator.next();
                            if (GroupTreeManager.getInstance()
                                    .getChannelNodeByChannelId(
                                            channelEntity.getChannelId()) == null) {
                            }
                        }

                    }

                    // An empty result gives an empty list; onLoadFinished ignores empty lists, so
                    // the markers already on the map stay.
                    if (channelEntities == null
                            || channelEntities.size() == 0) {
                        list = new ArrayList<GeoPoint>();
                    } else {
                        list = changeToGeoPoints(channelEntities);

                    }
                }
                return list;
            }

        };
    }

    /**
     * Wraps each channel in a MyGeoPoint with MapY as latitude and MapX as longitude, keeping the
     * entity on the point so markers can read it back. A null input gives an empty list.
     */
    private List<GeoPoint> changeToGeoPoints(List<ChannelEntity> channelEntities) {

        ArrayList<GeoPoint> latPoints = new ArrayList<GeoPoint>();
        if (channelEntities != null) {
            for (ChannelEntity entity : channelEntities) {
                double aLongitude = entity.getMapX();
                double aLatitude = entity.getMapY();
                MyGeoPoint latEntity = new MyGeoPoint(aLatitude, aLongitude);
                latEntity.setChannelEntity(entity);
                latPoints.add(latEntity);

            }
        }
        return latPoints;
    }

    /**
     * Unselected icon: car icons for type 3 and preview icons for other types. State 1 gives the n
     * icon; any other state, including unknown values, gives d.
     */
    private BitmapDescriptor getItemMarkIcon(int type, int state) {
        BitmapDescriptor drawable;
        switch (type) {
            case CAR_DEVICE:
                if (state == ON_LINE) {
                    drawable = carpoint_n_bitmap;
                } else {
                    drawable = carpoint_d_bitmap;
                }
                break;

            default:
                if (state == ON_LINE) {
                    drawable = previewpoint_n_bitmap;
                } else {
                    drawable = previewpoint_d_bitmap;
                }
                break;
        }
        return drawable;

    }

    /**
     * Selected icon, chosen by type alone, whatever the online state.
     */
    private BitmapDescriptor getSelectItemMarkIcon(int type) {
        BitmapDescriptor drawable;
        switch (type) {

            case CAR_DEVICE:
                drawable = carpoint_h_bitmap;
                break;
            default:
                drawable = previewpoint_h_bitmap;
                break;
        }
        return drawable;

    }

    /**
     * Treats lon as x and lat as y and moves to polar form. It adds 0.00002·sin(y·x_pi) to the
     * radius and 0.000003·cos(x·x_pi) to the angle, converts back, then adds 0.0065 to longitude
     * and 0.006 to latitude. For example (0, 0) gives radius 0 and angle 0.000003, so the result
     * is lat 0.006, lon 0.0065.
     */
    public LatLng changeFromGeogleToBaiduPoint(double lat, double lon) {
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        LatLng latLng = new LatLng(bd_lat, bd_lon);

        return latLng;

    }

    /**
     * Runs the Baidu SDK CoordinateConverter with GPS as the source type, so the input is treated
     * as GPS coordinates whatever the method name says.
     */
    public LatLng changeFromSupermapToBaiduPoint(double lat, double lon) {
        LatLng newlat = new LatLng(lat, lon);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(newlat);
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    private Handler createHandler() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Whoever posts 1005 must put a GregorianCalendar in obj, the source in arg1 and
                // the channel number in arg2. Whoever posts 1009 must put a ToolTimeResult in obj;
                // the handlers below cast without checks.
                switch (msg.what) {
                    case 1005: { // 回放
                        handleClickPlayback(msg.obj, msg.arg1, msg.arg2);
                    }
                        break;

                    case 1009: { // 历史道路
                        RequestHistoryRoad(msg.obj);
                    }
                        break;

                    case GET_CAR_INFO_MESSAGE: {
                        // Sent by onSuccess with the ChannelEntity as obj, so the car info task
                        // starts after onSuccess returns.
                        startGetCarChannelInfoTask(((ChannelEntity) msg.obj).getDeviceCode());
                    }
                        break;
                    case REC_GPS_INFO_MESSAGE: {
                        onRecGpsInfo((GpsInfo) msg.obj);
                    }
                        break;
                    default:
                        break;
                }
            }
        };
        return handler;
    }

    /**
     * Builds a playback request for the selected channel and starts a record query. Non-car
     * channels are looked up by channel id among their device's channels in the group tree; car
     * channels use the channel number as an index into mCurrentChaExts. Both paths need the
     * playback right. Nothing happens when nothing is selected or a query is already running.
     */
    private void handleClickPlayback(Object object, int source, int channelNo) {
        DssPlayBackVo playBackVo;
        ChannelEntity channelEntity = getCurrentChannelEntity();
        if (channelEntity != null) {
            if (channelEntity.getType() != CAR_DEVICE) {
                String channelId = channelEntity.getChannelId();
                // A missing or empty channel id cannot be matched against the group tree, so the
                // user is told and playback stops.
                if (channelId == null || channelId.equals("")) {
                    ToastUtils.show(
                            getActivity(),
                            getResources().getString(
                                    R.string.emap_get_channel_info_error));
                    return;
                }

                ArrayList<ChannelInfo_t> tempInfoExts;
                ChannelInfo_t cInfoExt = null;
                tempInfoExts = (ArrayList<ChannelInfo_t>) GroupTreeManager
                        .getInstance().getChannelsByDeviceId(
                                channelEntity.getDeviceCode());
                // A null device list stops silently, while an empty list shows the
                // disabled-channel message.
                if (tempInfoExts == null) {
                    return;
                }
                if (tempInfoExts.size() == 0) {
                    ToastUtils.show(
                            getActivity(),
                            getResources().getString(
                                    R.string.emap_device_channel_disable));
                    return;
                }
                for (ChannelInfo_t channelInfoExt : tempInfoExts) {
                    if (channelInfoExt.codeChannel.equals(channelId)) {
                        cInfoExt = channelInfoExt;
                        break;
                    }
                }
                if (cInfoExt == null) {
                    ToastUtils.show(
                            getActivity(),
                            getResources().getString(
                                    R.string.emap_device_channel_disable));
                    return;
                }

                if (!checkPlayBackRight(cInfoExt)) {
                    showToast(R.string.search_channel_no_playback_right);
                    return;
                }

                playBackVo = PlayBackVoHelper.getPlayBackVo(
                        (GregorianCalendar) object, source, channelEntity);
            } else {
                // 车辆
                if (mCurrentChaExts == null
                        || channelNo >= mCurrentChaExts.size()) {
                    return;
                }

                ChannelInfo_t cInfoExt = mCurrentChaExts.get(channelNo);
                if (cInfoExt == null) {
                    return;
                }

                if (!checkPlayBackRight(cInfoExt)) {
                    showToast(R.string.search_channel_no_playback_right);
                    return;
                }
                playBackVo = PlayBackVoHelper.getPlayBackVo(
                        (GregorianCalendar) object, source, channelNo, cInfoExt);
            }
            // A tap while a query is running is dropped, not queued, so mPlayBackVo keeps the
            // request that is running.
            if (mQueryRecordTask == null) {
                mPlayBackVo = playBackVo;
                mQueryRecordTask = new QueryRecordTask(mPlayBackVo, this);
                mQueryRecordTask.execute(new String[] {});
            }
        }
    }

    /**
     * Called when the record query ends. It clears the running task first, so a later playback can
     * start even when this fragment is not resumed. Only a resumed fragment shows the result: a
     * non-zero nRet means failure, a count of 0 means no recordings, anything else opens playback
     * with the stored request.
     */
    @Override
    public void onQueryRecord(int nRet, int nCount) {
        mQueryRecordTask = null;
        if (isResumed()) {
            if (nRet != 0) {
                showToast(R.string.playback_query_failed);
            } else if (nCount == 0) {
                showToast(R.string.playback_query_success_no_record);
            } else {
                Bundle data = new Bundle();
                data.putSerializable("vo", mPlayBackVo);
                Intent intent = new Intent(getActivity(),
                        GisPlayBackActivity.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        }
    }

    /**
     * Car channels open live view with all loaded vehicle channels; other channels open live view
     * with their one matching channel.
     */
    private void gotoLive() {
        ChannelEntity channelEntity = ((MyGeoPoint) mCurrentGeoPoint)
                .getChannelEntity();
        if (channelEntity.getType() == CAR_DEVICE) {
            goToCarLive();
        } else { // 跳转通道预览
            goToChannelLive(channelEntity);
        }
    }

    // 跳转历史道路
    private void gotoHistoryRoad() {
        // Only vehicles have tracks. The picked range comes back through mHandler as message 1009,
        // which calls RequestHistoryRoad.
        if (isCarDevice()) // 判断是否是监控车辆资源
        {
            // 弹出对话框选择起始日期
            if (mToolTimeHelper != null) {
                mToolTimeHelper.openSetTimePopupWindow(getView());
            }
        }
    }

    /**
     * Hands the selected entity to DssBaiduRealmapActivity under the key "ChannelEntity".
     */
    private void gotoRealRoad() {
        ChannelEntity channelEntity = ((MyGeoPoint) mCurrentGeoPoint)
                .getChannelEntity();
        Bundle data = new Bundle();
        data.putSerializable("ChannelEntity", channelEntity);
        Intent intent = new Intent(getActivity(),
                DssBaiduRealmapActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    // 根据起始时间、结束时间获取历史数据信息，并绘制在地图上
    private void RequestHistoryRoad(Object obj) {
        if (isCarDevice()) // 判断是否是监控车辆资源
        {
            String beginTime_x = new String();
            String tempString = new String();
            String deviceCode = getCurrentChannelEntity().getDeviceCode();
            ToolTimePickerHelper.ToolTimeResult pResult = (ToolTimePickerHelper.ToolTimeResult) obj;
            String beg_time = String.format("%d-%02d-%02d %02d:%02d:%02d", pResult
                    .getBeginTime().get(Calendar.YEAR), pResult.getBeginTime()
                    .get(Calendar.MONTH) + 1, pResult.getBeginTime().get(
                    Calendar.DAY_OF_MONTH), pResult.getBeginTime().get(
                    Calendar.HOUR_OF_DAY), pResult.getBeginTime().get(
                    Calendar.MINUTE), pResult.getBeginTime().get(
                    Calendar.SECOND));
            String end_time = String.format("%d-%02d-%02d %02d:%02d:%02d", pResult
                    .getEndTime().get(Calendar.YEAR), pResult.getEndTime()
                    .get(Calendar.MONTH) + 1, pResult.getEndTime().get(
                    Calendar.DAY_OF_MONTH), pResult.getEndTime().get(
                    Calendar.HOUR_OF_DAY), pResult.getEndTime().get(
                    Calendar.MINUTE), pResult.getEndTime().get(
                    Calendar.SECOND));
            // The task gets the map view, and its overlay comes back through OnRoadSuccess as this
            // fragment is the listener.
            BaiduHistoryRoadTask task = new BaiduHistoryRoadTask(getActivity(),deviceCode,beg_time,end_time,mMapView);
            task.setListener(this);
            task.execute();
        }
    }

    /**
     * Needs the vehicle channels from GetCarChannelInfoTask. An empty list shows the car-info
     * error, and the live right is checked on the first channel only.
     */
    private void goToCarLive() {
        if (mCurrentChaExts == null || mCurrentChaExts.size() == 0) {
            // 弹出提示
            ToastUtils.show(getActivity(),getResources().getString(R.string.emap_get_car_info_error));
        } else {
            if (!checkLiveRight(mCurrentChaExts)) {
                showToast(R.string.search_channel_no_preview_right);
            } else {
                Bundle data = new Bundle();
                data.putSerializable("ChannelInfo", mCurrentChaExts);
                Intent intent = new Intent(getActivity(),
                        GisLivePreviewActivity.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        }
    }

    /**
     * Finds the one channel of the device whose codeChannel equals the entity's channel id and
     * opens live view with a one-element list. A null device list returns silently; an empty list
     * or no match shows the disabled-channel message.
     */
    private void goToChannelLive(ChannelEntity channelEntity) {
        String channelId = channelEntity.getChannelId();
        Bundle data = new Bundle();
        if (channelId == null || channelId.equals("")) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.emap_get_channel_info_error));
        } else {
            ArrayList<ChannelInfo_t> tempInfoExts;
            ArrayList<ChannelInfo_t> channelInfoExts = new ArrayList<ChannelInfo_t>();
            tempInfoExts = (ArrayList<ChannelInfo_t>) GroupTreeManager
                    .getInstance().getChannelsByDeviceId(
                            channelEntity.getDeviceCode());
            if (tempInfoExts == null) {
                return;
            }
            if (tempInfoExts.size() == 0) {
                ToastUtils.show(getActivity(), getResources().getString(R.string.emap_device_channel_disable));
            } else {
                for (ChannelInfo_t channelInfoExt : tempInfoExts) {
                    if (channelInfoExt.codeChannel.equals(channelId)) {
                        channelInfoExts.add(channelInfoExt);
                        break;
                    }
                }
                if (channelInfoExts.size() == 0) {
                    ToastUtils.show(getActivity(), getResources().getString(R.string.emap_device_channel_disable));
                } else {
                    if (!checkLiveRight(channelInfoExts)) {
                        showToast(R.string.search_channel_no_preview_right);
                        return;
                    }
                    data.putSerializable("ChannelInfo", channelInfoExts);
                    Intent intent = new Intent(getActivity(),
                            GisLivePreviewActivity.class);
                    intent.putExtras(data);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Adds to markersGeopaint every marker in nearlyMarkers within 30 px of the given one,
     * including the marker itself when it is in the list, and returns that same list. Null or
     * empty input leaves it unchanged.
     */
    private List<Marker> getDisplaydistance(Marker marker,
            List<Marker> nearlyMarkers, List<Marker> markersGeopaint) {
        if (marker != null && nearlyMarkers != null && nearlyMarkers.size() > 0) {
            for (Marker mk : nearlyMarkers) {
                if (markersSamePoint(marker.getPosition(), mk.getPosition())) {
                    markersGeopaint.add(mk);
                }
            }
        }
        return markersGeopaint;
    }

    /**
     * Projects both points to screen pixels and groups them when both the x and y differences lie
     * strictly between -30 and 30. A dx of 29 groups, a dx of 30 does not. The result depends on
     * the current zoom.
     */
    public boolean markersSamePoint(LatLng point1, LatLng point2) {
        boolean groupMarker = false;
        Point point1_dpx = mBaiduMap.getProjection().toScreenLocation(point1);
        Point point2_dpx = mBaiduMap.getProjection().toScreenLocation(point2);

        int pointDifferX = point1_dpx.x - point2_dpx.x;
        if (pointDifferX < 30 && pointDifferX > -30) {
            int pointDifferY = point1_dpx.y - point2_dpx.y;
            if (pointDifferY < 30 && pointDifferY > -30) {
                groupMarker = true;
            }
        }
        return groupMarker;
    }

    /**
     * Draws the drawable at its intrinsic size into a bitmap for the map SDK. It uses ARGB_8888
     * when the drawable is not opaque, so transparency is kept, and the smaller RGB_565 when it is
     * opaque.
     */
    public BitmapDescriptor setMarker(Drawable draw) {
        int width = draw.getIntrinsicWidth();
        int height = draw.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                draw.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        draw.setBounds(0, 0, width, height);
        draw.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Selects a marker. Every marker gets its unselected icon back, the chosen one gets the
     * selected icon, the map centres on it and the info panel is filled and shown. For a vehicle,
     * its channel list is requested too.
     */
    @Override
    public void onFirstTabSelect(int position, Marker marker,
            List<Marker> markers) {
        mBaiduMap.hideInfoWindow();
        // Makes the next onMapStatusChangeFinish, such as the one from centring below, skip the
        // marker reload that would hide the panel just shown.
        isFromSuccess = 2;
        // 修改图标
        ChannelEntity channelEntity = ((MyGeoPoint) marker.getExtraInfo()
                .getParcelable("geopoint")).getChannelEntity();
        if (channelEntity != null) {
            // Reset every marker first so that only one marker keeps the selected icon.
            for (Marker extraMarker : markers) {
                ChannelEntity extraChannelEntity = ((MyGeoPoint) extraMarker
                        .getExtraInfo().getParcelable("geopoint"))
                        .getChannelEntity();
                extraMarker.setIcon(getItemMarkIcon(
                        extraChannelEntity.getType(),
                        extraChannelEntity.getState()));
            }
            marker.setIcon(getSelectItemMarkIcon(channelEntity.getType()));

            mCurrentCentraItem = position;
            mCurrentGeoPoint = ((MyGeoPoint) marker.getExtraInfo().getParcelable("geopoint"));

            if (mMapView != null) {
                mMapView.invalidate();
                setMapCenterPoint(marker.getPosition());
            }
            updateItemInfoView(((MyGeoPoint) marker.getExtraInfo()
                    .getParcelable("geopoint")));
            ViewUtils.setGone(mEmapItemLayoutView, false);
            if (channelEntity.getType() == CAR_DEVICE) {
                // The vehicle's channels arrive later in onReceiveCarChannelInfo; live and
                // playback for the car read them from mCurrentChaExts.
                startGetCarChannelInfoTask(channelEntity.getDeviceCode());
            } else {
                ViewUtils.setGone(mEmapItemLayoutView, false);
            }
        }

    }

    /**
     * Clears the selection look: unselected icons, hidden panel and info window, road track
     * removed. With a null or empty list it does nothing at all, including keeping the track.
     */
    public void loseFocusOfChannel(List<Marker> markers) {
        if (markers != null && markers.size() != 0) {
            for (Marker extraMarker : markers) {
                ChannelEntity extraChannelEntity = ((MyGeoPoint) extraMarker
                        .getExtraInfo().getParcelable("geopoint"))
                        .getChannelEntity();
                extraMarker.setIcon(getItemMarkIcon(
                        extraChannelEntity.getType(),
                        extraChannelEntity.getState()));
            }

            ViewUtils.setGone(mEmapItemLayoutView, true);
            mBaiduMap.hideInfoWindow();

            if (mRoadOverlay != null) {
                mRoadOverlay.remove();
                mRoadOverlay = null;
            }
        }
    }

    /**
     * Linear search by channel id over the given markers. Each marker's entity must have a
     * non-null channel id, since equals is called on it.
     */
    public boolean isContainChannel(String strChnlId, List<Marker> markers) {
        if (markers != null && markers.size() != 0) {
            for (Marker extraMarker : markers) {
                ChannelEntity channelEntity = ((MyGeoPoint) extraMarker
                        .getExtraInfo().getParcelable("geopoint"))
                        .getChannelEntity();
                if (channelEntity.getChannelId().equals(strChnlId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first placed marker whose channel id equals strChnlId, or null when none matches
     * or none are placed; onRecGpsInfo uses this to move a known marker.
     */
    public Marker getMarker(String strChnlId) {
        Marker marker = null;
        if (onClickmarkers != null && onClickmarkers.size() != 0) {
            if (onClickmarkers != null) {
                for (Marker extraMarker : onClickmarkers) {
                    ChannelEntity channelEntity = ((MyGeoPoint) extraMarker
                            .getExtraInfo().getParcelable("geopoint"))
                            .getChannelEntity();
                    if (channelEntity.getChannelId().equals(strChnlId)) {
                        return extraMarker;
                    }
                }
            }
        }
        return marker;
    }

    @Override
    protected String getNoDataIndication() {
        return "";
    }

    /**
     * The view is inflated once, but the list field is looked up again on each call from the
     * cached view.
     */
    @Override
    public View getChannelListView(ViewGroup container) {
        if (mBaiduMapInfoWindowLIstView == null) {
            mBaiduMapInfoWindowLIstView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.baidu_map_channel_select_infowindow,
                            container, false);
        }

        mBaiduMapChannelList = (ListView) mBaiduMapInfoWindowLIstView
                .findViewById(R.id.baidumap_channel_list);
        return mBaiduMapInfoWindowLIstView;
    }

    /**
     * Inflates a new panel on every call and rebinds all its fields and click listeners to it. A
     * click on the panel root reaches onClick and falls to its default branch.
     */
    @Override
    public View getItemInfoView() {
        mEmapItemLayoutView = LayoutInflater.from(getActivity()).inflate(
                R.layout.emap_item_info_layout, null, true);
        mItemMainTitleTxt = (TextView) mEmapItemLayoutView
                .findViewById(R.id.nameTxt);
        mItemSubTitleTxt = (TextView) mEmapItemLayoutView
                .findViewById(R.id.codeTxt);
        mMoreInfoBtn = (Button) mEmapItemLayoutView
                .findViewById(R.id.moreInfoBtn);

        mHistroyRoadBtn = (Button) mEmapItemLayoutView
                .findViewById(R.id.historyRoadBtn);
        mRealRoadBtn = (Button) mEmapItemLayoutView
                .findViewById(R.id.realRoadBtn);
        mLiveBtn = (Button) mEmapItemLayoutView.findViewById(R.id.liveBtn);
        mPlaybackBtn = (Button) mEmapItemLayoutView
                .findViewById(R.id.playbackBtn);
        mMoreInfoBtn.setOnClickListener(this);
        mHistroyRoadBtn.setOnClickListener(this);
        mRealRoadBtn.setOnClickListener(this);
        mLiveBtn.setOnClickListener(this);
        mPlaybackBtn.setOnClickListener(this);
        mEmapItemLayoutView.setOnClickListener(this);
        return mEmapItemLayoutView;
    }

    /**
     * Fills the panel for a point. The road buttons are shown only for vehicles, and live is
     * enabled only for state 1, so offline and unknown states both disable it.
     */
    private void updateItemInfoView(MyGeoPoint geoPoint) {
        if (geoPoint != null) {
            ChannelEntity channelEntity = geoPoint.getChannelEntity();
            if (channelEntity != null) {
                if (channelEntity.getType() == CAR_DEVICE) {
                    mHistroyRoadBtn.setVisibility(View.VISIBLE);
                    mRealRoadBtn.setVisibility(View.VISIBLE);
                } else {
                    mHistroyRoadBtn.setVisibility(View.GONE);
                    mRealRoadBtn.setVisibility(View.GONE);
                }
                mItemMainTitleTxt.setText(channelEntity.getName());
                mItemMainTitleTxt.requestFocus();
                mItemSubTitleTxt.setText("" + channelEntity.getDeviceCode());
                if (ON_LINE == channelEntity.getState()) {
                    mLiveBtn.setEnabled(true);
                } else if (channelEntity.getState() == OFF_LINE) {
                    mLiveBtn.setEnabled(false);
                } else {
                    mLiveBtn.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        switch (id) {
            // Id 0 goes home, hiding the map and sending code 7 to the activity; the double-click
            // guard stops a second quick tap from repeating it.
            case 0:
                if (!Utils.isFastDoubleClick()) {
                    isToHome = true;
                    mMapView.setVisibility(View.GONE);
                    sendToActivity(7, null);
                }
                break;

            case 1:
                // Id 1 opens the group list unless one already exists; its choice comes back in
                // onActivityResult with FROM_DSS_MAP.
                if (!GroupListBaseActivity.isCreated()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), GisMapGroupListActivity.class);
                    startActivityForResult(intent, FROM_DSS_MAP);
                    getActivity().overridePendingTransition(R.anim.zoomin,
                            R.anim.zoomout);
                }
                break;

        }
    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {

    }

    /**
     * A channel picked in the group list is looked up with GetGisChannelInfoTask. Its answer
     * reaches onSuccess while mIsGpsQueryInfoing is false, so it takes the channel-property branch
     * that selects and centres the channel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FROM_DSS_MAP:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ChannelInfo_t channelInfo = (ChannelInfo_t) data
                            .getSerializableExtra("selected_channel");

                    if (null != channelInfo) {
                        GetGisChannelInfoTask task = new GetGisChannelInfoTask(
                                getActivity(), channelInfo);
                        task.setResultListener(this);
                        task.execute();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liveBtn:
                gotoLive();
                break;

            case R.id.playbackBtn:
                // Vehicle playback passes the loaded vehicle channels to the picker, so the chosen
                // channel number can index mCurrentChaExts later.
                if (isCarDevice()) {
                    if (mGisMapHelper != null) {
                        mGisMapHelper.openSetTimePopupWindow(getView(),
                                mCurrentChaExts);
                    }
                } else {
                    if (mGisMapHelper != null) {
                        mGisMapHelper.openSetTimePopupWindow(getView());
                    }
                }

                break;

            case R.id.moreInfoBtn:
                // The vehicle screen also gets the loaded channel list; it may still be null if
                // the car info task has not answered.
                if (isCarDevice()) {
                    Intent intent = new Intent(getActivity(),
                            EmapCarInfoActivity.class);
                    intent.putExtra("ChannelEntity", getCurrentChannelEntity());
                    intent.putExtra("ChannelInfoExts", mCurrentChaExts);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(),
                            EmapCameraInfoActivity.class);
                    intent.putExtra("ChannelEntity", getCurrentChannelEntity());
                    startActivity(intent);
                }

                break;
            case R.id.realRoadBtn:
                gotoRealRoad();
                break;
            case R.id.historyRoadBtn:
                gotoHistoryRoad();
                break;
            default:
                break;
        }
    }

    // 回放权限
    private boolean checkPlayBackRight(ChannelInfo_t channel) {
        // Tests the channel's rights with mask 2L.
        return Utils.getChannelRight(channel.uRight, 2L);
    }

    // 预览权限
    private boolean checkLiveRight(ArrayList<ChannelInfo_t> channels) {
        // Null or empty gives false; otherwise only the first channel's rights are tested, with
        // mask 1L.
        if (channels == null || channels.size() == 0) {
            return false;
        }
        return Utils.getChannelRight(channels.get(0).uRight, 1L);
    }

    /**
     * Null when nothing is selected; isCarDevice and handleClickPlayback rely on this to do
     * nothing then.
     */
    private ChannelEntity getCurrentChannelEntity() {
        if (mCurrentGeoPoint == null) {
            return null;
        }
        return ((MyGeoPoint) mCurrentGeoPoint).getChannelEntity();
    }

    private boolean isCarDevice() {
        ChannelEntity channelEntity = getCurrentChannelEntity();
        return (channelEntity != null && channelEntity.getType() == CAR_DEVICE);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus arg0) {
        // Stores the zoom that the marker tap handler compares with 18.
        mCurrentZoom = mBaiduMap.getMapStatus().zoom;
        // A move made by the user reloads markers and hides the panel. After a selection or
        // onSuccess the flag is not 1, so that one move is skipped, and the flag is then set back
        // to 1.
        if (isFromSuccess == 1) {
            refresh();
            ViewUtils.setGone(mEmapItemLayoutView, true);
        }
        isFromSuccess = 1;

    }

    /**
     * Ignored when nothing is selected. A null answer becomes an empty list, so goToCarLive shows
     * its error and never sees null; a real list also shows the panel that onSuccess hid.
     */
    @Override
    public void onReceiveCarChannelInfo(List<ChannelInfo_t> channelInfoExts) {
        if (mCurrentGeoPoint != null) {
            if (channelInfoExts == null) {
                mCurrentChaExts = new ArrayList<ChannelInfo_t>();
            } else {
                mCurrentChaExts = (ArrayList<ChannelInfo_t>) channelInfoExts;
                ViewUtils.setGone(mEmapItemLayoutView, false);
            }
        }
    }

    private void startGetCarChannelInfoTask(String deviceCode) {
        GetCarChannelInfoTask task = new GetCarChannelInfoTask(getActivity(),
                deviceCode);
        task.setReceiveInfoListener(this);
        task.execute(); // 获取车辆通道信息
    }

    /**
     * A GPS fix for a channel already on the map moves its marker (longitude, latitude). Otherwise
     * its channel is looked up, but only when no lookup is running, so fixes for unknown channels
     * that arrive during a lookup are dropped.
     */
    private void onRecGpsInfo(GpsInfo gps) {

        Marker marker = getMarker(gps.strChannelId);

        if (null != marker) {
            // 直接更新位置
            updateMapOverlay(marker, gps.mdLongitude, gps.mdLatidude);
        } else {
            if (!mIsGpsQueryInfoing) {
                mIsGpsQueryInfoing = true;
                // 先查询通道信息

                GetGpsChannelInfoTask task = new GetGpsChannelInfoTask(
                        getActivity(), gps.strChannelId);
                task.setGpsInfo(gps);
                task.setResultListener(this);
                task.execute();
            }
        }
    }

    /**
     * Shared answer for GetGpsChannelInfoTask and GetGisChannelInfoTask; mIsGpsQueryInfoing tells
     * them apart. A null entity ends any GPS lookup. An entity with both coordinates 0 is treated
     * as having no position and only shows a message.
     */
    @Override
    public void onSuccess(String tag, ChannelEntity channelEntity) {
        if (null == channelEntity) {
            mIsGpsQueryInfoing = false;
            return;
        }
        if (mIsGpsQueryInfoing) { // 查询通道信息GPS信息
            mIsGpsQueryInfoing = false;
            if (channelEntity.getMapX() == 0 && channelEntity.getMapY() == 0) {
                // 弹出提示
                ToastUtils.show(getActivity(), getResources().getString(R.string.emap_no_gps));
            } else {
                // Marked as GPS so onLoadFinished carries this marker over when the area markers
                // are rebuilt.
                MyGeoPoint entity = new MyGeoPoint(channelEntity.getMapY(), channelEntity
                        .getMapX());
                entity.mIsGps = true;
                entity.setChannelEntity(channelEntity);
                ArrayList<GeoPoint> latPoints = new ArrayList<GeoPoint>();
                latPoints.add(entity);

                UpdateGeoPoint(latPoints);
            }
        } else { // 查询通道属性信息

            // 解决车辆经纬度坐标颠倒的问题
            if (channelEntity.getType() == CAR_DEVICE
                    && channelEntity.getMapY() > 90
                    && channelEntity.getMapX() < 90) {
                Double nX = channelEntity.getMapX();
                channelEntity.setMapX(channelEntity.getMapY());
                channelEntity.setMapY(nX);

            }

            if (channelEntity.getMapX() == 0 && channelEntity.getMapY() == 0) {
                // 弹出提示
                ToastUtils
                        .show(getActivity(), getResources().getString(R.string.emap_no_gps));
            } else {
                MyGeoPoint entity = new MyGeoPoint(channelEntity.getMapY(), channelEntity
                        .getMapX());
                entity.setChannelEntity(channelEntity);
                mCurrentGeoPoint = entity;
                // Setting mChannelId makes UpdateGeoPoint below give this marker the selected icon
                // and centre on it.
                mChannelId = entity.getChannelEntity().getChannelId();

                updateItemInfoView(entity);
                // For a vehicle the panel stays hidden until its channel list arrives; the request
                // goes through mHandler, so the task starts after this method returns.
                if (channelEntity.getType() == CAR_DEVICE) {
                    // 获取车辆通道信息
                    Message message = new Message();
                    message.what = GET_CAR_INFO_MESSAGE;
                    message.obj = channelEntity;
                    mHandler.sendMessage(message);
                    ViewUtils.setGone(mEmapItemLayoutView, true);
                } else {
                    ViewUtils.setGone(mEmapItemLayoutView, false);
                }

                ArrayList<GeoPoint> latPoints = new ArrayList<GeoPoint>();
                latPoints.add(entity);
                UpdateGeoPoint(latPoints);
                if (mMapView != null) {
                    updateLocation(channelEntity.getMapY(),channelEntity.getMapX());
                    mMapView.invalidate();
                }
                // 0 makes the next finished map move skip its reload, while refresh() still
                // reloads the markers once.
                isFromSuccess = 0;
                refresh();
            }
        }

    }

    private String getTAG() {
        return getClass().getSimpleName();
    }

    /**
     * Adds one marker per point and appends them to onClickmarkers; old markers are left, so
     * callers that rebuild must clear first. Positions go through the GPS converter unless the
     * map-show setting is "google", which uses the polar transform. The first point matching
     * mChannelId gets the selected icon and centres the map, and mChannelId is then set to "", so
     * only that one match is used. Each marker keeps its point under "geopoint", which every
     * lookup reads.
     */
    public void UpdateGeoPoint(List<GeoPoint> geoPoints) {
        if (geoPoints != null && geoPoints.size() != 0) {
            List<Marker> markers = new ArrayList<Marker>();
            for (GeoPoint geoPoint : geoPoints) {
                LatLng lat = new LatLng(geoPoint.getLatitude(),
                        geoPoint.getLongitude());
                LatLng latLng = changeFromSupermapToBaiduPoint(lat.latitude,
                        lat.longitude);
                if (null != BaiduMapManager.getInstance().getMapShow()
                        && BaiduMapManager.getInstance().getMapShow()
                                .equals("google")) {
                    latLng = changeFromGeogleToBaiduPoint(lat.latitude,
                            lat.longitude);
                }
                if (null != BaiduMapManager.getInstance().getMapShow()
                        && BaiduMapManager.getInstance().getMapShow()
                                .equals("supermap")) {
                    latLng = changeFromSupermapToBaiduPoint(lat.latitude,
                            lat.longitude);
                }
                draw = getItemMarkIcon(
                        ((MyGeoPoint) geoPoint).getChannelEntity().getType(),
                        ((MyGeoPoint) geoPoint).getChannelEntity().getState());
                if (mChannelId != null
                        && mChannelId.equals(((MyGeoPoint) geoPoint)
                                .getChannelEntity().getChannelId())) {
                    draw = getSelectItemMarkIcon(((MyGeoPoint) geoPoint)
                            .getChannelEntity().getType());
                    LatLng channelLat = changeFromSupermapToBaiduPoint(
                            geoPoint.getLatitude(), geoPoint.getLongitude());
                    if (null != BaiduMapManager.getInstance().getMapShow()
                            && BaiduMapManager.getInstance().getMapShow()
                                    .equals("google")) {
                        channelLat = changeFromGeogleToBaiduPoint(
                                geoPoint.getLatitude(), geoPoint.getLongitude());
                    }
                    if (null != BaiduMapManager.getInstance().getMapShow()
                            && BaiduMapManager.getInstance().getMapShow()
                                    .equals("supermap")) {
                        channelLat = changeFromSupermapToBaiduPoint(
                                geoPoint.getLatitude(), geoPoint.getLongitude());
                    }
                    setMapCenterPoint(channelLat);
                    mChannelId = "";
                }

                OverlayOptions overlay = new MarkerOptions().position(latLng)
                        .icon(draw);
                Marker marker = (Marker) (mBaiduMap.addOverlay(overlay));
                Bundle bundle = new Bundle();
                bundle.putParcelable("geopoint", geoPoint);
                marker.setExtraInfo(bundle);

                markers.add(marker);
            }
            // Appended in one step after all markers are built, so onClickmarkers keeps the same
            // order as geoPoints.
            onClickmarkers.addAll(onClickmarkers.size(), markers);
        }
    }

    /**
     * Removes every overlay from the map and empties onClickmarkers, keeping the two in step.
     */
    public void clearMapOverlay() {
        mBaiduMap.clear();
        onClickmarkers.clear();
    }

    /**
     * Moves a marker by replacing it: the old one leaves the map and onClickmarkers, and a new one
     * is built at latitude y and longitude x. It keeps the old point's entity and GPS flag, and
     * uses the same conversion and mChannelId highlight as UpdateGeoPoint.
     */
    public void updateMapOverlay(Marker markerOld, double x, double y) {
        Overlay ov = markerOld;
        ov.remove();

        onClickmarkers.remove(markerOld);

        MyGeoPoint entity = (MyGeoPoint) markerOld.getExtraInfo()
                .getParcelable("geopoint");

        MyGeoPoint geoPoint = new MyGeoPoint(y, x);
        geoPoint.mIsGps = entity.mIsGps;
        geoPoint.setChannelEntity(entity.getChannelEntity());

        LatLng lat = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        LatLng latLng = changeFromSupermapToBaiduPoint(lat.latitude,
                lat.longitude);
        if (null != BaiduMapManager.getInstance().getMapShow()
                && BaiduMapManager.getInstance().getMapShow().equals("google")) {
            latLng = changeFromGeogleToBaiduPoint(lat.latitude, lat.longitude);
        }
        if (null != BaiduMapManager.getInstance().getMapShow()
                && BaiduMapManager.getInstance().getMapShow()
                        .equals("supermap")) {
            latLng = changeFromSupermapToBaiduPoint(lat.latitude, lat.longitude);
        }
        draw = getItemMarkIcon(geoPoint.getChannelEntity().getType(), geoPoint
                .getChannelEntity().getState());
        if (mChannelId != null
                && mChannelId.equals(geoPoint.getChannelEntity().getChannelId())) {
            draw = getSelectItemMarkIcon(geoPoint.getChannelEntity().getType());
            LatLng channelLat = changeFromSupermapToBaiduPoint(
                    geoPoint.getLatitude(), geoPoint.getLongitude());
            if (null != BaiduMapManager.getInstance().getMapShow()
                    && BaiduMapManager.getInstance().getMapShow()
                            .equals("google")) {
                channelLat = changeFromGeogleToBaiduPoint(
                        geoPoint.getLatitude(), geoPoint.getLongitude());
            }
            if (null != BaiduMapManager.getInstance().getMapShow()
                    && BaiduMapManager.getInstance().getMapShow()
                            .equals("supermap")) {
                channelLat = changeFromSupermapToBaiduPoint(
                        geoPoint.getLatitude(), geoPoint.getLongitude());
            }
            setMapCenterPoint(channelLat);
            mChannelId = "";
        }

        OverlayOptions overlay = new MarkerOptions().position(latLng).icon(
                draw);
        Marker markerNew = (Marker) (mBaiduMap.addOverlay(overlay));
        Bundle bundle = new Bundle();
        bundle.putParcelable("geopoint", geoPoint);
        markerNew.setExtraInfo(bundle);
        onClickmarkers.add(markerNew);

    }

    /**
     * A failed load is logged and the current markers stay. A non-empty result first gets a copy
     * of every GPS-marked marker's last position, then the map is cleared and rebuilt from the
     * combined list, so pushed vehicles stay visible after the area reload.
     */
    @Override
    public void onLoadFinished(Loader<List<GeoPoint>> loader,
            List<GeoPoint> geoPoints) {
        Exception exception = getException(loader);
        if (exception != null) {
            Log.e(getTAG(), "Exception Message: " + exception.getMessage());
        } else {
            if (geoPoints != null && geoPoints.size() != 0) {
                // 增加实时GPS 的坐标
                for (Marker m : onClickmarkers) {
                    MyGeoPoint entity = (MyGeoPoint) m.getExtraInfo()
                            .getParcelable("geopoint");
                    if (entity.mIsGps) {
                        MyGeoPoint geoPoint = new MyGeoPoint(
                                entity.getLatitude(), entity.getLongitude());
                        geoPoint.mIsGps = true;
                        geoPoint.setChannelEntity(entity.getChannelEntity());
                        // Adds to the list the loader returned, which is always an ArrayList here,
                        // so it accepts the extra points.
                        geoPoints.add(geoPoint);
                    }
                }
                clearMapOverlay();
                UpdateGeoPoint(geoPoints);
            }
        }
    }

    @Override
    public void OnRoadSuccess(Overlay roadOverlay) {
        // Kept so that a tap on empty map can remove the track.
        mRoadOverlay = roadOverlay;
    }
}
