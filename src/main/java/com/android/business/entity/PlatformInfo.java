/*
 * Holds a platform name and an integer protocol version, stored as given. The version reads 0
 * until setProtocolVersion runs.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class PlatformInfo extends DataInfo {

    private String platform;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    private int protocolVersion;

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }
}
