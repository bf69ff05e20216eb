/*
 * Keeps one process-wide set of map marker drawables and maps camera, number and car states onto
 * them, along with flags that the map screens share. loadIcons must run before the Drawable
 * getters are used, because until then they return null; MapFragment calls it in initData.
 * getCameraIcon turns a camera type string plus online and highlight flags into a numeric code,
 * and getIconByCode turns that code into a drawable. The same Drawable objects are handed to every
 * caller. MapFragment writes the gisEnabled and gratingEnabled flags as the user switches maps.
 */
package com.android.dahua.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.android.business.entity.ChannelInfo;

import java.util.HashMap;
import java.util.Map;

public class MapIconCache {

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance to other threads.
     */
    private static volatile MapIconCache instance;
    private Drawable normalOfflineIcon;
    private Drawable normalOnlineIcon;
    private Drawable normalOfflineHIcon;
    private Drawable normalOnlineHIcon;
    private Drawable ptzOnlineIcon;
    private Drawable ptzOfflineIcon;
    private Drawable ptzOnlineHIcon;
    private Drawable ptzOfflineHIcon;
    private Drawable halfPtzOfflineIcon;
    private Drawable halfPtzOfflineHIcon;
    private Drawable ptzOnlineAltIcon; //云台 在线
    private Drawable ptzOnlineHAltIcon; //云台 在线 高亮
    private Drawable numberOnlineIcon;
    private Drawable numberOnlineHIcon;
    private Drawable numberOfflineIcon;
    private Drawable numberOfflineHIcon;
    private Drawable numberOnlyIcon;
    private Drawable carOfflineIcon;
    private Drawable carOnlineIcon;
    private Drawable carOfflineHIcon;
    private Drawable carOnlineHIcon;

    private boolean loadingFlag;
    private boolean gisEnabled;
    private boolean gratingEnabled;
    private String platformName = "";

    private Map<String, String> extras = new HashMap<>();

    /**
     * The instance is created lazily; the second null check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static MapIconCache getInstance() {
        if (instance == null) {
            synchronized (MapIconCache.class) {
                if (instance == null) {
                    instance = new MapIconCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns resource ids, not the cached drawables; the codes are 21 to 24 for car states and
     * 100 and 101 for two more markers, and any other code gets the online car drawable.
     */
    public int getCarIconResId(int carStatus) {
        switch (carStatus) {
            case 21:
                return R.drawable.map_devic_car_online;
            case 22:
                return R.drawable.map_devic_car_offline;
            case 23:
                return R.drawable.map_devic_car_online_h;
            case 24:
                return R.drawable.map_devic_car_offline_h;
            case 100:
                return R.drawable.map_devic_starting_h;
            case 101:
                return R.drawable.map_devic_end_h;
            default:
                return R.drawable.map_devic_car_online;
        }
    }

    public String getPlatformName() {
        return platformName;
    }

    /**
     * Encodes the state as a family base of 0 for normal, 2 for HalfSD or 4 for CameraPtz, adds 1
     * when offline and 10 when highlighted. For example, CameraPtz, offline and highlighted gives
     * 4 + 1 + 10 = 15, which maps to ptzOfflineHIcon.
     */
    public Drawable getCameraIcon(String cameraType, boolean onlineStatus, boolean highlightStatus) {
        int typeStatus;
        // The enum string is the receiver of equals, so a null or unknown cameraType falls through
        // to the normal family instead of throwing.
        if (ChannelInfo.CameraType.CameraPtz.toString().equals(cameraType)) {
            typeStatus = onlineStatus ? (highlightStatus ? 14 : 4) : (highlightStatus ? 15 : 5);
        } else if (ChannelInfo.CameraType.HalfSD.toString().equals(cameraType)) {
            typeStatus = onlineStatus ? (highlightStatus ? 12 : 2) : (highlightStatus ? 13 : 3);
        } else {
            typeStatus = onlineStatus ? (highlightStatus ? 10 : 0) : (highlightStatus ? 11 : 1);
        }
        return getIconByCode(typeStatus);
    }

    // 0-5: 普通/半球/云台 在线与离线, 10-15: 对应高亮, 21-24: 车辆
    public Drawable getIconByCode(int typeStatus) {
        // Accepts the codes built by getCameraIcon and also car codes 21 to 24.
        switch (typeStatus) {
            case 0:
                return normalOnlineIcon;
            case 1:
                return normalOfflineIcon;
            case 2:
                return ptzOnlineIcon;
            case 3:
                return halfPtzOfflineIcon;
            case 4:
                return ptzOnlineAltIcon;
            case 5:
                return ptzOfflineIcon;
            case 10:
                return normalOnlineHIcon;
            case 11:
                return normalOfflineHIcon;
            case 12:
                return ptzOnlineHIcon;
            case 13:
                return halfPtzOfflineHIcon;
            case 14:
                return ptzOnlineHAltIcon;
            case 15:
                return ptzOfflineHIcon;
            case 21:
                return carOnlineIcon;
            case 22:
                return carOfflineIcon;
            case 23:
                return carOnlineHIcon;
            case 24:
                return carOfflineHIcon;
            // Any code not listed, including car codes 100 and 101, gets the normal online icon.
            default:
                return normalOnlineIcon;

        }
    }

    /**
     * Highlight is checked first, then offline state, giving four drawables in all.
     */
    public Drawable getNumberIcon(boolean isHighlightStatus, boolean isOfflineStatus) {
        if (isHighlightStatus) {
            return isOfflineStatus ? numberOfflineHIcon : numberOnlineHIcon;
        }
        return isOfflineStatus ? numberOfflineIcon : numberOnlineIcon;
    }

    public Drawable getNumberOnlyIcon() {
        return numberOnlyIcon;
    }

    /**
     * Each call replaces every cached drawable with one freshly loaded from the given context.
     */
    public void loadIcons(Context context) {
        this.normalOfflineIcon = ContextCompat.getDrawable(context, R.drawable.map_device_normal_offline);
        this.normalOfflineHIcon = ContextCompat.getDrawable(context, R.drawable.map_device_normal_offline_h);
        this.normalOnlineIcon = ContextCompat.getDrawable(context, R.drawable.map_device_normal_online);
        this.normalOnlineHIcon = ContextCompat.getDrawable(context, R.drawable.map_device_normal_online_h);
        this.halfPtzOfflineIcon = ContextCompat.getDrawable(context, R.drawable.map_device_half_ptz_offline);
        this.halfPtzOfflineHIcon = ContextCompat.getDrawable(context, R.drawable.map_device_half_ptz_offline_h);
        this.ptzOnlineIcon = ContextCompat.getDrawable(context, R.drawable.map_device_ptz_online);
        this.ptzOnlineHIcon = ContextCompat.getDrawable(context, R.drawable.map_device_ptz_online_h);
        this.ptzOfflineIcon = ContextCompat.getDrawable(context, R.drawable.map_device_ptz_offline);
        this.ptzOfflineHIcon = ContextCompat.getDrawable(context, R.drawable.map_device_ptz_offline_h);
        this.ptzOnlineAltIcon = ContextCompat.getDrawable(context, R.drawable.map_device_ptz_online);
        this.ptzOnlineHAltIcon = ContextCompat.getDrawable(context, R.drawable.map_device_ptz_online_h);
        this.numberOnlineHIcon = ContextCompat.getDrawable(context, R.drawable.map_devic_number_online_h);
        this.numberOnlineIcon = ContextCompat.getDrawable(context, R.drawable.map_devic_number_online);
        this.numberOfflineHIcon = ContextCompat.getDrawable(context, R.drawable.map_devic_number_offline_h);
        this.numberOfflineIcon = ContextCompat.getDrawable(context, R.drawable.map_devic_number_offline);
        this.numberOnlyIcon = ContextCompat.getDrawable(context, R.drawable.map_devic_number_only);
        this.carOfflineIcon = ContextCompat.getDrawable(context, R.drawable.map_devic_car_offline);
        this.carOfflineHIcon = ContextCompat.getDrawable(context, R.drawable.map_devic_car_offline_h);
        this.carOnlineIcon = ContextCompat.getDrawable(context, R.drawable.map_devic_car_online);
        this.carOnlineHIcon = ContextCompat.getDrawable(context, R.drawable.map_devic_car_online_h);
    }

    public boolean isGisEnabled() {
        return gisEnabled;
    }

    /**
     * MapFragment sets this true when a GIS map is chosen and false when a grating map is shown.
     */
    public void setGisEnabled(boolean gisEnabled) {
        this.gisEnabled = gisEnabled;
    }

    public boolean isGratingEnabled() {
        return gratingEnabled;
    }

    /**
     * MapFragment sets this to true after a grating map query succeeds.
     */
    public void setGratingEnabled(boolean gratingEnabled) {
        this.gratingEnabled = gratingEnabled;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setLoadingFlag(boolean loadingFlag) {
        this.loadingFlag = loadingFlag;
    }
}
