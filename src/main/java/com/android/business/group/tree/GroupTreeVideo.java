/*
 * Defines a singleton tree that registers only the video input category. It loads devices through
 * loadEncDeviceList, keeps those with a video-right channel, and loads channels through the base
 * class's rights-checked path. Its three depth-paging methods return null in every case. Among the
 * paging calls, only getGroupChildDataList, which defers to the base class, returns nodes.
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
 * 视频树：只接受视频通道，按权限加载通道
 */
public class GroupTreeVideo extends GroupTreeBase implements ITree{
    @Override
    public boolean isTreeDevNodeHasChild(String deviceUuid) {
        return true;
    }

    /**
     * 获取自定义树结构配置的设备的子通道列表
     */
    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String deviceUuid){
        return null;
    }

    @Override
    public List<DataInfo> getGroupChlListDepth(String uuid, DataInfo lastDataInfo, int
                    pageSize){
        // Null whatever the show-device switch says, as in the two methods below.
        return null;
    }

    @Override
    public List<DataInfo> getGroupDevListDepth(String uuid,
                                               DataInfo lastDataInfo, int pageSize){
        return null;
    }

    @Override
    public List<DataInfo> getGroupDevOrChlDepth(String uuid,
                                                DataInfo lastDataInfo, int pageSize){
        return null;
    }

    @Override
    public List<DataInfo> getGroupChildDataList(String uuid, DataInfo lastDataInfo, int pageSize)
            throws BusinessException{
        return super.getGroupChildDatas(uuid, lastDataInfo, pageSize);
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
    public List<ChannelInfo> loadChannels(List<String> deviceTypes){
        return super.loadChannelsCheckRights(deviceTypes);
    }

    @Override
    public List<DeviceInfo> loadDevices(List<String> deviceTypes)
                    throws BusinessException{
        // Unlike the device, playback and live trees, this loader runs filterDeviceInfos on the
        // result, adding one rights lookup per device.
        List<DeviceInfo> deviceInfoList = devInterface.loadEncDeviceList(deviceTypes);
        return filterDeviceInfos(deviceInfoList);
    }

    /**
     * 判断设备列表中的设备是否具有视频权限，不具有视频权限的设备需要在列表中过滤掉
     */
    protected List<DeviceInfo> filterDeviceInfos(List<DeviceInfo> deviceInfoList){
        // Null passes through. Otherwise the same list is changed and returned, losing each device
        // whose hasVideoRightChannel lookup returns false or throws. Example: for [A, B] where A
        // has a video-right channel and B's lookup throws, [A] is returned.
        if(null == deviceInfoList){
            return null;
        }
        Iterator<DeviceInfo> iter = deviceInfoList.iterator();
        while (iter.hasNext()) {
            DeviceInfo deviceInfo = iter.next();
            boolean hasVideoRight = false;
            try {
                hasVideoRight = channelInterface.hasVideoRightChannel(deviceInfo.getUuid());
                if(!hasVideoRight){
                    iter.remove();
                }
            } catch (BusinessException e) {
                iter.remove();
            }
        }
        return deviceInfoList;
    }

    public static GroupTreeVideo getInstance() {
        // The nested holder builds the instance on first access.
        return GroupTreeVideo.Instance.instance;
    }

    /**
     * 从业务配置实体中获取是否展示设备节点
     */
    private boolean isShowDevice(){
        return CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
    }

    private static class Instance{
        public static GroupTreeVideo instance = new GroupTreeVideo();
    }

    private GroupTreeVideo(){
        List<ChannelInfo.ChannelCategory> categoryList = new
                ArrayList<ChannelInfo.ChannelCategory>();
        // Only the video input category is registered, whereas the live and playback trees also
        // register picture and mixed channels.
        categoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
        setFilter(7, categoryList, 3L);
        mTreeKey = "4";
    }
}
