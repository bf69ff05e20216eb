/*
 * Defines a singleton tree that registers only the door channel category. It loads door devices
 * from DeviceModuleImpl and loads channels through the base class's rights-checked path. The
 * show-device switch, read on every call, decides whether paging uses device-depth or
 * channel-depth loading.
 */
package com.android.business.group.tree;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁树：只展示门禁通道
 */
public class GroupTreeDoor extends GroupTreeBase implements ITree{

    @Override
    public List<DataInfo> getGroupChlListDepth(String uuid, DataInfo dataInfo,
                                               int count) throws BusinessException{
        List<DataInfo> dataList = null;
        // Null, not an empty list, signals that channel nodes are hidden.
        if (!isChlNodesNeed()) {
            return dataList;
        }
        dataList = super.loadGroupPageChannelDepth(uuid, dataInfo, count);
        return dataList;
    }

    @Override
    public List<DataInfo> getGroupDevListDepth(String uuid, DataInfo dataInfo,
                                               int count) throws BusinessException{
        List<DataInfo> dataList = null;
        if (!isDevNodesNeed()) {
            return dataList;
        }
        dataList = super.loadGroupPageDeviceDepth(uuid, dataInfo, count);
        return dataList;
    }

    @Override
    public List<DataInfo> getGroupDevOrChlDepth(String uuid, DataInfo dataInfo,
                                                int count) throws BusinessException{
        List<DataInfo> dataList = null;
        // Exactly one loader runs, chosen by the show-device switch.
        if (isDevNodesNeed()) {
            dataList = super.loadGroupPageDeviceDepth(uuid, dataInfo, count);
        } else {
            dataList = super.loadGroupPageChannelDepth(uuid, dataInfo, count);
        }
        return dataList;
    }

    @Override
    public List<DataInfo> getGroupChildDataList(String uuid, DataInfo dataInfo,
                                                int count) throws BusinessException{
        return super.getGroupChildDatas(uuid, dataInfo, count);
    }

    @Override
    public boolean isDevNodesNeed(){
        if(isShowDevice()){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean isChlNodesNeed(){
        return !isShowDevice();
    }

    @Override
    public boolean isTreeDevNodeHasChild(String deviceUuid) {
        return true;
    }

    /**
     * 获取自定义树结构配置的设备的子通道列表
     */
    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String deviceUuid){
        // Always null: this tree keeps no custom per-device channel list.
        return null;
    }

    @Override
    public List<DeviceInfo> loadDevices(List<String> deviceTypes) throws
            BusinessException {
        // Devices come from DeviceModuleImpl rather than devInterface, and are returned without
        // any rights filtering.
        List<DeviceInfo> deviceInfoList = DeviceModuleImpl.getInstance()
                .loadDoorDeviceList(deviceTypes);
        return deviceInfoList;
    }

    /**
     * 根据权限加载通道
     */
    @Override
    public List<ChannelInfo> loadChannels(List<String> deviceTypes){
        return super.loadChannelsCheckRights(deviceTypes);
    }

    private static class Instance{
        public static GroupTreeDoor instance = new GroupTreeDoor();
    }

    private GroupTreeDoor(){
        // Only the door category is registered, and it is added whether or not the door module is
        // configured, unlike GroupTreeDevice.
        List<ChannelInfo.ChannelCategory> categoryList = new ArrayList<ChannelInfo.ChannelCategory>();
        categoryList.add(ChannelInfo.ChannelCategory.doorChannel);
        setFilter(7, categoryList, -1L);
        mTreeKey = "5";
    }

    public static GroupTreeDoor getInstance() {
        // The nested holder creates the instance, and so runs the private constructor, on the
        // first call.
        return GroupTreeDoor.Instance.instance;
    }

    /**
     * 从业务配置实体中获取是否展示设备节点
     */
    private boolean isShowDevice(){
        return CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
    }

}
