/*
 * A bean holding one group's id and name and its list of AlarmTypeInfo entries; the getters and
 * setters pass values straight through.
 */
package com.android.business.entity;

/** An alarm-type group of the alarm-type config and its alarm types. */
public class AlarmTypeGroupInfo extends DataInfo {
    private String groupId;
    private String groupName;
    private java.util.List<AlarmTypeInfo> alarmTypeInfoList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Returns the stored list itself, which is null until set, so changes made through it alter
     * this group.
     */
    public java.util.List<AlarmTypeInfo> getAlarmTypeInfoList() {
        return alarmTypeInfoList;
    }

    /**
     * Keeps the caller's list reference without copying it, so this group and the caller share the
     * list.
     */
    public void setAlarmTypeInfoList(java.util.List<AlarmTypeInfo> alarmTypeInfoList) {
        this.alarmTypeInfoList = alarmTypeInfoList;
    }
}
