/*
 * Immutable event that carries the chosen action together with the channel's device id, channel id
 * and entity.
 */
package com.mm.dss.map.event;

import com.mm.dss.map.entity.GisChannelEntity;

/** A channel's action chosen on the map: type 0 live preview, 1 playback, 2 detail. */
public class MapOnClickEvent {
    private final int type;
    private final String deviceId;
    private final String channelId;
    private final GisChannelEntity channelEntity;

    public MapOnClickEvent(int type, String deviceId, String channelId, GisChannelEntity channelEntity) {
        this.type = type;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.channelEntity = channelEntity;
    }
}
