/*
 * Holds shared state for the raster map screens: the map tree records, channel lists keyed by map
 * id, remembered decode sample sizes per key, a byte-bounded bitmap cache and a show-bitmap flag.
 * Callers reach one shared instance through getInstance, though the public constructor can also
 * build separate instances with their own state. getGratingMapInfoListByMapId rebuilds one map
 * level from the stored records, parent first and then its direct children. clearAll empties all
 * four stores and resets the flag, returning the manager to its freshly built state.
 */
package com.mm.dss.gis.gratingmap;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.GratingMapInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *@function 电子地图相关信息
 *
 */
public class GratingMapManager
{
    @SuppressWarnings("unused")
    private static final String TAG = GratingMapManager.class.getSimpleName();
    private static GratingMapManager groupListManager;
    
    /**
     * 地图信息
     */
    private List<GratingMapInfo> mGratingMapInfoList = null;
    
    /**
     * 通道信息
     */
    private Map<String, List<ChannelEntity>> channelEntitiesMap = null;
    
    /**
     * 图大小的缓存
     */
    private Map<String, Integer> inSampleSizeMap = null;
    
    /**
     * 是否显示bitmap的标记位，默认为false，clearAll时重置为false
     */
    private boolean mIsBitMapShow = false;
    
    /**
     * 内存缓存
     */
    private LruCache<String, Bitmap> mMemoryCache;
    
    public GratingMapManager()
    {
        channelEntitiesMap = new HashMap<String, List<ChannelEntity>>();
        mGratingMapInfoList = new ArrayList<GratingMapInfo>();
        inSampleSizeMap = new HashMap<String, Integer>();
        int maxMemory = (int)Runtime.getRuntime().maxMemory();
        // Use 1/8th of the available memory for this memory cache.
        int cacheSize = maxMemory / 8;
        // With a 256 MB heap limit the capacity is 32 MB of bitmap bytes; once that is exceeded,
        // the least recently used bitmaps are evicted.
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize)
        {
            @Override
            @SuppressLint("NewApi")
            protected int sizeOf(String key, Bitmap bitmap)
            {
                // The cache size will be measured in bytes rather than number of items.
                return bitmap.getByteCount();
            }
        };
    }
    
    /**
     * Creates the shared instance on first use, and checks again under the class lock so that two
     * threads which both saw null do not each build a manager.
     */
    public static GratingMapManager getInstance()
    {
        if (groupListManager == null)
        {
            synchronized (GratingMapManager.class)
            {
                if (groupListManager == null)
                {
                    groupListManager = new GratingMapManager();
                }
            }
        }
        return groupListManager;
    }
    
    /**
     * Keeps the first bitmap stored under a key: a later call with the same key is ignored while
     * that entry is cached, and can store again only after eviction or clearAll.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap)
    {
        if (getBitmapFromMemoryCache(key) == null)
        {
            mMemoryCache.put(key, bitmap);
        }
    }
    
    /**
     * Returns null when the key was never cached or has been evicted; a hit also makes the entry
     * the most recently used in the LRU order.
     */
    public Bitmap getBitmapFromMemoryCache(String key)
    {
        return mMemoryCache.get(key);
    }
    
    public void addChannelEntityMap(String key, List<ChannelEntity> value)
    {
        synchronized (channelEntitiesMap)
        {
            channelEntitiesMap.put(key, value);
        }
    }
    
    /**
     * Returns null when no list was registered for the key; otherwise it returns the stored list
     * object, so changes to it change the cached entry.
     */
    public List<ChannelEntity> getChannelEntityMap(String key)
    {
        synchronized (channelEntitiesMap)
        {
            return channelEntitiesMap.get(key);
        }
    }
    
    /**
     * An absent key reads as 0, so 0 means that no sample size has been recorded.
     */
    public int getInSampleSizeMap(String key)
    {
        return inSampleSizeMap.get(key) == null ? 0 : inSampleSizeMap.get(key);
    }
    
    /**
     * Only the first sample size for a key is kept unless the stored value is 0; for example,
     * add(k, 4) then add(k, 2) leaves 4.
     */
    public void addInSampleSizeMap(String key, int inSampleSize)
    {
        if (getInSampleSizeMap(key) == 0)
        {
            inSampleSizeMap.put(key, inSampleSize);
        }
    }
    
    public void clearAll()
    {
        if (channelEntitiesMap != null)
        {
            synchronized (channelEntitiesMap)
            {
                channelEntitiesMap.clear();
            }
        }
        if (inSampleSizeMap != null)
        {
            synchronized (inSampleSizeMap)
            {
                inSampleSizeMap.clear();
            }
        }
        if (mGratingMapInfoList != null)
        {
            synchronized (mGratingMapInfoList)
            {
                mGratingMapInfoList.clear();
            }
        }
        // The cache is evicted only when it holds something; each store is cleared under its own
        // lock.
        if (mMemoryCache != null && mMemoryCache.size() > 0)
        {
            synchronized (mMemoryCache)
            {
                mMemoryCache.evictAll();
            }
        }
        mIsBitMapShow = false;
    }
    
    public boolean isBitMapShow()
    {
        return mIsBitMapShow;
    }
    
    public void setBitMapShow(boolean bitMapShow)
    {
        this.mIsBitMapShow = bitMapShow;
    }
    
    /**
     * 按照父结点>子节点的顺序重新组装地图信息
     * 
     * @param mapid
     * @return
     */
    public List<GratingMapInfo> getGratingMapInfoListByMapId(String mapid)
    {
        // With records A(id 1, pid 0), B(id 2, pid 1) and C(id 3, pid 2), a null mapid picks A as
        // root and sets mapid to 1, and the second pass adds B but not C, giving [A, B]; only
        // direct children are collected.
        List<GratingMapInfo> tempList = new ArrayList<GratingMapInfo>();
        synchronized (mGratingMapInfoList)
        {
            for (int j = 0; j < mGratingMapInfoList.size(); j++)
            {
                String pid = mGratingMapInfoList.get(j).getPid().trim();
                String id = mGratingMapInfoList.get(j).getId().trim();
                // A null mapid means the top level: the first record whose parent id is "0"
                // becomes the root, and its id replaces mapid for the child pass.
                if (mapid == null && pid.equals("0"))
                {
                    mapid = mGratingMapInfoList.get(j).getId().trim();
                    tempList.add(mGratingMapInfoList.get(j));
                    break;
                }
                if (mapid != null && id.equals(mapid))
                {
                    tempList.add(mGratingMapInfoList.get(j));
                    break;
                }
            }
            
            // If no root was found, only matching children are returned; with a null mapid and no
            // "0" parent nothing matches, and the result is empty. The id test keeps a record
            // whose pid equals its own id from being added as its own child.
            for (int i = 0; i < mGratingMapInfoList.size(); i++)
            {
                // 如果父结点id为mapid
                if (!mGratingMapInfoList.get(i).getId().trim().equals(mapid) && mGratingMapInfoList.get(i).getPid()
                        .trim().equals(mapid))
                {
                    tempList.add(mGratingMapInfoList.get(i));
                }
            }
            return tempList;
        }
    }
    
    /**
     * Returns the stored list itself, not a copy, so callers see and can change the records
     * directly.
     */
    public List<GratingMapInfo> getGratingMapInfoList()
    {
        synchronized (mGratingMapInfoList)
        {
            return mGratingMapInfoList;
        }
    }
    
    public void setGratingMapInfoList(List<GratingMapInfo> gratingMapInfoList)
    {
        synchronized (mGratingMapInfoList)
        {
            mGratingMapInfoList = gratingMapInfoList;
        }
    }
    
    /**
     * Removes entries with a matching channel id in place and writes the list back; when mapid has
     * no list, null is stored under mapid. The nested lock in getChannelEntityMap is reentrant on
     * the same map.
     */
    public void deleteChannelEntity(String mapid, String channelId)
    {
        synchronized (channelEntitiesMap)
        {
            List<ChannelEntity> tempList = getChannelEntityMap(mapid);
            if (tempList != null && tempList.size() > 0)
            {
                for (int i = 0; i < tempList.size(); i++)
                {
                    if (tempList.get(i).getChannelId().equals(channelId))
                    {
                        tempList.remove(i);
                    }
                }
            }
            channelEntitiesMap.put(mapid, tempList);
        }
    }
}
