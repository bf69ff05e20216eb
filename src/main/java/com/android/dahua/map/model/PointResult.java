/*
 * Carries the loaded map points, with a flag telling single channels from cluster points. A
 * cluster result also carries a channel count.
 */
package com.android.dahua.map.model;

import com.android.business.entity.emap.EMapPoint;

import java.util.List;

/**
 * EventBus event: the points loaded for the visible map area. valid says the points are single
 * channels (false: cluster points, with count the number of channels they stand for).
 */
public class PointResult {
    private final boolean valid;
    private final List<EMapPoint> points;
    /**
     * The constructor does not set count. It stays 0 until setCount, so a single-channel result
     * usually keeps 0.
     */
    private int count;

    public PointResult(boolean valid, List<EMapPoint> points) {
        this.valid = valid;
        this.points = points;
    }

    public boolean getValid() {
        return valid;
    }

    public List<EMapPoint> getPoints() {
        return points;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
