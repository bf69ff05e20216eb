/*
 * Turns an alarm level into display text through AlarmResourceUtils, or into the number itself
 * when no application context is available.
 */
package com.mm.dss.alarm.alarmadapter;

import android.content.Context;

import com.android.dahua.dhcommon.util.AppInitializer;

import app.alarm.dealwith.AlarmResourceUtils;

/**
 * Texts of the alarm result lists.
 */
public class ResultListAlarmAdapter {

    /** The text of an alarm level (1 to 5; any other level is "unknown"). */
    public static String alarmLevelStr(int level) {
        Context context = AppInitializer.getContext();
        // With no context, level 3 becomes "3".
        return context == null ? String.valueOf(level) : context.getString(AlarmResourceUtils.getAlarmLevelTextResId(level));
    }
}
