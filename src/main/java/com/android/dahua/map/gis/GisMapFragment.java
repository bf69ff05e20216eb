/*
 * Shows e-map points as markers on a map view and handles selecting channel markers, cluster
 * markers and vehicle (car) markers. Point lists arrive as EventBus PointResult events and are
 * drawn by redrawPoints, while GPS broadcasts move an existing car marker or create one through
 * updateGpsMarker. A marker tap goes through selectMarker and refreshMarkerStatus, which restyle
 * the previous and new marker and then open either the bottom channel dialog or the draggable
 * cluster list. One inflated merge view serves as the icon for every marker: its count text and
 * background are set right before each marker is added or restyled. When a map move ends, a
 * delayed message posts a FlagState event, and the live and playback callbacks filter a device's
 * channels by privilege before starting playback.
 */
package com.android.dahua.map.gis;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.component.proxy.PlayModuleProxy;

import lib.common.map.core.model.LatLng;
import lib.common.map.core.model.MarkerOptions;
import lib.common.map.core.model.overlay.MapStatus;
import lib.common.map.core.model.overlay.Marker;

import app.permission.PermissionRequest;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.android.business.common.BaseHandler;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.GPSAlarmInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapClusterPoint;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.exception.BusinessException;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.dahua.dhcommon.util.DhCommonUtils;
import com.android.dahua.map.MapChannelAdapter;
import com.android.dahua.map.MapIconCache;
import com.android.dahua.map.R;
import com.android.dahua.map.core.BaseMapFragment;
import com.android.dahua.map.model.ChannelInfo2;
import com.android.dahua.map.model.FlagState;
import com.android.dahua.map.model.PointResult;
import com.android.dahua.map.widget.DragDialogFragment;
import com.android.dahua.map.widget.DragTouchListener;
import com.android.dahua.map.widget.MapChannelDialog;
import com.velvara.logmodule.LogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fields such as map, locating, locationDisabled and feedbackHelper are used here but not
 * declared, so they come from BaseMapFragment. This class is its own listener for buttons,
 * cluster-list taps and the channel dialog's expand, live and playback callbacks.
 */
public class GisMapFragment extends BaseMapFragment implements View.OnClickListener, AdapterView.OnItemClickListener, MapChannelDialog.ExpandListener, MapChannelDialog.LivePreviewListener, MapChannelDialog.PlaybackListener {
    public static final String TAG = GisMapFragment.class.getSimpleName();

    /************************************************************************/
    // UI
    /************************************************************************/

    private ImageView locationButton = null;
    private Button largerButton = null;
    private Button smallerButton = null;
    private ImageView routeStatusButton = null;
    private TextView zoomLevelText = null;

    /**
     * One shared marker icon view, inflated lazily by ensureMergeView. countText and
     * mergeMarkerContainer are its children, and every call that hands this view to a marker first
     * sets those two views.
     */
    private View mergeMarkerView = null;

    private TextView countText;
    private RelativeLayout mergeMarkerContainer;

    /**
     * Reused while it is still added; showBottomDetail creates a new one only after it has been
     * dismissed.
     */
    private MapChannelDialog bottomDetailFragment;
    /************************************************************************/
    // States
    /************************************************************************/
    private boolean mapInitialized;

    /**
     * Holds the marker selected before currentMarker. refreshMarkerStatus sets it and restyles it
     * back to unselected before taking the new selection.
     */
    private Marker lastMarker = null;
    private Marker currentMarker = null;

    /**
     * Markers drawn from loadedPoints, plus those added for a ChannelInfo2 event;
     * clearChannelMarkers removes them from the map on each redraw.
     */
    private List<Marker> channelMarkers = new ArrayList<Marker>();
    /**
     * Vehicle markers keyed by device code in Marker_Tag. clearChannelMarkers leaves these in
     * place, so a redraw does not remove them.
     */
    private List<Marker> carMarkers = new ArrayList<Marker>();
    /**
     * Filled only when addMarker is called with isSelectable true, and cleared together with
     * channelMarkers.
     */
    private List<Marker> selectableMarkers = new ArrayList<Marker>();

    private MapChannelAdapter clusterAdapter;

    private EMapChannelPoint selectedChannelPoint = null;
    /**
     * Point behind the current selection, either a channel or a cluster. showBottomDetail casts it
     * to EMapChannelPoint and the cluster query in showDragDialog casts it to EMapClusterPoint, so
     * it must match the panel being opened.
     */
    private EMapPoint selectedPoint = null;
    /**
     * Set to true by selectMarker once restyling is done, and reset by refreshMarkerStatus. While
     * true, the end of a map move reopens the detail panel instead of requesting new points.
     */
    private boolean hasSelectedMarker;
    /**
     * Latest point list from a PointResult event, plus any single channel point added by a
     * ChannelInfo2 event.
     */
    private List<EMapPoint> loadedPoints = new ArrayList<EMapPoint>();
    /**
     * Points created or moved by GPS updates; their coordinates are already converted to map
     * coordinates.
     */
    private List<EMapPoint> gpsPoints = new ArrayList<EMapPoint>();
    /**
     * Backing list of clusterAdapter. It is cleared when the drag dialog is built and refilled by
     * the asynchronous cluster query.
     */
    private List<EMapChannelPoint> clusterChannelPoints = new ArrayList<>();
    private View dragDialogView;
    private DragDialogFragment dragDialogFragment;
    private ListView dragListView;
    /**
     * Updated on every map status change; it holds 4 until the first change is reported.
     */
    private float zoomLevel = 4;

    /************************************************************************/
    // Service
    /************************************************************************/
    private RefreshListener refreshListener;

    /**
     * Posts FlagState(true) on the default EventBus for any message it receives. Being a static
     * nested class, it keeps no reference to the fragment.
     */
    static class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FlagState state = new FlagState(true);
            EventBus.getDefault().post(state);
        }
    }

    private RefreshHandler refreshHandler;

    /************************************************************************/
    // Life Cycle
    /************************************************************************/
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LogHelper.info(TAG, "Map Status Changed finish--- should refresh data");
        if (hasSelectedMarker) {
            showMarkerDetail(currentMarker);
            return;
        }
        // Debounces the refresh. If moves end 500 ms apart, the first pending message is removed
        // and only one FlagState is posted, 800 ms after the last move ends.
        refreshHandler.removeMessages(1);
        refreshHandler.sendEmptyMessageDelayed(1, 800);
    }

    @Override
    protected void initView() {
        bindClickListeners();
    }


    @Override
    protected void initData() {
        // Asks for data only when a listener is set and the map is not loading.
        if (refreshListener != null && !map.isLoading()) {
            refreshListener.refresh();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        //点击地图时关闭底部详情面板
        dismissBottomDetail();
        // A null marker restyles the previous marker as unselected and dismisses the bottom detail
        // dialog.
        refreshMarkerStatus(null);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // refreshMarkerStatus needs the activity and fragment manager, so it is skipped while the
        // fragment is detached.
        if (isAdded() && getActivity() != null)
            refreshMarkerStatus(null);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        zoomLevel = mapStatus.getZoom();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Marker_Tag_Click is present only when addMarker got showNumber true. Without it a tap
        // only zooms in two levels, for example from 10 to 12. Both paths return false.
        if (!marker.getExtraInfo().getBoolean("Marker_Tag_Click")) {
            zoomInOnMarker(marker);
            return false;
        }
        selectMarker(marker, false);
        return false;
    }

    public static GisMapFragment newInstance(Bundle infoBundle) {
        GisMapFragment mapFragment = new GisMapFragment();
        mapFragment.setArguments(infoBundle);
        return mapFragment;
    }

    @Override
    protected View createView(LayoutInflater aInflater, ViewGroup aContainer) {
        // Map type 2 picks the fragment_map_detail_google layout, disables location and hides the
        // traffic button; any other value picks the baidu layout.
        int mapType = getArguments().getInt("Key_Gis_Map_Type");

        locationDisabled = mapType == 2;

        View rootView = aInflater.inflate(locationDisabled ? R.layout.fragment_map_detail_google : R.layout.fragment_map_detail_baidu, aContainer, false);

        map = rootView.findViewById(R.id.common_map);
        locationButton = rootView.findViewById(R.id.btn_location);
        largerButton = rootView.findViewById(R.id.btn_larger);
        smallerButton = rootView.findViewById(R.id.btn_smaller);
        routeStatusButton = rootView.findViewById(R.id.btn_route_status);
        zoomLevelText = rootView.findViewById(R.id.tx_mapzoom);

        // Registers this fragment as the map's listener, so the map callbacks below arrive here.
        map.init(getActivity(), this);

        routeStatusButton.setVisibility(locationDisabled ? View.GONE : View.VISIBLE);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so events arrive only between onCreate and
        // onDestroy.
        EventBus.getDefault().register(this);

        // The no-argument Handler binds to the looper of the thread running onCreate, so FlagState
        // is posted on that thread.
        refreshHandler = new RefreshHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /************************************************************************/
    // Receiver
    /************************************************************************/

    @Override
    protected IntentFilter getReceiverFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("CHANNEL_ACTION_GPS_UPDATE");
        return filter;
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Broadcasts are ignored until onMapReady sets mapInitialized, and also when they carry no
        // extras.
        if ("CHANNEL_ACTION_GPS_UPDATE".equals(intent.getAction())) {
            if (mapInitialized && intent.getExtras() != null) {
                updateGpsMarker((GPSAlarmInfo) intent.getExtras().getSerializable("GPSInfo"));
            }
        }
    }

    /************************************************************************/
    // GPS Updater
    /************************************************************************/

    private Marker updateGpsMarker(GPSAlarmInfo aGPSAlarmInfo) {
        // Returns the marker only when one is newly created. When an existing car marker is moved,
        // or the info is null, it returns null.
        if (aGPSAlarmInfo == null) {
            return null;
        }

        // Converted once here. The stored GPS points and the car branch of addMarker then use
        // these values as map coordinates with no further conversion.
        LatLng latLng = toMapPoint(new LatLng(aGPSAlarmInfo.getLatidude(), aGPSAlarmInfo.getLongitude()));

        // Every GPS point with this device code gets the new position, not just the first match.
        for (EMapPoint point : gpsPoints) {
            if (point instanceof EMapChannelPoint && ((EMapChannelPoint) point).getDeviceCode().equals(aGPSAlarmInfo.getDeviceId())) {
                point.setGPSX(latLng.longitude);
                point.setGPSY(latLng.latitude);
            }
        }

        // An existing car marker for the device is moved in place and no new marker is added.
        for (Marker row : carMarkers) {
            if (TextUtils.equals(row.getExtraInfo().getString("Marker_Tag"), aGPSAlarmInfo.getDeviceId())) {
                row.setPosition(latLng);
                return null;
            }
        }

        EMapChannelPoint channelPoint = new EMapChannelPoint();
        channelPoint.setGPSX(latLng.longitude);
        channelPoint.setGPSY(latLng.latitude);
        channelPoint.setChannelId(aGPSAlarmInfo.getChannelId());
        channelPoint.setOnline(true);
        channelPoint.setCameraType(String.valueOf(aGPSAlarmInfo.getDeviceType()));
        channelPoint.setDeviceCode(aGPSAlarmInfo.getDeviceId());
        channelPoint.setName(aGPSAlarmInfo.getDeviceName());
        gpsPoints.add(channelPoint);

        // A new car marker gets an empty count and icon code 21, the same code selectChannelPoint
        // uses for an online, unselected vehicle. Because showNumber is true, tapping it selects
        // it instead of zooming.
        ensureMergeView();
        countText.setText("");
        mergeMarkerContainer.setBackground(MapIconCache.getInstance().getIconByCode(21));
        return addMarker(channelPoint, true, false, true);
    }

    /************************************************************************/
    // Marker Manager
    /************************************************************************/

    private Marker addMarker(EMapPoint point, boolean car, boolean isSelectable, boolean showNumber) {
        LatLng latLng = car
                ? new LatLng(point.getGPSY(), point.getGPSX())
                : toMapPointFromSource(point.getGPSY(), point.getGPSX(), MapIconCache.getInstance().getPlatformName());

        MarkerOptions options = new MarkerOptions()
                .position(latLng);

        // The caller has already set the merge view's count and background; this call only makes
        // sure the view exists before it is attached.
        ensureMergeView();

        options.iconView(mergeMarkerView);

        Marker marker = map.addMarker(options);

        // Marker_Tag holds the device code for cars, the channel id for channels and geomBBOX for
        // clusters. selectChannelPoint, selectClusterPoint and the ChannelInfo2 handler look
        // markers up by these same keys.
        Bundle extraInfo = new Bundle();
        if (point instanceof EMapChannelPoint) {
            EMapChannelPoint channelPoint = (EMapChannelPoint) point;
            extraInfo.putString("Marker_Tag", car ? channelPoint.getDeviceCode() : channelPoint.getChannelId());
            extraInfo.putBoolean("Marker_Cluster_Point", false);
        } else {
            EMapClusterPoint clusterPoint = (EMapClusterPoint) point;
            extraInfo.putString("Marker_Tag", clusterPoint.getGeomBBOX());
            extraInfo.putBoolean("Marker_Cluster_Point", true);
        }

        if (showNumber) {
            extraInfo.putBoolean("Marker_Tag_Click", true);
        }

        if (isSelectable) {
            selectableMarkers.add(marker);
        }

        if (car) {
            carMarkers.add(marker);
            extraInfo.putString("Marker_Type", "Marker_Type_Car");
        } else {
            channelMarkers.add(marker);
            extraInfo.putString("Marker_Type", "Marker_Type_Channel");
        }

        marker.setExtraInfo(extraInfo);

        return marker;
    }

    /**
     * Looks up a channel point by tag and restyles currentMarker, not the marker that owns the
     * tag. refreshMarkerStatus relies on this by calling it for lastMarker before it reassigns
     * currentMarker.
     */
    private EMapChannelPoint selectChannelPoint(String channelIdOrDeviceCode, boolean isSelected) {
        EMapChannelPoint channelPoint = null;
        if (loadedPoints != null && loadedPoints.size() > 0) {
            for (EMapPoint input : loadedPoints) {
                if (input instanceof EMapChannelPoint && channelIdOrDeviceCode.equals(((EMapChannelPoint) input).getChannelId())) {
                    channelPoint = (EMapChannelPoint) input;
                    break;
                }
            }
        }
        // Searched after loadedPoints and matched by device code, so a GPS match replaces a
        // channel-id match when both exist.
        if (gpsPoints != null && gpsPoints.size() > 0) {
            for (EMapPoint input : gpsPoints) {
                if (input instanceof EMapChannelPoint && channelIdOrDeviceCode.equals(((EMapChannelPoint) input).getDeviceCode())) {
                    channelPoint = (EMapChannelPoint) input;
                    break;
                }
            }
        }

        if (channelPoint != null) {
            countText.setText("");
            // Vehicle device types use code icons: selected online 23, selected offline 24,
            // unselected online 21, unselected offline 22. For example, a deselected offline
            // vehicle gets 22. Other types get a camera icon by channel type, online state and
            // selection.
            if (String.valueOf(DeviceType.DEV_TYPE_MDVR).equals(channelPoint.getCameraType()) || String.valueOf(DeviceType.DEVTYPE_TRANSPORT_STANDARD_DEV).equals(channelPoint.getCameraType())) {
                mergeMarkerContainer.setBackground(MapIconCache.getInstance().getIconByCode(isSelected ? (channelPoint.isOnline() ? 23 : 24)
                        : (channelPoint.isOnline() ? 21 : 22)));
            } else {
                mergeMarkerContainer.setBackground(MapIconCache.getInstance().getCameraIcon(channelPoint.getChannelType(), channelPoint.isOnline(), isSelected));
            }
            currentMarker.setIconView(mergeMarkerView);
        }

        return channelPoint;
    }

    /**
     * Finds the first cluster point in loadedPoints and then gpsPoints whose geomBBOX equals the
     * tag. It restyles currentMarker with that cluster's count and a number icon that reflects
     * selection and whether all its channels are offline.
     */
    private EMapClusterPoint selectClusterPoint(String markerTag, boolean isSelected) {
        EMapClusterPoint clusterPoint = null;
        List<EMapPoint> allPoints = new ArrayList<>();
        if (loadedPoints != null && loadedPoints.size() > 0) {
            allPoints.addAll(loadedPoints);
        }
        if (gpsPoints != null && gpsPoints.size() > 0) {
            allPoints.addAll(gpsPoints);
        }
        for (EMapPoint input : allPoints) {
            if (input instanceof EMapClusterPoint && markerTag.equals(((EMapClusterPoint) input).getGeomBBOX())) {
                clusterPoint = (EMapClusterPoint) input;
                break;
            }
        }

        if (clusterPoint != null) {
            countText.setText(String.valueOf(clusterPoint.getCount()));
            mergeMarkerContainer.setBackground(MapIconCache.getInstance().getNumberIcon(isSelected, clusterPoint.isAllChannelsOffline()));
            currentMarker.setIconView(mergeMarkerView);
        }

        return clusterPoint;
    }

    /**
     * Removes channel and cluster markers from the map and forgets the selectable ones; car
     * markers stay.
     */
    private void clearChannelMarkers() {
        if (channelMarkers == null) return;

        for (Marker row : channelMarkers) {
            row.remove();
        }
        selectableMarkers.clear();

        channelMarkers.clear();
    }

    /**
     * Moves the camera to the marker at the current zoom, then restyles. hasSelectedMarker is set
     * after refreshMarkerStatus because that method resets it to false.
     */
    private void selectMarker(Marker marker, boolean isFirstClick) {
        animateToPosition(marker.getPosition(), zoomLevel);
        refreshMarkerStatus(marker);
        hasSelectedMarker = true;
    }

    private void zoomInOnMarker(Marker marker) {
        animateToPosition(marker.getPosition(), zoomLevel + 2);
    }

    /************************************************************************/
    // Utils
    /************************************************************************/
    private void animateToPosition(LatLng position, float zoomLevel) {
        if (map == null) return;

        // Adds less than 1e-7 degrees of latitude, so repeated calls aim at slightly different
        // positions; the coordinate type is kept.
        position = new LatLng(position.latitude + Math.random() * 0.0000001, position.longitude, position.getType());

        map.animateTo(position, zoomLevel);
    }

    /**
     * Deselects the previous marker and selects the given one, or only deselects when given null.
     * It then opens the dialog that matches the marker kind.
     */
    private void refreshMarkerStatus(Marker marker) {
        LogHelper.trace("46085", "refreshMarkerStatus");
        lastMarker = currentMarker;
        hasSelectedMarker = false;
        ensureMergeView();

        // Clears the selection flag on the point itself, but only for channel points.
        if (selectedPoint != null) {
            if (selectedPoint instanceof EMapChannelPoint)
                ((EMapChannelPoint) selectedPoint).setSelect(false);
        }

        if (lastMarker != null) {
            boolean isCluster = lastMarker.getExtraInfo().getBoolean("Marker_Cluster_Point");
            String extraTag = lastMarker.getExtraInfo().getString("Marker_Tag");
            // Cluster markers are reset before they are restyled unselected; channel markers are
            // only restyled.
            if (isCluster) {
                lastMarker.reset();

                selectClusterPoint(extraTag, false);
            } else selectChannelPoint(extraTag, false);
        }

        currentMarker = marker;
        // With no new selection, selectedPoint keeps its old value but its flag is already cleared
        // above.
        if (currentMarker == null) {
            dismissBottomDetail();
            return;
        }

        boolean isCluster = currentMarker.getExtraInfo().getBoolean("Marker_Cluster_Point");
        String extraTag = currentMarker.getExtraInfo().getString("Marker_Tag");
        // Clusters open the drag list and channels open the bottom detail dialog; selectedPoint is
        // assigned first because both dialogs read it.
        if (isCluster) {
            selectedPoint = selectClusterPoint(extraTag, true);
            showDragDialog();
        } else {
            selectedPoint = selectChannelPoint(extraTag, true);
            showBottomDetail();
        }
    }

    /**
     * Rebuilds every channel and cluster marker from loadedPoints. When showNumber is false,
     * clusters get the number-only icon and no marker gets Marker_Tag_Click, so a tap on any of
     * them zooms in instead of selecting.
     */
    private void redrawPoints(boolean showNumber, int count) {
        clearChannelMarkers();

        ensureMergeView();

        // Returns after clearing, so an empty or missing list leaves no channel markers on the
        // map.
        if (loadedPoints == null || loadedPoints.size() == 0) {
            return;
        }

        for (EMapPoint point : loadedPoints) {
            if (point instanceof EMapClusterPoint) {
                EMapClusterPoint clusterPoint = (EMapClusterPoint) point;
                countText.setText(String.valueOf(clusterPoint.getCount()));
                mergeMarkerContainer.setBackground(showNumber ? MapIconCache.getInstance().getNumberIcon(false, clusterPoint.isAllChannelsOffline())
                        : MapIconCache.getInstance().getNumberOnlyIcon());
            } else {
                EMapChannelPoint channelPoint = (EMapChannelPoint) point;
                countText.setText("");
                if (String.valueOf(DeviceType.DEV_TYPE_MDVR).equals(channelPoint.getCameraType()) || String.valueOf(DeviceType.DEVTYPE_TRANSPORT_STANDARD_DEV).equals(channelPoint.getCameraType())) {
                    mergeMarkerContainer.setBackground(MapIconCache.getInstance().getIconByCode(channelPoint.isOnline() ? 21 : 22));
                } else {
                    mergeMarkerContainer.setBackground(MapIconCache.getInstance().getCameraIcon(channelPoint.getChannelType(), channelPoint.isOnline(), false));
                }
            }
            addMarker(point, false, false, showNumber);
        }
    }

    private void ensureMergeView() {
        if (mergeMarkerView == null) {
            // Inflated once with no parent; later calls reuse the same view and children.
            mergeMarkerView = LayoutInflater.from(getActivity()).inflate(R.layout.common_marker_merge_view, null, false);
            countText = mergeMarkerView.findViewById(R.id.tx_count);
            mergeMarkerContainer = mergeMarkerView.findViewById(R.id.img_merge_marker);
        }
    }

    @Override
    public void onClick(View aView) {
        // Location starts only after fine-location permission is granted; a denial leaves the map
        // unchanged.
        if (aView.getId() == R.id.btn_location) {
            new PermissionRequest(new PermissionRequest.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    locating = true;
                    map.startLocation();
                }

                @Override
                public void onPermissionDenied() {

                }

                @Override
                public void onPermissionNeverAsk(boolean neverAskAgain) {

                }
            }).requestPermissions(getActivity(), DhCommonUtils.getAppName(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.function_location));
        } else if (aView.getId() == R.id.btn_larger) {
            zoomIn();
        } else if (aView.getId() == R.id.btn_smaller) {
            zoomOut();
        } else if (aView.getId() == R.id.btn_route_status) {
            toggleTraffic();
        }
    }

    private boolean trafficEnabled;

    /**
     * Flips the traffic layer and swaps the button icon to match; it does nothing before the map
     * exists.
     */
    private void toggleTraffic() {
        if (map == null) return;

        trafficEnabled = !trafficEnabled;

        map.setTrafficEnabled(trafficEnabled);

        routeStatusButton.setImageResource(trafficEnabled ? R.drawable.icon_road_condition_on : R.drawable.icon_road_condition_off);
    }

    private void bindClickListeners() {
        locationButton.setOnClickListener(this);
        largerButton.setOnClickListener(this);
        smallerButton.setOnClickListener(this);
        routeStatusButton.setOnClickListener(this);
    }

    public void dismissBottomDetail() {
        if (bottomDetailFragment != null) bottomDetailFragment.dismiss();
    }

    /**
     * Shows the channel detail for selectedPoint, which must be an EMapChannelPoint here.
     */
    private void showBottomDetail() {
        if (selectedPoint == null) return;
        selectedChannelPoint = (EMapChannelPoint) selectedPoint;

        // Runs pending fragment transactions so that isAdded reflects any show or dismiss that was
        // just committed.
        getFragmentManager().executePendingTransactions();

        // An open dialog is updated in place; otherwise a new one is created, given the point
        // silently, and shown.
        if (bottomDetailFragment != null && bottomDetailFragment.isAdded()) {
            bottomDetailFragment.setChannelPoint(selectedChannelPoint);
        } else {
            bottomDetailFragment = new MapChannelDialog();
            bottomDetailFragment.setChannelPointSilently(selectedChannelPoint);
            bottomDetailFragment.setExpandListener(this);
            bottomDetailFragment.show(getFragmentManager(), "BottomDetailFragment");
        }
        // Only vehicle device types get playback and live callbacks; for other types the listeners
        // are cleared, so a reused dialog does not keep stale ones.
        if (String.valueOf(DeviceType.DEV_TYPE_MDVR).equals(((EMapChannelPoint) selectedPoint).getCameraType()) || String.valueOf(DeviceType.DEVTYPE_TRANSPORT_STANDARD_DEV).equals(((EMapChannelPoint) selectedPoint).getCameraType())) {
            bottomDetailFragment.setPlaybackListener(this);
            bottomDetailFragment.setLivePreviewListener(this);
        } else {
            bottomDetailFragment.setPlaybackListener(null);
            bottomDetailFragment.setLivePreviewListener(null);
        }
    }

    /**
     * Opens the cluster channel list and starts an asynchronous query for that cluster's channels.
     * The dialog is built only when none is added, while the query runs on every call.
     */
    private void showDragDialog() {
        if (selectedPoint == null) return;
        LogHelper.trace("46085", "showDragDialog");
        getFragmentManager().executePendingTransactions();

        if (dragDialogFragment == null || !dragDialogFragment.isAdded()) {
            ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dragDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_drag_dialiog_bottom, null);
            dragDialogView.setLayoutParams(viewParams);
            dragListView = dragDialogView.findViewById(R.id.lv_drag_dialog_bottom);
            View topSignView = dragDialogView.findViewById(R.id.view_top_sign);
            // Cleared before the new adapter is bound, so an old cluster's channels do not appear
            // while the query runs.
            clusterChannelPoints.clear();
            clusterAdapter = new MapChannelAdapter(getActivity(), clusterChannelPoints);

            dragListView.setAdapter(clusterAdapter);
            dragListView.setOnItemClickListener(this);
            dragDialogFragment = new DragDialogFragment()
                    .setTopView(dragDialogView)
                    .setFullScreen(false)
                    .setTouchListener(new DragTouchListener() {
                        @Override
                        public boolean onTouchEvent(MotionEvent aEvent) {
                            //手指抬起时关闭拖拽对话框，事件再转交给Activity
                            if (aEvent.getAction() == MotionEvent.ACTION_UP) {
                                dismissDragDialog();
                            }
                            // Shifts the event down by the status bar height before passing it to
                            // the activity. For example, with a 72 px bar, y 300 becomes 372.
                            aEvent.setLocation(aEvent.getX(), aEvent.getY() + getStatusBarHeight());
                            getActivity().dispatchTouchEvent(aEvent);
                            return true;
                        }
                    }).setStateListener(new DragDialogFragment.DragStateListener() {
                        // Restores the cluster marker to unselected when the list closes. It
                        // repeats the first half of refreshMarkerStatus but always treats
                        // lastMarker as a cluster, and it leaves currentMarker as it is.
                        @Override
                        public void onDismissed() {
                            lastMarker = currentMarker;
                            hasSelectedMarker = false;
                            ensureMergeView();

                            if (selectedPoint != null) {
                                if (selectedPoint instanceof EMapChannelPoint)
                                    ((EMapChannelPoint) selectedPoint).setSelect(false);
                            }

                            if (lastMarker != null) {
                                String extraTag = lastMarker.getExtraInfo().getString("Marker_Tag");
                                lastMarker.reset();
                                selectClusterPoint(extraTag, false);
                            }
                        }

                        @Override
                        public boolean canSettleTop() {
                            dismissDragDialog();
                            return true;
                        }

                        @Override
                        public boolean canSettleBottom() {
                            dragDialogFragment.restoreWindowFlags();
                            dragDialogFragment.showTitleBar();
                            dragDialogView.setBackgroundColor(Color.WHITE);
                            topSignView.setVisibility(View.GONE);
                            return true;
                        }
                    });
            dragDialogFragment.show(getFragmentManager(), GisMapFragment.class.getName());
        }

        // A result with what 1 replaces the list and refreshes the adapter, while a null result is
        // ignored. Any other result shows a toast with the error text for arg1.
        EMapModuleProxy.getInstance().asynQueryClusterChannels(((EMapClusterPoint) selectedPoint).getGeomBBOX(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    if (msg.obj == null) return;
                    clusterChannelPoints.clear();
                    clusterChannelPoints.addAll((List) msg.obj);
                    LogHelper.trace("46085", "asynQueryClusterChannels mCurrrentChannelPoints.size() = " + clusterChannelPoints.size());
                    clusterAdapter.notifyDataSetChanged();
                } else feedbackHelper.showToast(ErrorCodeParser.getErrorDesc(msg.arg1));
            }
        });
    }

    private void dismissDragDialog() {
        if (dragDialogFragment != null) {
            dragDialogFragment.dismiss();
        }
    }

    /**
     * Chooses the panel by the type of selectedPoint; the marker argument is only checked for
     * null.
     */
    private void showMarkerDetail(Marker marker) {
        if (marker == null) return;

        if (selectedPoint instanceof EMapClusterPoint) {
            showDragDialog();
        } else {
            showBottomDetail();
        }

    }

    private int getStatusBarHeight() {
        // Uses the system status_bar_height dimension when it exists, and otherwise falls back to
        // the app's default dimension.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return (int) getResources().getDimension(R.dimen.status_bar_default_height);
    }

    @Override
    public void onExpandChanged(boolean isExpanded) {
    }

    @Override
    public void onLivePreviewClick(EMapChannelPoint point) {
        // A lookup that throws or returns no channels ends the method silently, with no toast.
        List<ChannelInfo> channelInfos = null;
        try {
            channelInfos = ChannelModuleProxy.getInstance().getCameraChannelListById(point.getDeviceCode());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (channelInfos != null && channelInfos.size() > 0) {
            // Runs backwards so a removal does not shift channels not yet checked. With three
            // channels, index 2 is checked first, then 1, then 0.
            for (int i = channelInfos.size(); i > 0; i--) {
                ChannelInfo info = channelInfos.get(i - 1);
                try {
                    // Keeps only channels that are online and pass the privilege check with right
                    // code 1. A channel whose check throws is kept.
                    if (!PrivilegeModuleProxy.getInstance().hasRightByChannelUuId(info.getUuid(), 1)
                            || !ChannelInfo.ChannelState.Online.equals(info.getState())) {
                        channelInfos.remove(i - 1);
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
            if (channelInfos.size() == 0) {
                feedbackHelper.showToast(R.string.map_no_channels);
            } else {
                try {
                    PlayModuleProxy.startPlayOnlineActivity(getActivity(), channelInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPlaybackClick(EMapChannelPoint point) {
        List<ChannelInfo> playbackChannels = new ArrayList<>();
        List<String> channelNames = new ArrayList<>();
        try {
            playbackChannels.addAll(ChannelModuleProxy.getInstance().getCameraChannelListById(point.getDeviceCode()));
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // Runs backwards like the live filter, using right code 2. Here a channel whose check
        // throws is kept, and online state is not checked.
        for (int i = playbackChannels.size(); i > 0; i--) {
            ChannelInfo info = playbackChannels.get(i - 1);
            try {
                if (!PrivilegeModuleProxy.getInstance().hasRightByChannelUuId(info.getUuid(), 2))
                    playbackChannels.remove(i - 1);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
        // With no channels left, a toast is shown; with one, playback starts directly; with more,
        // a picker lists their names.
        if (playbackChannels.size() == 0) {
            feedbackHelper.showToast(R.string.map_play_online_playback_no_right);
        } else if (playbackChannels.size() == 1) {
            try {
                PlayModuleProxy.startPlayBackActivityByChannel(getActivity(), playbackChannels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            for (int j = 0; j < playbackChannels.size(); j++)
                channelNames.add(playbackChannels.get(j).getName());

            OptionsPickerView deviceSelectPop = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                //条件选择器
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    feedbackHelper.showProgressDialog();
                    // The picker index maps into playbackChannels, since channelNames was built in
                    // the same order. The channel is then reloaded by its serial code before
                    // playback starts.
                    ChannelModuleProxy.getInstance().asynLoadChannelBySn(playbackChannels.get(options1).getChnSncode(), new BaseHandler() {
                        @Override
                        public void handleBusiness(Message msg) {
                            // Results that arrive after the fragment is detached are dropped
                            // before the progress dialog is touched.
                            if (!isAdded()) return;

                            feedbackHelper.dismissProgressDialog();
                            if (msg.what == 1) {
                                ChannelInfo channelInfo = (ChannelInfo) msg.obj;
                                List<ChannelInfo> channelEntities = new ArrayList<>();
                                channelEntities.add(channelInfo);
                                try {
                                    PlayModuleProxy.startPlayBackActivityByChannel(getActivity(), channelEntities);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }).setOutSideCancelable(true).setGravity(Gravity.BOTTOM).build();
            deviceSelectPop.setPicker(channelNames);
            deviceSelectPop.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The drag dialog is closed before the tapped channel becomes the selection and its detail
        // dialog opens.
        dismissDragDialog();
        if (clusterChannelPoints == null) return;
        if (selectedPoint != null)
            if (selectedPoint instanceof EMapChannelPoint) {
                ((EMapChannelPoint) selectedPoint).setSelect(false);
            }
        // The tapped row replaces the cluster as selectedPoint, so the bottom detail dialog can
        // cast it to a channel point.
        selectedPoint = clusterChannelPoints.get(position);
        ((EMapChannelPoint) selectedPoint).setSelect(true);
        showBottomDetail();
    }

    @Override
    public void onTouch(MotionEvent event) {
        // A touch-down clears the selection and hides the my-location layer for 400 ms before
        // turning it back on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (map == null) return;
            refreshMarkerStatus(null);
            //暂时关闭定位图层，400ms后再打开
            map.setMyLocationEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    map.setMyLocationEnabled(true);
                }
            }, 400);
        }
    }

    @Subscribe
    public void onEventMainThread(PointResult pointsResult) {
        if (pointsResult.getPoints() != null) {
            loadedPoints.clear();
            loadedPoints.addAll(pointsResult.getPoints());
            redrawPoints(pointsResult.getValid(),
                    pointsResult.getValid() ? 0 : pointsResult.getCount());
        }
    }

    @Subscribe
    public void onEventMainThread(ChannelInfo2 channelInfo2) {
        EMapChannelPoint point = channelInfo2.getPoint();
        DeviceInfo device = null;

        try {
            device = DeviceModuleProxy.getInstance().getDeviceBySnCode(channelInfo2.getName());
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        ChannelInfo channelInfo = null;
        try {
            channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(point.getChannelId());
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        if (device == null || channelInfo == null) {
            return;
        }

        switch (device.getType()) {
            case DEV_TYPE_MDVR:
            case DEVTYPE_TRANSPORT_STANDARD_DEV: {
                for (Marker row : carMarkers) {
                    // Matched by substring, so the first car marker whose device code contains the
                    // name is selected.
                    if (row.getExtraInfo().getString("Marker_Tag").contains(channelInfo2.getName())) {
                        selectMarker(row, false);
                        return;
                    }
                }
                GPSAlarmInfo aGPSAlarmInfo = new GPSAlarmInfo();
                aGPSAlarmInfo.setChannelId(point.getChannelId());
                aGPSAlarmInfo.setDeviceId(point.getDeviceCode());
                aGPSAlarmInfo.setDeviceName(device.getName());
                aGPSAlarmInfo.setDeviceType(DeviceType.getIntValue(device.getType()));
                aGPSAlarmInfo.setChannelName(channelInfo.getName());
                // GPSY is passed as latitude and GPSX as longitude; updateGpsMarker then converts
                // them to map coordinates.
                aGPSAlarmInfo.setLatidude(point.getGPSY());
                aGPSAlarmInfo.setLongitude(point.getGPSX());
                Marker currentMarker = updateGpsMarker(aGPSAlarmInfo);

                // A marker is returned only when updateGpsMarker created one; if it moved an
                // existing marker, nothing is selected here.
                if (currentMarker != null) {
                    selectMarker(currentMarker, false);
                }
                break;
            }
            default: {
                Marker currentMarker = null;
                for (Marker row : channelMarkers) {
                    // Only non-cluster markers are compared, so a cluster whose geomBBOX equals
                    // the channel id cannot match.
                    if (!row.getExtraInfo().getBoolean("Marker_Cluster_Point") && TextUtils.equals(row.getExtraInfo().getString("Marker_Tag"), point.getChannelId())) {
                        currentMarker = row;
                        break;
                    }
                }
                if (currentMarker == null) {
                    // Adding the point to loadedPoints lets selectChannelPoint find it by channel
                    // id. The next PointResult replaces the list, and the redraw removes this
                    // marker.
                    selectedPoint = point;
                    loadedPoints.add(selectedPoint);
                }
                selectMarker(currentMarker == null ? addMarker(selectedPoint, false, true, true) : currentMarker, true);
                break;
            }
        }
    }

    @Override
    protected void onMapReady() {
        // From here on, GPS broadcasts are applied to the map.
        mapInitialized = true;

        map.setOnLocationListener(this);
    }

    public List<EMapPoint> getGpsPoints() {
        // Returns the field itself, not a copy, so changes made by a caller affect later GPS
        // lookups.
        return gpsPoints;
    }

    public interface RefreshListener {
        void refresh();
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    public void setRefreshListener(RefreshListener aRefreshListener) {
        refreshListener = aRefreshListener;
    }

    public boolean isPanelShowing() {
        // True while either the cluster list or the channel detail dialog is added.
        return (dragDialogFragment != null && dragDialogFragment.isAdded())
                || (bottomDetailFragment != null && bottomDetailFragment.isAdded());
    }

}
