/*
 * Callers use this class for e-map data. It forwards each call to the shared EMapMoudleImpl
 * instance, either directly or inside a BaseRunnable whose doBusiness reports back through the
 * given BaseHandler. Handler results arrive as message what 1 carrying the result object. Where a
 * method checks the result, what 2 means there is nothing usable. Several queries can add live
 * online state and camera type to the returned channel points. They fetch each channel one at a
 * time from ChannelModuleProxy and change the returned objects in place.
 */
package com.android.business.emap;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapClusterPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.exception.BusinessException;

import java.util.List;
import java.util.Map;

public class EMapModuleProxy {

    /**
     * The nested holder class is only initialised on the first call, so this proxy is built then.
     * Building it also creates the EMapMoudleImpl instance and its push registration.
     */
    public static EMapModuleProxy getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        static EMapModuleProxy instance = new EMapModuleProxy();
    }
    
    
    

    /**
     * Set to the EMapMoudleImpl singleton, so every proxy, even one made through the public
     * constructor, works on one implementation and its cached data.
     */
    EMapModuleInterface emap;

    public EMapModuleProxy() {
        emap = EMapMoudleImpl.getInstance();
    }
    
   

    /**
     * 获取历史轨迹
     * @param deviceCode
     * @param beginTime
     * @param endTime
     * @param num
     * @param handler
     */
    public void asynGetHistoryGisinfo(final String deviceCode,
            final String beginTime, final String endTime,final int num,
            final BaseHandler handler) {
        // The runnable is built with the handler and not stored; doBusiness hands its outcome only
        // to that handler.
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() {
                List<EMapPoint> historyGisinfo = emap
                        .getHistoryGisinfo(deviceCode, beginTime, endTime,num);
                // A track needs at least two points. For example, a one-point list gets the same
                // what 2 reply, with no object, as a null list.
                if (historyGisinfo != null && historyGisinfo.size() >= 2) {
                    handler.obtainMessage(1, historyGisinfo).sendToTarget();
                } else {
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        };
    }

    /**
     * 查找通道点
     * @param channelId
     * @param handler
     * @param status
     */
    public void asynQueryChannel(final String channelId,
            final BaseHandler handler, final boolean status) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() {
                // The lookup always passes realStatus false. The status flag instead triggers the
                // separate live lookup below.
                EMapChannelPoint point = emap.queryEMapChannel(channelId, false);
                if (point == null) {
                    // what 2 with a null object tells the handler the channel has no map point.
                    handler.obtainMessage(2, null).sendToTarget();
                    return;
                }
                // Live values replace the stored online flag and type only when ChannelModuleProxy
                // returns the channel. A BusinessException is printed, and the point is still sent
                // with its stored values.
                if (status) {
                    // 获取摄像机实时状态
                    try {
                        ChannelInfo channel = ChannelModuleProxy.getInstance()
                                .getChannel(point.getChannelId());
                        if (channel != null) {
                            point.setOnline(channel.getState() == ChannelInfo.ChannelState.Online);
                            point.setChannelType(channel.getCameraInputInfo()
                                    .getCameraType().toString());
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
                handler.obtainMessage(1, point).sendToTarget();
            }
        };
    }

    /**
     * 根据范围查询其中的通道点
     * @param geomBBOX
     * @param handler
     */
    public void asynQueryClusterChannels(final String geomBBOX,
            final BaseHandler handler) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() {
                // The result is sent as what 1 without checks, so a null or empty list reaches the
                // handler as is.
                List<EMapChannelPoint> queryClusterChannels = emap.queryClusterChannels(geomBBOX);
                handler.obtainMessage(1,queryClusterChannels).sendToTarget();
            }
        };
    }

    /**
     * 根据栅格地图id查询地图组织下的摄像机
     * @param mapId
     * @param handler
     * @param bestatus
     */
    public void asynQueryGratingChannels(final String mapId,
            final BaseHandler handler, final boolean bestatus) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() {
                List<EMapPoint> grating = emap.queryGratingChannels(mapId);

                // Enrichment runs only when bestatus is set and the list is non-empty. Points are
                // changed in place, so the list sent below carries the live state.
                if (bestatus && grating != null && grating.size() > 0) {
                    for (EMapPoint point : grating) {
                        // Every point is cast, so this path relies on the map query returning only
                        // channel points.
                        EMapChannelPoint channelPoint = (EMapChannelPoint) point;
                        try {
                            ChannelInfo channel = ChannelModuleProxy.getInstance()
                                    .getChannel(channelPoint.getChannelId());
                            if (channel != null) {
                                channelPoint.setOnline(channel.getState()==ChannelInfo.ChannelState.Online);
                                channelPoint.setChannelType(channel.getCameraInputInfo().getCameraType().toString());
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                    }
                }

                handler.obtainMessage(1, grating).sendToTarget();
            }
        };
    }

    /**
     * 获取栅格地图
     * @param isFlush
     * @param handler
     */
    public void asynQueryGratingMaps(final boolean isFlush,
            final BaseHandler handler) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() {
                // isFlush becomes the notify argument of queryGratingMaps.
                List<GratingMap> gratings = emap.queryGratingMaps(isFlush);
                handler.obtainMessage(1, gratings).sendToTarget();
            }
        };
    }

    public void asynQueryMapConfigInfo(final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                // A non-null result here also replaces the config cached in the implementation,
                // which getCacheMapConfigInfo then returns.
                EMapConfigInfo emapInfo = emap.queryMapConfigInfo();
                handler.obtainMessage(1,emapInfo).sendToTarget();
            }
        };
    }

    /**
     * 查询区域内摄像机
     * @param mapQueryEntity
     * @param handler
     */
    public void asynQueryRegionChannels(final EMapQueryEntity mapQueryEntity,
            final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                // No live status is added here, unlike queryRegionChannels.
                List<EMapPoint> query = emap.queryRegionsPoints(mapQueryEntity);
                handler.obtainMessage(1, query).sendToTarget();
            }
        };
    }

    
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
        return emap.getCacheChannelPointsMap();
    }

    public EMapConfigInfo getCacheMapConfigInfo() {
        return emap.getCacheMapConfigInfo();
    }

    public String getMapServerAddress() {
        return emap.getMapServerAddress();
    }

    /**
     * Same lookup as asynQueryChannel without the live status step, run on the caller's thread.
     */
    public EMapChannelPoint queryChannel(String channelId) {
        return emap.queryEMapChannel(channelId, false);
    }

    public int queryChannelCounts(EMapQueryEntity eMapQueryEntity) {
        return emap.queryChannelCounts(eMapQueryEntity);
    }

    public List<EMapChannelPoint> queryClusterChannels(String geomBBOX) {
        return emap.queryClusterChannels(geomBBOX);
    }

    /**
     * 根据父地图id查询其下级地图，若为地域地图则查询其下级地图
     */
    public void queryGratingChildMapById(final String parentId,
            final BaseHandler handler) {
        // Unlike its name suggests, this also reports only through the handler, as what 1 with the
        // child map list.
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                List<GratingMap> childs = emap.queryGratingChildMaps(parentId);
                handler.obtainMessage(1, childs).sendToTarget();
            }
        };
    }

    /**
     * 获取区域内摄像机
     * 
     * @param eMapQueryEntity
     * @param bestatus
     * @return
     */
    public List<EMapPoint> queryRegionChannels(EMapQueryEntity eMapQueryEntity,
            boolean bestatus) {
        // The region query runs on the caller's thread, and enrichment happens only when bestatus
        // is set and points came back. Channel points and cluster points are enriched differently.
        List<EMapPoint> queryRegionsPoints = emap
                .queryRegionsPoints(eMapQueryEntity);
        if (bestatus && queryRegionsPoints != null
                && queryRegionsPoints.size() > 0) {
            for (EMapPoint point : queryRegionsPoints) {
                if (point instanceof EMapChannelPoint) {
                    EMapChannelPoint channelPoint = (EMapChannelPoint) point;
                    try {
                        ChannelInfo channel = ChannelModuleProxy.getInstance()
                                .getChannel(channelPoint.getChannelId());
                        if (channel != null) {
                            channelPoint.setOnline(channel.getState()==ChannelInfo.ChannelState.Online);
                            channelPoint.setChannelType(channel.getCameraInputInfo().getCameraType().toString());
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                } else if (point instanceof EMapClusterPoint) {
                    //获取实时状态
                    EMapClusterPoint clusterPoint = (EMapClusterPoint) point;
                    // Each cluster needs a second query with its own bounding box to get its
                    // member channels, and then one live lookup per member.
                    List<EMapChannelPoint> queryClusterChannels = queryClusterChannels(clusterPoint.getGeomBBOX());
                    if (queryClusterChannels != null && queryClusterChannels.size()>0) {
                        // The flag stays true only while no member is found online. For example,
                        // three members all offline give setAllChannelsOffline(true), while one
                        // online member makes it false. Members whose lookup fails or returns null
                        // leave the flag unchanged.
                        boolean allOnLine = true;
                        for (EMapChannelPoint channelPoint : queryClusterChannels) {
                            try {
                                ChannelInfo channel = ChannelModuleProxy.getInstance()
                                        .getChannel(channelPoint.getChannelId());
                                if (channel != null) {
                                    channelPoint.setOnline(channel.getState()==ChannelInfo.ChannelState.Online);
                                    if (channelPoint.isOnline()) {
                                        allOnLine =false;
                                    }
                                    channelPoint.setChannelType(channel.getCameraInputInfo().getCameraType().toString());
                                }
                            } catch (BusinessException e) {
                                e.printStackTrace();
                            }
                        }
                        // The flag is set only when the cluster query returned members; otherwise
                        // the cluster point is left unchanged. The enriched member list is used
                        // only to derive this flag and is not stored on the cluster point.
                        clusterPoint.setAllChannelsOffline(allOnLine);
                    }
                }
            }
        }
        return queryRegionsPoints;
    }

    public void setChannelPointsMapOutSide(
            Map<String, List<EMapChannelPoint>> channelPointsMapOutSide) {
        // Passed through the implementation to the data adapter without changes.
        emap.setChannelPointsMapOutSide(channelPointsMapOutSide);
        
    }

   
 

   
}
