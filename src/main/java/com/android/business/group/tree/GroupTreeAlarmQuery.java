/*
 * Serves the alarm-query tree as a lazily created singleton whose constructor restricts the base's
 * filter to video-input and alarm-input channels and sets mTreeKey. Child data for a group comes
 * from GroupTreeBase.getGroupChildDatas. Devices come from devInterface without further filtering,
 * and channels come from the base's loadChannelsNotCheckRights. Each depth query and
 * getCstmTreeChannelsOfDevice returns null, so callers must handle null.
 */
package com.android.business.group.tree;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * 告警查询-通道 设备树
 */
public class GroupTreeAlarmQuery extends GroupTreeBase implements ITree {
    @Override
    public List<DataInfo> getGroupChildDataList(String groupUuid,DataInfo dataInfoNull,int analyseType) throws BusinessException{
        return super.getGroupChildDatas(groupUuid,dataInfoNull,analyseType);
    }
    /**
     * Returns the page unchanged, so every loaded device stays in the tree.
     */
    protected List<DeviceInfo> filterDeviceInfos(List<DeviceInfo> devsPage) {
        return devsPage;
    }
    @Override
    public List<ChannelInfo> loadChannels(List<String> resuuids) {
        return super.loadChannelsNotCheckRights(resuuids);
    }
    @Override
    public List<DeviceInfo> loadDevices(List<String> resuuids) throws BusinessException{
        return devInterface.loadGroupDeviceList(resuuids);
    }
    public static GroupTreeAlarmQuery getInstance() {
        return Instance.instance;
    }
    private static class Instance {
        public static GroupTreeAlarmQuery instance = new GroupTreeAlarmQuery();
    }

    private GroupTreeAlarmQuery() {
        // The category list passed to setFilter holds exactly these two channel categories. The
        // other arguments, 7 and -1L, go to the base unchanged.
        List<ChannelInfo.ChannelCategory> tp = new ArrayList<>();
        tp.add(ChannelInfo.ChannelCategory.videoInputChannel);
        tp.add(ChannelInfo.ChannelCategory.alarmInputChannel);
        // 告警查询的设备类型过滤
        setFilter(7,tp,-1L);
        mTreeKey="3";
    }

    @Override
    public boolean isTreeDevNodeHasChild(String devGuid) {
        // Reports a child for any device uuid, so device nodes can always be expanded.
        return true;
    }

    @Override
    public List<DataInfo> getGroupDevListDepth(String groupid, DataInfo g, int depth) {
        return null;
    }
    @Override
    public List<DataInfo> getGroupChlListDepth(String groupid, DataInfo g, int depth) {
        return null;
    }
    @Override
    public List<DataInfo> getGroupDevOrChlDepth(String groupid, DataInfo dataInfoNull, int recursion) {
        return null;
    }

    @Override
    public boolean isDevNodesNeed() {
        return true;
    }
    @Override
    public boolean isChlNodesNeed() {
        return true;
    }
    @Override
    public List<ChannelInfo> getCstmTreeChannelsOfDevice(String devGuid) {
        return null;
    }
}
