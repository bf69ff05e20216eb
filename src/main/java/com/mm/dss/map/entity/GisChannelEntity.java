/*
 * Plain data holder for one map channel that can be passed between screens as a Parcelable.
 * writeToParcel and the Parcel constructor handle the fields in one fixed order, and CREATOR is
 * how Android rebuilds the object from a parcel. The device type is stored as a raw int and only
 * turned into a DeviceType when read.
 */
package com.mm.dss.map.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.business.entity.DeviceType;

/**
 * A channel shown on the GIS map: its channel and device, its place, its marker status
 * (MapManager.getMarkerIcon: 1 online, 2 offline, 3 selected, 5 car, 6 selected car) and whether
 * it is a car (GPS device). Parcelable: the trajectory screen gets it in its arguments.
 */
public class GisChannelEntity implements Parcelable {
    private String channelId;
    private String channelName;
    private String deviceId;
    private String deviceName;
    private double latitude;
    private double longtitude;
    private int status;
    /**
     * Raw platform number. It stays 0 until setType is called, and getType then parses 0.
     */
    private int type;
    private boolean isCar;

    public GisChannelEntity() {
    }

    /**
     * Reads must match writeToParcel field by field and in the same order. A new field must be
     * added at the same place in both, or every later value is read from the wrong bytes.
     */
    protected GisChannelEntity(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        deviceId = in.readString();
        deviceName = in.readString();
        latitude = in.readDouble();
        longtitude = in.readDouble();
        status = in.readInt();
        type = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        isCar = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild single entities and arrays of them on the receiving side.
     */
    public static final Creator<GisChannelEntity> CREATOR = new Creator<GisChannelEntity>() {
        @Override
        public GisChannelEntity createFromParcel(Parcel in) {
            return new GisChannelEntity(in);
        }

        @Override
        public GisChannelEntity[] newArray(int size) {
            return new GisChannelEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the entity carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeDouble(latitude);
        dest.writeDouble(longtitude);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeByte((byte) (isCar ? 1 : 0));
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The device type, given as the platform's number (DeviceType value). */
    public DeviceType getType() {
        // Parsed from the stored int on every call.
        return DeviceType.parseToEnum(type);
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCar() {
        return isCar;
    }

    public void setCar(boolean car) {
        isCar = car;
    }
}
