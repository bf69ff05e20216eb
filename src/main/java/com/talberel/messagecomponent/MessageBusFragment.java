/*
 * Shows the message-bus screen as a vertical stack of child fragments, one per message group, with
 * a title that fades as the layout scrolls. initData requests the server's groups and builds one
 * fragment per group by reflection. It puts the component's built-in item fragments in front of
 * them and, once the alarm subscription status request returns, populateGroupViews puts each
 * fragment in its own container and hides groups that are not subscribed. Broadcasts play an alarm
 * tone for new messages in subscribed groups or show and hide groups when the subscription status
 * changes. createView must run before initData's callback, since that callback uses rootView and
 * refreshStub.
 */
package com.talberel.messagecomponent;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.talberel.dssdecouplelibrary.tab.TabInfo;
import com.talberel.ftputil.manager.FtpManager;
import com.talberel.messagecomponent.servicebus.MessageComponentProxy;
import com.talberel.uicommonlib.base.BaseFragment;
import com.mm.android.commonlib.widget.StickyTopLayout;
import app.component.proxy.AlarmComponentProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息总线
 */
public class MessageBusFragment extends BaseFragment implements View.OnClickListener{

    private View rootView;
    private StickyTopLayout stickyLayout;
    private TextView titleView,stickyTitleView;
    private FrameLayout subscribeEntry,historyEntry;
    private LinearLayout busContainer;
    /**
     * Parallel to groupInfos: the fragment at index i is shown for the group at index i, and
     * populateGroupViews relies on this pairing.
     */
    private List<BaseFragment> groupFragments = new ArrayList<>();
    /**
     * Holds only the groups returned by the server, without the built-in items, so a subscription
     * status broadcast never changes the visibility of built-in entries.
     */
    private List<MsgGroupInfo> allGroups = new ArrayList<>();
    private List<MsgGroupInfo> groupInfos = new ArrayList<>();
    private List<TabInfo> itemEntities = new ArrayList<>();
    private ViewStub refreshStub;
    /**
     * A ViewStub can be inflated only once, so this flag keeps a second load failure from
     * inflating it again.
     */
    private boolean refreshInflated;
    /**
     * Set only after a successful group load; it decides whether becoming visible or getting an
     * activity result reloads the data.
     */
    private boolean groupsLoaded;
    /**
     * Maps a group id to its container and, for every entry but the last, the divider under it, so
     * both are shown or hidden together.
     */
    private Map<String, View[]> groupViewsById = new HashMap<>();
    private AssetFileDescriptor alarmTipDescriptor;
    private MediaPlayer alarmPlayer;

    @Override
    protected IntentFilter getReceiverFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");
        filter.addAction("MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED");
        return filter;
    }

    @Override
    protected void initData() {
        // The group switches are loaded before the request so the isGroupEnabled checks in
        // populateGroupViews have data to read.
        MessageComponentProxy.getInstance().loadGroupSwitches(getActivity());
        MessageModuleProxy.instance().getAllBaseMsgGroups(new BaseHandler(){
            @Override
            public void handleBusiness(Message msg){
                // The callback can arrive after the fragment has been detached, when getActivity
                // would return null, so it is dropped then.
                if (!isAdded()) {
                    return;
                }
                feedbackHelper.hideProgress();
                // Success needs both what == 1 and a non-null list; any other reply shows the
                // reload button instead.
                if(msg.obj != null && msg.what == 1){
                    allGroups = (List<MsgGroupInfo>) msg.obj;
                    groupsLoaded = true;
                    refreshStub.setVisibility(View.GONE);
                    groupInfos.clear();
                    groupInfos.addAll(allGroups);
                    groupFragments.clear();
                    try{
                        // Both classes are loaded by name; if either is missing, no group
                        // fragments are created, but the finally block still adds the built-in
                        // items.
                        final Class<?> clsGroup = Class.forName("alarm.detail.VideoAlarmBusItemFragment"); //获取到消息组的Fragment
                        final Class clsHistory = Class.forName("alarm.detail.VideoAlarmHistoryFragment");

                        for(MsgGroupInfo group : groupInfos) {
                            Fragment fragment = (BaseFragment) clsGroup.newInstance();
                            if(fragment != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("Key_Alarm_Name", group.getName());
                                bundle.putInt("Key_Alarm_Icon", MessageComponentProxy.getInstance().getGroupIcon(group.getId()));
                                bundle.putString("Key_Alarm_Group_Type", group.getId());
                                fragment.setArguments(bundle);
                                MessageComponentProxy.getInstance().registerGroupClass(group, clsHistory);
                                groupFragments.add((BaseFragment)fragment);
                            }
                        }
                    }catch (ClassNotFoundException exception){
                        exception.printStackTrace();
                    }catch (IllegalAccessException exception1){
                        exception1.printStackTrace();
                    }catch (java.lang.InstantiationException exception2){
                        exception2.printStackTrace();
                    }finally {
                        // The built-in fragments are inserted at the front and each gets a
                        // matching MsgGroupInfo built from the TabInfo at the same index. For
                        // example, 2 built-in items and 3 server groups give the order item0,
                        // item1, group0, group1, group2 in both lists.
                        List<BaseFragment> fragmentList = MessageComponentProxy.getInstance().getItemFragments(getActivity());
                        itemEntities.clear();
                        itemEntities.addAll(MessageComponentProxy.getInstance().getMessageItemEntities(getActivity()));
                        List<MsgGroupInfo> getGroupItems = new ArrayList<>();
                        getGroupItems.addAll(groupInfos);
                        groupInfos.clear();
                        for(int index = 0 ; index < fragmentList.size() ; index++ ){
                            groupFragments.add(index, fragmentList.get(index));
                            groupInfos.add(new MsgGroupInfo(itemEntities.get(index).getHint(), itemEntities.get(index).getText()));
                        }
                        groupInfos.addAll(getGroupItems);//将最开始获取到的消息组追加到后面
                    }
                    // Views are built only after the subscription status request completes, so
                    // hidden groups never flash on screen.
                    loadAlarmSubscribeStatus();
                }else{//如果失败了，则显示刷新按钮
                    if(!refreshInflated){
                        refreshStub.inflate();
                        refreshInflated = true;
                    }
                    TextView tvReload = (TextView) rootView.findViewById(R.id.tx_reload_message);
                    // Tapping reload shows progress and runs the whole load again, which can reach
                    // this branch again if it fails.
                    tvReload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            feedbackHelper.showProgress();
                            initData();
                        }
                    });
                }
                // The voice setting is read from a key scoped to the logged-in user and server,
                // and defaults to off.
                MessageComponentProxy.getInstance().setVoiceEnable(
                        PreferenceHelper.getInstance(getActivity()).getBoolean(MessageBusFragment.this.buildUserScopedKey("Key_Voice_Announcement"), false));
                FtpManager.getInstance().init(getContext().getApplicationContext());
            }
        });
        try{
            // The alarm tone player is set up synchronously while the group request is still
            // pending.
            alarmTipDescriptor = getResources().openRawResourceFd(R.raw.alarm_tip);
            alarmPlayer = new MediaPlayer();
            alarmPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            alarmPlayer.setDataSource(alarmTipDescriptor.getFileDescriptor(),alarmTipDescriptor.getStartOffset(),alarmTipDescriptor.getLength());
            // The descriptor can be closed once setDataSource returns, because the player has
            // already taken the data source.
            if(alarmTipDescriptor != null){
                try{
                    alarmTipDescriptor.close();
                }catch (IOException e1){
                    e1.printStackTrace();
                }
            }
            // Preparing here, synchronously, lets onBroadcastReceived call start with no delay;
            // any failure is only logged, and later start calls catch their own exceptions.
            alarmPlayer.prepare();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        subscribeEntry.setOnClickListener(this);
        historyEntry.setOnClickListener(this);

        // Cross-fades the two titles as the top content collapses.
        stickyLayout.setOnStickTopListener(new StickyTopLayout.OnStickTopListener() {
            @Override
            public void onStickTopChanged(int maxHeight, int currentHeight, boolean isTopContentHidded) {
                if(isTopContentHidded){
                    titleView.setAlpha(1.0f);
                    stickyTitleView.setAlpha(0);
                }else{
                    // For example, maxHeight 200 and currentHeight 50 give scale 0.25, so the
                    // title gets alpha 0.25 and the sticky title 0.75.
                    float scale = currentHeight *1.0f / maxHeight;
                    stickyTitleView.setAlpha(1 - scale);
                    titleView.setAlpha(scale);
                }
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_message_bus, container, false);
        stickyLayout = (StickyTopLayout) rootView.findViewById(R.id.stick_layout);
        titleView = (TextView) rootView.findViewById(R.id.tx_message_top_title);
        stickyTitleView = (TextView)rootView.findViewById(R.id.id_sticky_top);
        subscribeEntry = (FrameLayout) rootView.findViewById(R.id.layout_message_subscribe);
        historyEntry = (FrameLayout) rootView.findViewById(R.id.layout_message_history);
        busContainer = (LinearLayout) rootView.findViewById(R.id.container_bus);
        refreshStub = (ViewStub) rootView.findViewById(R.id.container_message_refresh);
        // Each new view hierarchy brings a fresh, uninflated stub, so the flag is reset to match.
        refreshInflated = false;
        return rootView;
    }

    @Override
    protected void onBroadcastReceived(final Context context, final Intent intent) {
        super.onBroadcastReceived(context, intent);
        // The tone plays only when voice announcements are enabled and the message's group is
        // subscribed; if the subscription lookup fails, the message counts as unsubscribed.
        if("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE".equals(intent.getAction()) && MessageComponentProxy.getInstance().isVoiceEnabled()){
            boolean isSubscribeMessage = false;
            try{
                isSubscribeMessage = MessageModuleProxy.instance().isSubscribeGroupMsg(intent.getStringExtra("msgGroupId"));
            }catch (BusinessException e1){
                e1.printStackTrace();
            }
            if(!isSubscribeMessage) return;
            try{
                // A tone that is already playing is not restarted, so messages arriving in a burst
                // produce one tone.
                if(alarmPlayer != null && !alarmPlayer.isPlaying()){
                    alarmPlayer.start();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if("MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED".equals(intent.getAction())){
            Bundle b = intent.getExtras();
            final AlarmSubscribeStatus alarmStatus = b == null ? null : (AlarmSubscribeStatus)b.getSerializable("KEY_MESSAGE_SUBSCRIBE_STATUS_CHANGED");
            // Only type "1" updates with both a status and a group list are handled; any other
            // update is ignored.
            if(alarmStatus != null && alarmStatus.getStatus()!= null && alarmStatus.getMsgData() != null && "1".equals(alarmStatus.getMsgType())){
                // The visibility update is posted to the current thread's looper, so it runs after
                // the receiver returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        List<String> match = new ArrayList<>();//用于存放订阅和显示的告警组
                        List<String> unmatch = new ArrayList<>();
                        for(MsgGroupInfo group : allGroups){
                            // For example, status "2" with msgData "a,c" and groups a, b, c shows
                            // a and c and hides b; any status other than "1" or "2" hides every
                            // server group.
                            if("1".equals(alarmStatus.getStatus())){//状态为1时所有的都可见
                                match.add(group.getId());
                            }else if("2".equals(alarmStatus.getStatus())){//状态为2时只有msgData中列出的组可见
                                List<String> subscribeGroups = new ArrayList<>(Arrays.asList(alarmStatus.getMsgData().split(",")));
                                if(subscribeGroups.contains(group.getId())){
                                    match.add(group.getId());
                                }else{
                                    unmatch.add(group.getId());
                                }
                            }else{
                                unmatch.add(group.getId());
                            }
                        }
                        // Ids in neither list, such as built-in items, keep their current
                        // visibility.
                        for(Map.Entry<String, View[]> entry : groupViewsById.entrySet()){
                            if(match.contains(entry.getKey())){
                                for(View v : entry.getValue()){
                                    v.setVisibility(View.VISIBLE);
                                }
                            }else if(unmatch.contains(entry.getKey())){
                                for(View v : entry.getValue()){
                                    v.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroyHook() {
        super.onDestroyHook();
        // release frees the player's native resources; nothing plays after the fragment is
        // destroyed.
        if(alarmPlayer != null){
            try{
                alarmPlayer.release();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void loadAlarmSubscribeStatus(){
        // The callback ignores the reply and rebuilds the group views once the request finishes,
        // whether or not it succeeded.
        MessageModuleProxy.instance().getAlarmSubscribeStatus("1", new BaseHandler(){
            @Override
            public void handleBusiness(Message msg){
                if (!isAdded()) {
                    return;
                }
                populateGroupViews();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The load is retried when this tab becomes visible before groups have loaded; isAdded is
        // checked because this hint can arrive before the fragment is attached.
        if (isAdded() && isVisibleToUser && !groupsLoaded) {
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result carries two parallel arrays: types[i] is a group id and results[i] says
        // whether it is now subscribed.
        if(data != null){
            boolean[] results = data.getBooleanArrayExtra("Key_Subscribe_Result");
            String[] types = data.getStringArrayExtra("Key_Subscribe_Result_Type");
            if(results != null && types != null){
                if(groupsLoaded){
                    for(Map.Entry<String, View[]> entry : groupViewsById.entrySet()){
                        // For example, types {"a","b"} with results {true,false} shows a's views
                        // and hides b's; the inner loop stops at the first matching id.
                        for(int index = 0 ; index < types.length ; index++){
                            if(entry.getKey().equals(types[index])){
                                for(View view : entry.getValue()){
                                    view.setVisibility(results[index] ? View.VISIBLE : View.GONE);
                                }
                                break;
                            }
                        }
                    }
                }else{
                    // Before groups have loaded, the views are rebuilt from whatever lists exist
                    // rather than edited one by one.
                    loadAlarmSubscribeStatus();
                }
            }
        }
    }

    private String buildUserScopedKey(String baseKey) {
        try {
            LoginInfo loginInfo = UserModuleProxy.instance().getLoginInfo();
            return loginInfo.getIp() + loginInfo.getUserName() + baseKey;
        } catch (Exception exception) {
            exception.printStackTrace();
            return baseKey;
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.layout_message_subscribe){
            try{
                AlarmComponentProxy.startAlarmSchemeActivity(getActivity());
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(v.getId() == R.id.layout_message_history){
            startActivity(new Intent(getActivity(), MessageHistoryActivity.class));
        }
    }

    /**
     * Clears the old containers and the id map first, so it can run again without leaving
     * duplicate views.
     */
    private void populateGroupViews(){
        busContainer.removeAllViews();
        groupViewsById.clear();
        for(int index = 0 ; index < groupFragments.size() ; index++) {
            FragmentActivity activity = getActivity();
            LinearLayout sub = new LinearLayout(activity);
            // Each container gets the id index + 1, which is distinct for each index and non-zero,
            // because replace uses it to find the container.
            sub.setId(index + 1);
            sub.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            busContainer.addView(sub);

            View decorView = null;
            // A divider goes after every container except the last.
            if(index != groupFragments.size() - 1) {
                FragmentActivity activity1 = getActivity();
                decorView = new View(activity1);
                // Half a dp rounded to pixels: at density 2 the height is (int)(1 + 0.5) = 1 px,
                // and the left margin is 40 px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.5 * ScreenUtil.getDensity() + 0.5));
                layoutParams.leftMargin = (int) (20 * ScreenUtil.getDensity());
                decorView.setLayoutParams(layoutParams);
                decorView.setBackgroundColor(getResources().getColor(R.color.common_background_gray));
                busContainer.addView(decorView);
            }

            View[] itemViews = decorView != null ? new View [] {sub, decorView} : new View[] {sub};
            groupViewsById.put(groupInfos.get(index).getId(), itemViews);
            // commitAllowingStateLoss is used because this runs from an async callback that can
            // come after the activity has saved its state.
            getFragmentManager().beginTransaction()
                    .replace(sub.getId(), groupFragments.get(index)).commitAllowingStateLoss();
            try{
                String type = groupInfos.get(index).getId();
                TabInfo itemEntity = findItemEntity(type);
                // Built-in items are checked against the component's own group switches, and
                // server groups against the message module's subscription check.
                boolean subscribe = itemEntity != null ? MessageComponentProxy.getInstance().isGroupEnabled(type) : MessageModuleProxy.instance().isSubscribeGroupMsg(type);
                // Unsubscribed groups lose both their container and their divider; if the check
                // throws, the group stays visible.
                if(!subscribe){
                    for(View item : itemViews){
                        item.setVisibility(View.GONE);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the built-in item whose hint equals the group id; null means the id belongs to a
     * server group.
     */
    private TabInfo findItemEntity(String groupId) {
        for(TabInfo info : itemEntities) {
            if(TextUtils.equals(info.getHint(), groupId)){
                return info;
            }
        }
        return null;
    }
}
