// Stand-in for the platform SDK's root of the device XML (Organization / Devices / Device ...).
package com.android.business.dpsdk.entity;

import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.adapter.DeviceWithChannelListBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceTreeOrganization {
    public List<DeviceTreeDevice> orgDeviceList;

    /** Each device with its channels. */
    public DeviceWithChannelList getDeviceListWithChannels() {
        List<DeviceWithChannelListBean> list = new ArrayList<>();
        if (orgDeviceList != null) {
            for (DeviceTreeDevice device : orgDeviceList) {
                list.add(new DeviceWithChannelListBean(device.getDeviceInfo(), device.getChannelInfoList()));
            }
        }
        return new DeviceWithChannelList(list);
    }
}
