/*
 * Subtype of TreeGroupIdInfo that adds nothing. Its constructors pass straight to the parent.
 */
package com.android.business.entity;

/** A group's place in one tree kind (see TreeGroupIdInfo). */
public class PlaybackGroupIdInfo extends TreeGroupIdInfo {
    public PlaybackGroupIdInfo() {
    }

    public PlaybackGroupIdInfo(String groupId, String parentId, int sort) {
        super(groupId, parentId, sort);
    }
}
