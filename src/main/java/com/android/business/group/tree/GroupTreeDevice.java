/*
 * Defines a singleton device tree that accepts video, picture and mixed channels, plus door
 * channels when the door module is configured at construction. Channels are loaded without a
 * rights check. checkChannel, reached through filterChannelByRight, then prunes them by category
 * and rights bits. The paging methods read the show-device switch on every call. They use the base
 * class's device-depth loader when it is on and its channel-depth loader when it is off.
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
 * 设备树：接受视频通道、门禁通道（配置了门禁模块时）、抓拍通道和混合通道，设备节点为一级节点
 * 加载通道时不做权限校验，由checkChannel按通道类型及权限位过滤
 */
public class GroupTreeDevice extends GroupTreeBase implements ITree{
    /**
     * 判断通道是否能访问
     */
    private boolean checkChannel(ChannelInfo channel){
        // The three tests run in order and the first match wins; a channel that matches none is
        // rejected. Example: a mixed channel with rights 0x2000 fails the first test because
        // 0x2000 & 3 is 0, is not a door channel, and passes the third, so it is kept. A video
        // channel with the same rights fails all three.
        boolean bCorrect = false;
        ChannelInfo.ChannelCategory category = channel.getCategory();
        /*权限判断：
        1. 视频通道或混合通道，需具备权限位0x3中的任一位
        2. 展示门禁通道：判断category是否为doorChannel
        3. 混合通道或抓拍通道，需具备权限位0x2000
        * */
        if((category == ChannelInfo.ChannelCategory.videoInputChannel
                || category == ChannelInfo.ChannelCategory.mixInputChannel)
                && (channel.getRights() & 3L) != 0L) {
            bCorrect = true;
        } else if(tryCheckDoorChannel(channel)){
            bCorrect = true;
        } else if((category == ChannelInfo.ChannelCategory.mixInputChannel
                        || category == ChannelInfo.ChannelCategory.picInputChannel)
                    && ((channel.getRights() & 0x2000L) != 0L)){
            bCorrect = true;
        }else{
            bCorrect = false;
        }
        return bCorrect;
    }

    /**
     * The holder class Instance is initialised on first use, so the constructor runs on the first
     * call, together with its one read of the door-module setting.
     */
    public static GroupTreeDevice getInstance() {
        return GroupTreeDevice.Instance.instance;
    }

    @Override
    public boolean isTreeDevNodeHasChild(String deviceUuid) {
        return true;
    }

    @Override
    public boolean isDevNodesNeed(){
        // isChlNodesNeed returns the opposite, so for a given setting only one of device or
        // channel paging is enabled.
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

    /**
     * 获取自定义树结构配置的设备的子通道列表
     */
    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String deviceUuid){
        return null;
    }

    @Override
    public List<DataInfo> getGroupChlListDepth(String uuid, DataInfo dataInfo,
                                               int count) throws BusinessException{
        List<DataInfo> dataList = null;
        // Returns null rather than an empty list when channel nodes are hidden.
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

    private boolean tryCheckDoorChannel(ChannelInfo channelInfo){
        // A door channel passes only when mChannelCategory contains the door category; unlike the
        // other rules in checkChannel, no rights bits are consulted.
        ChannelInfo.ChannelCategory category = channelInfo.getCategory();
        if(!mChannelCategory.contains(ChannelInfo.ChannelCategory.doorChannel)){
            return false;
        }
        if(category != ChannelInfo.ChannelCategory.doorChannel){
            return false;
        }

        return true;
    }

    private boolean tryCheckDoorDevice(DeviceInfo deviceInfo){
        // A BusinessException from the rights lookup is printed, and the device then counts as
        // having no door-right channel.
        if(!mChannelCategory.contains(ChannelInfo.ChannelCategory.doorChannel)){
            return false;
        }
        boolean hasDoorRightChannel = false;
        try {
            hasDoorRightChannel = channelInterface.hasDoorRightChannel(deviceInfo.getUuid());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return hasDoorRightChannel;
    }

    @Override
    protected boolean filterChannelByRight(List<ChannelInfo> channelList){
        // Prunes the list in place through its iterator, so removal is allowed while walking it.
        // Only a null list yields false; an empty list yields true and is left unchanged.
        if(channelList == null){
            return false;
        }
        Iterator<ChannelInfo> channelIt = channelList.iterator();
        while (channelIt.hasNext()){
            ChannelInfo channel = channelIt.next();
            if(!checkChannel(channel)){
                channelIt.remove();
            }
        }
        return true;
    }

    @Override
    public List<DeviceInfo> loadDevices(List<String> deviceTypes) throws
            BusinessException {
        List<DeviceInfo> deviceInfoList = devInterface.loadGroupDeviceList
                (deviceTypes);
        if(deviceInfoList == null){
            return deviceInfoList;
        }else{
            return deviceInfoList;
        }
    }

    @Override
    public List<ChannelInfo> loadChannels(List<String> deviceTypes) {
        List<ChannelInfo> channelInfoList = super
                .loadChannelsNotCheckRights(deviceTypes);
        return channelInfoList;
    }

    /**
     * 从业务配置实体中获取是否展示设备节点
     */
    private boolean isShowDevice(){
        return CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
    }

    private static class Instance{
        public static GroupTreeDevice instance = new GroupTreeDevice();
    }

    private GroupTreeDevice(){
        // The door category depends on the module setting as read here, once, so a later change to
        // that setting does not reach this singleton.
        List<ChannelInfo.ChannelCategory> categoryList = new
                ArrayList<ChannelInfo.ChannelCategory>();
        categoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
        if(CommonModuleProxy.getInstance().isConfigDoorModule()){
            categoryList.add(ChannelInfo.ChannelCategory.doorChannel);
        }
        categoryList.add(ChannelInfo.ChannelCategory.picInputChannel);
        categoryList.add(ChannelInfo.ChannelCategory.mixInputChannel);
        setFilter(7, categoryList, -1L);
        mTreeKey = "4";
    }
}
