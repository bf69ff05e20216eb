package alarm.detail;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.alarm.dealwith.AlarmResourceUtils;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.android.dahua.dhcommon.util.TimeFormatUtil;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.activities.VideoAlarmPushActivity;
import com.mm.android.commonlib.widget.MessageBusItemView;
import com.mm.dss.alarmmsg.R;

import java.util.List;

/**
 * One row for a message group. It shows the latest undealt alarm as a subtitle and a dot while
 * there is something unread.
 */
public class VideoAlarmBusItemFragment extends BaseFragment{
    private MessageBusItemView messageBusItem;
    private String alarmName;
    private String alarmGroupType;

    /**
     * With isRead true the dot is never turned on. Broadcasts pass false, and a return from the
     * push screen passes true.
     */
    private void requestUndealMessages(final boolean isRead) {
        MessageModuleProxy.instance().getGroupUndealMsgs(alarmGroupType, false, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                handleUndealMessageResult(msg, isRead);
            }
        });
    }

    private void handleUndealMessageResult(Message msg, boolean isRead) {
        // Only what == 1 is handled. Answers for a detached fragment or without a payload are
        // dropped.
        if(msg.what == 1) {
            if(!isAdded()) {
                return;
            } else if(msg.obj == null) {
                return;
            }

            List<AlarmMessageInfo> alarmMessageInfos = (List)msg.obj;
            if(alarmMessageInfos.size() == 0) {
                messageBusItem.setSubTitleVisible(View.GONE);
                messageBusItem.setSubTitle("");
                messageBusItem.setLeftPointVisible(View.GONE);
            } else {
                // The first element is shown as the latest alarm. Its time is in seconds, and
                // 1000L keeps the product in long, e.g. 1700000000 becomes 1700000000000 ms, which
                // exceeds the int range.
                AlarmMessageInfo latestAlarm = alarmMessageInfos.get(0);
                AlarmResourceUtils.fillAlarmSourceName(latestAlarm);
                messageBusItem.setSubTitleVisible(View.VISIBLE);
                messageBusItem.setSubTitle(latestAlarm.getName() + "   " + TimeFormatUtil.formatDateTime(latestAlarm.getTime() * 1000L));
                if(!isRead) {
                    messageBusItem.setLeftPointVisible(View.VISIBLE);
                }
            }
        }

    }

    @Override
    protected IntentFilter getReceiverFilter() {
        // Only new-message broadcasts are received, and onBroadcastReceived narrows them to this
        // group's id.
        IntentFilter filter = new IntentFilter();
        filter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");
        return filter;
    }

    @Override
    protected void initData() {
        messageBusItem.setSubTitleVisible(View.GONE);
        Bundle bundle = getArguments();
        if(bundle != null) {
            alarmName = bundle.getString("Key_Alarm_Name");
            alarmGroupType = bundle.getString("Key_Alarm_Group_Type");
            int icon = bundle.getInt("Key_Alarm_Icon");
            messageBusItem.setTitle(alarmName);
            // A missing icon reads as 0, and the default image is then kept.
            if(icon > 0) {
                messageBusItem.setLeftImg(icon);
            }
        }

    }

    @Override
    protected void initView() {
        messageBusItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VideoAlarmPushActivity.class);
                intent.putExtra("Key_Alarm_Group_Type", alarmGroupType);
                intent.putExtra("Key_Alarm_Name", alarmName);
                // Request code 5 is matched in onActivityResult to refresh the row after the push
                // screen closes.
                startActivityForResult(intent, 5);
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_video_alarm_bus_item, container, false);
        messageBusItem = root.findViewById(R.id.item_video_alarm);
        // INVISIBLE keeps the dot's space in the layout, so the title does not shift when the dot
        // appears.
        messageBusItem.setLeftPointVisible(View.INVISIBLE);
        return root;
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if(!isAdded()) {
            return;
        } else if(TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE") &&
                TextUtils.equals(alarmGroupType, intent.getStringExtra("msgGroupId"))) {
            requestUndealMessages(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes whatever the result code is. The dot is hidden only once the group reports
        // zero unread messages.
        if(requestCode == 5) {
            requestUndealMessages(true);
            if(MessageModuleProxy.instance().getUnReadMessageCounts(alarmGroupType) == 0) {
                messageBusItem.setLeftPointVisible(View.INVISIBLE);
            }
        }

    }
}
