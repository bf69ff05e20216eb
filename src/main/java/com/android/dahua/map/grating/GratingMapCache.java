/*
 * Acts as a process-wide singleton holding four caches for the electronic map. Bitmaps sit in an
 * LRU cache limited by byte size. Files are kept by key in an ArrayMap. Channel ids map to
 * indexes, and one list holds the global channel points. The put methods never replace an entry
 * already stored under the same key.
 */
package com.android.dahua.map.grating;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.LruCache;

import com.android.business.entity.emap.EMapChannelPoint;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:电子地图-地图缓存类
 */
public class GratingMapCache {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private volatile static GratingMapCache instance;
    private LruCache<String, Bitmap> bitmapCache;
    private ArrayMap<String, File> fileCache;
    private Map<String, Integer> channelIndexes = null;
    private List<EMapChannelPoint> channelPoints; //全局点集

    public GratingMapCache() {
        channelIndexes = new HashMap<>();
        // The LRU budget is in bytes, one eighth of the maximum heap, e.g. a 268435456-byte heap
        // gives 33554432.
        int maxSize = (int) Runtime.getRuntime().maxMemory() / 8;
        bitmapCache = new LruCache<String, Bitmap>(maxSize) {
            @SuppressLint("NewApi")
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Bitmaps are measured in bytes so that their size matches the unit of maxSize.
                return value.getByteCount();
            }
        };
        fileCache = new ArrayMap<>();
    }

    public static GratingMapCache getInstance() {
        if (instance == null) {
            synchronized (GratingMapCache.class) {
                if (instance == null) {
                    instance = new GratingMapCache();
                }
            }
        }
        return instance;
    }

    public void putBitmap(String key, Bitmap bitmap) {
        // The first value stored for a key wins, and later puts with that key are ignored.
        if (getBitmap(key) == null) {
            bitmapCache.put(key, bitmap);
        }
    }

    public void putFile(String key, File file) {
        if (getFile(key) == null) {
            fileCache.put(key, file);
        }
    }

    public void putChannelIndex(String id, int index) {
        channelIndexes.put(id, index);
    }

    public Bitmap getBitmap(String key) {
        return bitmapCache.get(key);
    }

    public File getFile(String key) {
        return fileCache.get(key);
    }

    /**
     * An unknown id gives 1 rather than null.
     */
    public int getChannelIndex(String id) {
        if (channelIndexes.get(id) == null) {
            return 1;
        }
        return channelIndexes.get(id);
    }

    public List<EMapChannelPoint> getChannelPoints() {
        return channelPoints;
    }

    public void setChannelPoints(List<EMapChannelPoint> channelPoints) {
        this.channelPoints = channelPoints;
    }

}
