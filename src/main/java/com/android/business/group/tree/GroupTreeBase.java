/*
 * Subclasses set the tree key and the filter, and every query then builds on passFilter: a channel
 * must pass it to be listed, and a device needs at least one passing channel to appear. Group
 * children come from GroupSrcManager by tree key, device and channel ids from
 * GroupDeviceIdRelation and GroupChannelIdRelation, and the objects themselves from the device and
 * channel modules. Paging uses the last item shown as a cursor and resumes just after it in a
 * freshly built list, so list order must stay the same between calls.
 */
package com.android.business.group.tree;

import com.android.business.device.ChannelModuleImpl;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.GroupSrcManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tree kinds share: the channel filter of the kind (categories and rights bits), and paging through
 * a group's children: its sub-groups in this tree, then its devices or channels that pass the filter.
 */
public abstract class GroupTreeBase implements ITree {
    /**
     * Passed to GroupSrcManager on every group query; stays empty until a subclass sets it.
     */
    protected String mTreeKey = "";
    /**
     * Empty until setFilter is called, and an empty list makes passFilter reject every channel.
     */
    protected List<ChannelInfo.ChannelCategory> mChannelCategory = new ArrayList<>();
    /** Rights bits a channel needs (-1: none). */
    protected long mRights = -1L;
    protected int mFilterType;
    protected DeviceModuleInterface devInterface = DeviceModuleImpl.getInstance();
    protected ChannelModuleInterface channelInterface = ChannelModuleImpl.getInstance();

    /**
     * The category list is kept by reference, not copied, and must not be null, since passFilter
     * calls contains on it.
     */
    protected void setFilter(int filterType, List<ChannelInfo.ChannelCategory> categories, long rights) {
        mFilterType = filterType;
        mChannelCategory = categories;
        mRights = rights;
    }

    /** True when the channel is of the tree's categories and has its rights. */
    protected boolean passFilter(ChannelInfo channel) {
        // Example with mRights 3: channel rights 2 pass (2 & 3 = 2) and rights 4 fail (4 & 3 = 0).
        // An mRights of 0 rejects every channel, and any negative value skips the rights test.
        return channel != null && mChannelCategory.contains(channel.getCategory())
                && (mRights < 0 || (channel.getRights() & mRights) != 0);
    }

    /** Removes the channels that fail the tree's filter; false when there is no list. */
    protected boolean filterChannelByRight(List<ChannelInfo> channelList) {
        if (channelList == null) {
            return false;
        }
        // Filters in place, so the list must be modifiable.
        channelList.removeIf(c -> !passFilter(c));
        return true;
    }

    /** Device nodes may follow the cursor when it is none, a group or a device (plain or wrapped). */
    protected boolean checkAddDevNodesToParentGroup(DataInfo lastDataInfo) {
        // Only one LogicalInfo wrapper is removed before the type test.
        DataInfo d = lastDataInfo instanceof LogicalInfo ? ((LogicalInfo) lastDataInfo).getDataInfo() : lastDataInfo;
        return d == null || d instanceof GroupInfo || d instanceof DeviceInfo;
    }

    /** Channel nodes may follow the cursor when it is none, a group or a channel (plain or wrapped). */
    protected boolean checkAddChlNodesToParentGroup(DataInfo lastDataInfo) {
        DataInfo d = lastDataInfo instanceof LogicalInfo ? ((LogicalInfo) lastDataInfo).getDataInfo() : lastDataInfo;
        return d == null || d instanceof GroupInfo || d instanceof ChannelInfo;
    }

    /** Channels among the ids that pass the tree's filter. */
    protected List<ChannelInfo> loadChannelsCheckRights(List<String> channelIds) {
        List<ChannelInfo> list = new ArrayList<>();
        for (ChannelInfo c : loadChannelsNotCheckRights(channelIds)) {
            if (passFilter(c)) {
                list.add(c);
            }
        }
        return list;
    }

    protected List<ChannelInfo> loadChannelsNotCheckRights(List<String> channelIds) {
        List<ChannelInfo> list = new ArrayList<>();
        if (channelIds != null) {
            for (String id : channelIds) {
                ChannelInfo c = channelInterface.getChannel(id);
                if (c != null) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    /** Up to count sub-groups of a group in this tree, after the given one. */
    protected List<GroupInfo> getSiblingChildGroupList(String groupId, GroupInfo after, int count) throws BusinessException {
        List<GroupInfo> list = GroupSrcManager.getInstance().getNextPageGroups(mTreeKey, groupId, after, count);
        return list == null ? new ArrayList<GroupInfo>() : list;
    }

    /** The devices of the group and of all its sub-groups that have a channel passing the filter, after lastDataInfo (a device), up to count. */
    protected List<DataInfo> loadGroupPageDeviceDepth(String groupId, DataInfo lastDataInfo, int count) throws BusinessException {
        List<DeviceInfo> devices = new ArrayList<>();
        // Devices are collected group by group in subtree order; a device listed under two groups
        // appears twice, and paging resumes after its first occurrence.
        for (String id : subtreeGroupIds(groupId)) {
            devices.addAll(groupDevices(id));
        }
        return page(devices, lastDataInfo, count);
    }

    /** The channels of the group and of all its sub-groups that pass the filter, after lastDataInfo (a channel), up to count. */
    protected List<DataInfo> loadGroupPageChannelDepth(String groupId, DataInfo lastDataInfo, int count) {
        List<ChannelInfo> channels = new ArrayList<>();
        for (String id : subtreeGroupIds(groupId)) {
            channels.addAll(loadChannelsCheckRights(GroupChannelIdRelation.instance().getChannels(id)));
        }
        return page(channels, lastDataInfo, count);
    }

    /** The group's id, then the ids of its sub-groups in this tree, depth first (none where they can't be read). */
    private List<String> subtreeGroupIds(String groupId) {
        List<String> ids = new ArrayList<>();
        // Pre-order: for A with children B (which has child D) and C, the result is [A, B, D, C].
        ids.add(groupId);
        // When a group's children can't be read, only its own id is kept; failures deeper down are
        // caught in their own recursive calls, so sibling groups still load.
        try {
            List<GroupInfo> children = GroupSrcManager.getInstance().getChildGroups(mTreeKey, groupId);
            for (GroupInfo child : children == null ? new ArrayList<GroupInfo>() : children) {
                ids.addAll(subtreeGroupIds(child.getGroupId()));
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return ids;
    }

    /** The group's own devices that pass the tree's device filter. */
    private List<DeviceInfo> groupDevices(String groupId) {
        List<String> ids = GroupDeviceIdRelation.instance().getDevices(groupId);
        List<DeviceInfo> devices = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                // Devices without a passing channel are left out.
                if (passDevice(id)) {
                    devices.add(devInterface.getDevice(id));
                }
            }
        }
        return devices;
    }

    /** True when the device has a channel passing the filter (a device whose channels can't be read: false). */
    protected boolean passDevice(String deviceId) {
        try {
            for (ChannelInfo c : channelInterface.getChannelList(deviceId)) {
                if (passFilter(c)) {
                    return true;
                }
            }
        } catch (BusinessException e) {
            return false;
        }
        return false;
    }

    private static List<DataInfo> page(List<? extends DataInfo> all, DataInfo after, int count) {
        // indexOf uses equals; a cursor that isn't in the list gives -1 + 1 = 0, so the page
        // starts again from the beginning.
        int from = after == null ? 0 : all.indexOf(after) + 1;
        List<DataInfo> list = new ArrayList<>();
        // A count of 0 or less means no limit. Example: [a, b, c, d] after b with count 2 gives
        // from = 2 and returns [c, d].
        for (int i = from; i < all.size() && (count <= 0 || list.size() < count); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    /** A page of a group's children: sub-groups, then devices (or channels, as the tree shows). */
    protected List<DataInfo> getGroupChildDatas(String groupId, DataInfo lastDataInfo, int count) throws BusinessException {
        List<DataInfo> result = new ArrayList<>();
        DataInfo after = lastDataInfo;
        // Sub-groups are listed only while the cursor is none or a group; once the cursor is a
        // device or channel, all groups have already been shown.
        if (after == null || after instanceof GroupInfo) {
            result.addAll(getSiblingChildGroupList(groupId, (GroupInfo) after, count));
            // A full page of groups returns at once, and its last group becomes the cursor for the
            // next call.
            if (count > 0 && result.size() >= count) {
                return result;
            }
            // After the groups, devices or channels start from their beginning, not from the group
            // cursor.
            after = null;
        }
        // Example: count 10 with 4 groups leaves 6; count 0 leaves 0, which page treats as no
        // limit.
        int rest = count <= 0 ? 0 : count - result.size();
        // Device nodes win when both isDevNodesNeed and isChlNodesNeed hold.
        if (isDevNodesNeed()) {
            result.addAll(page(groupDevices(groupId), after, rest));
        } else if (isChlNodesNeed()) {
            result.addAll(page(loadChannelsCheckRights(GroupChannelIdRelation.instance().getChannels(groupId)), after, rest));
        }
        return result;
    }

    @Override
    public boolean searchDevice(List<DataInfo> devList, List<String> curList, String searchKey) throws BusinessException {
        // A null key becomes "", which every non-null name contains, so all candidates match; both
        // sides are lowercased in the default locale.
        String key = searchKey == null ? "" : searchKey.toLowerCase();
        for (String id : curList) {
            DeviceInfo d = devInterface.getDevice(id);
            if (d.getName() != null && d.getName().toLowerCase().contains(key)) {
                devList.add(d);
            }
        }
        // True when devList holds anything, including entries it already had before this call.
        return !devList.isEmpty();
    }

    @Override
    public boolean searchChannel(List<ChannelInfo> chnlList, List<String> channelIds, String searchKey) {
        String key = searchKey == null ? "" : searchKey.toLowerCase();
        // Candidates must pass the tree filter before their names are compared.
        for (ChannelInfo c : loadChannelsCheckRights(channelIds)) {
            if (c.getName() != null && c.getName().toLowerCase().contains(key)) {
                chnlList.add(c);
            }
        }
        return !chnlList.isEmpty();
    }
}
