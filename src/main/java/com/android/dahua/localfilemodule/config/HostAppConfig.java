/*
 * Lazily created singleton holding the host app package name, which the file list screen may
 * overwrite from its intent and the photo browser reads to start playback.
 */
package com.android.dahua.localfilemodule.config;

public class HostAppConfig {
    private static HostAppConfig instance;
    private String packageName = "com.mm.dss";

    public static HostAppConfig getInstance() {
        if (instance == null) {
            instance = new HostAppConfig();
        }
        return instance;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }
}
