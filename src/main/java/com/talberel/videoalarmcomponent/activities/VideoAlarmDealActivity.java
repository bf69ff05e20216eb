/*
 * Lets the user record how the current alarm from AlarmDataManager is handled. The user picks a
 * handle type from a wheel dialog, and for a pending type also a handling user via
 * VideoAlarmUserActivity, request 4. A remark of up to 255 characters can be added, with a live
 * counter. The title's confirm id validates the form, fillConfirmInfo copies alarm and form data
 * into an AlarmConfirmInfo, and MessageModuleProxy.dealMsg submits it. On success statusChanged is
 * set and the screen finishes with Key_Alarm_Status_Changed in the result, which the back key also
 * returns.
 */
package com.talberel.videoalarmcomponent.activities;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.alarm.dealwith.AlarmDataManager;
import app.alarm.dealwith.AlarmResourceUtils;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.velvara.business.AlarmHelper;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.widget.CommonItemView;
import com.mm.android.commonlib.widget.WheelDialog;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 视频报警待处理原因
 */

public class VideoAlarmDealActivity extends BaseActivity implements View.OnClickListener, CommonTitle.OnTitleClickListener {

    private CommonTitle titleBar;
    private CommonItemView handleTypeItem;
    private CommonItemView userSelectItem;
    private EditText remarkEdit;
    private TextView remarkCounter;
    private WheelDialog typeWheel;

    private AlarmMessageInfo alarmInfo;
    private String alarmTypeCode;
    private String dispatchUser;// 指派人，也是当前登录用户

    /**
     * Handle type to submit; null until preloaded from the alarm in initData or chosen in the
     * wheel, and submit is refused while null.
     */
    private AlarmDealwithType dealType;
    /**
     * Filled when the wheel is first built; its order matches the wheel items, so a wheel index
     * maps directly to a type.
     */
    private List<AlarmDealwithType> dealTypes = new ArrayList<>();
    /**
     * Becomes true only after a successful submit and is returned to the caller as the changed
     * flag.
     */
    private boolean statusChanged;
    /**
     * Handling user picked on the user screen; used as handleUser only when the type is pending.
     */
    private String alarmUser;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_video_alarm_deal);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("Key_Alarm_Status_Changed", statusChanged);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTitleClick(int id) {
        switch (id) {
            case 0:
                // Closes without setting a result, so the caller gets no changed flag this way.
                finish();
                break;
            case 1:
                // Checks run in order: a missing type wins over a long remark; 255 characters
                // pass, 256 are rejected.
                if (dealType == null) {
                    feedbackHelper.showToast(R.string.alarm_select_type);
                } else if (remarkEdit.getText().length() > 255) {
                    feedbackHelper.showToast(R.string.alarm_remark_size);
                } else {
                    submitDeal();
                }
                break;
        }
    }

    private void openUserSelect() {
        Intent intent = new Intent(this, VideoAlarmUserActivity.class);
        intent.putExtra("Key_Alarm_User", this.alarmUser);
        // Passes the current choice so the user screen can start from it; the reply comes back
        // under request code 4.
        startActivityForResult(intent, 4);
    }

    private void submitDeal() {
        // With no current alarm the submit does nothing, showing no progress dialog and no toast.
        if (alarmInfo != null) {
            AlarmConfirmInfo _info = new AlarmConfirmInfo();
            fillConfirmInfo(_info, alarmInfo);

            feedbackHelper.showProgressDialog(R.string.alarm_processing);
            MessageModuleProxy.instance().dealMsg(alarmTypeCode, alarmInfo, _info, new BaseHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    // A reply arriving while the screen is already finishing is ignored, so no
                    // dialog or toast is touched.
                    if(isFinishing()){
                        return;
                    }
                    feedbackHelper.dismissProgressDialog();
                    if (msg.what == 1) {
                        statusChanged = true;
                        feedbackHelper.showToast(R.string.alarm_handle_success);
                        finishWithResult();
                    } else {
                        feedbackHelper.showToast(R.string.alarm_handle_failed);
                    }
                }
            });

        }
    }

    private void fillConfirmInfo(AlarmConfirmInfo confirmInfo, AlarmMessageInfo alarmInfo) {
        confirmInfo.alarmId = alarmInfo.getAlarmId();
        confirmInfo.dispatchUser = dispatchUser;
        // Example: when the type is pending and the picked user is "u2", handleUser is "u2"; for
        // any other type it is the logged-in dispatchUser.
        confirmInfo.handleUser = (dealType == AlarmDealwithType.ALARM_DEALWITH_PENDING ? alarmUser : dispatchUser);
        if (!TextUtils.isEmpty(remarkEdit.getText().toString())) {
            confirmInfo.alarmMessage = remarkEdit.getText().toString();
        } else {
            // An empty remark is sent as an empty string rather than left unset.
            confirmInfo.alarmMessage = "";
        }
        confirmInfo.alarmSrcDevId = alarmInfo.getAlarmSourceId();
        confirmInfo.alarmType = alarmInfo.getAlarmType();
        confirmInfo.dealWith = AlarmDealwithType.parseToInt(dealType);
        confirmInfo.eventType = AlarmEventType.parseToInt(alarmInfo.getEventType());
        confirmInfo.alarmOccurTime = alarmInfo.getTime();
        confirmInfo.comment = alarmInfo.getComment();
        confirmInfo.channelNo = alarmInfo.getChannelNum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4:
                // The result code is not checked; any returned data replaces alarmUser, and a null
                // Intent keeps the previous choice.
                if (data != null) {
                    alarmUser = data.getStringExtra("Key_Alarm_User");
                    userSelectItem.setRightText(alarmUser);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_handle_type) {
            // Builds the wheel once; dataSet and dealTypes are filled in the same order, so the
            // selected index picks the matching type.
            if (typeWheel == null) {
                List<String> dataSet = new ArrayList<>();
                dealTypes = AlarmResourceUtils.getDealWithTypeList();
                for (AlarmDealwithType dealwithType : dealTypes) {
                    int key = AlarmResourceUtils.getDealWithStatusTextResId(dealwithType);
                    dataSet.add(getString(key));
                }
                typeWheel = WheelDialog.newInstance(getString(R.string.alarm_history_select_handle_type), dataSet);
                typeWheel.setOnSelectListener(new WheelDialog.OnSelectListener() {
                    @Override
                    public void onSelected(int index) {
                        dealType = dealTypes.get(index);
                        // Only the pending type needs a handling user, so the user row is shown
                        // for it and hidden for all others.
                        if (dealType == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
                            userSelectItem.setVisibility(View.VISIBLE);
                            handleTypeItem.setRightText(getString(AlarmResourceUtils.getDealWithStatusTextResId(AlarmDealwithType.ALARM_DEALWITH_PENDING)));
                        } else {
                            userSelectItem.setVisibility(View.GONE);
                            handleTypeItem.setRightText(getString(AlarmResourceUtils.getDealWithStatusTextResId(dealType)));
                        }
                    }

                    @Override
                    public void onScrolled(int index) {

                    }
                });
            }

            // Ignores taps while the dialog is already added or showing, so rapid clicks do not
            // show it twice.
            if (typeWheel.isAdded() || typeWheel.isShowing()) return;
            // Each opening starts at the first item, not at the last selection.
            typeWheel.setCurrentItem(0);
            typeWheel.show(getSupportFragmentManager(), "mHandleTypeWheel");
        } else if (v.getId() == R.id.item_user_select) {
            openUserSelect();
        }
    }

    @Override
    protected void initData() {
        alarmInfo = AlarmDataManager.getInstance().getCurrentAlarm();
        // alarmTypeCode stays null when there is no current alarm; it is passed unchanged to
        // dealMsg.
        alarmTypeCode = alarmInfo == null ? null : AlarmHelper.getInstance().getAlarmName(alarmInfo.getAlarmType());
        try {
            // If the user lookup throws, dispatchUser stays null and is sent as the dispatch user.
            dispatchUser = UserModuleProxy.instance().getUserInfo().getName();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // Placeholder shown when there is no current alarm; overwritten below by the alarm's own
        // handle type otherwise.
        handleTypeItem.setRightText(getString(R.string.alarm_please_select));
        handleTypeItem.setLeftText(getString(R.string.event_list_handle));
        handleTypeItem.setOnClickListener(this);
        userSelectItem.setLeftText(getString(R.string.alarm_user_select));
        userSelectItem.setOnClickListener(this);
        if (null != alarmInfo) {
            if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE
                    || alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_IGNORED
                    || alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED) {

            }
            handleTypeItem.setRightText(getString(AlarmResourceUtils.getDealWithStatusTextResId(alarmInfo.getDealWith())));
            // Preloading the alarm's type lets the user submit without opening the wheel.
            dealType = alarmInfo.getDealWith();

            if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED
                    || alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
                if (!TextUtils.equals(alarmInfo.getHandleUser(), dispatchUser)) {
                    if (!TextUtils.isEmpty(alarmInfo.getHandleUser())) {
                    } else {
                    }
                }
            }

            remarkEdit.setText(alarmInfo.getMessage());
            // Counter reads characters used out of the 255 limit, e.g. "12/255" for a 12-character
            // remark.
            remarkCounter.setText(remarkEdit.getText().length() + "/255");
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns a result so the caller learns whether a submit succeeded.
        finishWithResult();
    }

    @Override
    protected void initListeners() {
        titleBar.setOnTitleClickListener(this);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                remarkCounter.setText(remarkEdit.getText().length() + "/255");
            }
        });
    }

    @Override
    protected void initLayout() {
        titleBar = (CommonTitle) findViewById(R.id.title_alarm_deal);
        handleTypeItem = (CommonItemView) findViewById(R.id.item_handle_type);
        userSelectItem = (CommonItemView) findViewById(R.id.item_user_select);
        remarkEdit = (EditText) findViewById(R.id.edit_handle_remark);
        remarkCounter = (TextView) findViewById(R.id.tx_remark_length);
        // Both title texts use the same blue color resource.
        titleBar.setLeftTextColor(getResources().getColor(R.color.bg_color_1d76d9));
        titleBar.setRightTextColor(getResources().getColor(R.color.bg_color_1d76d9));
    }
}
