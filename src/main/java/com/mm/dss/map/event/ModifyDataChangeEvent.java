/*
 * Immutable event carrying the result of an area query: a detail flag, a channel list and a count,
 * all fixed at construction.
 */
package com.mm.dss.map.event;

import com.mm.dss.map.entity.GisChannelEntity;

import java.util.List;

/**
 * The channels of the shown map area: with details (each channel), or only their count (too many to
 * show; the list then holds the channel that places the count).
 */
public class ModifyDataChangeEvent {
    private final boolean isDetailEnable;
    private final List<GisChannelEntity> channelEntities;
    /**
     * Kept apart from the list's size. In count-only mode the list holds just the placing channel
     * while this holds the total.
     */
    private final int channelCounts;

    public ModifyDataChangeEvent(boolean isDetailEnable, List<GisChannelEntity> channelEntities, int channelCounts) {
        this.isDetailEnable = isDetailEnable;
        this.channelEntities = channelEntities;
        this.channelCounts = channelCounts;
    }

    public boolean isDetailEnable() {
        return isDetailEnable;
    }

    public List<GisChannelEntity> getChannelEntities() {
        return channelEntities;
    }

    public int getChannelCounts() {
        return channelCounts;
    }
}
