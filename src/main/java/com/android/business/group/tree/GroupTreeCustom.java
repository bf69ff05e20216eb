/*
 * Adapts one CustomFilterSources filter to the ITree contract on top of GroupTreeBase. The
 * filter's matcher decides which devices and channels pass, and its showDevice and showChannel
 * flags decide which node kinds the tree offers. Paging, child lists and channel loading are
 * handed to the base class, which calls back into passFilter and passDevice while it walks groups.
 * So these two overrides shape every list the base returns.
 */
package com.android.business.group.tree;

import com.android.business.cusfilter.CustomFilterSources;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree registered by its title in CustomFilterSources (a message group's alarm tree, keyed "id&name"):
 * the whole organisation, with the devices and channels that the filter's matcher accepts, devices and
 * channels shown as the filter says.
 */
public class GroupTreeCustom extends GroupTreeBase implements ITree {
    /**
     * Supplied by GroupTreeFactory from the registered filters; it is never null when built there,
     * since the factory returns null instead of building a tree.
     */
    private final CustomFilterSources.Filter filter;

    GroupTreeCustom(CustomFilterSources.Filter filter) {
        this.filter = filter;
    }

    @Override
    protected boolean passFilter(ChannelInfo channel) {
        // A null channel is rejected before the matcher is asked.
        return channel != null && filter.matcher.isChannelMatch(channel.getUuid());
    }

    /** A device the matcher accepts, holding a channel it accepts where the tree shows channels. */
    @Override
    protected boolean passDevice(String deviceId) {
        // With showChannel off, only the matcher decides. With it on, the base check must also
        // pass; it runs after the matcher, so only for devices the matcher already accepted.
        return filter.matcher.isDeviceMatch(deviceId) && (!filter.showChannel || super.passDevice(deviceId));
    }

    @Override
    public boolean isDevNodesNeed() {
        return filter.showDevice;
    }

    @Override
    public boolean isChlNodesNeed() {
        return filter.showChannel;
    }

    @Override
    public boolean isTreeDevNodeHasChild(String deviceUuid) {
        // Answers by the flag alone, for every device, so a device node is expandable even when
        // none of its channels passes; getCstmTreeChannelsOfDevice may then return an empty list.
        return filter.showChannel;
    }

    /** The device's channels that the tree shows (what the device opens to). */
    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String deviceUuid) {
        List<ChannelInfo> channels = new ArrayList<>();
        // When channels are hidden the loop is skipped and an empty list, never null, comes back.
        if (filter.showChannel) {
            for (ChannelInfo c : channelInterface.getChannelList(deviceUuid)) {
                if (passFilter(c)) {
                    channels.add(c);
                }
            }
        }
        return channels;
    }

    @Override
    public List<DataInfo> getGroupChlListDepth(String uuid, DataInfo lastDataInfo, int pageSize) {
        return loadGroupPageChannelDepth(uuid, lastDataInfo, pageSize);
    }

    @Override
    public List<DataInfo> getGroupDevListDepth(String uuid, DataInfo lastDataInfo, int pageSize) {
        return loadGroupPageDeviceDepth(uuid, lastDataInfo, pageSize);
    }

    @Override
    public List<DataInfo> getGroupDevOrChlDepth(String uuid, DataInfo lastDataInfo, int pageSize) {
        // Device paging when device nodes are shown, otherwise channel paging; e.g. showDevice
        // false with showChannel true pages channels straight under the group.
        return isDevNodesNeed() ? getGroupDevListDepth(uuid, lastDataInfo, pageSize) : getGroupChlListDepth(uuid, lastDataInfo, pageSize);
    }

    @Override
    public List<DataInfo> getGroupChildDataList(String uuid, DataInfo lastDataInfo, int pageSize) throws BusinessException {
        return getGroupChildDatas(uuid, lastDataInfo, pageSize);
    }

    @Override
    public List<ChannelInfo> loadChannels(List<String> channelIds) {
        return loadChannelsCheckRights(channelIds);
    }

    @Override
    public List<DeviceInfo> loadDevices(List<String> deviceIds) throws BusinessException {
        return devInterface.loadGroupDeviceList(deviceIds);
    }
}
