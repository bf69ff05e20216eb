package com.android.business.adapter.mapexp;

import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;

import java.util.List;
import java.util.Map;

/**
 * Map data access for one map server: channel points in a region (optionally clustered), a
 * channel's trajectory, the grating map tree and the map engine config. Cluster members are not
 * returned with the cluster points. They are kept in a cache keyed by the cluster's bbox string,
 * which queryClusterChannels reads and setChannelPointsMapOutSide replaces. queryGratingMaps(true)
 * must run before the other grating queries can find anything, since they only read what it
 * cached. Query failures are reported by return value, never by exception.
 */
public interface MapDataAdapterInterface
{

    /**
     * Get the cache map from all channel points map of mapServer.
     */
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap();

    /**
     * Get the trajectory of this channel can set start time and end time
     * @param channelId The id of the channel
     * @param startTime The start moment
     * @param endTime The end moment
     * @return The trajectory is obtained by all trajectory points
     */
    public List<EMapPoint> getHistoryGisinfo(String channelId, String startTime, String endTime, int blankFlag);
    
    /**
     * Get current mapServer address
     */
    public String getMapServerAddress();

    /**
     * Modify grating map
     * @param opType Operation type,2 = modify name, path and position,3 = delete it.
     * @param map The grating map
     */
    public void modifyGratingMap(int opType, GratingMap map);

    /**
     * Query channel points count in the given bbox
     * @param queryParams You can set this queryParams to have what parameter you want ,such as bbox
     * @return Channel points count, or -1 on error
     */
    public int queryChannelCounts(EMapQueryEntity queryParams);

    /**
     * Query cluster channel points
     * @param geoBBOX The cluster geo location extend
     * @return Cluster channel points
     */
    public List<EMapChannelPoint> queryClusterChannels(String geoBBOX);
    
    /**
     * Get channel info from platform
     * @param key Device code and channel number separated by '$'
     * @return The channel point, or null on error or when the channel has no position
     *         or belongs to a grating map
     */
    public EMapChannelPoint queryEMapChannel(String key);
    
    /**
     * Query grating channel points
     * @param mapId The grating map id
     * @return Grating channel points
     */
    public List<EMapPoint> queryGratingChannels(String mapId);

    /**
     * Get grating child maps.
     * @param mapId Current map id
     * @return grating child maps
     */
    public List<GratingMap> queryGratingChildMaps(String mapId);

    /**
     * Get the base grating maps.fromServer=false,get base maps from local cache;
     * fromServer=true,get all grating maps from platform and return the base maps.
     * @return GratingMap list according to the 'fromserver' parmas
     */
    public List<GratingMap> queryGratingMaps(boolean fromServer);
    
    /**
     * Get map config info from platform which can decide what kind of map in current map server.
     */
    public EMapConfigInfo queryMapConfig();

    /**
     * Query points in the given bbox, clustered according to the zoom level when requested.
     * @param queryParams You can set this queryParams to have what parameter you want ,such as bbox, window size and zoom.
     * @return points, or null on error
     */
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity queryParams);

    /**
     * Set channelPointsMap from outside as cache map, this will replace current cache map that get from mapServer.
     */
    public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> channelPointsMap);

    /**
     * Set new map server Address like "http://ip:port" 
     */
    public void setMapServerAddress(String serverAddress);

}
