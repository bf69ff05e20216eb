/*
 * Shows one GPS channel on a map as a live track that grows from broadcast position updates and,
 * on demand, a history track queried for a chosen time range. onCreate reads the channel from the
 * arguments and seeds mCurrentCarLatlng; onCreateView initializes the map; onActivityCreated wires
 * listeners, draws the first live point and centers the map, so the map must exist before any
 * painting. Position updates arrive through onReceive, extend mLiveLats and redraw the live marker
 * and line. The history button opens a time picker whose selection starts an asynchronous query,
 * and its result replaces the history points and draws start and end markers plus a line. Touching
 * the map stops the camera from following the vehicle until the location button is pressed.
 */
package com.mm.dss.map.trajectory;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.business.entity.GPSAlarmInfo;
import com.android.dahua.mapsdklib.MapBaseCommonFragment;
import com.velvara.android.basemap.IMap;
import com.velvara.android.basemap.IPolyline;
import com.velvara.android.basemap.entity.LatLng;
import com.velvara.android.basemap.entity.MarkerOptions;
import com.velvara.android.basemap.entity.PolylineOptions;
import com.velvara.android.basemap.entity.impl.IMapStatus;
import com.velvara.android.basemap.entity.impl.IMarker;
import com.velvara.android.basemap.entity.impl.IMarkerCluster;
import lib.common.map.core.CommonMap;
import com.mm.android.commonlib.util.DateUtils;
import com.android.dahua.map.widget.TimePickerPopup;
import com.mm.dss.R;
import com.mm.dss.map.MapManager;
import com.mm.dss.map.MapQueryHandler;
import com.mm.dss.map.MapQueryTask;
import com.mm.dss.map.entity.GisChannelEntity;
import com.mm.dss.webservice.entity.GisInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class MapTrajectoryFragment extends MapBaseCommonFragment implements TimePickerPopup.TimeSelectListener, View.OnClickListener, IMap.OnMapTouchListener {
    private GisChannelEntity mGisChannelEntity;
    /**
     * Raw records from the last successful history query; replaced on each success and emptied
     * when history is cleared.
     */
    private List<GisInfoEntity> mGisInfoEntities = new ArrayList<>();
    private IPolyline mHistoryPolyline;
    private IMarker mStartHistoryMarker;
    private IMarker mEndHistoryMarker;
    private IMarker mLiveMarker;
    private IPolyline mLivePolyline;
    /**
     * Becomes true only after a query returns at least two points, not when the picker opens.
     */
    private boolean isHistoryOn;
    private boolean isLiveOn = true;
    /**
     * Cleared by any map touch and set again by the location button; while false, position updates
     * still redraw the track but do not move the camera.
     */
    private boolean isTrackEnable = true;
    /**
     * Updated when a map gesture finishes, so recentering keeps the user's zoom instead of going
     * back to the starting 15.
     */
    private float mCurrentZoom = 15;
    private LatLng mCurrentCarLatlng;
    private List<LatLng> mHistoryLats = new ArrayList<>();
    /**
     * Every live position received since creation; nothing in this class empties it, including
     * clearLiveTrajactory.
     */
    private List<LatLng> mLiveLats = new ArrayList<>();

    private View view_pop_drop;
    private ImageView btn_history, btn_live, btn_car_location;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a parcelable under "Key_Map_ChannelEntity"; if the arguments or that entry are
        // missing, the next line fails on null.
        mGisChannelEntity = getArguments().getParcelable("Key_Map_ChannelEntity");
        mCurrentCarLatlng = new LatLng(mGisChannelEntity.getLatitude(), mGisChannelEntity.getLongtitude(), 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_map_trajectory, container, false);

        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
        // Painting comes after initView has created mCommonMap; this first point only places the
        // marker, since a line needs two points.
        paintLiveTrajectory();
        moveToPosition();
    }

    private void initView(View rootView) {
        mCommonMap = (CommonMap) rootView.findViewById(R.id.common_map);
        mCommonMap.initMap(getActivity(), this);
        view_pop_drop = rootView.findViewById(R.id.view_pop_drop);
        btn_history = (ImageView) rootView.findViewById(R.id.btn_history);
        btn_live = (ImageView) rootView.findViewById(R.id.btn_live);
        btn_live.setSelected(true);
        btn_car_location = (ImageView) rootView.findViewById(R.id.btn_car_location);
    }

    private void initData() {

    }

    private void initListener() {
        btn_history.setOnClickListener(this);
        btn_live.setOnClickListener(this);
        btn_car_location.setOnClickListener(this);
        mCommonMap.setOnMapTouchListener(this);
    }

    private void moveToPosition() {
        if (mCurrentCarLatlng != null) {
            mCommonMap.moveCenter(mCurrentCarLatlng, mCurrentZoom);
        }
    }

    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CHANNEL_ACTION_GPS_UPDATE");
        return intentFilter;
    }

    private void showDateSelectWindow() {
        TimePickerPopup.create(getActivity(), this).showAsDropDown(view_pop_drop);
    }

    private void getHistoryTrajectory(String deviceId, String startTime, String endTime, int interval) {
        // The progress dialog is dismissed on every path: directly on failure below, or inside
        // paintHistoryTrajectory after a success.
        showProgressDialog();

        MapQueryTask.getInstance().getHistoryGisinfoAsync(deviceId, startTime, endTime, interval, new MapQueryHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Any other msg.what counts as failure; a null msg.obj on success leaves the list
                // empty, which paintHistoryTrajectory then reports as a failed query.
                if (msg.what == 1) {//查询历史信息成功
                    mGisInfoEntities.clear();
                    if (msg.obj != null) {
                        mGisInfoEntities.addAll((List<GisInfoEntity>) msg.obj);
                    }
                    paintHistoryTrajectory();
                } else {
                    dissmissProgressDialog();
                    toast(R.string.map_trajectory_query_failed);
                }
            }
        });
    }


    private void paintHistoryTrajectory() {
        // Fewer than two points cannot form a start, an end and a line, so it is reported as a
        // failed query and history stays off.
        if (mGisInfoEntities.size() < 2) {
            dissmissProgressDialog();
            toast(R.string.map_trajectory_query_failed);
            return;
        }
        isHistoryOn = true;
        btn_history.setSelected(isHistoryOn);
        mHistoryLats.clear();
        for (GisInfoEntity gisInfo : mGisInfoEntities) {
            // Map Y is used as latitude and map X as longitude.
            mHistoryLats.add(new LatLng(gisInfo.getMapY(), gisInfo.getMapX(), 1));
        }

        // Overlays from an earlier query are moved or given new points rather than added again, so
        // a second query does not stack duplicate markers or lines.
        if (mStartHistoryMarker == null) {
            MarkerOptions startOptions = new MarkerOptions().setDefaultIconResource(MapManager.getInstance().getCarMarkerIcon(7)).setPosition(mHistoryLats.get(0));
            mStartHistoryMarker = mCommonMap.addMarker(startOptions);
        } else {
            mStartHistoryMarker.setLatlng(mHistoryLats.get(0));
        }

        if (mEndHistoryMarker == null) {
            MarkerOptions endOptions = new MarkerOptions().setDefaultIconResource(MapManager.getInstance().getCarMarkerIcon(8)).setPosition(mHistoryLats.get(mHistoryLats.size() - 1));
            mEndHistoryMarker = mCommonMap.addMarker(endOptions);
        } else {
            mEndHistoryMarker.setLatlng(mHistoryLats.get(mHistoryLats.size() - 1));
        }
        if (mHistoryPolyline == null) {
            PolylineOptions ooPolyline1 = new PolylineOptions().setWidth(10).setColor(0xFF4A9EFB).setPoints(mHistoryLats);
            mHistoryPolyline = mCommonMap.addPolyline(ooPolyline1);
        } else {
            mHistoryPolyline.setPoints(mHistoryLats);
        }
        dissmissProgressDialog();
    }


    /**
     * Removes the history overlays and nulls them, so the next paintHistoryTrajectory creates
     * fresh ones.
     */
    private void clearHistoryTrajectory() {
        mGisInfoEntities.clear();
        mHistoryLats.clear();
        isHistoryOn = false;
        if (mStartHistoryMarker != null) {
            mStartHistoryMarker.remove();
            mStartHistoryMarker = null;
        }
        if (mEndHistoryMarker != null) {
            mEndHistoryMarker.remove();
            mEndHistoryMarker = null;
        }
        if (mHistoryPolyline != null) {
            mHistoryPolyline.remove();
            mHistoryPolyline = null;
        }
    }

    private void paintLiveTrajectory() {
        // The position is appended even while live display is off, so turning it back on redraws a
        // line through every point received in between; toggling on also appends the current
        // position again, repeating the last point.
        mLiveLats.add(mCurrentCarLatlng);
        if (isLiveOn) {
            if (mLiveMarker == null) {
                MarkerOptions endOptions = new MarkerOptions().setDefaultIconResource(MapManager.getInstance().getCarMarkerIcon(5)).setPosition(mCurrentCarLatlng);
                mLiveMarker = mCommonMap.addMarker(endOptions);
            } else {
                mLiveMarker.setLatlng(mCurrentCarLatlng);
            }
            // With a single point only the marker is drawn; the first call from onActivityCreated
            // returns here.
            if (mLiveLats.size() < 2) {
                return;
            }

            if (mLivePolyline == null) {
                PolylineOptions ooPolyline1 = new PolylineOptions().setWidth(10).setColor(0xFF5DDA71).setPoints(mLiveLats);
                mLivePolyline = mCommonMap.addPolyline(ooPolyline1);
            } else {
                mLivePolyline.setPoints(mLiveLats);
            }
        }
    }


    /**
     * Only the overlays are removed; mLiveLats keeps its points for the next redraw.
     */
    private void clearLiveTrajactory() {
        if (mLiveMarker != null) {
            mLiveMarker.remove();
            mLiveMarker = null;
        }
        if (mLivePolyline != null) {
            mLivePolyline.remove();
            mLivePolyline = null;
        }
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("CHANNEL_ACTION_GPS_UPDATE".equals(intent.getAction())) {
            GPSAlarmInfo gpsAlarmInfo = (GPSAlarmInfo) intent.getExtras().getSerializable("GPSInfo");
            // Updates for other devices are ignored; the broadcast's device id must equal this
            // channel's.
            if (gpsAlarmInfo != null && gpsAlarmInfo.getDeviceId().equals(mGisChannelEntity.getDeviceId())) {
                mCurrentCarLatlng = new LatLng(gpsAlarmInfo.getLatidude(), gpsAlarmInfo.getLongitude(), 1);
                paintLiveTrajectory();
                if (isTrackEnable) {
                    moveToPosition();
                }
            }
        }
    }

    /**
     * Returns the interval passed to the history query; both times must follow the "yyyy-MM-dd
     * HH:mm:ss" pattern used to parse them below.
     */
    private int getIntervalTime(String startTime, String endTime) {

        long between = DateUtils.parseTime(endTime, "yyyy-MM-dd HH:mm:ss") - DateUtils.parseTime(startTime, "yyyy-MM-dd HH:mm:ss");
        int interval = 5;
        // Spans up to 1280 seconds keep interval 5. Longer spans are split into about 256 steps, rounded
        // up, and then divided by 1000. For example, 3,600,000 gives 3,600,255 / 256 = 14063, then
        // 14063 / 1000 = 14.
        if (between > 1280 * 1000L) {
            interval = (int) ((between + 255) / 256) / 1000;
        }
        return interval;
    }

    @Override
    public void onTimeSelected(String startTime, String endTime) {
        String deviceId = mGisChannelEntity.getDeviceId();

        getHistoryTrajectory(deviceId, startTime, endTime, getIntervalTime(startTime, endTime));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_history) {
            if (!isHistoryOn) {
                showDateSelectWindow();
            } else {
                clearHistoryTrajectory();
            }
            // When the press opens the picker, isHistoryOn is still false here because the query
            // has not run yet; paintHistoryTrajectory selects the button once points arrive. After
            // clearing, this deselects it.
            v.setSelected(isHistoryOn);
        } else if (v.getId() == R.id.btn_live) {
            isLiveOn = !isLiveOn;
            if (isLiveOn) {
                paintLiveTrajectory();
            } else {
                clearLiveTrajactory();
            }
            v.setSelected(isLiveOn);
        } else if (v.getId() == R.id.btn_car_location) {
            // Recenters on the last known position and re-enables following, so later updates move
            // the camera again.
            moveToPosition();
            isTrackEnable = true;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapStatusChangeStart(IMapStatus iMapStatus) {

    }

    @Override
    public void onMapStatusChange(IMapStatus iMapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(IMapStatus iMapStatus) {
        mCurrentZoom = iMapStatus.getZoom();
    }

    @Override
    public void onMapTouch(MotionEvent motionEvent) {
        // Any touch, including a plain tap, turns off camera following.
        isTrackEnable = false;
    }

    @Override
    public boolean onMarkerClick(IMarker iMarker) {
        return false;
    }

    @Override
    public boolean onMarkerClusterClick(IMarkerCluster iMarkerCluster) {
        return false;
    }
}
