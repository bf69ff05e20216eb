/*
 * Singleton wrapper over MapIconCache and the map module's cached config; MapManager stores
 * nothing of its own. Marker icons are loaded once by initMarkerIcon and then looked up by turning
 * the app's status numbers into the cache's icon codes. getMapType turns the cached GIS engine
 * name into the map type name the map screens use.
 */
package com.mm.dss.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.dahua.map.MapIconCache;

/**
 * Marker icons and the platform's map type for the map screens. The icons are the map module's
 * (MapIconCache); the map type is the one the map module last read from the platform.
 */
public class MapManager {
    private static final MapManager INSTANCE = new MapManager();

    public static MapManager getInstance() {
        return INSTANCE;
    }

    /**
     * The icon getters below read from the cache this fills.
     */
    public void initMarkerIcon(Context context) {
        MapIconCache.getInstance().loadIcons(context);
    }

    /** A point's icon by status: 1 online, 2 offline, 3 selected, 4 offline car, 5 car, 6 selected car; others online. */
    public Drawable getMarkerIcon(int status) {
        // Status 1 falls into default together with unknown values, so both give icon code 0. For
        // example, status 3 gives code 10.
        switch (status) {
            case 2:
                return MapIconCache.getInstance().getIconByCode(1);
            case 3:
                return MapIconCache.getInstance().getIconByCode(10);
            case 4:
                return MapIconCache.getInstance().getIconByCode(22);
            case 5:
                return MapIconCache.getInstance().getIconByCode(21);
            case 6:
                return MapIconCache.getInstance().getIconByCode(23);
            default:
                return MapIconCache.getInstance().getIconByCode(0);
        }
    }

    /** The background of a point that stands for several channels. */
    public Drawable getMergeMarkerIcon(boolean isSelected) {
        return MapIconCache.getInstance().getNumberIcon(isSelected, false);
    }

    /** The background of a point that only counts channels (no details to open). */
    public Drawable getUnClickableMarkerIcon() {
        return MapIconCache.getInstance().getNumberOnlyIcon();
    }

    /** A car track's icon resource: 4 offline car, 5 car, 6 selected car, 7 track start, 8 track end. */
    public int getCarMarkerIcon(int status) {
        // Status 5 and any value not listed give code 21, the same code status 5 gets in
        // getMarkerIcon.
        switch (status) {
            case 4:
                return MapIconCache.getInstance().getCarIconResId(22);
            case 6:
                return MapIconCache.getInstance().getCarIconResId(23);
            case 7:
                return MapIconCache.getInstance().getCarIconResId(100);
            case 8:
                return MapIconCache.getInstance().getCarIconResId(101);
            default:
                return MapIconCache.getInstance().getCarIconResId(21);
        }
    }

    /**
     * The platform's GIS map type by its name ("baiduMap", "Tianditu", "google_online",
     * "google_offline", or the engine as given); empty until the map module has read the config.
     */
    public String getMapType() {
        EMapConfigInfo info = EMapModuleProxy.getInstance().getCacheMapConfigInfo();
        // A missing config or engine gives an empty string rather than null, so callers can
        // compare the result without a null check.
        if (info == null || info.getGisEngine() == null) {
            return "";
        }
        if (TextUtils.equals(info.getGisEngine(), "baidu")) {
            return "baiduMap";
        } else if (TextUtils.equals(info.getGisEngine(), "tianditu")) {
            return "Tianditu";
        } else if (TextUtils.equals(info.getGisEngine(), "google")) {
            // Only an isOnline of exactly "1" counts as online. Any other value, null included,
            // gives google_offline.
            return TextUtils.equals(info.getIsOnline(), "1") ? "google_online" : "google_offline";
        }
        // Any other engine name is passed through unchanged.
        return info.getGisEngine();
    }
}
