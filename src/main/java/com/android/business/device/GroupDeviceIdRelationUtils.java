/*
 * Records which devices and channels a group holds, for a group's loaded DeviceInfos, by writing
 * their ids into the two relation singletons. The channel ids come from each info's channel uuids,
 * so the devices must already have been stored by DeviceManager.
 */
package com.android.business.device;

import com.android.business.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/** Records the devices (and their channels) loaded for a group in the group relations. */
public class GroupDeviceIdRelationUtils {
    private static final GroupDeviceIdRelationUtils INSTANCE = new GroupDeviceIdRelationUtils();

    public static GroupDeviceIdRelationUtils getInstance() {
        return INSTANCE;
    }

    public void addDeviceChlIdsToManager(String groupId, List<DeviceInfo> devices) {
        // A null group or null list leaves both relations untouched.
        if (groupId == null || devices == null) {
            return;
        }
        List<String> deviceIds = new ArrayList<>();
        List<String> channelIds = new ArrayList<>();
        for (DeviceInfo device : devices) {
            deviceIds.add(device.getUuid());
            channelIds.addAll(device.getChannelUuids());
        }
        // put replaces the group's earlier ids rather than merging with them; the same holds for
        // the channel ids on the next line.
        GroupDeviceIdRelation.instance().setDevices(groupId, deviceIds);
        GroupChannelIdRelation.instance().setChannels(groupId, channelIds);
    }
}
