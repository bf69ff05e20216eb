/*
 * An eager singleton whose annotated methods are the alarm component's service-bus entry points.
 * They return fragments, set a static flag on AlarmSchemeActivity, start an asynchronous
 * scheme-list load, or open alarm screens. The detail launchers store the chosen AlarmMessageInfo
 * in AlarmDataManager before starting VideoAlarmDetailActivity, and the intent itself carries only
 * the alarm id. The ForResult methods that take a Context cast it to Activity, so they throw
 * ClassCastException for any other kind of context.
 */
package com.talberel.videoalarmcomponent.servicebus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;

import app.alarm.dealwith.AlarmDataManager;
import alarm.detail.AlarmStayRuleFragment;
import alarm.detail.VideoAlarmHistoryFragment;

import com.android.business.common.BaseHandler;
import com.android.business.common.BroadCase;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.business.scheme.SchemeModuleProxy;
import com.velvara.srvanno.ServiceMethodAnno;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.activities.VideoAlarmClaimActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDetailActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmPendingActivity;
import com.talberel.videoalarmcomponent.scheme.AlarmSchemeActivity;

/**
 * description:服务总线提供类
 */
public class VideoAlarmComponentProxy {
    /**
     * Created when the class initialises; the private constructor keeps this as the only instance.
     */
    private static final VideoAlarmComponentProxy instance = new VideoAlarmComponentProxy();

    public static VideoAlarmComponentProxy getInstance() {
        return instance;
    }

    private VideoAlarmComponentProxy() {
    }


    //cms在线
    @ServiceMethodAnno
    public void setCMSOnline(boolean isOnline){
        // Writes a static field, so the value is shared by every AlarmSchemeActivity and persists
        // until the next call.
        AlarmSchemeActivity.loadEnabled = isOnline;
    }

    //CMS报警规则
    @ServiceMethodAnno
    public BaseFragment getAlarmRuleFragment(){
        // A new fragment is created on each call, not cached.
        return new AlarmStayRuleFragment();
    }

    @ServiceMethodAnno
    public BaseFragment getHistoryFragment(Context context,String devCode){
        // A fresh fragment on each call.
        VideoAlarmHistoryFragment historyFragment = new VideoAlarmHistoryFragment();
        return historyFragment;
    }

    @ServiceMethodAnno
    public void loadSchemeList(final Context context) {
        // Returns at once; completion is reported later through the handler.
        SchemeModuleProxy.getInstance().asynLoadSchemeList(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Only message code 1 triggers the broadcast; any other code is ignored silently.
                if (msg.what == 1) {
                    try {
                        // The captured context is the one passed to loadSchemeList. A
                        // BusinessException from the send is printed and not rethrown.
                        BroadCase.send("SCHEME_LOAD_FINISH", null,context);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    //报警预案
    @ServiceMethodAnno
    public void startAlarmSchemeActivity(Context context) {
        // No request code is used here, so no result is delivered back to the caller.
        Intent intent = new Intent(context, AlarmSchemeActivity.class);
        context.startActivity(intent);
    }

    //认领
    @ServiceMethodAnno
    public void startAlarmClaimActivityForResult(Context context, String msgCategory, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, VideoAlarmClaimActivity.class).putExtra("Key_Alarm_Group_Type", msgCategory), requestCode);
    }

    //历史详情
    @ServiceMethodAnno
    public void startAlarmDetailActivityForResult(Context context, String msgCategory, String alarmId, int requestCode) {
        // Looks up the alarm by category and id; whatever is found, including a possible null, is
        // stored as the current alarm before the launch.
        AlarmMessageInfo info = MessageModuleProxy.instance().getMsgById(msgCategory, alarmId);
        AlarmDataManager.getInstance().setCurrentAlarm(info);
        ((Activity) context).startActivityForResult(new Intent(context, VideoAlarmDetailActivity.class).putExtra("alarm_id", alarmId), requestCode);
    }

    //历史详情
    @ServiceMethodAnno
    public void startAlarmDetailActivityForResultByFragment(Fragment fragment, String msgCategory, String alarmId, int requestCode) {
        // Same lookup-then-store step as startAlarmDetailActivityForResult, done before building
        // the intent.
        AlarmMessageInfo info = MessageModuleProxy.instance().getMsgById(msgCategory, alarmId);
        AlarmDataManager.getInstance().setCurrentAlarm(info);
        // The fragment's context is used to build the intent, so the fragment must be attached.
        Intent intent = new Intent(fragment.getContext(), VideoAlarmDetailActivity.class);
        intent.putExtra("alarm_id", alarmId);
        // Adds the face flag only when the category equals one of the two group types; otherwise
        // the extra is absent.
        if (AlarmGroupType.FACE_RECOGNIZE.equals(msgCategory)
                || AlarmGroupType.PERSON_TYPE.equals(msgCategory)) {
            intent.putExtra("Key_From_Face_Alarm", true);
        }
        // Launching through the fragment routes the result back to that fragment rather than to
        // its activity.
        fragment.startActivityForResult(intent, requestCode);
    }

    //待处理
    @ServiceMethodAnno
    public void startAlarmPendingActivityForResult(Context context, String alarmId, int requestCode) {
        // Context is cast to Activity below, so a non-Activity context throws ClassCastException.
        Intent intent = new Intent(context, VideoAlarmPendingActivity.class);
        intent.putExtra("alarm_id",alarmId);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @ServiceMethodAnno
    public void startVideoAlarmDetailActivity(Fragment fragment, AlarmMessageInfo info, int requestCode) {
        // Uses the given info directly with no lookup. A null info throws NullPointerException at
        // getAlarmId.
        AlarmDataManager.getInstance().setCurrentAlarm(info);
        Intent intent = new Intent(fragment.getContext(), VideoAlarmDetailActivity.class);
        intent.putExtra("alarm_id", info.getAlarmId());
        // The group type comes from info.getMsgGroupInfo(), so that value must be non-null here.
        if (AlarmGroupType.FACE_RECOGNIZE.equals(info.getMsgGroupInfo().getId())
                || AlarmGroupType.PERSON_TYPE.equals(info.getMsgGroupInfo().getId())) {
            intent.putExtra("Key_From_Face_Alarm", true);
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
