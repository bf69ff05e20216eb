package com.android.business.entity.emap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A point on the electronic map: its GPS position plus free extra attributes.
 */
public class EMapPoint implements Serializable {

    private double GPSX;
    private double GPSY;
    private transient Map<String, Object> extandAttributes = new HashMap<>();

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

    public Object getExtandAttributeValue(String key) {
        return extandAttributes == null ? null : extandAttributes.get(key);
    }

    public void setExtandAttributeValue(String key, Object value) {
        if (extandAttributes == null) {
            extandAttributes = new HashMap<>();
        }
        extandAttributes.put(key, value);
    }

    public void removeExtandAttributeValue(String key) {
        if (extandAttributes != null) {
            extandAttributes.remove(key);
        }
    }
}
