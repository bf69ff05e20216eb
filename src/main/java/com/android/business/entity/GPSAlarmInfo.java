/*
 * Holds one reported device-channel position as plain fields. No method checks or derives a value,
 * so each getter returns exactly what its setter stored. Unset strings read as null and unset
 * numbers as 0.
 */
package com.android.business.entity;

/** A GPS position report of a device (broadcast as CHANNEL_ACTION_GPS_UPDATE under "GPSInfo"). */
public class GPSAlarmInfo extends DataInfo {
    private String deviceId;
    private String deviceName;
    /**
     * The int code is stored as given, and nothing here checks its range.
     */
    private int deviceType;
    private String channelId;
    private String channelName;
    private String name;
    /**
     * Longitude and latidude are separate doubles with no range check. An unset pair reads as 0.0,
     * 0.0, which looks the same as a real point at that coordinate.
     */
    private double longitude;
    private double latidude;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * The accessors keep the field's spelling, so callers must use getLatidude and setLatidude.
     */
    public double getLatidude() {
        return latidude;
    }

    public void setLatidude(double latidude) {
        this.latidude = latidude;
    }
}
