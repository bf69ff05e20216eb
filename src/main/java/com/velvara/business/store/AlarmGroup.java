/*
 * Pairs a group's MsgGroupInfo with its alarm type list and with the device tree assigned from
 * config. It also fetches the channel and device business modules when constructed.
 */
package com.velvara.business.store;

import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.MsgGroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 持有MsgGroupInfo,主要是增加了组所具有的告警类型
 */
public class AlarmGroup {

    public MsgGroupInfo groupInfo;

    List<AlarmTypeInfo> alarmTypes;

    private com.velvara.business.group.model.GroupTreeNode groupDevice = null;

    ChannelModuleInterface channelModule;

    DeviceModuleInterface deviceModule;

    public AlarmGroup() {
        channelModule = ChannelModuleProxy.getInstance().getBusiness();
        deviceModule = DeviceModuleProxy.getInstance().getBusiness();
    }

    public List<AlarmTypeInfo> getAlarmTypes() {
        return alarmTypes;
    }

    public List<Integer> getAlarmTypeIds() {
        // Returns null when no alarm types were set; otherwise returns a new list of the ids in
        // the same order as alarmTypes.
        if (alarmTypes == null) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        for (AlarmTypeInfo info : alarmTypes) {
            ids.add(info.getAlarmTypeId());
        }
        return ids;
    }

    public MsgGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public String getGroupId() {
        // groupInfo must be set first, or this throws NullPointerException; AlarmStoreImpl sets it
        // in buildGroup.
        return groupInfo.getId();
    }

    public void setAlarmTypes(List<AlarmTypeInfo> alarmTypes) {
        // Stores the caller's list itself, so later changes to that list show up here.
        this.alarmTypes = alarmTypes;
    }

    public void setGroupInfo(MsgGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setGroupDevice(com.velvara.business.group.model.GroupTreeNode groupDevice) {
        this.groupDevice = groupDevice;
    }
}
