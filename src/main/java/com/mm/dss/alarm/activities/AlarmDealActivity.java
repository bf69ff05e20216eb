/*
 * onCreate reads the alarm and wires the title and the submit button. onClick checks the choice
 * and the remark, builds an AlarmConfirmInfo from the alarm, the current user and the chosen deal
 * type, and sends it with MessageModuleProxy.dealMsg. The BaseHandler answer comes later: success
 * marks the alarm, sets the result and finishes, while failure shows the platform's error text and
 * leaves the screen open for another try. A progress dialog covers the wait in between.
 */
package com.mm.dss.alarm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.mm.android.commonlib.base.BaseActivity;
import com.mm.dss.R;
import com.mm.dss.common.DSSErrorCode;
import com.mm.dss.view.CommonTitle;
import com.velvara.business.AlarmHelper;

/**
 * Deals with the alarm of the "detailMessage" extra: the user picks handled, ignored or false alarm,
 * may add a remark, and submits; the platform's acceptance ends the screen with the result
 * HistoryQueryActivity.DEALRESULTINT carrying the new state under DEALRESULTSTR.
 */
public class AlarmDealActivity extends BaseActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener {
    /**
     * Longest remark accepted, in chars as String.length counts them.
     */
    private static final int MAX_REMARK = 255;

    private AlarmMessageInfo alarm;
    private RadioGroup dealGroup;
    private EditText remarkEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_deal);
        // May be null when the extra is missing, and submit then does nothing.
        alarm = (AlarmMessageInfo) getIntent().getSerializableExtra("detailMessage");
        ((CommonTitle) findViewById(R.id.alarm_deal_title)).setOnTitleClickListener(this);
        dealGroup = (RadioGroup) findViewById(R.id.alarm_deal_types);
        remarkEdit = (EditText) findViewById(R.id.alarm_deal_remark);
        findViewById(R.id.alarm_deal_submit).setOnClickListener(this);
    }

    /**
     * Maps the checked radio button to a deal type and returns null when none is checked, which
     * onClick turns into a prompt.
     */
    private AlarmDealwithType checkedType() {
        int checked = dealGroup.getCheckedRadioButtonId();
        if (checked == R.id.alarm_deal_resolve) {
            return AlarmDealwithType.ALARM_DEALWITH_RESOLVE;
        } else if (checked == R.id.alarm_deal_ignore) {
            return AlarmDealwithType.ALARM_DEALWITH_IGNORED;
        } else if (checked == R.id.alarm_deal_false) {
            // The false-alarm button maps to the SUGGESTTED type.
            return AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        final AlarmDealwithType type = checkedType();
        if (alarm == null) {
            return;
        }
        if (type == null) {
            toast(R.string.alarm_deal_choose_type);
            return;
        }
        String remark = remarkEdit.getText().toString();
        // A 256-char remark is refused with a toast, while 255 chars pass.
        if (remark.length() > MAX_REMARK) {
            toast(R.string.alarm_deal_remark_too_long);
            return;
        }
        AlarmConfirmInfo info = new AlarmConfirmInfo();
        info.alarmId = alarm.getAlarmId();
        try {
            // If reading the user fails, dispatchUser keeps its initial value, handleUser copies
            // that value, and the request is still sent.
            info.dispatchUser = UserModuleProxy.instance().getUserInfo().getName();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        info.handleUser = info.dispatchUser;
        info.alarmMessage = remark;
        info.alarmSrcDevId = alarm.getAlarmSourceId();
        info.alarmType = alarm.getAlarmType();
        // The confirm info carries the deal and event types as ints, converted here from their
        // enums.
        info.dealWith = AlarmDealwithType.parseToInt(type);
        info.eventType = AlarmEventType.parseToInt(alarm.getEventType());
        info.alarmOccurTime = alarm.getTime();
        info.comment = alarm.getComment();
        info.channelNo = alarm.getChannelNum();
        showProgressDialog();
        MessageModuleProxy.instance().dealMsg(AlarmHelper.getInstance().getAlarmName(alarm.getAlarmType()), alarm, info,
                new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        // The answer can arrive after the screen has started closing; it is then
                        // dropped without touching views.
                        if (isFinishing()) {
                            return;
                        }
                        dissmissProgressDialog();
                        // what 1 means success; otherwise arg1 holds the error code to describe.
                        if (msg.what == 1) {
                            // The local alarm object is updated too, and the result extra carries
                            // the same int the request sent.
                            alarm.setDealWith(type);
                            setResult(HistoryQueryActivity.DEALRESULTINT,
                                    new Intent().putExtra(HistoryQueryActivity.DEALRESULTSTR, AlarmDealwithType.parseToInt(type)));
                            finish();
                        } else {
                            toast(DSSErrorCode.getErrorDesc(msg.arg1));
                        }
                    }
                });
    }

    @Override
    public void onCommonTitleClick(int id) {
        if (id == CommonTitle.ID_LEFT) {
            // Leaving by the title's left button sets no result.
            finish();
        }
    }
}
