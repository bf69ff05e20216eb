/*
 * Turns a notification tap broadcast into a new-task start of the alarm detail screen, passing the
 * alarm id under the same extra key.
 */
package com.mm.dss.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mm.dss.alarm.activities.AlarmDetailActivity;

/**
 * Receives the tap on an alarm notification ("detailMessageid": the alarm's id) and opens that
 * alarm's detail screen.
 */
public class NotificationBroadCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String alarmId = intent.getStringExtra("detailMessageid");
        if (alarmId == null) {
            // A broadcast without an id opens nothing.
            return;
        }
        Intent detail = new Intent(context, AlarmDetailActivity.class);
        detail.putExtra("detailMessageid", alarmId);
        // Required because a receiver's context is not an activity.
        detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(detail);
    }
}
