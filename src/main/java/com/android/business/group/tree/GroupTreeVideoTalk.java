/*
 * Provides the video-talk group tree as a singleton: group nodes with device nodes beneath them
 * and no channel nodes, with paged and child loading delegated to GroupTreeBase. Devices come from
 * the device module's video-talk list, channels are loaded through the base class's rights check,
 * and the constructor sets a filter limited to the door-channel category.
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
 * 组织树-可视对讲
 */
public class GroupTreeVideoTalk extends GroupTreeBase implements ITree {

    /**
     * Holder class: the JVM builds the singleton when getInstance first touches it, with no
     * explicit locking.
     */
    private static class Instance {
        public static GroupTreeVideoTalk instance = new GroupTreeVideoTalk();
    }

    public static GroupTreeVideoTalk getInstance() {
        return Instance.instance;
    }

    @Override
    public boolean isChlNodesNeed() {
        // Because this is false, getGroupChlListDepth always returns null and
        // getGroupDevOrChlDepth always takes its device branch.
        return false;
    }

    @Override
    public boolean isDevNodesNeed() {
        return true;
    }

    @Override
    public boolean isTreeDevNodeHasChild(String deviceId){
        // Every device node is reported as expandable, whatever deviceId is passed.
        return true;
    }

    private boolean isShowDevice() {
        return CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
    }

    @Override
    public List<DataInfo> getGroupChildDataList(String groupId,
                                                DataInfo dataInfo, int trim) throws BusinessException {
        return super.getGroupChildDatas(groupId, dataInfo, trim);
    }

    @Override
    public List<ChannelInfo> loadChannels(List<String> devIdList) {
        return super.loadChannelsCheckRights(devIdList);
    }

    @Override
    public List<DeviceInfo> loadDevices(List<String> devIdList) throws BusinessException {
        return DeviceModuleImpl.getInstance().loadVideoTalkDeviceList(devIdList);
    }

    @Override
    public List<DataInfo> getGroupDevListDepth(String groupId,
                                               DataInfo dataInfo, int trim) throws BusinessException {
        // isDevNodesNeed always returns true here, so this null branch is never reached and the
        // base device pager always runs.
        if (!isDevNodesNeed())
            return null;
        return super.loadGroupPageDeviceDepth(groupId, dataInfo, trim);
    }

    @Override
    public List<DataInfo> getGroupChlListDepth(String groupId,
                                               DataInfo dataInfo, int trim) throws BusinessException {
        // Channel nodes are switched off for this tree, so this always returns null without
        // calling the base class.
        if (!isChlNodesNeed())
            return null;
        return super.loadGroupPageChannelDepth(groupId, dataInfo, trim);
    }

    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String devuuId) {
        // Always null; a caller must handle a null list for any device id.
        return null;
    }

    @Override
    public List<DataInfo> getGroupDevOrChlDepth(String groupId,
                                                DataInfo dataInfo, int trim) throws BusinessException {
        if (isDevNodesNeed()) {
            return super.loadGroupPageDeviceDepth(groupId, dataInfo, trim);
        } else {
            return super.loadGroupPageChannelDepth(groupId, dataInfo, trim);
        }
    }

    private GroupTreeVideoTalk() {
        // Only doorChannel is put in the category list, so the filter passed to the base class
        // admits that one category; 7 and -1L are passed as they stand.
        ArrayList<ChannelInfo.ChannelCategory> typeList = new ArrayList<>();
        typeList.add(ChannelInfo.ChannelCategory.doorChannel);
        setFilter(7, typeList, -1L);
        mTreeKey = "6";
    }
}
