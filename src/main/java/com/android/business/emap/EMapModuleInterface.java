/*
 * Declares the synchronous e-map queries: GratingMap lists and their children, the channel points
 * of a map or region, channel counts, the channel points inside a bounding box, the map
 * configuration and a device's history track. It also gives access to the cached channel points
 * and configuration.
 */
package com.android.business.emap;

import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;

import java.util.List;
import java.util.Map;

public interface EMapModuleInterface {

   

    /**
     * Hands in a map of channel point lists, keyed by String and built elsewhere; the
     * implementation passes it straight to its data adapter.
     */
    void setChannelPointsMapOutSide(
            Map<String, List<EMapChannelPoint>> channelPointsMapOutSide);

    Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap();

    /**
     * 获取栅格地图
     */
    public List<GratingMap> queryGratingMaps(boolean notify);

    /**
     * 根据父地图id查询其下级地图，若为地域地图则查询其下级地图
     */
    public List<GratingMap> queryGratingChildMaps(String parentId);

    /**
     * 查询当前地图组织下的通道信息
     */
    public List<EMapPoint> queryGratingChannels(String mapId);

    /**
     * 查询区域内摄像机
     * 
     * @param query
     * @return
     */
    List<EMapPoint> queryRegionsPoints(EMapQueryEntity query);

    /**
     * 查询范围内摄像机数量
     * 
     * @param query
     * @return
     */
    int queryChannelCounts(EMapQueryEntity query);

    EMapChannelPoint queryEMapChannel(String channelId, boolean realStatus);

    /**
     * 地图服务地址
     */
    String getMapServerAddress();

    /**
     * The implementation keeps the last non-null result of this query and returns it from
     * getCacheMapConfigInfo.
     */
    EMapConfigInfo queryMapConfigInfo();

    EMapConfigInfo getCacheMapConfigInfo();

    List<EMapChannelPoint> queryClusterChannels(String geomBBOX);

    List<EMapPoint> getHistoryGisinfo(String deviceCode, String beginTime,
            String endTime, int num);
}
