/*
 * Alarm-tree alias of TreeGroupIdInfo; both constructors only delegate and add no state.
 */
package com.android.business.entity;

/** A group's place in one tree kind (see TreeGroupIdInfo). */
public class AlarmGroupIdInfo extends TreeGroupIdInfo {
    public AlarmGroupIdInfo() {
    }

    public AlarmGroupIdInfo(String groupId, String parentId, int sort) {
        super(groupId, parentId, sort);
    }
}
