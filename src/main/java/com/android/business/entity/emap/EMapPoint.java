/*
 * Adds a GPS coordinate pair to DataInfo, plus a way to drop one extended attribute from the
 * attribute table it inherits.
 */
package com.android.business.entity.emap;

import com.android.business.entity.DataInfo;

/**
 * A point on the electronic map: its GPS position; extra attributes come from DataInfo.
 */
public class EMapPoint extends DataInfo {

    /**
     * Both coordinates are 0.0 until set, and the setters do no range checks.
     */
    private double GPSX;
    private double GPSY;

    public double getGPSX() {
        return GPSX;
    }

    public void setGPSX(double GPSX) {
        this.GPSX = GPSX;
    }

    public double getGPSY() {
        return GPSY;
    }

    public void setGPSY(double GPSY) {
        this.GPSY = GPSY;
    }

    /**
     * When the inherited table was never created the call does nothing, instead of failing with a
     * NullPointerException.
     */
    public void removeExtandAttributeValue(String key) {
        if (extandAttributeTable != null) {
            extandAttributeTable.remove(key);
        }
    }
}
