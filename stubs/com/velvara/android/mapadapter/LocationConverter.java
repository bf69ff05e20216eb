// Stand-in for the map SDK wrapper's adapter helpers (com.velvara.android.mapadapter; not available): called members only.
// The map view itself is the wrapper's CommonMap, lib.common.map.core.CommonMap (the map stand-in).
package com.velvara.android.mapadapter;

import com.baidu.mapapi.utils.CoordinateConverter;
import com.velvara.android.basemap.entity.LatLng;

/**
 * Conversions between the coordinate systems of the map SDKs: WGS-84 (GPS), GCJ-02 (the offset
 * system of maps of China) and BD-09 (Baidu's further offset of GCJ-02). Points outside China have no
 * GCJ-02 offset.
 */
public class LocationConverter {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** As the Baidu SDK converts (the wrapper sits over it). */
    public static LatLng gcj02ToBd09(LatLng p) {
        com.baidu.mapapi.model.LatLng bd = CoordinateConverter.gcj02ToBd09(new com.baidu.mapapi.model.LatLng(p.latitude, p.longitude));
        return new LatLng(bd.latitude, bd.longitude);
    }

    public static LatLng bd09ToGcj02(LatLng p) {
        double x = p.longitude - 0.0065, y = p.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * Reverses the GCJ-02 offset by subtracting the offset at the point (a few metres' accuracy), the offset
     * the Baidu SDK's WGS-84 to GCJ-02 conversion adds there (none outside China).
     */
    public static LatLng gcj02ToWgs84(LatLng p) {
        com.baidu.mapapi.model.LatLng shifted = CoordinateConverter.wgs84ToGcj02(new com.baidu.mapapi.model.LatLng(p.latitude, p.longitude));
        return new LatLng(p.latitude - (shifted.latitude - p.latitude), p.longitude - (shifted.longitude - p.longitude));
    }

    public static LatLng bd09ToWgs84(LatLng p) {
        return gcj02ToWgs84(bd09ToGcj02(p));
    }
}
