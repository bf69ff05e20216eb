/*
 * Shows devices as expandable group rows, each opening into that device's video input channels.
 * The device list is stored as given. The channels for one device are loaded from the channel
 * module the first time a row asks for them, filtered by the chosen group, and cached in a list
 * that runs parallel to the devices. setGroupDataSets resets that cache. Call setGroupInfo before
 * it, so that the filter applies to every device.
 */
package com.mm.dss.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LogicalInfo;
import com.mm.dss.R;

import java.util.ArrayList;
import java.util.List;

import app.alarm.dealwith.AlarmResourceUtils;

/**
 * The device tree of the devices tab: one group row per device (its name, online or offline), and
 * under it the device's video channels; with a group chosen, only the channels in that group.
 */
public class DeviceExandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * The caller's list is kept by reference, not copied, so changing it outside this class
     * changes the rows shown.
     */
    private List<DataInfo> devices = new ArrayList<>();
    /**
     * Index i holds the channels of device i, or null until they are first read. setGroupDataSets
     * keeps its size equal to the device count.
     */
    private final List<List<ChannelInfo>> channels = new ArrayList<>();
    private GroupInfo groupInfo;

    public DeviceExandableListAdapter(Context context) {
        this.context = context;
    }

    /** The group the devices were loaded for (null: all devices). */
    public void setGroupInfo(GroupInfo groupInfo) {
        // The channel cache is not cleared here. A new group only affects devices whose channels
        // have not been read yet.
        this.groupInfo = groupInfo;
    }

    public void setGroupDataSets(List<DataInfo> devices) {
        // A null list becomes empty, so the group count is then 0 rather than a crash.
        this.devices = devices == null ? new ArrayList<DataInfo>() : devices;
        channels.clear();
        // The list is padded with nulls so that channelsOf can set(i) for any device index without
        // an out-of-range error.
        for (int i = 0; i < this.devices.size(); i++) {
            channels.add(null);
        }
    }

    /**
     * A LogicalInfo is unwrapped to the DataInfo it holds. The result is null when the entry,
     * wrapped or not, is not a DeviceInfo.
     */
    private DeviceInfo device(int groupPosition) {
        DataInfo info = devices.get(groupPosition);
        if (info instanceof LogicalInfo) {
            info = ((LogicalInfo) info).getDataInfo();
        }
        return info instanceof DeviceInfo ? (DeviceInfo) info : null;
    }

    private List<ChannelInfo> channelsOf(int groupPosition) {
        List<ChannelInfo> list = channels.get(groupPosition);
        // The first read queries the channel module synchronously on the calling thread. The
        // result is cached even when it is empty, so a device without channels is not queried
        // again.
        if (list == null) {
            list = new ArrayList<>();
            DeviceInfo device = device(groupPosition);
            if (device != null) {
                List<ChannelInfo.ChannelCategory> categories = new ArrayList<>();
                categories.add(ChannelInfo.ChannelCategory.videoInputChannel);
                List<ChannelInfo> all = ChannelModuleProxy.getInstance().getChannelListByCategory(device.getUuid(), categories);
                if (all != null) {
                    for (ChannelInfo channel : all) {
                        // A channel is kept when no group is chosen or the channel has no group.
                        // Otherwise its group must match. For example, with group "g1" chosen,
                        // channels in "g1" or with a null group stay, and a channel in "g2" is
                        // dropped.
                        if (groupInfo == null || channel.getGroupUuId() == null
                                || channel.getGroupUuId().equals(groupInfo.getUuid())) {
                            list.add(channel);
                        }
                    }
                }
            }
            channels.set(groupPosition, list);
        }
        return list;
    }

    @Override
    public int getGroupCount() {
        return devices.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Android asks for this count when it lays out an expanded group, which is what triggers
        // the lazy channel load.
        return channelsOf(groupPosition).size();
    }

    @Override
    public DataInfo getGroup(int groupPosition) {
        return devices.get(groupPosition);
    }

    @Override
    public ChannelInfo getChild(int groupPosition, int childPosition) {
        return channelsOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_channel, parent, false);
        }
        DeviceInfo device = device(groupPosition);
        ImageView icon = (ImageView) convertView.findViewById(R.id.device_channel_icon);
        TextView name = (TextView) convertView.findViewById(R.id.device_channel_name);
        // Entries that are not devices are always drawn with the offline icon.
        boolean online = device != null && device.getState() == DeviceInfo.DeviceState.Online;
        icon.setImageResource(online ? R.mipmap.device_device_online : R.mipmap.device_device_offline);
        // With no device to name, the row falls back to the entry's uuid.
        name.setText(device == null ? getGroup(groupPosition).getUuid() : device.getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_channel, parent, false);
            // The padding is changed only when the row is inflated, so a recycled child row is not
            // widened again. Its left padding is three times the layout's, and the other sides are
            // 0.
            convertView.setPadding(convertView.getPaddingLeft() * 3, 0, 0, 0);
        }
        ChannelInfo channel = getChild(groupPosition, childPosition);
        ((ImageView) convertView.findViewById(R.id.device_channel_icon)).setImageResource(AlarmResourceUtils.getChannelIconResId(channel));
        ((TextView) convertView.findViewById(R.id.device_channel_name)).setText(channel.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
