/*
 * Describes one tree group: its id, name, parent id and sort position, plus the ids of the devices
 * and channels it holds. The constructor marks every instance as node type 1. The list getters
 * come in two forms: the safe form never returns null, and the raw form returns the field as
 * stored.
 */
package com.android.business.entity;

import java.util.ArrayList;
import java.util.List;

/** A department (group) of the organisation tree with the ids of its devices and channels. */
public class GroupInfo extends DataInfo {

    /**
     * Sets the inherited nodeType to 1 before any setter runs, so every group reports that node
     * type from the moment it is built.
     */
    public GroupInfo() {
        nodeType = 1;
    }
    private String groupId;
    private String groupName;
    private String groupParentId;
    private int sort;
    /**
     * isHasChild and hasChild both read this one flag. It defaults to false until setHasChild
     * runs.
     */
    private boolean hasChild;
    private List<String> devList;
    private List<String> channelList;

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

    public String getGroupParentId() {
        return groupParentId;
    }

    public void setGroupParentId(String groupParentId) {
        this.groupParentId = groupParentId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public boolean hasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    /** The device ids; an empty list when none. */
    public List<String> getDevList() {
        // When the field is null this returns a fresh list that is not stored. Anything added to
        // it is lost, so call setDevList to attach a list.
        return devList == null ? new ArrayList<String>() : devList;
    }

    /**
     * Returns null when no list was ever set. Use this to tell "not loaded" apart from "loaded and
     * empty".
     */
    public List<String> getRawDevList() {
        return devList;
    }

    public void setDevList(List<String> devList) {
        this.devList = devList;
    }

    public List<String> getChannelList() {
        // Same rule as getDevList: a null field yields a new, unstored empty list on each call.
        return channelList == null ? new ArrayList<String>() : channelList;
    }

    public List<String> getRawChannelList() {
        return channelList;
    }

    public void setChannelList(List<String> channelList) {
        this.channelList = channelList;
    }

    /**
     * Starts false. Only setDeviceLoadFinished changes it.
     */
    private boolean deviceLoadFinished;

    public boolean isDeviceLoadFinished() {
        return deviceLoadFinished;
    }

    public void setDeviceLoadFinished(boolean deviceLoadFinished) {
        this.deviceLoadFinished = deviceLoadFinished;
    }

    /**
     * Defaults to 0 until setPlatformId runs.
     */
    private int platformId;

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }
}
