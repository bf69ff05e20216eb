/*
 * Looks up a group's tree filter from AlarmConfigLoader on every call, fetches the channel or
 * device through its module proxy, and tests it against that filter. A single lazily built
 * instance is reached through getInstance, and it keeps no state of its own.
 */
package com.velvara.business.group.model;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;
import com.velvara.business.config.AlarmConfigLoader;

/**
 * Decides from an alarm group's device-tree filter (AlarmConfigLoader) whether a channel or a
 * device belongs in that group's tree. A group without a filter shows everything.
 */
public class AccessChecker {

    public static AccessChecker getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * loading makes sure that happens once.
     */
    private static class SingletonHolder {
        static AccessChecker instance = new AccessChecker();
    }

    /**
     * True when the channel may be shown in the tree of this group.
     */
    public boolean hasAccess(String groupId, String channelId) {
        GroupTreeNode tree = AlarmConfigLoader.getInstance().getDeviceTree(groupId);
        if (tree == null || tree.getChannelFilter() == null) {
            return true;
        }
        GroupTreeNode.ChannelFilter filter = tree.getChannelFilter();
        // When showChannel is false, every channel is hidden before any lookup is made.
        if (!filter.showChannel) {
            return false;
        }
        ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(channelId);
        if (channel == null) {
            // A channel id that the proxy does not know is hidden.
            return false;
        }
        // A null category list admits every category, but an empty list admits none.
        if (filter.categories != null && !filter.categories.contains(channel.getCategory())) {
            return false;
        }
        // One shared bit is enough. With a capability of 0b0110, a channel with 0b0100 passes and
        // a channel with 0b1001 is hidden.
        return filter.capability == 0 || (channel.getCapability() & filter.capability) != 0;
    }

    /**
     * True when the device may be shown in the tree of this group.
     */
    public boolean hasPermission(String groupId, String deviceId) {
        GroupTreeNode tree = AlarmConfigLoader.getInstance().getDeviceTree(groupId);
        if (tree == null || tree.getDeviceFilter() == null) {
            return true;
        }
        GroupTreeNode.DeviceFilter filter = tree.getDeviceFilter();
        boolean byList = filter.types != null && !filter.types.isEmpty();
        // The range counts only when startType is zero or more and endType is not below it, so the
        // -1 defaults turn it off. For example, 5..5 allows type 5 only.
        boolean byRange = filter.startType >= 0 && filter.endType >= filter.startType;
        if (!byList && !byRange) {
            return true;
        }
        DeviceInfo device;
        try {
            device = DeviceModuleProxy.getInstance().getDevice(deviceId);
        } catch (BusinessException e) {
            // A failed device lookup hides the device instead of passing the exception on.
            return false;
        }
        if (device == null || device.getType() == null) {
            return false;
        }
        int type = DeviceType.getIntValue(device.getType());
        // When both a list and a range are set, matching either one is enough.
        return (byList && filter.types.contains(type))
                || (byRange && type >= filter.startType && type <= filter.endType);
    }
}
