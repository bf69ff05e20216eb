/*
 * Singleton GroupIdRelation for device ids, giving device names to the base's put, get, all and
 * groupOf. DeviceManager reads getDevices when a group is loaded without explicit ids.
 */
package com.android.business.device;

import java.util.List;

/** The device ids of each group of the organisation tree. */
public class GroupDeviceIdRelation extends GroupIdRelation {
    private static final GroupDeviceIdRelation INSTANCE = new GroupDeviceIdRelation();

    public static GroupDeviceIdRelation instance() {
        return INSTANCE;
    }

    public List<String> getDevices(String groupId) {
        return get(groupId);
    }

    public List<String> getAllDevices() {
        return all();
    }

    public String getDeviceGroupId(String deviceId) {
        // When a device sits in several groups, the first group in load order wins.
        return groupOf(deviceId);
    }

    public void setDevices(String groupId, List<String> deviceIds) {
        put(groupId, deviceIds);
    }
}
