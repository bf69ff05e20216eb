/*
 * Immutable event whose channel entity and device id are set once at construction and only read
 * afterwards.
 */
package com.mm.dss.map.event;

import com.mm.dss.map.entity.GisChannelEntity;

/** One channel (or car, found by its device id) to show and open on the map, asked from elsewhere. */
public class MapQuerySingleEvent {
    private final GisChannelEntity channelEntity;
    private final String deviceId;

    public MapQuerySingleEvent(GisChannelEntity channelEntity, String deviceId) {
        this.channelEntity = channelEntity;
        this.deviceId = deviceId;
    }

    public GisChannelEntity getChannelEntity() {
        return channelEntity;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
