/*
 * Shows a dialog for handling the alarm held as current in AlarmDataManager, where the user writes
 * a remark and, for the pending type, picks a handler. The deal-with type comes from the
 * "Key_Select_Deal_With" argument. For the pending type, onCreateView adds a dispatch row and
 * onViewCreated opens VideoAlarmUserActivity, whose result returns through onActivityResult under
 * request code 4. submitDealWith fills an AlarmConfirmInfo in fillConfirmInfo and sends it with
 * MessageModuleProxy.dealMsg. On success it reports to the DealWithCallback and closes the dialog.
 */
package app.alarm.dealwith;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.velvara.business.AlarmHelper;
import com.talberel.uicommonlib.base.BaseDialogFragment;
import com.talberel.videoalarmcomponent.activities.VideoAlarmUserActivity;
import com.mm.android.commonlib.widget.CommonItemView;
import com.mm.dss.alarmmsg.R;

/**
 * DESC：报警处理dialog
 */
public class AlarmDealWithDialog extends BaseDialogFragment implements View.OnClickListener, TextWatcher {
    private TextView remarkLengthView;
    private EditText remarkEdit;

    private ViewStub dispatchStub;
    private CommonItemView dispatchItem;
    private Dialog loadingDialog;
    private AlarmMessageInfo alarmInfo;
    private AlarmDealwithType dealWithType;
    private String dispatchUser, handleUser;
    /**
     * Called on a successful submit with no null check, so it needs to be set before the user can
     * press the handle button.
     */
    private DealWithCallback dealWithCallback;
    private String alarmTypeKey;

    public void setDealWithCallback(DealWithCallback dealWithCallback) {
        this.dealWithCallback = dealWithCallback;
    }

    public interface DealWithCallback {
        void onDealWithDone(boolean isHandled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 is the one startUserSelect uses, and that method is reached only for the pending
        // type, where onCreateView has inflated dispatchItem. A null data Intent leaves handleUser
        // unchanged.
        if (requestCode == 4) {
            if (data == null) {
                return;
            }
           handleUser =  data.getStringExtra("Key_Alarm_User");
           dispatchItem.setRightText(handleUser);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_alarm_handle) {
            submitDealWith();
        } else if (v.getId() == R.id.img_close) {
            dismiss();
        } else if (v.getId() == R.id.item_dispatch) {
            //选择人员
            startUserSelect();
        }
    }

    private void startUserSelect() {
        // Passes the current handleUser and a pad flag as extras; the chosen user comes back in
        // onActivityResult under request code 4.
        startActivityForResult(new Intent(getContext(), VideoAlarmUserActivity.class)
                .putExtra("Key_Alarm_User", handleUser)
                .putExtra("Key_Is_Pad", true), 4);
    }

    private void submitDealWith() {
        if (alarmInfo == null) {
            return;
        }
        // Assigning needs a chosen handler, so the picker opens again instead of sending.
        if (dealWithType == AlarmDealwithType.ALARM_DEALWITH_PENDING && TextUtils.isEmpty(handleUser)) {
            startUserSelect();
            return;
        }
        AlarmConfirmInfo alarmConfirmInfo = new AlarmConfirmInfo();
        fillConfirmInfo(alarmConfirmInfo, alarmInfo);
        feedbackHelper.showProgress(R.string.alarm_processing);
        // alarmTypeKey was looked up in onCreate from this alarm's type, since alarmInfo is
        // non-null at this point.
        MessageModuleProxy.instance().dealMsg(alarmTypeKey, alarmInfo, alarmConfirmInfo, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The reply can arrive after the dialog has been removed; returning here keeps the
                // progress, toast and dismiss calls off a detached fragment.
                if (!isAdded()) {
                    return;
                }
                feedbackHelper.hideProgress();
                // A what of 1 counts as success; any other value only shows the failure toast and
                // leaves the dialog open for another try.
                if (msg.what == 1) {
                    feedbackHelper.showToast(R.string.alarm_handle_success);
                    dealWithCallback.onDealWithDone(true);
                    dismiss();
                } else {
                    feedbackHelper.showToast(R.string.alarm_handle_failed);
                }
            }
        });
    }

    private void fillConfirmInfo(AlarmConfirmInfo alarmConfirmInfo, AlarmMessageInfo alarmInfo) {
        alarmConfirmInfo.alarmId = alarmInfo.getAlarmId();
        alarmConfirmInfo.dispatchUser = dispatchUser;
        // For assigning, the picked handler is sent; for any other type the handler is the
        // dispatching logged-in user, e.g. resolving as user "a" sends "a" in both fields.
        alarmConfirmInfo.handleUser = (dealWithType == AlarmDealwithType.ALARM_DEALWITH_PENDING) ? handleUser : alarmConfirmInfo.dispatchUser;
        // An empty remark is sent as an empty string rather than left unset.
        if (!TextUtils.isEmpty(remarkEdit.getText().toString())) {
            alarmConfirmInfo.alarmMessage = remarkEdit.getText().toString();
        } else {
            alarmConfirmInfo.alarmMessage = "";
        }
        alarmConfirmInfo.alarmSrcDevId = alarmInfo.getAlarmSourceId();
        alarmConfirmInfo.alarmType = alarmInfo.getAlarmType();
        alarmConfirmInfo.dealWith = AlarmDealwithType.parseToInt(dealWithType);
        alarmConfirmInfo.eventType = AlarmEventType.parseToInt(alarmInfo.getEventType());
        alarmConfirmInfo.alarmOccurTime = alarmInfo.getTime();
        alarmConfirmInfo.comment = alarmInfo.getComment();
        alarmConfirmInfo.channelNo = alarmInfo.getChannelNum();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current alarm is taken from AlarmDataManager; with none, submitDealWith sends
        // nothing.
        alarmInfo = AlarmDataManager.getInstance().getCurrentAlarm();
        alarmTypeKey = alarmInfo == null ? null : AlarmHelper.getInstance().getAlarmName(alarmInfo.getAlarmType());
        // The int argument decides which layout and submit path the dialog uses; Bundle.getInt
        // reads a missing key as 0.
        dealWithType = AlarmDealwithType.getValue(getArguments().getInt("Key_Select_Deal_With"));
        try {
            // On BusinessException dispatchUser stays null, and fillConfirmInfo then sends null as
            // dispatchUser and, for non-pending types, as handleUser.
            dispatchUser = UserModuleProxy.instance().getUserInfo().getName();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        loadingDialog = super.onCreateDialog(savedInstanceState);
        Window window = loadingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Back cannot close the dialog, and onViewCreated also turns off outside touches. In the
        // shown code, only the close icon or a successful submit dismisses it.
        loadingDialog.setCancelable(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.dialog_anim_bounce;
        return loadingDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_pad_deal_with_layout, container, false);
        TextView dealBtn = (TextView) rootView.findViewById(R.id.btn_alarm_handle);
        remarkLengthView = (TextView) rootView.findViewById(R.id.tx_remark_length);
        remarkEdit = (EditText) rootView.findViewById(R.id.edit_handle_remark);
        ImageView closeIcon = (ImageView) rootView.findViewById(R.id.img_close);
        dealBtn.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        remarkEdit.addTextChangedListener(this);
        // The dispatch row sits in a ViewStub and is inflated only for assigning; for other types
        // dispatchItem stays null.
        if (dealWithType == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
            dispatchStub = (ViewStub) rootView.findViewById(R.id.view_stub_dispatch);
            dispatchStub.inflate();
            dispatchItem = (CommonItemView) rootView.findViewById(R.id.item_dispatch);
            TextView remarkTitle = (TextView) rootView.findViewById(R.id.tx_remark_title);
            // Sets top padding equal to the left padding and right and bottom padding to zero.
            remarkTitle.setPadding(remarkTitle.getPaddingLeft(), remarkTitle.getPaddingLeft(), 0, 0);
            remarkTitle.setGravity(Gravity.LEFT);
            dispatchItem.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is a third of the screen by integer division, e.g. 1920 px gives 640 px; height
        // follows the content.
        layoutParams.width = feedbackHelper.getScreenWidth() /3;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
        //选择了指派才进行人员选择
        if (dealWithType == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
            // Opens the picker as soon as the view exists for assigning; submitDealWith opens it
            // again if no handler was picked.
            startUserSelect();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length against 255, e.g. 12 characters read "12/255"; the count is
        // only displayed.
        remarkLengthView.setText(remarkEdit.getText().length() + "/255");
    }
}
