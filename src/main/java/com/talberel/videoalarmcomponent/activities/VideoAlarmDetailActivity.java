/*
 * Shows the detail of one alarm in a fragment placed in container_alarm_detail. initData picks the
 * face or the video detail fragment from an Intent flag. The title's id 1 opens
 * VideoAlarmClaimActivity with request 3, passing the fragment's alarm type name as the group to
 * select. On return the deal buttons are refreshed. Leaving by back or title id 0 returns
 * Key_Alarm_Status_Changed, taken from the detail fragment's handle state.
 */
package com.talberel.videoalarmcomponent.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.alarm.callback.AlarmMessageCallback;
import alarm.detail.AlarmDetailBaseFragment;
import alarm.detail.AlarmListFragment;
import alarm.detail.FaceAlarmDetailFragment;
import alarm.detail.VideoAlarmDetailFragment;

import com.android.business.entity.AlarmMessageInfo;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.dss.alarmmsg.R;

/**
 * Description : 视频联网报警列表报警详情界面
 */

public class VideoAlarmDetailActivity extends BaseActivity implements AlarmListFragment.AlarmItemListener, AlarmMessageCallback {

    private CommonTitle titleBar;
    private FrameLayout listContainer;
    private View divider;

    private AlarmListFragment alarmFragment;
    private AlarmDetailBaseFragment detailFragment;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_video_alarm_detail);
    }

    @Override
    public void setUpdatesEnabled(boolean enabled) {

    }

    @Override
    public void onMessage(AlarmMessageInfo info) {
        // New alarm messages are applied only while the list fragment exists and is attached.
        if(alarmFragment != null && alarmFragment.isAdded()){
            alarmFragment.markInfoRead(info);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if(alarmFragment != null) {
                    alarmFragment.saveSelectedAlarm();
                }
                // detailFragment is created in initData, so it exists by the time any result
                // arrives.
                detailFragment.refreshDealButtons();
                break;
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // The changed flag reported to the caller is the detail fragment's handle-enabled state,
        // not a record of an actual change.
        intent.putExtra("Key_Alarm_Status_Changed", detailFragment.isHandleEnabled());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onItemClick(int position, AlarmMessageInfo info) {
        // A list click rebinds the same detail fragment instead of opening a new screen.
        detailFragment.bindAlarmInfo(info);
    }

    @Override
    protected void initData() {

        String type = getIntent().getStringExtra("Key_Video_Alarm_List_Type");
        // 是否从报警历史进入
        boolean isFromHistory = getIntent().getBooleanExtra("Key_Detail_From_History", false);
        // 由人脸进入
        boolean isFromFaceAlarm = getIntent().getBooleanExtra("Key_From_Face_Alarm", false);

        // The claim icon is set only when this screen was not opened from the claim task list; the
        // right action is hidden in either case right after.
        if (!TextUtils.equals(type, "Type_Claim_Tasks")) {
            titleBar.setRightIcon(R.mipmap.icon_claim_task);
        }
        titleBar.setRightVisible(View.GONE);

        if (isFromFaceAlarm) {

            detailFragment = new FaceAlarmDetailFragment();
        } else {
            detailFragment = new VideoAlarmDetailFragment();
        }
        Bundle bundle = new Bundle();
        // Tells the detail fragment it is on the phone layout and whether it was opened from
        // history.
        bundle.putBoolean("Key_Platform_For_Pad", false);
        bundle.putBoolean("Key_Detail_From_History", isFromHistory);
        detailFragment.setArguments(bundle);

        // replace keeps a single detail fragment in the container even if initData runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_alarm_detail, detailFragment).commit();
    }

    @Override
    protected void initListeners() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                if (id == 0) {
                    finishWithResult();
                } else if (id == 1) {
                    // Request 3 is handled in onActivityResult to save the selected alarm and
                    // refresh the deal buttons.
                    startActivityForResult(new Intent(VideoAlarmDetailActivity.this, VideoAlarmClaimActivity.class).putExtra("Key_Alarm_Group_Type", detailFragment.getAlarmTypeName()), 3);
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        titleBar = (CommonTitle) findViewById(R.id.title_alarm_detail);
        listContainer = (FrameLayout) findViewById(R.id.container_alarm_list);
        divider = findViewById(R.id.view_divider);
    }
}
