/*
 * Hosts a VideoAlarmPushFragment in container_alarm_push. Its arguments come from the launching
 * intent, with the pad-platform flag fixed to false. The back key and status-change results from
 * child screens are both forwarded to the fragment, so leaving the page is left to the fragment.
 */
package com.talberel.videoalarmcomponent.activities;

import android.content.Intent;
import android.os.Bundle;

import alarm.detail.VideoAlarmPushFragment;

import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.dss.alarmmsg.R;

public class VideoAlarmPushActivity extends BaseActivity {
    private VideoAlarmPushFragment alarmPushFragment;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_video_alarm_push);
    }

    /**
     * super is not called, so back never finishes the activity by itself. Exiting depends entirely
     * on the fragment's exitPage.
     */
    @Override
    public void onBackPressed() {
        if (alarmPushFragment != null) {
            alarmPushFragment.exitPage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 2 are forwarded, and only when the result says the status
        // changed. A null intent counts as unchanged.
        if (requestCode == 1 || requestCode == 2) {
            boolean statusChanged = (data != null && data.getBooleanExtra("Key_Alarm_Status_Changed", false));
            if (statusChanged) {
                // The isAdded check keeps a result that arrives while the fragment is detached
                // from reaching it.
                if (alarmPushFragment != null && alarmPushFragment.isAdded()) {
                    alarmPushFragment.handleStatusChanged(requestCode);
                }
            }
        }
    }

    @Override
    protected void initData() {
        String alarmName = getIntent().getStringExtra("Key_Alarm_Name");
        String alarmGroupType = getIntent().getStringExtra("Key_Alarm_Group_Type");

        alarmPushFragment  = new VideoAlarmPushFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("Key_Platform_For_Pad", false);
        arguments.putString("Key_Alarm_Group_Type", alarmGroupType);
        arguments.putString("Key_Alarm_Name", alarmName);
        alarmPushFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_alarm_push, alarmPushFragment).commit();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initLayout() {

    }
}
