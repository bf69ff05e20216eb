/*
 * Subtype of TreeGroupIdInfo that adds nothing. Its constructors pass straight through to the
 * parent.
 */
package com.android.business.entity;

/** A group's place in one tree kind (see TreeGroupIdInfo). */
public class VideoTalkGroupIdInfo extends TreeGroupIdInfo {
    public VideoTalkGroupIdInfo() {
    }

    public VideoTalkGroupIdInfo(String groupId, String parentId, int sort) {
        super(groupId, parentId, sort);
    }
}
