/*
 * Holds one group's id and its optional device and channel filters, all fixed at construction;
 * AccessChecker treats a null filter as no restriction. The nested filters are plain mutable
 * holders with public fields, and their defaults mean no restriction.
 */
package com.velvara.business.group.model;

import com.android.business.entity.ChannelInfo;

import java.util.List;

/**
 * The device-tree filter of one alarm group, read from the groupDevTree section of the alarm
 * config: which devices and which channels the group's tree shows.
 */
public class GroupTreeNode {

    private final String groupId;
    private final DeviceFilter deviceFilter;
    private final ChannelFilter channelFilter;

    public GroupTreeNode(String groupId, DeviceFilter deviceFilter, ChannelFilter channelFilter) {
        this.groupId = groupId;
        this.deviceFilter = deviceFilter;
        this.channelFilter = channelFilter;
    }

    public String getGroupId() {
        return groupId;
    }

    public DeviceFilter getDeviceFilter() {
        return deviceFilter;
    }

    public ChannelFilter getChannelFilter() {
        return channelFilter;
    }

    /**
     * Channels shown under a device: none unless showChannel; then only the listed categories
     * (all when the list is null) and, when capability is set, only channels with one of its bits.
     */
    public static class ChannelFilter {
        /**
         * True by default, so a new filter shows channels until this is turned off.
         */
        public boolean showChannel = true;
        public List<ChannelInfo.ChannelCategory> categories;
        /**
         * A bit mask; 0 turns off the capability test.
         */
        public int capability;
    }

    /**
     * Devices shown: those whose type is listed in types or lies in [startType, endType]; every
     * device when neither is given. matchDevLinkChannel also shows a device through its channels.
     */
    public static class DeviceFilter {
        public List<Integer> types;
        /**
         * Leaving both ends at -1 turns the range off, because AccessChecker needs startType to be
         * 0 or more.
         */
        public int startType = -1;
        public int endType = -1;
        public boolean matchDevLinkChannel;
    }
}
