/*
 * Opens the detail screen from just an alarm id. initData finishes at once when the "alarm_id"
 * extra is empty. Otherwise it shows a loading indicator and queries the alarm detail
 * asynchronously. On success it stores the result as AlarmDataManager's current alarm and starts
 * VideoAlarmDetailActivity. On failure it shows a toast. Both paths then finish this screen.
 */
package com.talberel.videoalarmcomponent.activities;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import app.alarm.dealwith.AlarmDataManager;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.dss.alarmmsg.R;

public class VideoAlarmPendingActivity extends BaseActivity {
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_video_alarm_pending);
    }

    @Override
    protected void initData() {
        String alarmId = getIntent().getStringExtra("alarm_id");
        if (TextUtils.isEmpty(alarmId)) {
            finish();
        } else {
            feedbackHelper.showLoading(true);
            MessageModuleProxy.instance().asynQueryAlarmDetail(alarmId, new BaseHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    feedbackHelper.dismissLoading();
                    // A reply with what == 1 but a null payload is handled like a failure.
                    if (msg.what == 1 && msg.obj != null) {
                        AlarmMessageInfo alarmInfo = (AlarmMessageInfo) msg.obj;
                        // The alarm is made current before the detail screen is started, so it is
                        // already set when that screen opens.
                        AlarmDataManager.getInstance().setCurrentAlarm(alarmInfo);
                        // "Key_From_Face_Alarm" is true exactly when the queried alarm carries
                        // face info.
                        startActivityForResult(new Intent(VideoAlarmPendingActivity.this, VideoAlarmDetailActivity.class)
                                .putExtra("alarm_id", alarmInfo.getAlarmId())
                                .putExtra("Key_From_Face_Alarm", alarmInfo.getFaceInfo() != null), 0);
                        finish();
                    } else {
                        feedbackHelper.showToast(R.string.alarm_query_noresult);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initLayout() {

    }
}
