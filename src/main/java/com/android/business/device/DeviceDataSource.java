/*
 * Declares device lookups: one status query for a single device and three that build a
 * DeviceWithChannelList from channel id lists.
 */
package com.android.business.device;

import com.android.business.adapter.DeviceWithChannelList;

import java.util.List;

public interface DeviceDataSource {
	
	void queryDevChannelsStatus(String uuid, int handleResult);
	
	DeviceWithChannelList getDeviceList(String groupId, List<String> channelList);
	
	DeviceWithChannelList getDeviceList(List<String> channelList);
	
	DeviceWithChannelList getDeviceListByChannelList(List<String> channelList);
}
