/*
 * Serves device-list and channel-status requests by passing each one straight to the data adapter
 * singleton and returning the adapter's result unchanged.
 */
package com.android.business.device;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.adapter.DeviceWithChannelList;

import java.util.List;

/**
 * Remote data source backed by the data adapter.
 */
public class DeviceRemoteDataSource implements DeviceDataSource {

    /**
     * Created by the first getInstance call and reused after that.
     */
    private static DeviceRemoteDataSource INSTANCE;

    private DataAdapterInterface mDataAdapterInterface;

    // Prevent direct instantiation.
    private DeviceRemoteDataSource() {
        mDataAdapterInterface = DataAdapterImpl.getInstance();
    }

    public static DeviceRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DeviceRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public DeviceWithChannelList getDeviceList(List<String> devSnCodes) {
        DeviceWithChannelList devList= mDataAdapterInterface.getDeviceList(devSnCodes);
        return devList;
    }

    @Override
    public DeviceWithChannelList getDeviceListByChannelList(List<String> channelList) {
        DeviceWithChannelList devList = mDataAdapterInterface.getDeviceListByChannelList(channelList);
        return devList;
    }

    @Override
    public void queryDevChannelsStatus(String devSnCode, int channelId) {
        // Returns nothing; any status the adapter produces is not handed back through this method.
        mDataAdapterInterface.queryChannelStatus(devSnCode, channelId);

    }

    @Override
    public DeviceWithChannelList getDeviceList(String groupId, List<String> groupInfo) {
        // Group lookup goes through queryGroupDevices with the group id and group info list,
        // unlike the serial-code overload above.
        DeviceWithChannelList result = mDataAdapterInterface.queryGroupDevices(groupId, groupInfo);
        return result;
    }

}
