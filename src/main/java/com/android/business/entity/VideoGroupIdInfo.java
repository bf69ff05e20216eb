/*
 * Subtype of TreeGroupIdInfo that adds nothing and passes its constructor arguments to the parent.
 */
package com.android.business.entity;

/** A group's place in one tree kind (see TreeGroupIdInfo). */
public class VideoGroupIdInfo extends TreeGroupIdInfo {
    public VideoGroupIdInfo() {
    }

    public VideoGroupIdInfo(String groupId, String parentId, int sort) {
        super(groupId, parentId, sort);
    }
}
