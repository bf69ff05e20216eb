/*
 * Immutable pairing of a channel's map point with its name, carried as one event.
 */
package com.android.dahua.map.model;

import com.android.business.entity.emap.EMapChannelPoint;

/** EventBus event: a channel picked in the organisation tree, to be shown on the GIS map. */
public class ChannelInfo2 {
    /**
     * The channel's position and details on the map, as handed to the constructor.
     */
    private final EMapChannelPoint point;
    private final String name;

    public ChannelInfo2(EMapChannelPoint point, String name) {
        this.point = point;
        this.name = name;
    }

    public EMapChannelPoint getPoint() {
        return point;
    }

    /** The device code of the channel. */
    public String getName() {
        return name;
    }
}
