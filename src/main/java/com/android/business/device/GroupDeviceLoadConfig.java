/*
 * Process-wide switch between the two loading modes. It is volatile, so a value set on one thread
 * is seen by loaders on another, and it defaults to false, meaning load by ids.
 */
package com.android.business.device;

/** How the organisation's devices are loaded: by group id, or (default) by the device and channel ids of the groups. */
public class GroupDeviceLoadConfig {
    private static final GroupDeviceLoadConfig INSTANCE = new GroupDeviceLoadConfig();
    private volatile boolean loadByGroupId;

    public static GroupDeviceLoadConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLoadByGroupId() {
        return loadByGroupId;
    }

    public void setLoadByGroupId(boolean loadByGroupId) {
        this.loadByGroupId = loadByGroupId;
    }
}
