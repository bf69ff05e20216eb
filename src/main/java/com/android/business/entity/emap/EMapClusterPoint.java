/*
 * Stands for a group of map channels drawn as one point. It holds the number of channels, their
 * bounds as four min/max doubles plus a geomBBOX string, and whether every channel in it is
 * offline. All values are set from outside, and nothing here recomputes or reconciles them.
 */
package com.android.business.entity.emap;

/**
 * Several map channels close together, shown as one point with a count and a bounding box.
 */
public class EMapClusterPoint extends EMapPoint {

    /**
     * Defaults to 0. Nothing ties it to the channels inside the bounds.
     */
    private int count;
    /**
     * No check keeps each min at or below its max, so an unset cluster reads as a zero-size box at
     * 0, 0.
     */
    private double minGPSX;
    private double minGPSY;
    private double maxGPSX;
    private double maxGPSY;
    /**
     * Stored apart from the four doubles. Changing one does not update the other.
     */
    private String geomBBOX;
    /**
     * Defaults to false, so a cluster reads as having an online channel until this is set to true.
     */
    private boolean allChannelsOffline;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getMinGPSX() {
        return minGPSX;
    }

    public void setMinGPSX(double minGPSX) {
        this.minGPSX = minGPSX;
    }

    public double getMinGPSY() {
        return minGPSY;
    }

    public void setMinGPSY(double minGPSY) {
        this.minGPSY = minGPSY;
    }

    public double getMaxGPSX() {
        return maxGPSX;
    }

    public void setMaxGPSX(double maxGPSX) {
        this.maxGPSX = maxGPSX;
    }

    public double getMaxGPSY() {
        return maxGPSY;
    }

    public void setMaxGPSY(double maxGPSY) {
        this.maxGPSY = maxGPSY;
    }

    public String getGeomBBOX() {
        return geomBBOX;
    }

    public void setGeomBBOX(String geomBBOX) {
        this.geomBBOX = geomBBOX;
    }

    public boolean isAllChannelsOffline() {
        return allChannelsOffline;
    }

    public void setAllChannelsOffline(boolean allChannelsOffline) {
        this.allChannelsOffline = allChannelsOffline;
    }
}
