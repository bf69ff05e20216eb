/*
 * Turns answers from the web map service into the app's map entities: channel points, clusters of
 * them, vehicle tracks, grating maps and the map engine setting. A single shared instance holds
 * two caches. The cluster cache is refilled by queryRegionsPoints through calculatePoints and read
 * by queryClusterChannels. The grating cache is filled by queryGratingMaps(true) and then read by
 * the cache-only query, queryGratingChildMaps and modifyGratingMap. setMapServerAddress gives the
 * shared MapServiceImpl its host and port, so it belongs before the server queries, and each query
 * fetches that shared service again before use.
 */
package com.android.business.adapter.mapexp;

import android.location.Location;
import android.text.TextUtils;

import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapClusterPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.mm.dss.webservice.api.MapService;
import com.mm.dss.webservice.impl.MapServiceImpl;
import com.mm.dss.webservice.model.DeviceInfo2;
import com.mm.dss.webservice.model.QueryParams;
import com.mm.dss.webservice.model.TreeNode;
import com.mm.dss.webservice.model.VehicleInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class MapDataAdapterWebImpl implements MapDataAdapterInterface
{

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built object.
     */
    private static volatile MapDataAdapterInterface mInstance = null;
    
    /**
     * Not kept between calls: each server method first reassigns it from
     * MapServiceImpl.getInstance().
     */
    private MapService mDssServiceStub;
    
    /**
     * Members of each multi-point cluster, keyed by the cluster's "minX,minY,maxX,maxY" string
     * built in calculatePoints; writes are also guarded by synchronized(this).
     */
    private Map<String, List<EMapChannelPoint>> mChannelPointsMap = new ConcurrentHashMap<>();

    /**
     * Flat list of every cached grating map, children included; a child is also linked into its
     * parent's getChilds() list, so it can be reached both ways.
     */
    private List<GratingMap> mGratingMaps = new ArrayList<>();
    /**
     * Zero-length array used only as a monitor for mGratingMaps.
     */
    private final byte[] lock_grating = new byte[0];

    /**
     * Lazy singleton with double-checked locking; the lock is the interface's class object, and
     * the second null check stops two racing threads from each creating an instance.
     */
    public static MapDataAdapterInterface getInstance()
    {
        if (null == mInstance)
        {
            synchronized (MapDataAdapterInterface.class)
            {
                if (null == mInstance)
                {
                    mInstance = new MapDataAdapterWebImpl();
                }
            }
        }
        return mInstance;
    }

    /**Calculate the points according to current mapLevel*/
    private List<EMapPoint> calculatePoints(List<DeviceInfo2> points,
            final int level, boolean aggreFlag)
    {
        List<EMapClusterPoint> clusterPoints = new ArrayList<EMapClusterPoint>();
        List<EMapPoint> eMapPoints = new ArrayList<EMapPoint>();
        for (DeviceInfo2 deviceInfo : points)
        {
            boolean isContain = false;
            if (aggreFlag)
            {
                for (EMapClusterPoint clusterPoint : clusterPoints)
                {
                    double gpsx = clusterPoint.getGPSX();
                    double gpsy = clusterPoint.getGPSY();
                    // Base radius in metres at level 19; each lower level doubles it.
                    double latitude_offset = 30d;
                    double tempGPSX = deviceInfo.getMapX();
                    double tempGPSY = deviceInfo.getMapY();
                    double circleLength = getCircleLength(gpsx, gpsy, tempGPSX,
                            tempGPSY);
                    // A level above 19 shrinks the radius, e.g. level 20 gives 15 m.
                    double standardLength = latitude_offset
                            * (Math.pow(2, (19 - level)));
                    // After a join the centre is reset to the middle of the bounding box, so later
                    // devices are measured from the moved centre and not from the first member.
                    if (circleLength <= standardLength)
                    {
                        double gpsy_max = clusterPoint.getMaxGPSY();
                        double gpsx_max = clusterPoint.getMaxGPSX();
                        double gpsy_min = clusterPoint.getMinGPSY();
                        double gpsx_min = clusterPoint.getMinGPSX();

                        if (deviceInfo.getMapY() > gpsy_max)
                        {
                            gpsy_max = deviceInfo.getMapY();
                        }
                        if (deviceInfo.getMapX() > gpsx_max)
                        {
                            gpsx_max = deviceInfo.getMapX();
                        }
                        if (deviceInfo.getMapY() < gpsy_min)
                        {
                            gpsy_min = deviceInfo.getMapY();
                        }
                        if (deviceInfo.getMapX() < gpsx_min)
                        {
                            gpsx_min = deviceInfo.getMapX();
                        }

                        clusterPoint.setMaxGPSX(gpsx_max);
                        clusterPoint.setMaxGPSY(gpsy_max);
                        clusterPoint.setMinGPSX(gpsx_min);
                        clusterPoint.setMinGPSY(gpsy_min);
                        clusterPoint.setGPSX((gpsx_max + gpsx_min) / 2);
                        clusterPoint.setGPSY((gpsy_max + gpsy_min) / 2);
                        clusterPoint.setCount(clusterPoint.getCount() + 1);
                        // The list was stored under "channelEntities" when the cluster was
                        // created, so this cast holds.
                        @SuppressWarnings("unchecked")
                        List<DeviceInfo2> deviceInfo2s = (List<DeviceInfo2>) clusterPoint
                                .getExtandAttributeValue("channelEntities");
                        deviceInfo2s.add(deviceInfo);
                        isContain = true;
                        // Stops at the first cluster in range even if a later one is closer.
                        break;
                    }
                }
            }
            if (!isContain)
            {
                EMapClusterPoint eMapClusterPoint = new EMapClusterPoint();
                eMapClusterPoint.setGPSX(deviceInfo.getMapX());
                eMapClusterPoint.setGPSY(deviceInfo.getMapY());
                eMapClusterPoint.setMinGPSX(deviceInfo.getMapX());
                eMapClusterPoint.setMinGPSY(deviceInfo.getMapY());
                eMapClusterPoint.setMaxGPSX(deviceInfo.getMapX());
                eMapClusterPoint.setMaxGPSY(deviceInfo.getMapY());
                eMapClusterPoint.setCount(1);
                List<DeviceInfo2> temps = new ArrayList<DeviceInfo2>();
                temps.add(deviceInfo);
                eMapClusterPoint.setExtandAttributeValue("channelEntities",
                        temps);
                clusterPoints.add(eMapClusterPoint);
            }
        }

        // The cache is only dropped for a clustered query, and it is dropped before the new
        // entries are added, so keys from earlier views do not remain.
        if (aggreFlag)
        {
            synchronized (this)
            {
                mChannelPointsMap.clear();
            }
        }
        for (EMapClusterPoint clusterPoint : clusterPoints)
        {
            if (clusterPoint.getCount() > 1)
            {
                @SuppressWarnings("unchecked")
                List<DeviceInfo2> deviceInfo2s = (List<DeviceInfo2>) clusterPoint
                        .getExtandAttributeValue("channelEntities");
                List<EMapChannelPoint> eMapChannelPoints = new ArrayList<EMapChannelPoint>();
                for (DeviceInfo2 deviceInfo2 : deviceInfo2s)
                {
                    eMapChannelPoints.add(transformChannel(deviceInfo2));
                }
                // Removes the raw DeviceInfo2 list so the returned cluster carries only its count,
                // centre and bbox; the members stay reachable through the cache.
                clusterPoint.removeExtandAttributeValue("channelEntities");
                // This string is the exact cache key that queryClusterChannels must be given back,
                // including Java's default double formatting.
                clusterPoint.setGeomBBOX(clusterPoint.getMinGPSX() + ","
                        + clusterPoint.getMinGPSY() + ","
                        + clusterPoint.getMaxGPSX() + ","
                        + clusterPoint.getMaxGPSY());
                eMapPoints.add(clusterPoint);
                synchronized (this)
                {
                    mChannelPointsMap.put(clusterPoint.getGeomBBOX(),
                            eMapChannelPoints);
                }

            }
            else
            {
                // A single-member cluster is returned as a plain channel point instead of a
                // cluster.
                eMapPoints.add(transformChannel(((List<DeviceInfo2>) clusterPoint
                        .getExtandAttributeValue("channelEntities")).get(0)));
            }
        }
        return eMapPoints;
    }
    
    /**
     * Depth-first search for the map whose id equals deleMap's parent id; when found, deleMap is
     * dropped from that map's children and the loop at this level ends.
     */
    private void deleChildGratingMap(GratingMap deleMap,List<GratingMap> maps){
        for(GratingMap map:maps){
            if(TextUtils.equals(deleMap.getPid(), map.getId())){
                if(map.getChilds()!=null){
                    map.getChilds().remove(deleMap);
                }
                return;
            }else {
                deleChildGratingMap(deleMap, map.getChilds());
            }
        }
    }

    /**
     * Base maps are those whose parent id is empty or "0". The result is a new list, but its
     * elements are the cached objects. Takes no lock itself; the server path of queryGratingMaps
     * calls it while holding lock_grating.
     */
    private List<GratingMap> filterBaseGratingMaps()
    {
        List<GratingMap> grattingMaps = new ArrayList<>();
        for (GratingMap map : mGratingMaps)
        {
            String pId = map.getPid();
            if (TextUtils.isEmpty(pId) || TextUtils.equals(pId, "0"))
            {
                grattingMaps.add(map);
            }
        }
        return grattingMaps;

    }

    /**
     * Arguments come as (longitude, latitude) pairs and are reordered for
     * Location.distanceBetween, which takes latitude first; distance[0] is the result in metres.
     */
    private double getCircleLength(double lon1, double lat1, double lon2,
            double lat2)
    {
        float distance[] = new float[3];
        Location.distanceBetween(lat1, lon1, lat2, lon2, distance);
        return distance[0];
    }

    /**
     * A device state of 1 means online and any other value means offline. The device code fills
     * both device and asset code, and an empty or null map id becomes "0", the same value
     * filterBaseGratingMaps treats as "no parent".
     */
    private EMapChannelPoint transformChannel(DeviceInfo2 deviceInfo)
    {
        EMapChannelPoint cPoint = new EMapChannelPoint();
        cPoint.setChannelId(deviceInfo.getChannelId());
        cPoint.setGPSX(deviceInfo.getMapX());
        cPoint.setGPSY(deviceInfo.getMapY());
        cPoint.setDeviceCode(deviceInfo.getDeviceCode());
        cPoint.setOnline(deviceInfo.getState() == 1 ? true : false);
        cPoint.setAssetCode(deviceInfo.getDeviceCode());
        cPoint.setAssetCompany(deviceInfo.getManufacture());
        cPoint.setCameraType(String.valueOf(deviceInfo.getDeviceType()));
        cPoint.setName(deviceInfo.getName());
        cPoint.setOrgCode(deviceInfo.getOrg());
        String mapId = "0";
        if (deviceInfo.getMapId() != null
                && deviceInfo.getMapId().length() != 0)
        {
            mapId = deviceInfo.getMapId();
        }
        cPoint.setMapId(mapId);
        return cPoint;
    }

    /**
     * Returns the live field, not a copy, so later calls to calculatePoints or
     * setChannelPointsMapOutSide show through to the caller.
     */
    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap()
    {
        synchronized (this)
        {
            return mChannelPointsMap;
        }
    }

    /**
     * The fourth argument goes to getGpsInfos unchanged. Returns null, not an empty list, when the
     * request fails or yields no records; only the coordinates of each record are kept.
     */
    @Override
    public List<EMapPoint> getHistoryGisinfo(String MonitorId,
            String startTime, String endTime, int count)
    {
        mDssServiceStub = MapServiceImpl.getInstance();
        List<EMapPoint> points = null;
        List<VehicleInfo> gisinfos = null;
        try
        {
            gisinfos = mDssServiceStub.getGpsInfos(MonitorId, startTime,
                    endTime, count);
        }
        catch (IOException | XmlPullParserException | JSONException e)
        {
            e.printStackTrace();
        }

        if (gisinfos != null && gisinfos.size() > 0)
        {
            points = new ArrayList<EMapPoint>(gisinfos.size());
            for (VehicleInfo vehicleInfo : gisinfos)
            {
                EMapPoint point = new EMapPoint();
                point.setGPSX(vehicleInfo.getMapX());
                point.setGPSY(vehicleInfo.getMapY());
                points.add(point);
            }
        }
        return points;
    }

    /**
     * Null until setMapServerAddress has been called.
     */
    @Override
    public String getMapServerAddress()
    {
        return serverAddress;
    }

    /**
     * Acts on the cache only and sends nothing to the server. Any opType other than 2 or 3 is
     * ignored.
     */
    @Override
    public void modifyGratingMap(int opType, GratingMap map)
    {
        if (opType == 2)
        {
            synchronized (lock_grating)
            {
                // Copies name, path and position onto the first cached map with the same id; if no
                // cached map has that id, nothing changes.
                for (GratingMap grattingMap : mGratingMaps)
                {
                    if (TextUtils.equals(grattingMap.getId(), map.getId()))
                    {
                        grattingMap.setName(map.getName());
                        grattingMap.setPath(map.getPath());
                        grattingMap.setGPSY(map.getGPSY());
                        grattingMap.setGPSX(map.getGPSX());
                        break;
                    }
                }
            }

        }
        else if (opType == 3)
        {
            synchronized (lock_grating)
            {
                // The map is taken out of the flat list first and then out of its parent's child
                // list.
                mGratingMaps.remove(map);
                if(TextUtils.isEmpty(map.getPid())){
                    //删除跟路径 
                    return;
                }
                deleChildGratingMap(map, mGratingMaps);
            }

        }
    }

    /**
     * Only the bbox of the query is sent. The result stays -1 when the request throws.
     */
    @Override
    public int queryChannelCounts(EMapQueryEntity eMapQueryEntity)
    {
        mDssServiceStub = MapServiceImpl.getInstance();
        QueryParams params = new QueryParams();
        params.setMinMapX(eMapQueryEntity.minMapX);
        params.setMinMapY(eMapQueryEntity.minMapY);
        params.setMaxMapX(eMapQueryEntity.maxMapX);
        params.setMaxMapY(eMapQueryEntity.maxMapY);

        int result = -1;
        try
        {
            result =  mDssServiceStub.getChannelCount(params);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (XmlPullParserException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only multi-point clusters from the last clustered query, or from setChannelPointsMapOutSide,
     * are stored here; any other key yields null.
     */
    @Override
    public List<EMapChannelPoint> queryClusterChannels(String geoBBOX)
    {
        synchronized (this)
        {
            return mChannelPointsMap.get(geoBBOX);
        }
    }

    /**
     * The key is read as "deviceCode$channelNum": the code runs up to the first '$' and the number
     * follows the last one, so "ABC$2" gives code "ABC" and channel 2. An empty key or one without
     * '$' sends an empty request object.
     */
    @Override
    public EMapChannelPoint queryEMapChannel(String key)
    {
        mDssServiceStub = MapServiceImpl.getInstance();
        EMapChannelPoint eMapChannelPoint = null;
        DeviceInfo2 hikDeviceInfo = new DeviceInfo2();
        if (!TextUtils.isEmpty(key))
        {
            if (key.contains("$"))
            {
                String deviceCode = "";
                int channelNum = 0;
                deviceCode = key.substring(0, key.indexOf("$"));
                channelNum =Integer.valueOf(key.substring(key.lastIndexOf("$") + 1));
                hikDeviceInfo.setDeviceCode(deviceCode);
                hikDeviceInfo.setChannelNum(channelNum);
            }
        }
        DeviceInfo2 deviceInfo = null;
        try
        {
            deviceInfo = mDssServiceStub.getGisChannel(hikDeviceInfo);
            if (deviceInfo != null)
            {
                Double gpsx = deviceInfo.getMapY();
                Double gpsy = deviceInfo.getMapX();
                // Both values must be zero for the channel to count as having no position, so the
                // swapped names do not change the result.
                if (gpsx == 0 && gpsy == 0)
                { return null; }
                // A channel tied to a grating map is left out here; queryGratingChannels returns
                // those channels.
                if (!TextUtils.isEmpty(deviceInfo.getMapId()))
                {
                    return null;
                }
                eMapChannelPoint = transformChannel(deviceInfo);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (XmlPullParserException e)
        {
            e.printStackTrace();
        }
        return eMapChannelPoint;
    }

    /**
     * Returns an empty list, not null, on failure or when nothing is found.
     */
    @Override
    public List<EMapPoint> queryGratingChannels(String mapId)
    {
        mDssServiceStub = MapServiceImpl.getInstance();
        List<EMapPoint> points = new ArrayList<EMapPoint>();
        QueryParams hikQueryParams = new QueryParams();
        hikQueryParams.setChannelClass(null);
        hikQueryParams.setIgnoreMapInfo(true);
        hikQueryParams.setMapId(mapId);
        try
        {
            List<DeviceInfo2> deviceInfos = mDssServiceStub
                    .getGisChannels(hikQueryParams);
            if (deviceInfos != null)
            {
                Iterator<DeviceInfo2> iterator = deviceInfos.iterator();
                while (iterator.hasNext())
                {
                    DeviceInfo2 info = iterator.next();
                    // Keeps only channels whose map id equals mapId exactly; with a null mapId,
                    // only channels whose map id is null are kept.
                    if (!TextUtils.equals(info.getMapId(), mapId))
                    {
                        iterator.remove();
                    }
                }
                for (DeviceInfo2 deviceInfo : deviceInfos)
                {
                    // The cast is an upcast and cannot fail.
                    points.add((EMapPoint) transformChannel(deviceInfo));
                }
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (XmlPullParserException e)
        {
            e.printStackTrace();
        }
        return points;
    }

    /**
     * Returns the cached child list itself, so changes to it by the caller change the cache.
     * Returns null when the id is not cached, for example before queryGratingMaps(true) has run.
     */
    @Override
    public List<GratingMap> queryGratingChildMaps(String id)
    {
        synchronized (lock_grating)
        {
            for (GratingMap map : mGratingMaps)
            {
                if (TextUtils.equals(map.getId(), id))
                { return map.getChilds(); }
            }
        }
        return null;
    }

    @Override
    public List<GratingMap> queryGratingMaps(boolean fromServer)
    {
        // The cache-only path returns an empty list until a server load has filled the cache.
        if (!fromServer)
        {
            return filterBaseGratingMaps();
        }
        else
        {
            // The cache is emptied before the request, so if the request throws, both the cache
            // and the returned list stay empty.
            mGratingMaps.clear();
            mDssServiceStub = MapServiceImpl.getInstance();
            List<GratingMap> returnGrattingMaps = new ArrayList<>();
            try
            {
                List<TreeNode> treeNodes = mDssServiceStub.getBitMapInfos();
                synchronized (lock_grating)
                {
                    if (treeNodes != null)
                    {
                        for (TreeNode node : treeNodes)
                        {
                            GratingMap newMap = new GratingMap();
                            // A node is kept if it has both coordinates or its parent id is "0".
                            // By Java precedence this reads (x and y) or root, so a root node
                            // without coordinates is also kept.
                            if (!TextUtils.isEmpty(node.getMapX())
                                    && !TextUtils.isEmpty(node.getMapY())
                                    || TextUtils.equals(node.getPid(), "0"))
                            {
                                // Each coordinate is parsed on its own; a value that fails to
                                // parse leaves that field unset and the node is still kept.
                                try
                                {
                                    newMap.setGPSX(Double.valueOf(node
                                            .getMapX()));
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                try
                                {
                                    newMap.setGPSY(Double.valueOf(node
                                            .getMapY()));
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                newMap.setId(node.getId());
                                newMap.setName(node.getName());
                                newMap.setPath(node.getPath());
                                newMap.setPid(node.getPid());
                                // Links only to a parent already added, so a child is attached
                                // only if its parent node comes earlier in the server's list.
                                for (GratingMap map : mGratingMaps)
                                {
                                    if (TextUtils.equals(map.getId(),
                                            newMap.getPid()))
                                    {
                                        map.getChilds().add(newMap);
                                        break;
                                    }
                                }

                                mGratingMaps.add(newMap);
                            }
                        }
                    }
                    returnGrattingMaps = filterBaseGratingMaps();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (XmlPullParserException e)
            {
                e.printStackTrace();
            }
            return returnGrattingMaps;
        }
    }

    /**
     * Falls back to "google" when the request throws. A name in the google group gives online flag
     * "0", and "google_online" keeps engine "google" with flag "1". The baidu group maps to
     * "baidu", and the tianditu and supermap spellings map to "tianditu"; both leave the flag
     * unset. Any other name passes through as the engine, and a null type becomes a null engine.
     */
    @Override
    public EMapConfigInfo queryMapConfig()
    {
        String engine = "google";
        mDssServiceStub = MapServiceImpl.getInstance();
        EMapConfigInfo info = new EMapConfigInfo();
        String configEngine = "google";
        try
        {
            configEngine = mDssServiceStub.getMapType();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (XmlPullParserException e)
        {
            e.printStackTrace();
        }
        if (!TextUtils.equals(configEngine, "google_offline")
                && !TextUtils.equals(configEngine, "google")
                && !TextUtils.equals(configEngine, "googleMap")
                && !TextUtils.equals(configEngine, "GoogleMap"))
        {
            if (TextUtils.equals(configEngine, "google_online"))
            {
                info.setIsOnline("1");
            }
            else if (!TextUtils.equals(configEngine, "baiduMap")
                    && !TextUtils.equals(configEngine, "BaiduMap")
                    && !TextUtils.equals(configEngine, "BD")
                    && !TextUtils.equals(configEngine, "Bd")
                    && !TextUtils.equals(configEngine, "bd")
                    && !TextUtils.equals(configEngine, "baidu_online")
                    && !TextUtils.equals(configEngine, "baidu_offline"))
            {
                if (TextUtils.equals(configEngine, "Tianditu")
                        || TextUtils.equals(configEngine, "tianditu")
                        || TextUtils.equals(configEngine, "tiandi")
                        || TextUtils.equals(configEngine, "Tiandi")
                        || TextUtils.equals(configEngine, "SuperMap")
                        || TextUtils.equals(configEngine, "supermap")
                        || TextUtils.equals(configEngine, "superMap"))
                    engine = "tianditu";
                else
                {
                    engine = configEngine;
                }

            }
            else
                engine = "baidu";
        }
        else
        {
            info.setIsOnline("0");
        }
        info.setGisEngine(engine);
        return info;
    }

    /**
     * The window width and height go into the level and sort-type fields of the request, and
     * counts is the page size; zoom and isCluster only steer the local clustering. Returns null
     * when the request throws or the server list is null.
     */
    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity eMapQueryEntity)
    {
        mDssServiceStub = MapServiceImpl.getInstance();
        List<DeviceInfo2> deviceInfo2s;
        List<EMapPoint> eMapPoints = null;
        try
        {
            QueryParams hikQueryParams = new QueryParams();
            hikQueryParams.setMinMapX(eMapQueryEntity.minMapX);
            hikQueryParams.setMinMapY(eMapQueryEntity.minMapY);
            hikQueryParams.setMaxMapX(eMapQueryEntity.maxMapX);
            hikQueryParams.setMaxMapY(eMapQueryEntity.maxMapY);
            hikQueryParams.setLevel(eMapQueryEntity.windowWidth);
            hikQueryParams.setSortType(eMapQueryEntity.windowHeight);
            hikQueryParams.setPageSize(eMapQueryEntity.counts);
            deviceInfo2s = mDssServiceStub.getGisChannels(hikQueryParams);
            if (deviceInfo2s != null)
            {
                eMapPoints = calculatePoints(deviceInfo2s,
                        eMapQueryEntity.zoom,
                        eMapQueryEntity.isCluster);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();

        }
        catch (XmlPullParserException e)
        {
            e.printStackTrace();

        }
        return eMapPoints;
    }
    
    /**
     * Clears and refills under the same lock that queryClusterChannels takes, so that reader never
     * sees the map half replaced. The incoming map's entries are copied and its lists are shared.
     */
    @Override
    public void setChannelPointsMapOutSide(
            Map<String, List<EMapChannelPoint>> channelPointsMap)
    {
        synchronized(this)
        {
            mChannelPointsMap.clear();
            mChannelPointsMap.putAll(channelPointsMap);
        }
    }

    /**
     * Read by getMapServerAddress.
     */
    private String serverAddress;
    
    /**
     * The address is stored before parsing, so it stays set even if parsing fails.
     */
    @Override
    public void setMapServerAddress(String mapServerAddress)
    {
        serverAddress = mapServerAddress;
        MapService service = MapServiceImpl.getInstance();
        service.setEnabled(false);
        try
        {

            service.setCredentials(mapServerAddress.substring(7, mapServerAddress.lastIndexOf(":")), mapServerAddress.substring(mapServerAddress.lastIndexOf(":") + 1));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
