/*
 * Shows one vehicle channel's live and historical track on a map. Live: initData takes a start
 * position from the channel point, and onMapReady draws it. Each GPS broadcast for the same device
 * is converted with toMapPoint, appended to liveTrack and redrawn, and the camera follows until
 * the user touches the map. History: the history button opens a time picker, onTimeSelected
 * requests points with a step from calcSampleStep, and drawHistory draws start and end markers and
 * a polyline. Overlays are created on first draw, updated in place afterwards, and removed and
 * nulled by the clear methods.
 */
package com.android.dahua.map.trajectory;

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

import lib.common.map.core.CommonMap;
import lib.common.map.core.model.LatLng;
import lib.common.map.core.model.LineOptions;
import lib.common.map.core.model.MarkerOptions;
import lib.common.map.core.model.overlay.MapStatus;
import lib.common.map.core.model.overlay.Marker;
import lib.common.map.core.model.overlay.Polyline;

import com.android.business.common.BaseHandler;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.GPSAlarmInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapPoint;
import com.android.dahua.map.MapIconCache;
import com.android.dahua.map.R;
import com.android.dahua.map.core.BaseMapFragment;
import com.android.dahua.map.widget.TimePickerPopup;
import com.mm.android.commonlib.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TrajectoryFragment extends BaseMapFragment implements TimePickerPopup.TimeSelectListener, View.OnClickListener, CommonMap.OnMapTouchListener {
    private Polyline liveOverlay;//实时轨迹
    private Polyline historyOverlay;//历史轨迹

    private Marker liveMarker;//实时车辆覆盖物
    private Marker historyStartMarker;//历史轨迹起始点
    private Marker historyEndMarker;//历史轨迹结束点

    /**
     * Starts true to match the live button being selected in createView.
     */
    private boolean liveMode = true;//实时轨迹模式
    private boolean historyMode;//历史轨迹模式

    private ImageView historyButton;
    private ImageView liveButton;
    private ImageView carLocationButton;
    private View popDropAnchor;


    private EMapChannelPoint channelPoint;//通道点位信息

    /**
     * Set in onMapReady; GPS broadcasts are ignored until then.
     */
    private boolean mapReady;
    /**
     * Cleared by any map touch and set again by the car-location button; decides whether GPS
     * updates move the camera.
     */
    private boolean followCar = true;
    private LatLng currentLocation;//点位缓存
    /**
     * Kept in step with the map by onZoomChanged, so moveToCar keeps the user's zoom instead of
     * resetting it.
     */
    private float zoomLevel = 15f;

    /**
     * Grows with every drawLive call and is not cleared in this class, so hiding and reshowing
     * live mode redraws the whole path.
     */
    private List<LatLng> liveTrack = new ArrayList<>();//实时轨迹坐标
    private List<LatLng> historyLatLngs = new ArrayList<>();//历史轨迹存储
    private List<EMapPoint> historyPoints = new ArrayList<>();//历史轨迹返回点位信息


    /**
     * The four arguments go in order to asynGetHistoryGisinfo; onTimeSelected supplies the device
     * code, start time, end time and sample step. The loading indicator shown here is hidden
     * either in the failure branch or by drawHistory.
     */
    private void queryHistory(String startTime, final String endTime, String beginTimeStr, int
            i) {
        feedbackHelper.showLoading();
        EMapModuleProxy.getInstance().asynGetHistoryGisinfo(startTime, endTime, beginTimeStr,
                i, new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        // A what of 1 counts as success; any other value hides loading and shows
                        // the failure toast.
                        if (msg.what == 1) {
                            // Old points are dropped first; a null reply leaves the list empty,
                            // which drawHistory then reports as a failure.
                            historyPoints.clear();
                            if (msg.obj != null) {
                                List<EMapPoint> mapPoints = (List<EMapPoint>) msg.obj;
                                historyPoints.addAll(mapPoints);
                            }

                            drawHistory();
                        } else {
                            feedbackHelper.hideLoading();
                            feedbackHelper.showToast(R.string.map_trajectory_query_failed);
                        }
                    }
                });

    }

    /**
     * Integer division throughout. Example: a span of 3,600,000 gives 3,600,255 / 256 = 14,063,
     * then / 1000 = 14. Spans of 1280 seconds or less get 5.
     */
    private int calcSampleStep(String startTime, String endTime) {
        // Both times are parsed with the same pattern; if the end precedes the start the span is
        // negative and the step falls back to 5.
        long mapTotalTime = DateUtils.parseTime(endTime, "yyyy-MM-dd HH:mm:ss") - DateUtils.parseTime(startTime,
                "yyyy-MM-dd HH:mm:ss");
        if (mapTotalTime > 1280 * 1000L) {
            return (int) ((mapTotalTime + 255) / 256) / 1000;
        } else {
            return 5;
        }

    }

    private void moveToCar() {
        // There is nothing to move to before a position is known, for example when the channel
        // point was missing.
        if (currentLocation == null) {
            return;
        }
        map.moveCamera(currentLocation, zoomLevel);
    }

    private void drawHistory() {
        // A track needs at least two points; with zero or one, loading is hidden and the same
        // toast as a failed request is shown.
        if (historyPoints.size() < 2) {
            feedbackHelper.hideLoading();
            feedbackHelper.showToast(R.string.map_trajectory_query_failed);
            return;
        }

        // historyMode and the button's selection are set only once there is something to draw, so
        // a failed query leaves the button unselected.
        historyMode = true;
        historyButton.setSelected(true);

        historyLatLngs.clear();
        for (EMapPoint mapPoint : historyPoints) {
            // Y goes in as latitude and X as longitude, matching how GPS updates build LatLng, and
            // the result is converted with toMapPoint.
            LatLng mapLatLng = new LatLng(mapPoint.getGPSY(), mapPoint.getGPSX(), 1);
            LatLng p = toMapPoint(mapLatLng);
            historyLatLngs.add(p);
        }

        // With three points the start marker goes on index 0 and the end marker on index 2; an
        // existing marker is moved instead of adding another.
        if (historyStartMarker == null) {
            MarkerOptions helper = new MarkerOptions().icon
                    (MapIconCache.getInstance().getCarIconResId(100)).position(historyLatLngs.get(0));
            historyStartMarker = map.addMarker(helper);
        } else {
            historyStartMarker.setPosition(historyLatLngs.get(0));
        }

        if (historyEndMarker == null) {
            MarkerOptions helper = new MarkerOptions().icon(MapIconCache.getInstance()
                    .getCarIconResId(101)).position(historyLatLngs.get(historyLatLngs.size() - 1));
            historyEndMarker = map.addMarker(helper);
        } else {
            historyEndMarker.setPosition(historyLatLngs.get(historyLatLngs.size() - 1));
        }

        if (historyOverlay == null) {
            LineOptions options = new LineOptions().width(10).color(0xFF4A9EFB).points(historyLatLngs);
            historyOverlay = map.addPolyline(options);
        } else {
            historyOverlay.setPoints(historyLatLngs);
        }
        feedbackHelper.hideLoading();
    }

    private void drawLive() {
        // The point is recorded even when live mode is off, so the track stays complete while
        // hidden; the live button's redraw also appends, which can repeat the current position.
        liveTrack.add(currentLocation);

        if (!liveMode) {
            return;
        }

        // The marker is added once and then only moved; it uses both an icon resource and an
        // ImageView background from MapIconCache.
        if (liveMarker == null) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setBackground(MapIconCache.getInstance().getIconByCode(21));
            MarkerOptions helper = new MarkerOptions().icon(MapIconCache.getInstance().getCarIconResId(21)).position(currentLocation)
                    .view(imageView);
            liveMarker = map.addMarker(helper);
        } else {
            liveMarker.setPosition(currentLocation);
        }

        // A polyline needs two points, so the first call only shows the marker.
        if (liveTrack.size() < 2) {
            return;
        }

        if (liveOverlay == null) {
            LineOptions options = new LineOptions().width(10).color(0xFF5DDA71).points(liveTrack);
            liveOverlay = map.addPolyline(options);
        } else {
            liveOverlay.setPoints(liveTrack);
        }
    }

    @Override
    protected void onMapReady() {
        // Marks the map usable for broadcasts and shows the starting position before any GPS
        // update arrives.
        mapReady = true;
        map.setOnMapTouchListener(this);
        drawLive();//绘制实时车辆信息
        moveToCar();//移动车辆位置
    }

    @Override
    public void onTimeSelected(String startTime, String endTime) {
        // channelPoint must be set here, since its device code is read without a null check.
        queryHistory(channelPoint.getDeviceCode(), startTime, endTime, calcSampleStep
                (startTime, endTime));
    }

    private void showDatePicker() {
        TimePickerPopup.create(getActivity(), this).showAsDropDown(popDropAnchor);
    }

    private void clearHistory() {
        // Nulling the overlays after removing them makes the next drawHistory add fresh ones
        // instead of updating removed ones.
        historyPoints.clear();
        historyLatLngs.clear();
        historyMode = false;
        if (historyStartMarker != null) {
            historyStartMarker.remove();
            historyStartMarker = null;
        }
        if (historyEndMarker != null) {
            historyEndMarker.remove();
            historyEndMarker = null;
        }
        if (historyOverlay != null) {
            historyOverlay.remove();
            historyOverlay = null;
        }
    }

    /**
     * Only the map objects go; liveTrack is kept so turning live mode back on restores the full
     * path.
     */
    private void clearLive() {
        if (liveMarker != null) {
            liveMarker.remove();
            liveMarker = null;
        }
        if (liveOverlay != null) {
            liveOverlay.remove();
            liveOverlay = null;
        }
    }

    @Override
    protected IntentFilter getReceiverFilter() {
        IntentFilter filter = new IntentFilter();
        // This is the action onBroadcastReceived checks for.
        filter.addAction("CHANNEL_ACTION_GPS_UPDATE");
        return filter;
    }

    @Override
    protected void initData() {
        channelPoint = (EMapChannelPoint) getArguments().getSerializable("Key_Map_ChannelEntity");
        if (channelPoint != null) {
            // This starting position is used as given, while later GPS and history points go
            // through toMapPoint.
            currentLocation = new LatLng(channelPoint.getGPSY(), channelPoint.getGPSX());
        }
    }


    @Override
    protected void initView() {
        // The buttons are assigned in createView, which must run before this.
        historyButton.setOnClickListener(this);
        liveButton.setOnClickListener(this);
        carLocationButton.setOnClickListener(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_map_trajectory, container, false);
        map = view.findViewById(R.id.common_map);
        map.init(getActivity(), this);
        popDropAnchor = view.findViewById(R.id.view_pop_drop);
        historyButton = view.findViewById(R.id.btn_history);
        liveButton = view.findViewById(R.id.btn_live);
        liveButton.setSelected(true);
        carLocationButton = view.findViewById(R.id.btn_car_location);
        return view;
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Updates arriving before the map is ready are dropped, not queued, so the track starts at
        // the first update after onMapReady.
        if (!mapReady) {
            return;
        }
        final String action = intent.getAction();
        if ("CHANNEL_ACTION_GPS_UPDATE".equals(action)) {
            Bundle bundle = intent.getExtras();
            GPSAlarmInfo info = (GPSAlarmInfo) bundle.getSerializable("GPSInfo");
            if (info != null) {
                // Only updates whose device id equals this channel's device code are drawn.
                if (info.getDeviceId().equals(channelPoint.getDeviceCode())) {
                    currentLocation = new LatLng(info.getLatidude(), info.getLongitude());
                    currentLocation = toMapPoint(currentLocation);
                    drawLive();//绘制实时车辆轨迹
                    if (followCar) {
                        moveToCar();//跟随车辆点位移动
                    }
                }
            }
        }
    }

    @Override
    public void onZoomChanged(MapStatus status) {
        zoomLevel = status.getZoom();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_history) {
            // Opening the picker does not set historyMode, so the button stays unselected until
            // drawHistory succeeds; in history mode a tap clears the track and deselects it.
            if (!historyMode) {
                showDatePicker();//显示时间选择弹窗
            } else {
                clearHistory();//清除历史轨迹
            }
            v.setSelected(historyMode);
        } else if (v.getId() == R.id.btn_live) {
            // Toggling redraws from the kept liveTrack or removes the live overlays, and the
            // button selection mirrors the new mode.
            liveMode = !liveMode;
            if (liveMode) {
                drawLive();
            } else {
                clearLive();
            }
            v.setSelected(liveMode);
        } else if (v.getId() == R.id.btn_car_location) {
            // Recentres on the car and resumes following for later GPS updates.
            moveToCar();
            followCar = true;
        }
    }

    @Override
    public void onMapTouch(MotionEvent event) {
        // Any touch stops camera following, so GPS updates don't pull the view away from where the
        // user moved it.
        followCar = false;
    }

    @Override
    public void onLocationUpdate(LatLng latLng) {

    }

    @Override
    public void onMapStatusChange(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
