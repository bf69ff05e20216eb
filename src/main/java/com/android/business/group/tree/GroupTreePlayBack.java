/*
 * Defines a singleton playback tree that registers video, picture and mixed channels. It loads
 * devices through loadPlayBackDeviceList and channels through the base class's rights-checked
 * path. filterDeviceInfos can narrow a device list down to devices that have a playback-right
 * channel. The show-device switch, read on every call, picks device-depth or channel-depth paging.
 */
package com.android.business.group.tree;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 回放树：接受视频通道、抓拍通道和混合通道，按回放权限加载通道
 */
public class GroupTreePlayBack extends GroupTreeBase implements ITree {

    @Override
    public List<DeviceInfo> loadDevices(List<String> deviceTypes) throws
            BusinessException {
        // A null type list returns null without calling devInterface; an empty one is passed
        // through.
        if(null == deviceTypes) {
            return null;
        }
        List<DeviceInfo> deviceInfoList = devInterface.loadPlayBackDeviceList
                (deviceTypes);
        return deviceInfoList;
    }

    /**
     * 只加载对应回放权限的通道
     */
    @Override
    public List<ChannelInfo> loadChannels(List<String> deviceTypes){
        return super.loadChannelsCheckRights(deviceTypes);
    }

    /**
     * 判断设备列表中的设备是否具有回放视频权限，不具有回放视频权限的设备需要在列表中过滤掉
     */
    protected List<DeviceInfo> filterDeviceInfos(List<DeviceInfo> deviceInfoList){
        // Changes and returns the same list, with one hasPlaybackRightChannel lookup per device. A
        // device is dropped both when the answer is false and when the lookup throws. Example: for
        // [A, B, C] where B has no playback-right channel and C's lookup throws, only [A] is left.
        if(null == deviceInfoList){
            return null;
        }
        Iterator<DeviceInfo> iter = deviceInfoList.iterator();
        while (iter.hasNext()) {
            DeviceInfo deviceInfo = iter.next();
            boolean hasPlaybackRight = false;
            try {
                hasPlaybackRight = channelInterface.hasPlaybackRightChannel(deviceInfo.getUuid());
                if(!hasPlaybackRight){
                    iter.remove();
                }
            } catch (BusinessException e) {
                iter.remove();
            }
        }
        return deviceInfoList;
    }

    @Override
    public boolean isDevNodesNeed(){
        // isChlNodesNeed returns the opposite, so for a given setting only one kind of node is
        // paged.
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

    @Override
    public List<DataInfo> getGroupDevListDepth(String uuid, DataInfo dataInfo,
                                               int count) throws BusinessException{
        List<DataInfo> dataList = null;
        // Null rather than an empty list when device nodes are hidden.
        if (!isDevNodesNeed()) {
            return dataList;
        }
        dataList = super.loadGroupPageDeviceDepth(uuid, dataInfo, count);
        return dataList;
    }

    @Override
    public List<DataInfo> getGroupChlListDepth(String uuid, DataInfo dataInfo,
                                               int count) throws BusinessException{
        List<DataInfo> dataList = null;
        if (!isChlNodesNeed()) {
            return dataList;
        }
        dataList = super.loadGroupPageChannelDepth(uuid, dataInfo, count);
        return dataList;
    }

    @Override
    public List<DataInfo> getGroupDevOrChlDepth(String uuid, DataInfo dataInfo,
                                                int count) throws BusinessException{
        List<DataInfo> dataList = null;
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

    public static GroupTreePlayBack getInstance() {
        // The nested holder builds the instance on first access.
        GroupTreePlayBack instance = Instance.instance;
        return instance;
    }

    /**
     * 获取自定义树结构配置的设备的子通道列表
     */
    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String deviceUuid){
        // Always null for this tree.
        return null;
    }

    private static class Instance{
        public static GroupTreePlayBack instance = new GroupTreePlayBack();
    }

    private GroupTreePlayBack(){
        List<ChannelInfo.ChannelCategory> categoryList = new
                ArrayList<ChannelInfo.ChannelCategory>();
        // The door category is never registered here, whatever the door-module setting.
        categoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
        categoryList.add(ChannelInfo.ChannelCategory.picInputChannel);
        categoryList.add(ChannelInfo.ChannelCategory.mixInputChannel);
        setFilter(7, categoryList, 2L);
        mTreeKey = "2";
    }

    /**
     * 从业务配置实体中获取是否展示设备节点
     */
    private boolean isShowDevice(){
        return CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
    }
}
