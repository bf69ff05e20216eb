/*
 * Shows alarm counters and a list of pushed alarm messages, with a spinning ring and refresh icon
 * that mirror whether alarm reception is on. Views are looked up in onCreateView, then
 * onViewCreated binds the adapter, reads the count cap and syncs the animation with the stored
 * accept setting. A "MESSAGE_ACTION_PUSH_NEW_MESSAGE" broadcast makes onReceive fetch the full
 * alarm list from MessageModuleProxy, refill the shared list, post a system notification when the
 * size changed and switch between the list and the empty view. It also writes
 * MainActivity.redPoint and SettingFragment.btn_switch_alarm_status, static views owned by other
 * screens.
 */
package com.mm.dss.main;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.business.define.AlarmType;
import com.mm.android.commonlib.base.BaseFragment;
import com.mm.dss.R;
import com.mm.dss.alarm.activities.AlarmDetailActivity;
import com.mm.dss.alarm.activities.HistoryQueryActivity;
import com.mm.dss.alarm.alarmadapter.ResultAlarmListAdapter;
import com.mm.dss.alarm.alarmadapter.ResultListAlarmAdapter;
import com.mm.dss.common.DSSHandler;
import com.mm.dss.common.NotificationBroadCast;

import java.util.ArrayList;
import java.util.List;

public class AlarmFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultAlarmListAdapter.ItemClickListener {
    private TextView mAlarmHighTxt;
    private ImageView ivRingBg;
    private TextView tvTotalCount, tvOneLevelCount, tvUndealCount;
    private TextView tvHistory;
    private ImageView imgSearch;
    private RecyclerView messageListview;
    private List<AlarmMessageInfo> messageList;
    private ResultAlarmListAdapter messageAdapter;
    private ImageView refressImg;
    private TextView refressTxt;
    private RelativeLayout noAlarmRtl;
    private ImageView noAlarmImg;
    private TextView noAlarmTitle,noAlarmBelow;
    private TextView noAlarmRefresh;
    private RelativeLayout refressRlt;
    private NotificationManager mNM;
    private Notification mNotification;
    /**
     * Size of the last fetched list, starting at 0; a notification is posted only when a fetch
     * returns a different size.
     */
    private int mNewMessage;
    /**
     * 0 while the animations run and reception is on, 1 after they are stopped.
     */
    private int isStartRefresh = 0;

    /**
     * Follows setUserVisibleHint and decides whether a new message lights the red point on
     * MainActivity.
     */
    private boolean mIsvisible=false;
    /**
     * Static, so shared by all instances; it is replaced in initData with the module's maximum.
     * Counts at or above it show as "N+": a maximum of 99 with a total of 120 shows "99+".
     */
    private static int MAX_MSG_COUNT = Integer.MAX_VALUE;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        initView(view);
        initEvent();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before onCreateView, so the view null check keeps isAcceptMsg away from
        // unbuilt views. Becoming visible clears the red point, because the user now sees the
        // list.
        if(isVisibleToUser) {
            //此方法只有fragment在viewpager中才会被调用
            if (ivRingBg != null) {
                isAcceptMsg();
            }
            mIsvisible = true;
            MainActivity.redPoint.setVisibility(View.GONE);
        }else{
            mIsvisible = false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void updateMsgCountView() {
        // Counters come from the message module on every call, not from messageList.
        int total = MessageModuleProxy.instance().getAlarmMsgCount();
        int firstCount = MessageModuleProxy.instance().getLevelFirstMsgCount();
        int unreadCount = MessageModuleProxy.instance().getUndealMsgCount();

        if (total >= MAX_MSG_COUNT) {
            tvTotalCount.setText(MAX_MSG_COUNT + "+");
        } else {
            tvTotalCount.setText("" + total);
        }
        if (firstCount >= MAX_MSG_COUNT) {
            tvOneLevelCount.setText(MAX_MSG_COUNT + "+");
        } else {
            tvOneLevelCount.setText("" + firstCount);
        }
        if (unreadCount >= MAX_MSG_COUNT) {
            tvUndealCount.setText(MAX_MSG_COUNT + "+");
        } else {
            tvUndealCount.setText("" + unreadCount);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initData always starts the animations. isAcceptMsg must run after it so that a disabled
        // setting stops them again.
        initData();
        isAcceptMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts or stops both animations to match the stored accept-alarm setting.
     */
    private void isAcceptMsg() {
        boolean isAccept = CommonModuleProxy.getInstance().getAcceptAlarmConfig();
        if (!isAccept) {
            stopRingBgAnimation();
            isStartRefresh = 1;
        } else {
            startRingBgAnimation();
            isStartRefresh = 0;
        }
    }

    private void initView(View view) {
        mAlarmHighTxt = (TextView) view.findViewById(R.id.alarm_high_txt);
        ivRingBg = (ImageView) view.findViewById(R.id.alarm_ring_bg);
        tvTotalCount = (TextView) view.findViewById(R.id.alarm_total_count);
        tvOneLevelCount = (TextView) view.findViewById(R.id.alarm_one_level_count);
        tvUndealCount = (TextView) view.findViewById(R.id.alarm_undeal_count);
        tvHistory = (TextView) view.findViewById(R.id.alarm_history);
        imgSearch = (ImageView) view.findViewById(R.id.search_img);


        messageListview = (RecyclerView) view.findViewById(R.id.alarm_message_list);
        noAlarmRtl = (RelativeLayout) view.findViewById(R.id.alarm_no_message);
        // The empty-state children share common blank-layout ids, so they are looked up inside
        // noAlarmRtl rather than the whole view.
        noAlarmImg = (ImageView)noAlarmRtl.findViewById(R.id.common_blank_img);
        noAlarmTitle = (TextView)noAlarmRtl.findViewById(R.id.common_blank_tip1);
        noAlarmBelow = (TextView)noAlarmRtl.findViewById(R.id.common_blank_tip2);
        noAlarmRefresh = (TextView)noAlarmRtl.findViewById(R.id.common_blank_btn);

        noAlarmImg.setImageResource(R.mipmap.alarm_no_alarm);

        refressImg = (ImageView) view.findViewById(R.id.alarm_refresh_img);
        refressTxt = (TextView)view.findViewById(R.id.alarm_refresh_txt);
        refressRlt = (RelativeLayout) view.findViewById(R.id.alarm_refress_rlt);

        noAlarmTitle.setText(R.string.alarm_no_alarmessage);
        noAlarmBelow.setText(R.string.alarm_very_good);

    }

    private void initData() {
        startRingBgAnimation();

        messageList = new ArrayList<>();
        // The adapter keeps this list object. onReceive refills it in place with clear and addAll
        // so that notifyDataSetChanged shows the new rows; assigning a new list would break that
        // link.
        messageAdapter = new ResultAlarmListAdapter(getActivity() , messageList , ResultAlarmListAdapter.PUSHTYPE,AlarmFragment.this);
        messageListview.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageListview.setAdapter(messageAdapter);

        MAX_MSG_COUNT = MessageModuleProxy.instance().getMaxAlarmMsgCount();
    }

    private void startRingBgAnimation() {
        // The ring uses the resource animation with its interpolator forced to linear. The refresh
        // icon spins about its own centre (mode 1 is relative to self, pivot 0.5), one turn per
        // second, repeating forever (-1).
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.alarm_ring_bg_animation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        RotateAnimation animation = new RotateAnimation(0.0F, 360.0F,
                1, 0.5F, 1, 0.5F);
        animation.setRepeatCount(-1);
        animation.setDuration(1000L);

        if (operatingAnim != null) {
            ivRingBg.startAnimation(operatingAnim);
            refressImg.startAnimation(animation);
        }

    }

    private void stopRingBgAnimation() {
        // Stops both animations; the flag is kept by the callers.
        ivRingBg.clearAnimation();
        refressImg.clearAnimation();
    }

    private void initEvent() {
        imgSearch.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        noAlarmRefresh.setOnClickListener(this);
        refressRlt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search icon and the history label open the same history query screen.
            case R.id.search_img:
            case R.id.alarm_history:
                Intent intent = new Intent(getActivity(), HistoryQueryActivity.class);
                startActivity(intent);
                break;
            case R.id.common_blank_btn://消息推送开始接收
                startRingBgAnimation();
                // Turns reception on, moves the settings tab's static switch so both tabs agree,
                // and saves the setting with no callback.
                SettingFragment.btn_switch_alarm_status.setSelected(true);
                CommonModuleProxy.getInstance().setAcceptAlarmConfig(true,null);
                isStartRefresh = 0;
                break;
            case R.id.alarm_refress_rlt:
                // The label text is the only toggle state. If it reads start-refresh, the icon is
                // stopped, so it starts the icon and relabels to stop, and the reverse.
                if (refressTxt.getText().toString().equals(getText(R.string.alarm_start_refresh))){
                    refressTxt.setText(R.string.alarm_stop_refresh);
                    startRingBgAnimation();
                    isStartRefresh = 0;
                } else {
                    refressTxt.setText(R.string.alarm_start_refresh);
                    stopRingBgAnimation();
                    isStartRefresh = 1;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> view, View item, int position, long id) {

    }

    @Override
    public void onItemclickListener(int position) {
        Intent intent = new Intent(getActivity(), AlarmDetailActivity.class);
        // The position indexes messageList, the same list the adapter shows. The message goes in
        // as an extra under "detailMessage".
        intent.putExtra("detailMessage",messageList.get(position));
        startActivity(intent);
    }

    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        // Only the push-new-message action is listed.
        intentFilter.addAction("MESSAGE_ACTION_PUSH_NEW_MESSAGE");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Each push re-fetches the whole list rather than appending. With sizes 3, 3 and then 4, a
        // notification is posted at 3 (0 to 3), skipped at the second 3 and posted again at 4.
        if (intent.getAction().equals("MESSAGE_ACTION_PUSH_NEW_MESSAGE")) {
            MessageModuleProxy.instance().getAlarmMessages(new DSSHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    if (msg.what == 1) {
                        // A null or empty result leaves the previous rows in place, but the
                        // adapter is still notified.
                        if (msg.obj != null && ((List) msg.obj).size() > 0) {
                            messageList.clear();
                            messageList.addAll((List<AlarmMessageInfo>) msg.obj);
                            if (((List<AlarmMessageInfo>) msg.obj).size() != mNewMessage) {
                                notifincationBar(messageList.get(0));
                                mNewMessage = ((List<AlarmMessageInfo>) msg.obj).size();
                            }
                        }
                        messageAdapter.notifyDataSetChanged();
                        // Non-empty shows the list and refreshes the counters, lighting the red
                        // point only while the tab is hidden. Empty shows the blank view and
                        // leaves the counters as they were.
                        if (messageList != null && messageAdapter != null && messageList.size() > 0) {
                            if(!mIsvisible){
                                MainActivity.redPoint.setVisibility(View.VISIBLE);
                            }
                            messageListview.setVisibility(View.VISIBLE);
                            noAlarmRtl.setVisibility(View.GONE);
                            updateMsgCountView();
                        } else {
                            messageListview.setVisibility(View.GONE);
                            noAlarmRtl.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @SuppressLint("NewApi")
    private void notifincationBar(AlarmMessageInfo newAlarmMessage) {
        // Message text is name, alarm type name, level and event type, joined by double spaces.
        // The alarm time is in seconds, so it is scaled to milliseconds for setWhen.
        String contentTxt = newAlarmMessage.getName() + "  "
                + AlarmType.getAlarmName(getActivity(), newAlarmMessage.getAlarmType()) + "  "
                + ResultListAlarmAdapter.alarmLevelStr(newAlarmMessage.getLevel()) + "  "
                + ResultAlarmListAdapter.getAlarmEventType(
                AlarmEventType.parseToInt(newAlarmMessage.getEventType()));
        // 通知栏实现
        Notification.Builder b = new Notification.Builder(getActivity())
                .setAutoCancel(true)
                .setWhen(newAlarmMessage.getTime()*1000L)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(contentTxt)
                .setSmallIcon(R.mipmap.dss_logo)
                .setDefaults(Notification.DEFAULT_SOUND);

        // Fetched once and cached in mNM.
        if (mNM == null){
            mNM = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // 创建启动的PendingIntent
        Intent intent = new Intent(getActivity().getApplication(), NotificationBroadCast.class);
        // Tapping sends a broadcast to NotificationBroadCast carrying the alarm's uuid. Request
        // code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, so only the latest
        // uuid is delivered.
        intent.setAction("com.mm.android.yys.NotificationBroadCast");
        intent.putExtra("detailMessageid", newAlarmMessage.getUuid());
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(getActivity(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        b.setContentIntent(mPendingIntent);

        // Notification id 1 is fixed, so each alarm replaces the last one shown.
        // FLAG_ONLY_ALERT_ONCE keeps the sound from playing again while that notification is still
        // up.
        mNotification = b.build();
        // 点击后自动取消，只提醒一次
        mNotification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        // 发出通知
        mNM.notify(1, mNotification);

    }

}
