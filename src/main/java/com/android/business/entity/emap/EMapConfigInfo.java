/*
 * Plain serializable holder of the two map settings, filled through setters with no checks; both
 * fields stay null until set, and the online flag is kept as text, so it is compared as a string
 * rather than a boolean.
 */
package com.android.business.entity.emap;

import java.io.Serializable;

/**
 * Map settings of the platform: the GIS engine name and whether it is online ("1") or offline ("0").
 */
public class EMapConfigInfo implements Serializable {

    private String isOnline;
    private String gisEngine;

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getGisEngine() {
        return gisEngine;
    }

    public void setGisEngine(String gisEngine) {
        this.gisEngine = gisEngine;
    }
}
