/*
 * Describes one channel placed on an electronic map. It holds the channel's ids, device code,
 * asset details, camera and channel type, organisation code and map id, plus online and selection
 * flags. Every value is stored and returned as given, and nothing here cross-checks the fields.
 * The point's position comes from EMapPoint and is not declared here.
 */
package com.android.business.entity.emap;

/**
 * A channel placed on the electronic map.
 */
public class EMapChannelPoint extends EMapPoint {

    /**
     * channelId and deviceCode are separate strings. Nothing here checks that the channel belongs
     * to the device.
     */
    private String channelId;
    private String deviceCode;
    /**
     * Defaults to false, so a point built without a status reads as offline.
     */
    private boolean online;
    private String assetCode;
    private String assetCompany;
    /**
     * The camera type and channel type are free strings, not enums, so any value is accepted.
     */
    private String cameraType;
    private String name;
    private String orgCode;
    /**
     * The map id is stored as given and not checked against any loaded map.
     */
    private String mapId;
    private String channelType;
    /**
     * Starts false. Only setSelect changes it, so a freshly loaded point is never pre-selected.
     */
    private boolean select;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public String getAssetCompany() {
        return assetCompany;
    }

    public void setAssetCompany(String assetCompany) {
        this.assetCompany = assetCompany;
    }

    public String getCameraType() {
        return cameraType;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
