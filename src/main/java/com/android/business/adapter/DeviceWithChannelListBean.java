/*
 * Pairs one DeviceInfo with its channel list. A null list becomes empty, so getChannelList never
 * returns null, while the device itself may be null. A given list is kept as is, not copied.
 */
package com.android.business.adapter;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/** A device with its channels, as the platform lists them. */
public class DeviceWithChannelListBean {
    private final DeviceInfo deviceInfo;
    private final List<ChannelInfo> channelList;

    public DeviceWithChannelListBean(DeviceInfo deviceInfo, List<ChannelInfo> channelList) {
        this.deviceInfo = deviceInfo;
        this.channelList = channelList == null ? new ArrayList<ChannelInfo>() : channelList;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public List<ChannelInfo> getChannelList() {
        return channelList;
    }
}
