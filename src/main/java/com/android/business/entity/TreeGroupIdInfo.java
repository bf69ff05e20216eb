/*
 * Records a group's parent and sort position within one kind of tree. The subclasses that name
 * each kind all share these fields. groupId, parentId and sort have no setters, so they are fixed
 * at construction. platformId and groupType can still change afterwards.
 */
package com.android.business.entity;

/** A group's place in one tree kind: its parent and sort, per platform (custom trees also name their type). */
public class TreeGroupIdInfo extends DataInfo {
    private String groupId;
    private String parentId;
    private int sort;
    private int platformId;
    private String groupType;

    /**
     * Leaves groupId and parentId null and sort at 0 for good, because no setter can change them
     * later.
     */
    public TreeGroupIdInfo() {
    }

    /**
     * The only way to set the group's id, parent and sort position.
     */
    public TreeGroupIdInfo(String groupId, String parentId, int sort) {
        this.groupId = groupId;
        this.parentId = parentId;
        this.sort = sort;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getParentId() {
        return parentId;
    }

    public int getSort() {
        return sort;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
