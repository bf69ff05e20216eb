/*
 * Adds only constructors; the three-argument one passes group id, parent id and sort straight to
 * TreeGroupIdInfo.
 */
package com.android.business.entity;

/** A group's place in one tree kind (see TreeGroupIdInfo). */
public class DoorGroupIdInfo extends TreeGroupIdInfo {
    public DoorGroupIdInfo() {
    }

    public DoorGroupIdInfo(String groupId, String parentId, int sort) {
        super(groupId, parentId, sort);
    }
}
