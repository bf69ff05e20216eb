/*
 * One time-of-day period of a scheme, with the alarm level that applies in it. Instances can be
 * passed through Java serialization.
 */
package com.android.business.entity;

import java.io.Serializable;

/** A time-of-day period of a scheme (seconds since midnight, both ends included) and the alarm level in it. */
public class SchemeAlarmLevelPeriod implements Serializable {
    /**
     * No check keeps begin at or before end, or either value inside one day.
     */
    private long beginTimeStamp;
    private long endTimeStamp;
    /**
     * The level is a public field with no accessor, read and written directly.
     */
    public int level;

    public long getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public void setBeginTimeStamp(long beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }
}
