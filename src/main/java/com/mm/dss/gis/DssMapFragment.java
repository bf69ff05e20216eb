/*
 * Shows video channels and vehicle devices as markers on an osmdroid map, tracks which marker is
 * selected, and opens live, playback, detail and route screens for it. The loader queries channels
 * inside the visible map bounds, appends deduplicated vehicle devices, keeps only channels present
 * in the group tree, and wraps each one in a GeoPointEntity. getOverlay turns those points into
 * marker items; mCurrentCentraItem holds the selected item's list position and mCurrentGeoPoint
 * holds its point. Alarm callbacks and the time-picker helper post to mHandler, which must be
 * created in onActivityCreated before either can deliver. Async task results return through
 * onSuccess, onReceiveCarChannelInfo, onQueryRecord and onGetRealTimeGpsInfo.
 */
package com.mm.dss.gis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnovo.common.utils.ToastUtils;
import com.jalnovo.dcmbase.alarm.AlarmManager;
import com.jalnovo.dcmbase.alarm.AlarmManagerObserver;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.google.inject.Inject;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.ITaskResultListener;
import com.mm.dss.common.baseclass.ThrowableLoader;
import com.mm.dss.entity.DssPlayBackVo;
import com.mm.dss.gis.baidumap.GpsInfo;
import com.mm.dss.gis.map.GeoPointEntity;
import com.mm.dss.gis.map.MyItemizedIconOverlay;
import com.mm.dss.gis.map.OnItemNewGestureListener;
import com.mm.dss.gis.task.GetCarChannelInfoTask;
import com.mm.dss.gis.task.GetGisChannelInfoTask;
import com.mm.dss.gis.task.GetGpsChannelInfoTask;
import com.mm.dss.gis.task.GetRealTimeGpsInfoTask;
import com.mm.dss.gis.task.UpdateHistroyRoadTask;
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
import com.mm.dss.webservice.entity.RealtimeGpsInfoEntity;
import com.mm.dss.webservice.module.IDssServiceStub;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * app 百度地图界面</br>
 *
 */
public class DssMapFragment  extends GisMapFragment  implements View.OnClickListener,ITaskResultListener<ChannelEntity>,GetCarChannelInfoTask.IReceiveCarChannelInfo,QueryRecordTask.QueryRecordListener,GetRealTimeGpsInfoTask.IGetRealTimeGpsInfo {

    /**
     * Request code for the group-list screen started in onCommonTitleClick; onActivityResult
     * matches on it.
     */
    private final static int FROM_DSS_MAP = 2000;
    /**
     * Channel type value that marks a vehicle device. Marker icons, selection matching, the
     * visible buttons and the live/playback paths all branch on it.
     */
    private static final int CAR_DEVICE = 3 ;
    private static final int OFF_LINE = 0;
    private static final int ON_LINE = 1;
    /**
     * Views of the info panel are created in getItemInfoView and then filled by
     * updateItemInfoView, so neither may run before the panel exists.
     */
    private TextView mItemMainTitleTxt;
    private TextView mItemSubTitleTxt;
    private View mEmapItemLayoutView;
    private Button mMoreInfoBtn;
    private Button mHistroyRoadBtn;
    private Button mRealRoadBtn;
    private Button mLiveBtn;
    private Button mPlaybackBtn;
    /**
     * The currently selected map point, always a GeoPointEntity when set. It is cleared by a tap
     * outside any marker, and the button actions read the channel from it.
     */
    private GeoPoint mCurrentGeoPoint = null;
    private GisMapHelper mGisMapHelper = null;
    /**
     * Channel list of the selected vehicle, filled asynchronously by onReceiveCarChannelInfo. The
     * vehicle live, playback and detail actions read it, and a playback plan index points into it.
     */
    private ArrayList<ChannelInfo_t> mCurrentChaExts = null;
    /**
     * Non-null while a record query is running, which blocks a second query until onQueryRecord
     * clears it.
     */
    private QueryRecordTask mQueryRecordTask;
    /**
     * Playback request of the query in flight, kept so onQueryRecord can pass it to the playback
     * screen.
     */
    private DssPlayBackVo mPlayBackVo;
    private Handler mHandler = null;
    private final int TIME_OUT = 10000;
    private final static int GET_CAR_INFO_MESSAGE = 0x1111;

    private final static int REC_GPS_INFO_MESSAGE = 0x1112;

    /**
     * Id returned by AlarmManager.AddListen; -1 means no listener is registered, and onDestroy
     * resets it to -1 after removal.
     */
    private long mAlarmListenerId = -1;
    /**
     * True while a GetGpsChannelInfoTask started from a GPS alarm is pending. It permits only one
     * such lookup at a time and tells onSuccess which kind of request its result answers.
     */
    private boolean mIsGpsQueryInfoing = false;

    @Inject
    private IDssServiceStub mDssServiceStub;

    /**
     * The handler is built first because both GisMapHelper and the alarm listener post messages to
     * it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mHandler = createHandler();
        mGisMapHelper = new GisMapHelper(getActivity(),mHandler);
        initAlarmListener();
    }

    /**
     * Registers an alarm observer that turns GPS alarm events into REC_GPS_INFO_MESSAGE messages,
     * so the map update runs on the handler's thread instead of the observer's.
     */
    private void initAlarmListener() {
        mAlarmListenerId = AlarmManager.AddListen(new AlarmManagerObserver() {

            @Override
            public void NotifyAlarmSchemeManagerState(Param struParam) {
                switch (struParam.enumState) {
                    case 11:
                        switch (struParam.pAlarmInfo.iAlarmType) {
                            case 8: // gis event
                                // The alarm source id becomes the channel id that onRecGpsInfo
                                // looks up among the markers; the message text is parsed for the
                                // coordinates.
                                GpsInfo gps = new GpsInfo();
                                gps.strChannelId = struParam.pAlarmInfo.strAlarmSourceId;
                                gps.parse(struParam.pAlarmInfo.strMessage);
                                Message message = new Message();
                                message.what = REC_GPS_INFO_MESSAGE;
                                message.obj = gps;
                                mHandler.sendMessage(message);
                                break;
                            default:
                                break;
                        }
                    // With no break after the inner switch, the outer case continues into default,
                    // which only breaks, so nothing else runs.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The listener is removed only when registration gave a positive id, so the handler stops
     * getting alarm messages once the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAlarmListenerId > 0) {
            AlarmManager.DeleteListen(mAlarmListenerId);
            mAlarmListenerId = -1;
        }
    }

    @Override
    public Loader<List<GeoPoint>> onCreateLoader(int id, Bundle args) {
        // Runs on a loader thread, so the blocking service calls and the sleep do not stall the
        // UI.
        return new ThrowableLoader<List<GeoPoint>>(
                getActivity(), null) {
            @Override
            public List<GeoPoint> loadData() throws Exception {
                // mIsFirstOpen is cleared after the pause, so only the first load waits.
                if(mIsFirstOpen){
                    //第一次请求数据前先等待一段时间。
                    SystemClock.sleep(2000);
                    mIsFirstOpen = false;
                }
                // A null query means the map has no bounding box yet, and the loader then returns
                // an empty list.
                QueryChannelsEntity entity = getQueryChannelsEntity();
                if(entity == null){
                    return new ArrayList<GeoPoint>();
                }
                // The first query uses the visible bounds with no type filter. The second asks for
                // type "3" devices with map info ignored, and its results are filtered by bounds
                // locally below.
                entity.setType(null);
                List<ChannelEntity> channelList1 = mDssServiceStub.getGisChannels(entity);
                QueryChannelsEntity entity2 = new QueryChannelsEntity();
                entity2.setType("3");
                entity2.setIgnoreMapInfo(true);
                List<ChannelEntity> channelList2 = mDssServiceStub.getGisChannelsEx(entity2);
                // Vehicle devices are deduplicated by device code, so each device keeps only its
                // first channel. Each kept entry has X and Y swapped and is dropped if it lies
                // outside the queried bounds.
                if(channelList2.size() > 0){

                    Iterator<ChannelEntity> it = channelList2.iterator();
                    List<String> ids = new ArrayList<>();
                    while (it.hasNext()) {
                        ChannelEntity channel = it.next();
                        if(ids.contains(channel.getDeviceCode())){
                            it.remove();
                            continue;
                        }else{
                            ids.add(channel.getDeviceCode());
                        }
                        // Unlike the check in onSuccess, this swap is unconditional for these
                        // entries. It has to run before the bounds test, which compares X against
                        // the longitude range and Y against the latitude range.
                        double nTempMapX = channel.getMapX();
                        channel.setMapX(channel.getMapY());
                        channel.setMapY(nTempMapX);

                        //只保留当前地图范围内的设备。
                        if (!((entity.getMinMapX() <= channel.getMapX()) && (entity.getMaxMapX() >= channel.getMapX()) && //
                                (entity.getMinMapY() <= channel.getMapY()) && (entity.getMaxMapY() >= channel.getMapY()))) {
                            it.remove();
                        }
                    }

                    // Vehicle entries are appended after the ordinary channels, so the ordinary
                    // channels keep their order at the front.
                    channelList1.addAll(channelList1.size(), channelList2);
                }

                // 只保留分组树中存在的通道。
                List<ChannelEntity> channelList = null;
                // When the group tree has no channel nodes yet, no filtering is done and every
                // fetched channel is kept.
                if( GroupTreeManager.getInstance().getChannelNodeIndex().size()>0){
                    Iterator<ChannelEntity> it = channelList1.iterator();
                    ChannelEntity tempChannel = null;
                    while (it.hasNext()) {
                        tempChannel = it.next();
                        if(GroupTreeManager.getInstance().getChannelNodeByChannelId(tempChannel.getChannelId())==null){
                            it.remove();
                        }
                    }
                }
                channelList = channelList1;

                // A channel list that ends up empty yields an empty point list instead of null.
                if(channelList != null && channelList.size() != 0){
                    return changeToGeoPoints(channelList);
                }else{
                    return new ArrayList<GeoPoint>();
                }
            }
        };
    }

    protected Overlay mGpsOverlay = null;
    /**
     * Replaces the previous GPS overlay with one built from aList and redraws. An empty or null
     * list, or a missing map view, leaves the old overlay untouched.
     */
    private void UpdateGeoPoint(List<GeoPoint> aList) {

        if(aList ==null || aList.size() == 0){
            return;
        }

        if ( mapView == null) {
            return;
        }

        // The old overlay is removed before the new one is added, so only one such overlay stays
        // on the map.
        if (null != mGpsOverlay) {
            mapView.getOverlays().remove(mGpsOverlay);
            mGpsOverlay = null;
        }

        mGpsOverlay = getOverlay(aList);
        mapView.getOverlays().add(mGpsOverlay);
        mapView.invalidate();
    }

    /**
     * Turns the visible E6 bounding box into degree limits. Each max/min pair is taken with a
     * comparison, so the order of the box edges does not matter. Example: east 116400000 and west
     * 116300000 give maxMapX 116.4 and minMapX 116.3.
     */
    private QueryChannelsEntity getQueryChannelsEntity() {
        BoundingBoxE6 boundingBox = getMapBoundingBoxE6();
        if(boundingBox == null){
            return null;
        }
        double maxMapX = boundingBox.getLonEastE6() > boundingBox.getLonWestE6() ? boundingBox.getLonEastE6() : boundingBox.getLonWestE6();
        double minMapX = (boundingBox.getLonEastE6() < boundingBox.getLonWestE6()) ? boundingBox.getLonEastE6() : boundingBox.getLonWestE6();
        double maxMapY = boundingBox.getLatNorthE6() > boundingBox.getLatSouthE6() ? boundingBox.getLatNorthE6() : boundingBox.getLatSouthE6();
        double minMapY = (boundingBox.getLatNorthE6() < boundingBox.getLatSouthE6()) ? boundingBox.getLatNorthE6() : boundingBox.getLatSouthE6();

        QueryChannelsEntity entity = new QueryChannelsEntity();
        entity.setMaxMapY(maxMapY * 1e-6);
        entity.setMaxMapX(maxMapX * 1e-6);
        entity.setMinMapY(minMapY * 1e-6);
        entity.setMinMapX(minMapX * 1e-6);
        return entity;
    }

    /**
     * Each channel's mapY is passed as latitude and mapX as longitude to
     * changeFromGeogleToBaiduPoint, and the shifted point keeps a link to its ChannelEntity so
     * taps and lookups can reach it.
     */
    private List<GeoPoint> changeToGeoPoints(List<ChannelEntity> channelList) {
        List<GeoPoint> points = new ArrayList<GeoPoint>();
        if(channelList != null){
            for(ChannelEntity channel : channelList){
                GeoPoint ePoint = changeFromGeogleToBaiduPoint(channel.getMapY(),channel.getMapX());
                double aLongitude = ePoint.getLongitude();
                double aLatitude = ePoint.getLatitude();
                GeoPointEntity geoEntity = new GeoPointEntity(aLatitude,
                        aLongitude);
                geoEntity.setChannelEntity(channel);
                points.add(geoEntity);
            }
        }
        return points;
    }

    /**
     * Markers fed by GPS alarms; onRecGpsInfo and onSuccess change it, and it is redrawn as a
     * whole through UpdateGeoPoint.
     */
    List<GeoPoint> mGeoPoints = new ArrayList<GeoPoint>();
    @Override
    public Overlay getOverlay(List<GeoPoint> geoPoints){

        List<OverlayItem> aItems = new ArrayList<OverlayItem>();
        if (null == geoPoints) {
            return getItemizedOverlay(aItems);
        }
        boolean ret = isContainSelectPoint(geoPoints);
        if(!ret){
            ViewUtils.setGone(mEmapItemLayoutView, true);
        }
        OverlayItem aOverlayItem = null;

        // i advances only when an item is actually added, so each index equals that item's
        // position in aItems. That is the position the tap handlers and mCurrentCentraItem use.
        int i = 0;
        for (GeoPoint geoPoint : geoPoints) {
            aOverlayItem = getOverlayItem(i, geoPoint.toString(), geoPoint.toString(), geoPoint);
            if (null != aOverlayItem) {
                aItems.add(aOverlayItem);
                i++;
            }
        }
        return getItemizedOverlay(aItems);
    }

    /**
     * Picks the normal marker for ON_LINE and the other variant for any other state, with separate
     * icons for vehicles and for all other types.
     */
    private Drawable getItemMarkIcon(int type, int state) {

        Drawable drawable;
        switch (type) {
            case CAR_DEVICE:
                if (state == ON_LINE) {
                    drawable = getResources().getDrawable(R.drawable.map_body_carpoint_n);
                }else {
                    drawable = getResources().getDrawable(R.drawable.map_body_carpoint_d);
                }
                break;
            default:
                if (state == ON_LINE) {
                    drawable = getResources().getDrawable(R.drawable.map_body_previewpoint_n);
                }else {
                    drawable = getResources().getDrawable(R.drawable.map_body_previewpoint_d);
                }
                break;
        }
        return drawable;
    }

    /**
     * Highlighted marker for the selected item; only the vehicle type has its own icon.
     */
    private Drawable getSelectItemMarkIcon(int type) {

        Drawable drawable;
        switch (type) {
            case CAR_DEVICE:
                drawable = getResources().getDrawable(R.drawable.map_body_carpoint_h);
                break;
            default:
                drawable = getResources().getDrawable(R.drawable.map_body_previewpoint_h);
                break;
        }
        return drawable;
    }

    /**
     * Takes latitude first and longitude second. The point is turned into a radius z and angle
     * theta, each with a tiny sin/cos offset based on the inputs scaled by x_pi, and then shifted
     * by -0.0046 in longitude and +0.003 in latitude. Example: (0, 0) gives z 0 and theta
     * 0.000003, so the result is latitude 0.003, longitude -0.0046.
     */
    public GeoPoint changeFromGeogleToBaiduPoint(double lat, double lon) {
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) - 0.0046;
        double bd_lat = z * Math.sin(theta) + 0.003;
        GeoPoint newlat = new GeoPoint(bd_lat, bd_lon);
        return newlat;
    }

    /**
     * Returns null when the point is null or carries no channel, and getOverlay then skips it. The
     * cast means every point must be a GeoPointEntity.
     */
    private OverlayItem getOverlayItem(int currentItemIndex, String aTitle, String aSnippet, GeoPoint geoPoint) {

        if (null == aTitle) {
            aTitle = "";
        }
        if (null == aSnippet) {
            aSnippet = "";
        }
        if (null == geoPoint) {
            return null;
        }
        OverlayItem aOverlayItem = new OverlayItem(aTitle, aSnippet, geoPoint);

        ChannelEntity channelEntity=((GeoPointEntity) geoPoint).getChannelEntity();
        if (null == channelEntity) {
            return null;
        }
        int type = channelEntity.getType();
        int state = channelEntity.getState();
        // A match with the selection makes this item the highlighted one and fills and shows the
        // info panel while the overlay is being built.
        boolean ret = isCurrentSelectPoint(geoPoint);
        if(ret){
            aOverlayItem.setMarker(getSelectItemMarkIcon(type));
            mCurrentCentraItem = currentItemIndex;
            updateItemInfoView(geoPoint);
            ViewUtils.setGone(mEmapItemLayoutView, false);
        }else{
            aOverlayItem.setMarker(getItemMarkIcon(type,state));
        }

        aOverlayItem.setMarkerHotspot(OverlayItem.HotspotPlace.CENTER);

        return aOverlayItem;
    }

    /**
     * Vehicles match on device code alone, because a vehicle is shown as one marker per device.
     * Other channels must also match the channel number. Both points are cast, so both must be
     * GeoPointEntity instances.
     */
    private boolean isCurrentSelectPoint(GeoPoint geoPoint) {
        boolean ret = false;
        if(mCurrentGeoPoint != null && geoPoint != null){
            ChannelEntity channel = ((GeoPointEntity)geoPoint).getChannelEntity();
            ChannelEntity selectChannel = ((GeoPointEntity)mCurrentGeoPoint).getChannelEntity();
            if(channel.getType()==CAR_DEVICE){
                if(channel.getDeviceCode().equals(selectChannel.getDeviceCode())){
                    ret = true;
                }
            }else{
                if(channel.getDeviceCode().equals(selectChannel.getDeviceCode()) && channel.getChannelNum() == selectChannel.getChannelNum()){
                    ret = true;
                }
            }

        }
        return ret;
    }

    /**
     * True as soon as any point matches the selection; a null or empty list gives false.
     */
    private boolean isContainSelectPoint(List<GeoPoint> geoPoints) {
        boolean ret = false;
        if(geoPoints != null && geoPoints.size() != 0){
            for (GeoPoint geoPoint : geoPoints) {
                ret = isCurrentSelectPoint(geoPoint);
                if(ret){
                    break;
                }
            }
        }
        return ret;
    }

    private Handler createHandler() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 1005 carries the chosen time in obj, the source type in arg1 and a plan
                // index in arg2, as handleClickPlayback reads them.
                switch (msg.what) {
                    case GET_CAR_INFO_MESSAGE:
                        // gis 车类型的马上发送消息获取通道信息
                        startGetCarChannelInfoTask(((ChannelEntity) msg.obj).getDeviceCode());
                        break;
                    case REC_GPS_INFO_MESSAGE:
                        onRecGpsInfo((GpsInfo)msg.obj);
                        break;
                    case 1005:
                        handleClickPlayback(msg.obj,msg.arg1,msg.arg2);
                        break;
                }
            }
        };
        return handler;
    }

    /**
     * A known channel has its marker removed, its coordinates updated and converted again, and is
     * then appended and redrawn. An unknown channel triggers a server lookup whose result reaches
     * onSuccess.
     */
    private void onRecGpsInfo(GpsInfo info) {
        GeoPoint point = getGeoPoint(info.strChannelId);
        if (point != null) {
            // 原来存在
            mGeoPoints.remove(point);
            GeoPointEntity ePoint = (GeoPointEntity) point;
            ChannelEntity channel = ePoint.getChannelEntity();
            // The alarm's latitude goes into mapY and its longitude into mapX, matching the order
            // changeToGeoPoints reads.
            channel.setMapY(info.mdLatidude);
            channel.setMapX(info.mdLongitude);

            List<ChannelEntity> channels = new ArrayList<ChannelEntity>();
            channels.add(channel);

            List<GeoPoint> points = changeToGeoPoints(channels);
            mGeoPoints.addAll(mGeoPoints.size(), points);
            UpdateGeoPoint(mGeoPoints);
        }else{
            // An alarm for an unknown channel that arrives while a lookup is pending is dropped
            // instead of queued.
            if(mIsGpsQueryInfoing){
                return ;
            }
            mIsGpsQueryInfoing = true;
            //去后台查询该通道的信息。
            GetGpsChannelInfoTask task = new GetGpsChannelInfoTask(getActivity(), info.strChannelId);
            task.setGpsInfo(info);
            task.setResultListener(this);
            task.execute();
        }
    }

    /**
     * Linear search by channel id that returns the first match, or null when no marker carries
     * that id.
     */
    private GeoPoint getGeoPoint(String strChannelId) {
        GeoPoint retPoint = null;
        for (GeoPoint point : mGeoPoints) {
            GeoPointEntity entity = (GeoPointEntity) point;
            ChannelEntity channel = entity.getChannelEntity();
            if (channel.getChannelId().equals(strChannelId)) {
                retPoint = point;
                break;
            }
        }
        return retPoint;
    }

    // 处理回放的界面通用组件触发的回放操作。
   private void handleClickPlayback(Object source, int typeFrom, int planIndex){
       // Playback needs a selection; without one the request is ignored.
       ChannelEntity channel = getCurrentChannelEntity();
       if(channel == null){
           return;
       }
       DssPlayBackVo playbackVo = null;
       if(channel.getType() != CAR_DEVICE){ //非车类型的资源
           String channelId = channel.getChannelId();
           if(channelId == null || channelId.equals("") ){
               ToastUtils.show(getActivity(), getResources().getString(R.string.emap_get_channel_info_error));
               return;
           }else{
               // For a non-vehicle channel, the group tree is searched for the device's channel
               // with the same code, and that entry is checked for playback rights.
               ArrayList<ChannelInfo_t> chaExts_t = (ArrayList<ChannelInfo_t>) GroupTreeManager.getInstance().getChannelsByDeviceId(channel.getDeviceCode());
               if(chaExts_t == null){
                   return;
               }else if(chaExts_t.size() == 0){
                   ToastUtils.show(getActivity(), getResources().getString(R.string.emap_device_channel_disable));
                   return;
               }

               ChannelInfo_t cInfoExt = null;
               for(ChannelInfo_t cInfoExt_t:chaExts_t){
                   if(cInfoExt_t.codeChannel.equals(channelId)){
                       cInfoExt = cInfoExt_t;
                       break;
                   }
               }
               if(cInfoExt == null){
                   ToastUtils.show(getActivity(), getResources().getString(R.string.emap_device_channel_disable));
                   return;
               }else{
                   if(!checkPlayBackRight(cInfoExt)){
                       showToast(R.string.search_channel_no_playback_right);
                       return;
                   }else{
                       playbackVo = PlayBackVoHelper.getPlayBackVo((GregorianCalendar)source, typeFrom, channel);

                   }
               }
           }
       }else{
           // For a vehicle, planIndex picks an entry in mCurrentChaExts, the list the vehicle time
           // picker was opened with. An index out of range ends the request.
           if(mCurrentChaExts != null && planIndex < mCurrentChaExts.size()){
               ChannelInfo_t cInfoExt = mCurrentChaExts.get(planIndex);
               if(cInfoExt == null){
                   return;
               }
               else if(!checkPlayBackRight(cInfoExt)){
                   showToast(R.string.search_channel_no_playback_right);
                   return;
               }

               playbackVo = PlayBackVoHelper.getPlayBackVo((GregorianCalendar)source, typeFrom, planIndex, cInfoExt);

           }else{
               return;
           }
       }

       // Only one record query runs at a time. A click while one is pending is ignored, and
       // mPlayBackVo stays with the earlier request.
       if(mQueryRecordTask == null){
           mPlayBackVo = playbackVo;
           mQueryRecordTask = new QueryRecordTask(playbackVo,this);
           mQueryRecordTask.execute();
       }
   }


    @Override
    public void onQueryRecord(int result, int count) {
        // The task reference is cleared before the resume check, so a later request can start even
        // if this result is not shown.
        mQueryRecordTask = null;
        if(!isResumed()){
            return;
        }

        // A non-zero result is reported as a failure. A successful query with zero records shows a
        // notice, and any other count opens the playback screen with the stored request.
        if (result != 0) {
            showToast(R.string.playback_query_failed);
        }else{
            if (count == 0) {
                showToast(R.string.playback_query_success_no_record);
            } else {
                Bundle data = new Bundle();
                data.putSerializable("vo", mPlayBackVo);
                Intent intent = new Intent(getActivity(), GisPlayBackActivity.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        }
    }

    /**
     * Dereferences mCurrentGeoPoint without a check, so it needs a current selection.
     */
    private void gotoLive() {
        ChannelEntity channelEntity = ((GeoPointEntity)mCurrentGeoPoint).getChannelEntity();
        if(channelEntity.getType() == CAR_DEVICE){
            goToCarLive();
        }else{
            goToChannelLive(channelEntity);
        }
    }

    private void gotoHistoryRoad() {
        if(isCarDevice()){
            String deviceCode = "";
            String startime = "";
            String endtime = "";
            deviceCode = getCurrentChannelEntity().getDeviceCode();
            startime = "2015-11-05 16:30:57";
            endtime = "2015-11-05 18:50:57";
            UpdateHistroyRoadTask task = new UpdateHistroyRoadTask(getActivity(),deviceCode,startime,endtime,mapView);
            task.execute();
        }
    }

    private void gotoRealRoad() {
        // Also needs a current selection; the channel is passed whole to the real-time route
        // screen.
        ChannelEntity channelEntity = ((GeoPointEntity)mCurrentGeoPoint).getChannelEntity();
        Bundle data = new Bundle();
        data.putSerializable("ChannelEntity", channelEntity);
        Intent intent = new Intent(getActivity(), DssRealMapActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void onGetRealTimeGpsInfo(RealtimeGpsInfoEntity gpsEntities,ChannelEntity chnlEntity) {

        if(gpsEntities.getMapX() != 0 || gpsEntities.getMapY() != 0){
            GeoPointEntity entity = new GeoPointEntity(gpsEntities.getMapY(), gpsEntities.getMapX());
            chnlEntity.setMapX(gpsEntities.getMapX());
            chnlEntity.setMapY(gpsEntities.getMapY());
            entity.setChannelEntity(chnlEntity);
            mCurrentGeoPoint = entity;
            if(mapView != null){
                mapView.getController().setCenter(mCurrentGeoPoint);
                mapView.invalidate();
            }
            refresh();
        }else{
            ToastUtils.show(getActivity(), getResources().getString(R.string.emap_no_gps));
        }
    }

    /**
     * Live view for a vehicle uses all of its channels, which must already have arrived through
     * onReceiveCarChannelInfo. Otherwise an error is shown.
     */
    private void goToCarLive() {

        if(mCurrentChaExts == null || mCurrentChaExts.size() == 0){
            ToastUtils.show(getActivity(), getResources().getString(R.string.emap_get_car_info_error));
        }else{
            if(!checkLiveRight(mCurrentChaExts)){
                showToast(R.string.search_channel_no_preview_right);
            }else{
                Bundle data = new Bundle();
                data.putSerializable("ChannelInfo", mCurrentChaExts);
                Intent intent = new Intent(getActivity(), GisLivePreviewActivity.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        }
    }

    /**
     * Live view for one channel finds that channel among its device's group-tree channels by code
     * and sends a one-element list.
     */
    private void goToChannelLive(ChannelEntity ce) {
        String channelId = ce.getChannelId();
        Bundle data = new Bundle();

        if(channelId == null || channelId.equals("") ){
            ToastUtils.show(getActivity(), getResources().getString(R.string.emap_get_channel_info_error));
            return;
        }else{
            ArrayList<ChannelInfo_t> chaExts = new ArrayList<ChannelInfo_t>();
            ArrayList<ChannelInfo_t> chaExts_t = (ArrayList<ChannelInfo_t>) GroupTreeManager.getInstance().getChannelsByDeviceId(ce.getDeviceCode());
            if(chaExts_t == null){
                return;
            }else if(chaExts_t.size() == 0){
                ToastUtils.show(getActivity(), getResources().getString(R.string.emap_device_channel_disable));
                return;
            }
            for(ChannelInfo_t cInfoExt:chaExts_t){
                if(cInfoExt.codeChannel.equals(channelId)){
                    chaExts.add(cInfoExt);
                    break;
                }
            }
            if(chaExts.size() == 0){
                ToastUtils.show(getActivity(), getResources().getString(R.string.emap_device_channel_disable));
                return;
            }

            if(!checkLiveRight(chaExts)){
                showToast(R.string.search_channel_no_preview_right);
            }else{
                data.putSerializable("ChannelInfo", chaExts);
                Intent intent = new Intent(getActivity(), GisLivePreviewActivity.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        }
    }
    /**
     * Wraps the items in an overlay whose tap callbacks receive aList itself, so positions and
     * marker changes in the handlers refer to the same list the overlay draws.
     */
    private MyItemizedIconOverlay<OverlayItem> getItemizedOverlay(final List<OverlayItem> aList) {

        // 用给定的填充这个支持类
        MyItemizedIconOverlay<OverlayItem> eItemizedIconOverlay = new MyItemizedIconOverlay<OverlayItem>( getActivity(),aList, new OnItemNewGestureListener<OverlayItem>() {

            public boolean onItemLongPress(int i, OverlayItem item) {
                return true;
            }

            public boolean onItemSingleTapUp(final int position, OverlayItem item) {

                if(item == null || item.getPoint() == null){
                    return true;
                }

                // An index of -1 means nothing is selected yet, so the tap takes the
                // first-selection path.
                if (-1 == mCurrentCentraItem) { // 表示第一次选择某一项
                    onFirstTabSelect(position, item);
                }else{
                    onItemTabSelect(position, item,aList);
                }
                return true;
            }

            @Override
            public boolean onOutOfItemTapUp() {
                return outOfItemTabUp(aList);
            }
        });

        return eItemizedIconOverlay;
    }

    /**
     * Moves the highlight from the previous item to the tapped one, updates the selection and
     * panel, and fetches channels when the tap is on a vehicle. A stored index past the end of the
     * list falls back to onFirstTabSelect.
     */
    private void onItemTabSelect(int position, OverlayItem item,List<OverlayItem> aList) {
        GeoPoint currentGeoPoint = item.getPoint();
        ChannelEntity channelEntity = ((GeoPointEntity)currentGeoPoint).getChannelEntity();
        if(channelEntity == null){
            return;
        }
        if(aList.size() <= mCurrentCentraItem){
            onFirstTabSelect(position, item);
            return;
        }
        item.setMarker(getSelectItemMarkIcon(channelEntity.getType()));
        //如果不是同一个选择。
        if(aList.size() > mCurrentCentraItem){
            // Tapping the already selected item skips the un-highlight step but still recentres
            // the map and refreshes the panel.
            if (position != mCurrentCentraItem) {
                //将上一个选择的地图标注点换成普通的，
                OverlayItem preOverlayItem = aList.get(mCurrentCentraItem);
                // Any missing piece of the previous item ends the handler before the selection
                // fields change.
                if(preOverlayItem == null){
                    return;
                }

                GeoPointEntity prePointEntity = (GeoPointEntity)preOverlayItem.getPoint();
                if(prePointEntity == null){
                    return;
                }

                ChannelEntity preChannelEntity= prePointEntity.getChannelEntity();
                if(preChannelEntity == null){
                    return;
                }

                preOverlayItem.setMarker(getItemMarkIcon(preChannelEntity.getType(),preChannelEntity.getState()));

            }
            mCurrentCentraItem = position;
            mCurrentGeoPoint = item.getPoint();
            if(null!=mapView){
                mapView.invalidate(mapView.getScreenRect(new Rect()));
                setMapCenterPoint(item.getPoint());
            }
            updateItemInfoView(currentGeoPoint);
            ViewUtils.setGone(mEmapItemLayoutView, false);
            if(channelEntity.getType()==CAR_DEVICE){
                startGetCarChannelInfoTask(channelEntity.getDeviceCode());
            }
        }
    }



    /**如果第一次选择或者之前没有选择任务项，这里做初始化处理
     * @param position
     * @param item
     */
    private void onFirstTabSelect(int position, OverlayItem item) {
        // Highlights the tapped item and makes it the selection, centres the map on it and fills
        // the panel. A vehicle also starts the fetch of its channel list.
        GeoPoint currentGeoPoint = item.getPoint();
        ChannelEntity channelEntity = ((GeoPointEntity)currentGeoPoint).getChannelEntity();
        if(channelEntity == null){
            return;
        }
        item.setMarker(getSelectItemMarkIcon(channelEntity.getType()));
        mCurrentCentraItem = position;
        mCurrentGeoPoint = item.getPoint();
        if(null!=mapView){
            mapView.invalidate(mapView.getScreenRect(new Rect()));
            setMapCenterPoint(item.getPoint());
        }
        updateItemInfoView(currentGeoPoint);
        ViewUtils.setGone(mEmapItemLayoutView, false);
        if(channelEntity.getType()==CAR_DEVICE){
            startGetCarChannelInfoTask(channelEntity.getDeviceCode());
        }else{
            ViewUtils.setGone(mEmapItemLayoutView, true);
            ViewUtils.setGone(mEmapItemLayoutView, false);
        }
    }


    /**
     * Clears the selection and hides the panel, then restores the previously highlighted marker if
     * its stored index is still valid. The result is false on every path.
     */
    private boolean outOfItemTabUp(List<OverlayItem> aList) {

        if (null == aList || 0 == aList.size()) {
            return false;
        }

        mCurrentGeoPoint = null;
        ViewUtils.setGone(mEmapItemLayoutView,true);

        // The selection is cleared even when the stored index is invalid; only the marker restore
        // is skipped.
        if (-1 == mCurrentCentraItem || mCurrentCentraItem >= aList.size()) {
            return false;
        }
        OverlayItem aItem = aList.get(mCurrentCentraItem);

        if (null == aItem) {
            return false;
        }

        GeoPointEntity gPoint = (GeoPointEntity)aItem.getPoint();

        ChannelEntity channelEntity = gPoint.getChannelEntity();

        if (null == channelEntity) {
            return false;
        }

        aItem.setMarker(getItemMarkIcon(channelEntity.getType(),channelEntity.getState()));
        if(null!=mapView){
            mapView.invalidate(mapView.getScreenRect(new Rect()));
        }
        // -1 makes the next tap take the first-selection path.
        mCurrentCentraItem = -1;
        return false;
    }


    @Override
    protected String getNoDataIndication() {
        return "";
    }

    @Override
    public View getItemInfoView() {
        // Inflates the info panel, binds its views and makes this fragment the click listener for
        // the panel and its buttons.
        mEmapItemLayoutView = LayoutInflater.from(getActivity()).inflate(R.layout.emap_item_info_layout,null,true);
        mItemMainTitleTxt = (TextView)mEmapItemLayoutView.findViewById(R.id.nameTxt);
        mItemSubTitleTxt = (TextView)mEmapItemLayoutView.findViewById(R.id.codeTxt);
        mMoreInfoBtn = (Button)mEmapItemLayoutView.findViewById(R.id.moreInfoBtn);
        mHistroyRoadBtn = (Button)mEmapItemLayoutView.findViewById(R.id.historyRoadBtn);
        mRealRoadBtn = (Button)mEmapItemLayoutView.findViewById(R.id.realRoadBtn);
        mLiveBtn = (Button)mEmapItemLayoutView.findViewById(R.id.liveBtn);
        mPlaybackBtn = (Button)mEmapItemLayoutView.findViewById(R.id.playbackBtn);
        mMoreInfoBtn.setOnClickListener(this);
        mHistroyRoadBtn.setOnClickListener(this);
        mRealRoadBtn.setOnClickListener(this);
        mLiveBtn.setOnClickListener(this);
        mPlaybackBtn.setOnClickListener(this);
        mEmapItemLayoutView.setOnClickListener(this);
        return mEmapItemLayoutView;
    }

    /**
     * The route buttons are shown only for vehicles. Live is enabled only when the state is
     * ON_LINE, and any other state disables it.
     */
    private void updateItemInfoView(GeoPoint geoPoint){
        if(geoPoint == null){
            return;
        }
        ChannelEntity channelEntity = ((GeoPointEntity)geoPoint).getChannelEntity();
        if(channelEntity == null){
            return ;
        }
        if(channelEntity.getType() == CAR_DEVICE){
            mHistroyRoadBtn.setVisibility(View.VISIBLE);
            mRealRoadBtn.setVisibility(View.VISIBLE);
        }else{
            mHistroyRoadBtn.setVisibility(View.GONE);
            mRealRoadBtn.setVisibility(View.GONE);
        }
        mItemMainTitleTxt.setText(channelEntity.getName());
        mItemMainTitleTxt.requestFocus();
        mItemSubTitleTxt.setText("" + channelEntity.getDeviceCode());
        if(ON_LINE == channelEntity.getState()){
            mLiveBtn.setEnabled(true);
        }else if(channelEntity.getState() == 0){
            mLiveBtn.setEnabled(false);
        }else{
            mLiveBtn.setEnabled(false);
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        switch (id) {
            case 0:
                // Id 0 forwards code 7 to the host activity unless the click comes too soon after
                // the previous one.
                if (!Utils.isFastDoubleClick()) {
                    sendToActivity(7, null);
                }
                break;
            case 1:
                // Id 1 opens the group list for a result unless a group list screen already
                // exists.
                if (!GroupListBaseActivity.isCreated()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), GisMapGroupListActivity.class);
                    startActivityForResult(intent, FROM_DSS_MAP);
                    getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FROM_DSS_MAP:
                if(resultCode == Activity.RESULT_OK && data != null){
                    // The channel picked in the group list is looked up on the server, and the
                    // result comes back through onSuccess.
                    ChannelInfo_t selectChannelInfo = (ChannelInfo_t)data.getSerializableExtra("selected_channel");
                    if(selectChannelInfo != null){
                        //去后台拿到通道的信息。
                        GetGisChannelInfoTask task = new GetGisChannelInfoTask(getActivity(),selectChannelInfo);
                        task.setResultListener(this);
                        task.execute();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scale applied to the coordinates inside the sin and cos offsets of
     * changeFromGeogleToBaiduPoint.
     */
    public static final double x_pi = 52.35987755982988;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.liveBtn:
                gotoLive();
                break;
            case R.id.playbackBtn:
                // Vehicles open the time picker with their channel list, so a plan index can come
                // back in message 1005. Other channels open it without one.
                if(isCarDevice()){
                    if(mGisMapHelper != null){
                        mGisMapHelper.openSetTimePopupWindow(getView(),mCurrentChaExts);
                    }
                }else{
                    if(mGisMapHelper != null){
                        mGisMapHelper.openSetTimePopupWindow(getView());
                    }
                }
                break;

            case R.id.moreInfoBtn:
                // The detail screen gets the selected channel; vehicles also get their channel
                // list.
                if(isCarDevice()){
                    Intent intent = new Intent(getActivity(),EmapCarInfoActivity.class);
                    intent.putExtra("ChannelEntity", getCurrentChannelEntity());
                    intent.putExtra("ChannelInfoExts", mCurrentChaExts);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), EmapCameraInfoActivity.class);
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
    /**
     * Playback right is checked by passing the channel's uRight with 2L to Utils.getChannelRight.
     */
    private boolean checkPlayBackRight(ChannelInfo_t channelInfo) {
        return Utils.getChannelRight(channelInfo.uRight,2L);
    }

    /**
     * Live right is checked on the first channel of the list only, with 1L. A null or empty list
     * gives false.
     */
    private boolean checkLiveRight(ArrayList<ChannelInfo_t> chaExts) {
        boolean bResult = false;
        if(chaExts == null || chaExts.size() == 0){
            return bResult;
        }
        bResult = Utils.getChannelRight(chaExts.get(0).uRight,1L);
        return bResult;
    }

    /**
     * Null when nothing is selected; otherwise the selected point's channel.
     */
    private ChannelEntity getCurrentChannelEntity() {
        return (mCurrentGeoPoint == null) ? null : ((GeoPointEntity) mCurrentGeoPoint).getChannelEntity();
    }


    private boolean isCarDevice() {
        ChannelEntity channelEntity = getCurrentChannelEntity();
        if(channelEntity == null){
            return false;
        }
        return channelEntity.getType() == CAR_DEVICE;
    }

    @Override
    public void onSuccess(String tag, ChannelEntity result) {
        if (result == null) {
            mIsGpsQueryInfoing = false;
        }
        if (result != null) {
            if (mIsGpsQueryInfoing) { // 之前是gps报警信息查找通道信息，这个与mCurrentEntity无关
                mIsGpsQueryInfoing = false;
                // A channel with zero coordinates cannot be placed. Otherwise it is converted and
                // appended to the GPS markers, and the selection is left unchanged.
                if (result.getMapX() == 0 && result.getMapY() == 0) {
                    ToastUtils.show(getActivity(), getResources().getString(R.string.emap_no_gps));
                } else {
                    List<ChannelEntity> entities = new ArrayList<ChannelEntity>();
                    entities.add(result);
                    List<GeoPoint> points = changeToGeoPoints(entities);
                    mGeoPoints.addAll(mGeoPoints.size(), points);
                    UpdateGeoPoint(mGeoPoints);
                }
            } else { // 跟mCurrentEntity有关
                // 车载设备经纬度颠倒时交换
                if (result.getType() == CAR_DEVICE &&
                        (result.getMapY() > 90 && result.getMapX() < 90)){
                    // Example: mapX 30.5 and mapY 120.1 meet the test, so after the swap mapX is
                    // 120.1 and mapY is 30.5, and mapY can again serve as latitude.
                    Double nX = result.getMapX();
                    result.setMapX(result.getMapY());
                    result.setMapY(nX);
                }

                if (result.getMapX() == 0 && result.getMapY() == 0) {
                    ToastUtils.show(getActivity(), getResources().getString(R.string.emap_no_gps));
                } else {
                    // The point is built from the values without conversion and becomes the new
                    // selection.
                    GeoPointEntity entity = new GeoPointEntity(result.getMapY(), result.getMapX());
                    entity.setChannelEntity(result);
                    mCurrentGeoPoint = entity;
                    updateItemInfoView(entity);
                    // For a vehicle the panel stays hidden until its channel list arrives and
                    // onReceiveCarChannelInfo shows it; the fetch goes through the handler.
                    if(result.getType()==CAR_DEVICE){
                        Message message = new Message();
                        message.what = GET_CAR_INFO_MESSAGE;
                        message.obj = result;
                        mHandler.sendMessage(message);
                        ViewUtils.setGone(mEmapItemLayoutView, true);
                    }else{
                        ViewUtils.setGone(mEmapItemLayoutView, false);
                    }
                    if(null != mapView){
                        mapView.getController().setCenter(entity);
                        mapView.invalidate();
                    }
                    // refresh reloads the markers after the map has been centred on the selection.
                    refresh();
                }
            }
        }
    }

    //===========================================================
    //获得车辆的信息。
    //===========================================================
    @Override
    public void onReceiveCarChannelInfo(List<ChannelInfo_t> channelInfoExts) {
        // Results are kept only while a selection exists. A null list becomes an empty one, which
        // makes the vehicle live action report an error. A non-null list also reveals the panel.
        if (mCurrentGeoPoint != null) {
            if (channelInfoExts == null) {
                mCurrentChaExts = new ArrayList<ChannelInfo_t>();
            } else {
                mCurrentChaExts = (ArrayList<ChannelInfo_t>) channelInfoExts;
                ViewUtils.setGone(mEmapItemLayoutView, false);
            }
        }
    }

    /**
     * Channel list for a vehicle device; onReceiveCarChannelInfo receives the result.
     */
    private void startGetCarChannelInfoTask(String devId) {
        GetCarChannelInfoTask task = new GetCarChannelInfoTask(getActivity(),devId);
        task.setReceiveInfoListener(this);
        task.execute();
    }

}
