/*
 * Gives callers the write side of the group store through a singleton facade, so they never touch
 * the DAOs. Each group list or single-group update goes to the shared GroupDBOprMgr, which stamps
 * the current platform id and then runs the DAO's clear call followed by its add call.
 */
package com.android.business.groupsource.persistence;

import com.android.business.entity.AlarmGroupIdInfo;
import com.android.business.entity.CustomFilterGroupIdInfo;
import com.android.business.entity.DoorGroupIdInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.PlaybackGroupIdInfo;
import com.android.business.entity.RealGroupIdInfo;
import com.android.business.entity.VideoGroupIdInfo;
import com.android.business.entity.VideoTalkGroupIdInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public class GroupDBWriter {
    /**
     * Holder class: the writer is created once, on the first getInstance call, under the JVM's
     * class-initialization guarantee.
     */
    static class Instance {
        static GroupDBWriter writer = new GroupDBWriter();
    }

    public static GroupDBWriter getInstance() {
        return Instance.writer;
    }

    private GroupDBOprMgr s_GroupDBOpr = null;

    private GroupDBWriter() {
        s_GroupDBOpr = GroupDBOprMgr.getInstance();
    }

    /**
     * Passes a single GroupInfo through to groupInfoDao.updateGroup for the current platform.
     */
    public void updateDBGroupInfo(GroupInfo groupInfo) {
        s_GroupDBOpr.updateGroupInfo(groupInfo);
    }

    /**
     * A null dataSet is ignored downstream; an empty one still runs the clear call for the
     * platform.
     */
    public void writeAlarmGroup(List<AlarmGroupIdInfo> dataSet) {
        s_GroupDBOpr.writeAlarmGroup(dataSet);
    }

    /**
     * The only write that can throw: BusinessException comes when GroupDBOprMgr's groupInfoDao is
     * null.
     */
    public void writeAllGroupToDB(List<GroupInfo> dataSet) throws BusinessException {
        s_GroupDBOpr.writeAllGroupToDB(dataSet);
    }

    public void writeCustomGroup(List<CustomFilterGroupIdInfo> dataSet) {
        s_GroupDBOpr.writeCustomGroup(dataSet);
    }

    public void writeDoorGroup(List<DoorGroupIdInfo> dataSet) {
        s_GroupDBOpr.writeDoorGroup(dataSet);
    }

    public void writePlaybackGroup(List<PlaybackGroupIdInfo> dataSet) {
        s_GroupDBOpr.writePlaybackGroup(dataSet);
    }

    public void writeRealGroup(List<RealGroupIdInfo> dataSet) {
        s_GroupDBOpr.writeRealGroup(dataSet);
    }

    public void writeVideoGroup(List<VideoGroupIdInfo> dataSet) {
        s_GroupDBOpr.writeVideoGroup(dataSet);
    }

    public void writeVideoTalkGroup(List<VideoTalkGroupIdInfo> dataSet) {
        s_GroupDBOpr.writeVideoTalkGroup(dataSet);
    }
}
