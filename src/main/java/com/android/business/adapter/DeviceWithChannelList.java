/*
 * Wraps the list of devices with their channels. A null list becomes an empty one, so
 * getDevWithChannelList never returns null. A given list is kept as is, so later changes to it
 * show here.
 */
package com.android.business.adapter;

import java.util.ArrayList;
import java.util.List;

/** Devices with their channels, as a platform device query answers. */
public class DeviceWithChannelList {
    private final List<DeviceWithChannelListBean> devWithChannelList;

    public DeviceWithChannelList(List<DeviceWithChannelListBean> devWithChannelList) {
        this.devWithChannelList = devWithChannelList == null ? new ArrayList<DeviceWithChannelListBean>() : devWithChannelList;
    }

    public List<DeviceWithChannelListBean> getDevWithChannelList() {
        return devWithChannelList;
    }
}
