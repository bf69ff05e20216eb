/*
 * Declares the device and group queries: devices with their channels by group id, by device ids or
 * by channel ids; the groups for a group id and one group's details; and a channel status query by
 * stream type that returns nothing. Only the two group queries declare BusinessException.
 */
package com.android.business.adapter.group;

import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/** Organisation and device queries of the platform SDK. */
public interface GroupDataAdapterInterface {
    DeviceWithChannelList getDeviceList(String groupId);

    DeviceWithChannelList getDeviceList(List<String> deviceIds);

    DeviceWithChannelList getDeviceListByChannelList(List<String> channelIds);

    List<GroupInfo> queryGroup(String groupId) throws BusinessException;

    GroupInfo queryGroupInfo(String groupId) throws BusinessException;

    void queryChannelStatus(String channelId, int streamType);
}
