/*
 * Shows alarms waiting to be claimed as a tabbed pager, one page per alarm group. initData
 * asynchronously fetches the subscribed message groups and builds one AlarmListFragment per group.
 * It then appends fragments from the message tab entries the user has permission for, keeping
 * groups, groupTitles and pages index-aligned for the adapter and for onPageSelected. Selecting a
 * page sets groupId and schedules a delayed reload through the handler. reloadClaimMessages then
 * fetches that group's claim messages into the current page; new alarm messages and changed
 * results from child screens also trigger it.
 */
package com.talberel.videoalarmcomponent.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.alarm.callback.AlarmMessageCallback;
import app.alarm.dealwith.AlarmDataManager;
import alarm.detail.AlarmListFragment;

import app.component.proxy.MessageComponentProxy2;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.velvara.business.AlarmHelper;
import com.velvara.ui.title.CommonTitle;
import com.talberel.dssdecouplelibrary.tab.TabInfo;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.mm.android.commonlib.tabpager.PagerSwitchTab;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 视频报警待签收报警
 */

public class VideoAlarmClaimActivity extends BaseActivity implements AlarmListFragment.AlarmItemListener, ViewPager.OnPageChangeListener, AlarmMessageCallback {

    private CommonTitle titleBar;
    private ViewPager pager;
    private FrameLayout detailContainer;
    private PagerSwitchTab tabBar;
    private View divider;
    private GroupPagerAdapter pagerAdapter;
    private String groupId;

    /**
     * Parallel to groupTitles and pages: index i in each describes the same tab, so every add must
     * touch all three in the same order.
     */
    private List<MsgGroupInfo> groups = new ArrayList<>();
    private List<String> groupTitles = new ArrayList<>();
    private List<BaseFragment> pages = new ArrayList<>();
    /**
     * Page that reloadClaimMessages fills; null until the first onPageSelected runs.
     */
    private BaseFragment currentPage;

    /**
     * Debounces page switches: only a message with what 1 whose obj still equals the current
     * groupId triggers a reload, so a switch superseded within the delay is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && TextUtils.equals(groupId, (String) msg.obj)) {
                reloadClaimMessages();
            }
        }
    };

    /**
     * Fetches the claim messages of the group selected at call time and loads them into whichever
     * page is current when the reply arrives.
     */
    private void reloadClaimMessages() {
        // The group's switch state is passed as a flag and then reset to false after a successful
        // load, so later loads for the same group pass false unless it is turned on again.
        MessageModuleProxy.instance().getGroupMyClaimMsgs(groupId, AlarmDataManager.getInstance().isSwitchOn(groupId), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Drops replies for a group that is no longer selected, e.g. a reply for group A
                // arriving after the user moved to group B.
                if (msg.getData() == null || !TextUtils.equals(msg.getData().getString("msgGroupId"), groupId)) {
                    return;
                }
                // Only AlarmListFragment pages can take the list; other tab fragments get nothing
                // here.
                if (msg.what == 1 && msg.obj != null && currentPage != null && currentPage instanceof AlarmListFragment) {
                    ((AlarmListFragment) currentPage).setAlarmInfos((List<AlarmMessageInfo>) msg.obj);
                    ((AlarmListFragment) currentPage).markAlarmRead(0);
                    AlarmDataManager.getInstance().putSwitchState(groupId, false);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_video_alarm_claim);
    }

    @Override
    public void setUpdatesEnabled(boolean enabled) {

    }

    @Override
    public void onMessage(AlarmMessageInfo info) {
        reloadClaimMessages();
    }

    @Override
    public void onItemClick(int position, AlarmMessageInfo info) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case 2:
                // A missing Intent counts as "not changed", so cancelled children cause no reload.
                boolean changed = data == null ? false : data.getBooleanExtra("Key_Alarm_Status_Changed", false);
                if (changed) {
                    reloadClaimMessages();
                }
                break;
        }
    }

    @Override
    protected void initLayout() {
        titleBar = (CommonTitle) findViewById(R.id.title_alarm_claim);
        pager = (ViewPager) findViewById(R.id.pager_alarm_claim);
        detailContainer = (FrameLayout) findViewById(R.id.container_alarm_detail);
        divider = findViewById(R.id.view_divider);
        tabBar = (PagerSwitchTab) findViewById(R.id.tab_claim_types);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Clears the selection on the page being left before currentPage moves on.
        if (null != currentPage && currentPage instanceof AlarmListFragment) {
            ((AlarmListFragment) currentPage).clearSelection();
        }
        currentPage = pages.get(position);
        groupId = groups.get(position).getId();

        // Cancels any pending reload so only the latest selection within 500 ms is fetched.
        handler.removeMessages(1);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = groupId;
        handler.sendMessageDelayed(msg, 500);
    }

    private void onGroupsLoaded() {

    }

    @Override
    protected void initData() {

        groupId = getIntent().getStringExtra("Key_Alarm_Group_Type");
        // The UI is built entirely inside this callback; if the reply carries no list, the pager
        // never gets an adapter.
        MessageModuleProxy.instance().getSubscribeBaseMsgGroups(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.obj == null) return;
                // Groups from the service come first, so their indices match the AlarmListFragment
                // pages built in the loop below.
                groups.addAll((List<MsgGroupInfo>) msg.obj);
                for (MsgGroupInfo groupInfo : groups) {
                    AlarmListFragment fragment = new AlarmListFragment(null);
                    Bundle bundle = new Bundle();
                    bundle.putString("Key_Alarm_Group_Type", groupInfo.getId());
                    // Marks each list as showing claim tasks for the group id set on the line
                    // above.
                    bundle.putString("Key_Video_Alarm_List_Type", "Type_Claim_Tasks");
                    fragment.setArguments(bundle);
                    groupTitles.add(groupInfo.getName());
                    fragment.setListener(VideoAlarmClaimActivity.this);
                    pages.add(fragment);
                }

                try {
                    // Extra tabs come from the message item entries; any exception here abandons
                    // the remaining entries, but pages already added are still shown.
                    List<TabInfo> entities = MessageComponentProxy2.getMessageItemEntities(VideoAlarmClaimActivity.this);

                    for (TabInfo entity : entities) {
                        List<Integer> alarmTypes = null;
                        try {
                            // An entry whose hint yields no alarm type ids, or whose lookup
                            // throws, is skipped.
                            alarmTypes = AlarmHelper.getInstance().getAlarmTypeIds(entity.getHint());
                        } catch (BusinessException e1) {
                            e1.printStackTrace();
                        }
                        if(alarmTypes==null){
                            continue;
                        }
                        BaseFragment fragment = entity.getLeft();
                        boolean hasRight = entity.getListener().hasPermission(entity.getHint());

                        // Entries without a fragment or without permission for their hint are
                        // skipped, so no title, page or group is added for them.
                        if (fragment == null || !hasRight) continue;

                        groupTitles.add(entity.getText());
                        Bundle bundle = new Bundle();

                        bundle.putString("Key_Video_Alarm_List_Type", "Type_Claim_Tasks");

                        // These fragments get only the list-type argument, with no group key,
                        // unlike the group pages.
                        fragment.setArguments(bundle);
                        pages.add(fragment);
                        // A synthetic group built from the entry's hint and text keeps groups
                        // aligned with pages, so onPageSelected can read a group id for this tab.
                        MsgGroupInfo tempInfo = new MsgGroupInfo(entity.getHint(), entity.getText());
                        groups.add(tempInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager(), pages);
                pager.setAdapter(pagerAdapter);
                tabBar.setupWithViewPager(pager);
                pager.addOnPageChangeListener(VideoAlarmClaimActivity.this);
                onGroupsLoaded();
                // Waits 500 ms after attaching the adapter, then jumps to the tab whose group id
                // matches the one passed in the Intent; if none matches, nothing is selected
                // explicitly.
                pager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0, size = groups.size(); i < size; ++i) {
                            if (TextUtils.equals(groupId, groups.get(i).getId())) {
                                pager.setCurrentItem(i);
                                // ViewPager reports onPageSelected only when the current item
                                // changes, so a match at index 0 would never load without this
                                // direct call.
                                if (i == 0) {
                                    onPageSelected(i);
                                }
                                break;
                            }
                        }
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initListeners() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                // Id 0 closes the screen; other title ids are ignored.
                if (id == 0) {
                    finish();
                }
            }
        });
    }

    /**
     * Pager adapter over the shared pages list; titles come from the outer groupTitles, so both
     * lists must stay the same length.
     */
    public class GroupPagerAdapter<T extends BaseFragment> extends FragmentStatePagerAdapter {

        private List<T> fragments;

        public GroupPagerAdapter(FragmentManager fm, List<T> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the fragment's view from the container before the state adapter saves and
            // removes the fragment.
            container.removeView(fragments.get(position).getView());
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return groupTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Wraps an out-of-range position onto the list, e.g. size 3 and position 4 gives 1.
            if (fragments.size() <= position) {
                position = position % fragments.size();
            }

            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the data set is reported
            // changed.
            return POSITION_NONE;
        }
    }
}
