/*
 * Opens the group tree store in its own file, business_tree_alarm.db, which holds only alarm tree
 * groups.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.AlarmGroupIdInfo;

/** The groups of the alarm tree (see GroupTreeDao). */
public class AlarmGroupDao extends GroupTreeDao<AlarmGroupIdInfo> {
    public AlarmGroupDao(Context context) {
        super(context, "alarm");
    }
}
