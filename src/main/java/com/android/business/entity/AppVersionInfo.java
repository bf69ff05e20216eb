/*
 * A bean holding three strings that describe a published version, passed through plain getters and
 * setters with no parsing.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object): a published app version (package url, version, release notes). */
public class AppVersionInfo extends DataInfo {
    /**
     * Null until set; the getter returns it unchanged.
     */
    private String apkUrl;
    /**
     * Held as text; nothing here compares versions, so callers must order them themselves.
     */
    private String lastVersion;
    private String updateInfo;

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }
}
