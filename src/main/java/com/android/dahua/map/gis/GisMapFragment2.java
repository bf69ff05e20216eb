/*
 * Hosts a GIS map child fragment and supplies it with channel points. A loader queries the
 * channels inside the map's visible bounds and posts the resulting PointResult on the EventBus,
 * and an enabled FlagState event restarts that loader. When a channel is picked from the
 * organization tree, it arrives as a DataStore event keyed "MAPTYPE". The channel is looked up
 * among cached points first, then through an asynchronous server query, and a ChannelInfo2 is
 * posted either way. The loader fills mapPoints and channelPointsMap, and the lookup reads them.
 * changeMapType replaces the child map, and refresh removes it after showing the no-Google-service
 * message.
 */
package com.android.dahua.map.gis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.component.proxy.OrganizTreeProxy;
import app.eventbus.DataStore;

import com.android.business.common.BaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapClusterPoint;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.exception.BusinessException;
import com.android.dahua.map.BaseDataLoader;
import com.android.dahua.map.R;
import com.android.dahua.map.model.ChannelInfo2;
import com.android.dahua.map.model.FlagState;
import com.android.dahua.map.model.PointResult;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GisMapFragment2 extends BaseFragment implements GisMapFragment.RefreshListener,LoaderManager.LoaderCallbacks<PointResult> {

    /**
     * Current map type, read from the "Key_Gis_Map_Type" argument with a default of 1;
     * changeMapType compares against it so that picking the same type does not rebuild the map.
     */
    private int mapType;

    private GisMapFragment mapFragment;

    private View groupSearchLayout;

    private ImageView groupTreeButton;

    private TextView googleEmptyText;

    /**
     * Channel points from the last successful region load. The loader replaces the contents in
     * place rather than the list itself, and findChannelPoint searches them.
     */
    private List<EMapPoint> mapPoints = new ArrayList<EMapPoint>();

    /**
     * Snapshot of EMapModuleProxy's cached channel point map, copied after a successful load. It
     * is handed back through setChannelPointsMapOutSide when a load ends without points to show.
     */
    private Map<String,List<EMapChannelPoint>> channelPointsMap = new ConcurrentHashMap<>();

    /**
     * Asks the server for the channel's map point by its serial code, with a loading indicator
     * shown until the callback runs.
     */
    private void locateChannel(ChannelInfo channelInfo) {
        feedbackHelper.showLoading();
        EMapModuleProxy.getInstance().asynQueryChannel(channelInfo.getChnSncode(), new BaseHandler() {

            @Override
            public void handleBusiness(Message msg) {
                // The reply can arrive after the fragment is detached; in that case the UI is left
                // untouched, and the loading indicator is not hidden either.
                if(!isAdded()){
                    return;
                }
                feedbackHelper.hideLoading();
                if (msg.what == 1) {
                    Object obj = msg.obj;
                    if (obj != null) {
                        EMapChannelPoint mapPoint = (EMapChannelPoint)obj;
                        try {
                            // A positive map id means the point lies on another map, so only a
                            // toast is shown. Example: "0" posts the point, "7" shows the toast,
                            // and a non-numeric id makes Long.valueOf throw, so the catch posts it
                            // as well.
                            if (Long.valueOf(mapPoint.getMapId()) > 0) {
                                feedbackHelper.showToast(R.string.map_not_belong_to_current_map);
                            } else {
                                EventBus.getDefault().post(new ChannelInfo2(mapPoint,mapPoint.getDeviceCode()));
                            }
                        } catch (Exception e) {
                            EventBus.getDefault().post(new ChannelInfo2(mapPoint,mapPoint.getDeviceCode()));
                        }
                    } else {
                        // A null point and a reply with what other than 1 both end in the same
                        // no-GPS message.
                        feedbackHelper.showToast(R.string.map_no_gps_info);
                    }
                } else {
                    feedbackHelper.showToast(R.string.map_no_gps_info);
                }
            }
        }, true);
    }

    /**
     * Uses id 101, the same id that onEventMainThread restarts. initLoader reuses an existing
     * loader with that id instead of creating another.
     */
    private void initMapLoader() {
        getLoaderManager().initLoader(101, null, this);
        LoaderManager.enableDebugLogging(false);
    }

    /**
     * Loader whose result is null; onLoadFinished skips null, so nothing is posted.
     */
    private BaseDataLoader createEmptyLoader() {
        return new BaseDataLoader(getActivity(), null) {
            @Override
            public Object loadData() {
                return null;
            }
        };
    }

    /**
     * Returns the first cached EMapChannelPoint that matches the channel, or null if none does.
     * Region points are searched before the map's GPS points.
     */
    private EMapChannelPoint findChannelPoint(ChannelInfo ci){
        boolean isMdvr = false;
        // If the device lookup throws, isMdvr stays false and matching falls back to the channel
        // id.
        try {
            DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDevice(ci.getDeviceUuid());
            if(deviceInfo.getType() == DeviceType.DEV_TYPE_MDVR||deviceInfo.getType() == DeviceType.DEVTYPE_TRANSPORT_STANDARD_DEV){
                isMdvr =  true;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        EMapChannelPoint targetChannelPoint = null;
        // Builds a new list so that appending the GPS points does not modify mapPoints itself.
        List<EMapPoint> cacheChannelPoints = new ArrayList<>();
        cacheChannelPoints.addAll(mapPoints);
        if(mapFragment != null){
            cacheChannelPoints.addAll(mapFragment.getGpsPoints());
        }
        for(EMapPoint mapPoint : cacheChannelPoints){
            if(!(mapPoint instanceof EMapChannelPoint)){
                continue;
            }
            EMapChannelPoint channelPoint = (EMapChannelPoint)mapPoint;
            // vehicle devices are matched by device code, others by channel id
            if(isMdvr){
                if(TextUtils.equals(channelPoint.getDeviceCode(),ci.getDeviceUuid())){
                    targetChannelPoint = channelPoint;
                    break;
                }
            }else{
                if(TextUtils.equals(channelPoint.getChannelId(),ci.getChnSncode())){
                    targetChannelPoint = channelPoint;
                    break;
                }
            }
        }
        return targetChannelPoint;
    }

    @Override
    public void onLoadFinished(Loader<PointResult> loader, PointResult data) {

        // Null results come from the empty loaders and are not broadcast.
        if(data != null){
            EventBus.getDefault().post(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<PointResult> loader) {

    }

    @Override
    protected void initData() {
        mapType = getArguments().getInt("Key_Gis_Map_Type", 1);
        // The child map goes into map_layout through the activity's fragment manager, and this
        // fragment registers itself for its refresh callback.
        mapFragment = GisMapFragment.newInstance(getArguments());
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.map_layout,mapFragment)
                .commit();
        mapFragment.setRefreshListener(this);
    }

    @Override
    protected void initView() {
        // Both buttons close the map's current selection with onMapClick(null) before opening the
        // organization tree. They use the tag "MAPTYPE", which is the key onBusEvent reads back.
        groupSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mapFragment != null){
                    mapFragment.onMapClick(null);
                }
                try{
                    OrganizTreeProxy.startOrganizTreeSearchActivity(getActivity(), "MAPTYPE");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        groupTreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mapFragment != null){
                    mapFragment.onMapClick(null);
                }
                try{
                    OrganizTreeProxy.startOrganizTreeActivity(getActivity(), "MAPTYPE");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gis_map,container,false);
        groupSearchLayout = view.findViewById(R.id.layout_group_search);
        groupTreeButton = (ImageView) view.findViewById(R.id.img_group_tree);
        googleEmptyText = (TextView) view.findViewById(R.id.tx_google_service_empty);
        return view;
    }

    @Override
    protected void onBusEvent(DataStore dataStore) {
        super.onBusEvent(dataStore);
        // The tree result is a list of channel ids, and only the first entry is used.
        Object object =  dataStore.getObject("MAPTYPE");
        if(object != null){
            List<String> data = (List<String>)object;
            try {
                ChannelInfo ci = ChannelModuleProxy.getInstance().getChannel(data.get(0));
                if(ci == null){
                    return;
                }
                // A cached point avoids a server round trip; the server is queried only when no
                // cached point matches.
                EMapChannelPoint channelPoint = findChannelPoint(ci);
                if (channelPoint != null) {
                    EventBus.getDefault().post(new ChannelInfo2(channelPoint,ci.getDeviceUuid()));
                } else {
                    locateChannel(ci);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

	public void dismiss(){
        if(mapFragment != null && mapFragment.isAdded()){
            mapFragment.dismissBottomDetail();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onEventMainThread to receive FlagState; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Falls back to a null-producing loader when the fragment is detached, the child map is gone,
     * the bounds are unknown, or maxMapX is below minMapX.
     */
    @Override
    public Loader<PointResult> onCreateLoader(int id, Bundle args) {

        if(!isAdded()){
            return createEmptyLoader();
        }

        if(mapFragment == null){
            return createEmptyLoader();
        }

        final EMapQueryEntity queryEntity = mapFragment.getVisibleBounds();
        if(queryEntity == null){
            return createEmptyLoader();
        }

        //本初子午线穿过
        if( queryEntity.maxMapX < queryEntity.minMapX){
            feedbackHelper.showToast(R.string.map_prime_meridian_cannot_be_crossed);
            return createEmptyLoader();
        }

        return new BaseDataLoader(getActivity(), null) {
            @Override
            public Object loadData() {
                // A count of 0 gives an empty result; its first flag is true while the panel is
                // showing, otherwise false with count 0.
                int count = EMapModuleProxy.getInstance().queryChannelCounts(queryEntity);
                if(count == 0){
                    if(mapFragment.isPanelShowing()){
                        return new PointResult(true,null);
                    }else {
                        PointResult result = new PointResult(false,null);
                        result.setCount(0);
                        return result;
                    }
                }
                // too many channels in view: show a single cluster point instead
                if(count >= 512 && mapFragment.getZoomLevel() < 21){
                    // Only 10 sample points are fetched, without clustering, and their mean GPS
                    // position places one cluster carrying the full count. Example: samples at
                    // (10,20) and (12,24) with count 600 give a cluster at (11,22) labelled 600.
                    queryEntity.counts = 10;
                    queryEntity.isCluster = false;

                    List<EMapPoint> points = EMapModuleProxy.getInstance().queryRegionChannels(queryEntity,true);

                    if(points != null && !mapFragment.isPanelShowing()){

                        double x = 0;
                        double y = 0;
                        for(EMapPoint channel : points){
                            x += channel.getGPSX();
                            y += channel.getGPSY();
                        }
                        // Prevents division by zero; an empty sample leaves the cluster at (0,0).
                        if(!points.isEmpty()){
                            x /= points.size();
                            y /= points.size();
                        }
                        EMapClusterPoint clusterPoint = new EMapClusterPoint();
                        clusterPoint.setGPSX(x);
                        clusterPoint.setGPSY(y);
                        clusterPoint.setCount(count);
                        List<EMapPoint> mapClusterPoints = new ArrayList<>();
                        mapClusterPoints.add(clusterPoint);
                        PointResult result = new PointResult(false,mapClusterPoints);
                        result.setCount(count);
                        return result;

                    }else {
                        // When the panel is showing or the query returned null, the saved map is
                        // given back to the module and no points are returned.
                        if(channelPointsMap != null) {
                            EMapModuleProxy.getInstance().setChannelPointsMapOutSide(channelPointsMap);
                        }
                        return new PointResult(true,null);
                    }
                }
                // The zoom is truncated to an int, so 15.7 becomes 15.
                queryEntity.zoom = (int)mapFragment.getZoomLevel();

                List<EMapPoint> mapPoints = EMapModuleProxy.getInstance().queryRegionChannels(queryEntity,true);

                if(mapPoints != null && !mapFragment.isPanelShowing()){

                    // Refreshes the snapshot from the module's cache, which the query just ran
                    // against.
                    channelPointsMap.clear();
                    if(EMapModuleProxy.getInstance().getCacheChannelPointsMap() != null) {
                        channelPointsMap.putAll(EMapModuleProxy.getInstance().getCacheChannelPointsMap());
                    }
                    // The qualified name is needed because the local mapPoints shadows the field.
                    // The result wraps the field list itself, so a later load changes its
                    // contents.
                    GisMapFragment2.this.mapPoints.clear();
                    GisMapFragment2.this.mapPoints.addAll(mapPoints);
                    PointResult result = new PointResult(true,GisMapFragment2.this.mapPoints);
                    return result;
                }
                if(channelPointsMap != null) {
                    EMapModuleProxy.getInstance().setChannelPointsMapOutSide(channelPointsMap);
                }
                return new PointResult(true,null);
            }
        };
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(FlagState state){

        // Only a non-null, enabled state reloads points for the current bounds; replacing loader
        // 101 discards the previous query.
        if(state != null){
            if(state.getEnabled()){
                getLoaderManager().restartLoader(101,null,this);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The loader starts only once the fragment is both added and visible to the user.
        if(!isAdded()){
            return;
        }
        if(isVisibleToUser){
            initMapLoader();
        }
    }

    @Override
    public void refresh() {
        // getHandler returns null while the view is detached, and then nothing is scheduled.
        Handler h = googleEmptyText.getHandler();
        if(h != null){
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isAdded() || getActivity() == null || mapFragment == null){
                        return;
                    }
                    feedbackHelper.showToast(R.string.google_map_no_google_service);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .remove(mapFragment)
                            .commit();
                    // Other methods check mapFragment for null, so clearing it here stops them
                    // from using the removed map.
                    mapFragment = null;
                    googleEmptyText.setVisibility(View.VISIBLE);
                }
            },500);
        }
    }

    /**
     * Swaps in a new child map of the given type; a call with the current type does nothing.
     */
    public void changeMapType(int newType){
        if(newType == mapType){
            return;
        }
        feedbackHelper.showLoading(R.string.map_change_loading);
        // The loading indicator is hidden after a fixed 1000 ms, whether or not the new map has
        // loaded.
        Handler h = googleEmptyText.getHandler();
        if(h != null){
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    feedbackHelper.hideLoading();
                }
            },1000);
        }
        googleEmptyText.setVisibility(View.GONE);
        mapType = newType;
        Bundle args = new Bundle();
        args.putInt("Key_Gis_Map_Type",newType);
        GisMapFragment mf = GisMapFragment.newInstance(args);
        mf.setRefreshListener(this);
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.map_layout,mf)
                .commitAllowingStateLoss();
        mapFragment = mf;
    }
}
