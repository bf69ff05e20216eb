/*
 * Lists the handling history of the alarm held as current in AlarmDataManager. initData reads that
 * alarm and any handle list already cached on it, then loadAlarmProcedures binds that list to the
 * adapter and asks the message module for fresh procedures. VideoAlarmHandler receives the answer,
 * refills the same list in place and stores it back on the alarm. initData uses recyclerView, so
 * initLayout must have found it before initData runs.
 */
package com.talberel.videoalarmcomponent.activities;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.alarm.adapter.HandleHistoryAdapter;
import app.alarm.dealwith.AlarmDataManager;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

public class VideoAlarmHandleInfoActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private CommonTitle titleBar;
    private HandleHistoryAdapter handleInfoAdapter;
    private AlarmMessageInfo alarmMessageInfo;
    private List<AlarmHandleInfo> handleInfos;

    /**
     * Runs when the procedure query answers, and does nothing if the screen is already finishing.
     * Only a reply with what == 1 changes the data. Any other reply just hides the loading
     * indicator and keeps the rows already shown.
     */
    private class VideoAlarmHandler extends BaseHandler {

        @Override
        public void handleBusiness(Message msg) {
            if (isFinishing()) {
                return;
            }
            feedbackHelper.dismissLoading();
            if (msg.what == 1) {
                List<AlarmHandleInfo> alarmHandleInfos = (List<AlarmHandleInfo>) msg.obj;
                // The list is cleared and refilled rather than replaced because handleInfoAdapter
                // holds this exact instance, so notifyDataSetChanged then shows the new rows.
                handleInfos.clear();
                handleInfos.addAll(alarmHandleInfos);

                // The list is stored back on the alarm so the next opening finds a non-null cached
                // list and skips the loading indicator.
                alarmMessageInfo.setAlarmHandleInfos(handleInfos);
                handleInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    private void loadAlarmProcedures() {
        // A null list means the alarm has no cached history yet. Only in that case is an empty
        // list created and the waiting indicator shown; cached rows stay visible while they
        // refresh.
        if (handleInfos == null) {
            handleInfos = new ArrayList<>();
            feedbackHelper.showLoading(R.string.alarm_handle_info_waiting);
        }

        handleInfoAdapter = new HandleHistoryAdapter(this, false, handleInfos);
        recyclerView.setAdapter(handleInfoAdapter);

        // The query is sent whether or not a cached list exists, so cached entries are always
        // followed by a refresh from the message module.
        MessageModuleProxy.instance().getAlarmProcedures(alarmMessageInfo.getAlarmId(), new VideoAlarmHandler());
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_alarm_history_handle_infos);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {
        alarmMessageInfo = AlarmDataManager.getInstance().getCurrentAlarm();
        // This may be null for an alarm that has never loaded its history; loadAlarmProcedures
        // handles that case.
        handleInfos = alarmMessageInfo.getAlarmHandleInfos();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // 如果首次打开，需要等待
        loadAlarmProcedures();
    }

    @Override
    protected void initListeners() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int i) {
                finish();
            }
        });
    }

    @Override
    protected void initLayout() {
        titleBar = (CommonTitle) findViewById(R.id.title_alarm_infos);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_handle_info);
    }
}
