/*
 * Implements the e-map queries by passing almost every call to the DataAdapterImpl singleton. It
 * keeps only the last non-null map configuration itself. On construction it registers a push
 * watcher for two server notifications. A changed map image updates the adapter's map cache and is
 * then broadcast as MAP_NOTIFY_BITMAP_CHANGED. Changed channel positions are parsed into channel
 * points and broadcast as MAP_NOTIFY_CHANNEL_CHANGED.
 */
package com.android.business.emap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.common.BroadCase;
import com.android.business.common.PushMessageCode;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushModuleProxy;
import com.android.business.push.export.PushWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EMapMoudleImpl implements EMapModuleInterface {

    /**
     * Null until queryMapConfigInfo first gets a non-null config. After that it only ever holds a
     * non-null value.
     */
    private EMapConfigInfo mapConfigInfo;
    DataAdapterInterface dataAdapterInterface;
    /**
     * Field initialisers run before the constructor body, so this watcher already exists when the
     * constructor registers it.
     */
    PushWatcher callBack = new PushWatcher() {
        @Override
        public void notify(Context mContext, Intent intent, int cmdType,
                String msgID, String msg) throws BusinessException {
            // Command codes that PushMessageCode.valueOf cannot map give null and are ignored.
            PushMessageCode messageCode = PushMessageCode.valueOf(cmdType);
            if (messageCode == null) {
                return;
            }
            switch (messageCode) {
            case DPSDK_CMD_UPDATE_BITMAP_INFO:
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(msg);
                    GratingMap map = new GratingMap();
                    map.setName(jsonObject.optString("name"));
                    // The server path gets a fixed prefix; for example "b.jpg" becomes
                    // "upload/emap/b.jpg".
                    map.setPath("upload/emap/"+jsonObject.optString("path"));
                    map.setPid(jsonObject.optString("pId"));
                    map.setId(jsonObject.optString("id"));
                    //更新缓存
                    int operateType = jsonObject.optInt("operateType");
                    // The adapter's map cache is changed before the broadcast is sent.
                    dataAdapterInterface.modifyGratingMap(operateType, map);
                    
                    //发送广播  
                    Bundle bundle = new Bundle();
                    bundle.putInt("operateType", operateType);
                    bundle.putSerializable("gratingMap", map);
                    BroadCase.send("MAP_NOTIFY_BITMAP_CHANGED",
                            bundle, mContext);
               
                } catch (JSONException e) {
                    // Malformed JSON leaves the cache untouched and sends no broadcast. The
                    // exception is printed, not thrown to the push module.
                    e.printStackTrace();
                }

                break;
            case DPSDK_CMD_UPDATE_MAP_CHANNEL_INFO:
                JSONObject jsonPoint;
                try {
                    jsonPoint = new JSONObject(msg);
                    JSONArray jsonArray = jsonPoint.optJSONArray("channels");

                    final ArrayList<EMapChannelPoint> channelPoints = new ArrayList<EMapChannelPoint>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element throws JSONException, which drops the whole
                        // message, so no broadcast is sent even for entries already parsed.
                        JSONObject msgObject = jsonArray.getJSONObject(i);
                        EMapChannelPoint point = new EMapChannelPoint();
                        String name = msgObject.optString("deviceCode");
                        msgObject.optString("unitSeq");
                        String unitType = msgObject.optString("unitType");
                        // Only entries whose unitType is "1" become points; all others are skipped
                        // without notice.
                        if (TextUtils.equals(unitType, "1")) {
                            point.setDeviceCode(name);
                            // A missing or non-numeric coordinate falls back to 0.0.
                            point.setGPSY(msgObject.optDouble("gpsy", 0.0));
                            point.setGPSX(msgObject.optDouble("gpsx", 0.0));
                            point.setMapId(msgObject.optString("mapId"));
                            point.setName("");
                            // The channel id is the device code, the literal "$1$0$" and the
                            // channel sequence; for example device "D1" with channelSeq "3" gives
                            // "D1$1$0$3".
                            point.setChannelId(name + "$1$0$" + msgObject.optString("channelSeq").toString());
                            channelPoints.add(point);
                        }
                    }
                    //发送广播
                    Bundle bundle = new Bundle();
                    // The list is broadcast even when no entry qualified. Unlike the map image
                    // case, no cache is updated here.
                    bundle.putSerializable("channelPoints", channelPoints);
                    BroadCase.send("MAP_NOTIFY_CHANNEL_CHANGED", bundle, mContext);
                    
                    
                   
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
            }

        }

    };

    public EMapMoudleImpl() {
        dataAdapterInterface = DataAdapterImpl.getInstance();
        // Registration happens once per instance; through the singleton holder, that means once
        // per process.
        PushModuleProxy.getInstance().addEventWatcher(callBack);
    }

    static class Instance {
        static EMapMoudleImpl instance = new EMapMoudleImpl();
    }

    public static EMapModuleInterface getInstance() {
        return EMapMoudleImpl.Instance.instance;
    }
    

    @Override
    public void setChannelPointsMapOutSide(
            Map<String, List<EMapChannelPoint>> channelPointsMapOutSide) {
        dataAdapterInterface.setChannelPointsMapOutSide(channelPointsMapOutSide);
        
    }


    
    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
        return this.dataAdapterInterface.getCacheChannelPointsMap();
    }

    @Override
    public List<GratingMap> queryGratingMaps(boolean notify) {

        List<GratingMap> queryGratingMaps = dataAdapterInterface
                .queryGratingMaps(notify);
       
        return queryGratingMaps;
    }

    /**
     * 根据父地图id查询其下级地图，若为地域地图则查询其下级地图
     */
    @Override
    public List<GratingMap> queryGratingChildMaps(String parentId) {

        return dataAdapterInterface.queryGratingChildMaps(parentId);
    }

    @Override
    public List<EMapPoint> queryGratingChannels(String mapId) {
        return dataAdapterInterface.queryGratingChannels(mapId);

    }

    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity query) {
        return dataAdapterInterface.queryRegionsPoints(query);
    }

    @Override
    public int queryChannelCounts(EMapQueryEntity query) {
        return dataAdapterInterface.queryChannelCounts(query);
    }

    @Override
    public String getMapServerAddress() {
        return dataAdapterInterface.getMapServerAddress();
    }

    @Override
    public EMapConfigInfo getCacheMapConfigInfo() {
        // Returns the value stored by the last successful queryMapConfigInfo. It makes no adapter
        // call.
        return mapConfigInfo;
    }

    @Override
    public EMapConfigInfo queryMapConfigInfo() {
        // Only a non-null config replaces the cached one, so a failed query keeps the previous
        // value. The raw result, null included, still goes back to the caller.
        EMapConfigInfo eMapConfigInfo = dataAdapterInterface.getEMapConfigInfo();
        if (eMapConfigInfo!=null) {
            mapConfigInfo = eMapConfigInfo;
         }
         
         return eMapConfigInfo;
    }

    @Override
    public List<EMapChannelPoint> queryClusterChannels(String geomBBOX) {
        return dataAdapterInterface.queryClusterChannels(geomBBOX);
    }

    @Override
    public EMapChannelPoint queryEMapChannel(String channelId, boolean realStatus) {
        return dataAdapterInterface.queryEMapChannel(channelId,realStatus);
    }

    @Override
    public List<EMapPoint> getHistoryGisinfo(String deviceCode,
            String beginTime, String endTime, int num) {
        return dataAdapterInterface.getHistoryGisinfo(deviceCode, beginTime, endTime,num);
    }

}
