/*
 * Passes the alarm type number and a Context on to AlarmNameCache, which owns the lookup, so
 * screens do not have to reach the cache themselves.
 */
package com.velvara.business.define;

import android.content.Context;

import com.velvara.business.cache.AlarmNameCache;

/**
 * Alarm type names for screens that show a stored alarm by its type id.
 */
public class AlarmType {

    /**
     * The name of the alarm type as loaded from the alarm-type config, or the "other alarm" text
     * for an unknown type.
     */
    public static String getAlarmName(Context context, int alarmType) {
        return AlarmNameCache.getAlarmName(context, alarmType);
    }
}
