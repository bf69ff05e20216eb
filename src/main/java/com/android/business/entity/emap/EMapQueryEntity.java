/*
 * Has no methods or checks: callers write the public fields directly, and any field left unset
 * stays 0, or false for isCluster.
 */
package com.android.business.entity.emap;

import java.io.Serializable;

/**
 * The visible map region of a point query, with the window size, zoom level and clustering flag.
 */
public class EMapQueryEntity implements Serializable {

    public double minMapX;
    public double minMapY;
    public double maxMapX;
    public double maxMapY;
    public int windowWidth;
    public int windowHeight;
    public int counts;
    public int zoom;
    public boolean isCluster;
}
