/*
 * Shows the pending alarms from AlarmDataManager in an AlarmListFragment and drives a select mode
 * from the title bar. The right title control switches select mode, which refreshTitleBar reflects
 * in both the title and the fragment. The left control either leaves the screen, clearing
 * AlarmDataManager, or toggles select-all while select mode is on. The same alarmMessageInfos list
 * is shared with the fragment and changed in place: by a group-handle broadcast that re-reads each
 * alarm, and by child screens that report a status change.
 */
package com.talberel.videoalarmcomponent.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.alarm.dealwith.AlarmDataManager;
import alarm.detail.AlarmListFragment;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.dss.alarmmsg.R;

import java.util.List;

public class VideoAlarmHistoryResultActivity extends BaseActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener, AlarmListFragment.AlarmItemListener {
    private List<AlarmMessageInfo> alarmMessageInfos;
    private CommonTitle titleBar;
    private FloatingActionButton claimTasksButton;
    private boolean selectMode;
    private AlarmListFragment historyFragment;
    private String alarmGroupType;
    private RelativeLayout rootLayout;

    /**
     * The title has two layouts. Normal mode shows the back icon and the right icon. Select mode
     * shows a check icon labelled "all" and a "finish" text. Entering select mode clears every
     * selection and unchecks the left image so the two agree.
     */
    private void refreshTitleBar() {
        titleBar.setLeftImgSelect(!selectMode);
        titleBar.setRightVisible(selectMode ? View.INVISIBLE : View.VISIBLE);
        titleBar.setRightTextVisible(selectMode ? View.VISIBLE : View.INVISIBLE);
        titleBar.setRightText(selectMode ? getString(R.string.alarm_finish) : "");
        titleBar.setLeftText(selectMode ? getString(R.string.common_all) : "");
        titleBar.setLeftTextVisible(selectMode ? View.VISIBLE : View.INVISIBLE);
        titleBar.setLeftIcon(selectMode ? R.drawable.selector_common_check_status : R.mipmap.icon_common_back_h);

        if (selectMode) {
            historyFragment.selectAll(false);
        }
        historyFragment.setSelectMode(selectMode);
    }

    /**
     * The null check covers a back press arriving before initData has created the fragment.
     */
    private void exitResult() {
        AlarmDataManager.getInstance().clearAll();
        if (historyFragment != null) {
            historyFragment.refreshAdapter();
        }

        finish();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_video_alarm_history_result);
    }

    @Override
    public void onTitleClick(int type) {
        // For type 0, the fragment's own select mode decides the action: outside select mode the
        // screen exits; inside it the left image's checked state flips and is applied to all
        // items.
        if (type == 0) {
            if (!historyFragment.isSelectMode()) {
                exitResult();
            } else {
                titleBar.setLeftImgSelect(!titleBar.isLeftImgSelected());
                historyFragment.selectAll(titleBar.isLeftImgSelected());
            }
        } else if (type == 1) {
            // With an empty list, select mode cannot be entered.
            if (alarmMessageInfos.size() == 0) {
                return;
            }

            selectMode = !selectMode;
            refreshTitleBar();
        }
    }

    @Override
    protected IntentFilter getReceiverFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // This action string must match the one tested in onBroadcastReceived.
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE");

        return intentFilter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 2 are handled. A null result intent counts as "not changed".
        if (requestCode == 1 || requestCode == 2) {
            boolean statusChanged = (data != null && data.getBooleanExtra("Key_Alarm_Status_Changed", false));
            if (statusChanged) {
                historyFragment.refreshAdapter();
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitResult();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_claim_tasks) {
            startActivity(new Intent(this, VideoAlarmClaimActivity.class)
                    .putExtra("Key_Alarm_Group_Type", alarmGroupType));
        }
    }

    @Override
    protected void initData() {
        // The group type is passed on to the fragment, the claim screen and each getMsgById
        // lookup.
        alarmGroupType = getIntent().getStringExtra("Key_Alarm_Group_Type");

        // The fragment and this activity share this same list instance. Changes made here
        // therefore show after refreshAdapter.
        alarmMessageInfos = AlarmDataManager.getInstance().getPendingAlarms();

        historyFragment = new AlarmListFragment(alarmMessageInfos);
        historyFragment.setListener(this);
        historyFragment.setContainer(rootLayout);
        historyFragment.setAnchorView(claimTasksButton);
        // The claim button starts hidden and the right title icon gone. The button is also given
        // to the fragment as its anchor view.
        claimTasksButton.setVisibility(View.GONE);
        titleBar.setRightVisible(View.GONE);
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putString("Key_Video_Alarm_List_Type", "Type_History_Result");
        fragmentArguments.putString("Key_Alarm_Group_Type", alarmGroupType);
        historyFragment.setArguments(fragmentArguments);

        getSupportFragmentManager().beginTransaction().replace(R.id.container_history_result, historyFragment).commit();
    }

    @Override
    protected void initListeners() {
        titleBar.setOnTitleClickListener(this);
        claimTasksButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(int subtype, AlarmMessageInfo alarmMessageInfo) {
        // The left check is marked only when every unprocessed or pending alarm is selected;
        // alarms in other states are ignored. For example, with two pending alarms both selected
        // plus one unselected alarm in another state, selectHandled stays true.
        boolean selectHandled = true;
        for (AlarmMessageInfo alarmMessageInfo1 : alarmMessageInfos) {
            if (!alarmMessageInfo1.isSelected()
                    && (alarmMessageInfo1.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED
                    || alarmMessageInfo1.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING)) {
                selectHandled = false;
                break;
            }
        }

        titleBar.setLeftImgSelect(selectHandled);
    }

    @Override
    public void setUpdatesEnabled(boolean enabled) {}

    @Override
    protected void initLayout() {
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        claimTasksButton = (FloatingActionButton) findViewById(R.id.fab_claim_tasks);
        titleBar = (CommonTitle) findViewById(R.id.title_alarm_result);
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        if (TextUtils.equals(action, "MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE")) {
            // 重新读取告警，更新本地数据
            int count = 0;
            for (AlarmMessageInfo alarmMessageInfo : alarmMessageInfos) {
                AlarmMessageInfo loadAlarmMessageInfo = MessageModuleProxy.instance().getMsgById(alarmGroupType, alarmMessageInfo.getAlarmId());
                if (loadAlarmMessageInfo != null) {
                    alarmMessageInfo.setMessage(loadAlarmMessageInfo.getMessage());
                    alarmMessageInfo.setDealWith(loadAlarmMessageInfo.getDealWith());
                    alarmMessageInfo.setHandleUser(loadAlarmMessageInfo.getHandleUser());
                    count++;
                }
            }

            if (count > 0) {
                historyFragment.refreshAdapter();
            }
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }
}
