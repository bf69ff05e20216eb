/*
 * Mutable holder for a group of channels drawn as one map marker. Callers fill it through the
 * setters and addGisChannelEntity, and the map code reads back the marker's place, the corners and
 * the channel list.
 */
package com.mm.dss.map.entity;

import com.velvara.android.basemap.entity.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Channels drawn as one marker: their count, the marker's place, the box they span (max and min
 * corner) and the id the marker is found by (the first channel's id; empty for a count-only point).
 */
public class GisChannelsMergeEntity {
    private String gisMergeId;
    /**
     * Set apart from the list; nothing here keeps it equal to the list's size.
     */
    private int count;
    private LatLng latLng;
    private LatLng maxLatLng;
    private LatLng minLatLng;
    /**
     * Starts empty and is never replaced, so getGisChannelEntities never returns null. The list it
     * returns is this live list, not a copy.
     */
    private List<GisChannelEntity> gisChannelEntities = new ArrayList<>();

    public String getGisMergeId() {
        return gisMergeId;
    }

    public void setGisMergeId(String gisMergeId) {
        this.gisMergeId = gisMergeId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getMaxLatLng() {
        return maxLatLng;
    }

    public void setMaxLatLng(LatLng maxLatLng) {
        this.maxLatLng = maxLatLng;
    }

    public LatLng getMinLatLng() {
        return minLatLng;
    }

    public void setMinLatLng(LatLng minLatLng) {
        this.minLatLng = minLatLng;
    }

    public List<GisChannelEntity> getGisChannelEntities() {
        return gisChannelEntities;
    }

    public void addGisChannelEntity(GisChannelEntity gisChannelEntity) {
        gisChannelEntities.add(gisChannelEntity);
    }
}
