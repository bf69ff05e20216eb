/*
 * Runs the app's main screen: a bottom tab bar over a swipeable page set, plus an optional left
 * drawer menu. The tabs come from the frame-bottom component configs, minus those the user has no
 * menu right for. `components`, `fragments` and the tab positions share one index. Broadcasts,
 * event-bus events and push messages update the tab badges, the network banner and the drawer
 * lock, or log the user out and then restart or exit. A store-rating prompt is scheduled from a
 * mark kept in preferences.
 */
package com.talberel.framecomponent;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.component.proxy.AlarmComponentProxy;
import app.component.proxy.FrameComponentProxy;
import app.component.proxy.MapModuleProxy2;
import app.component.proxy.MessageComponentProxy2;

import com.android.business.common.PushMessageCode;
import com.android.business.push.export.PushModuleProxy;
import com.android.business.push.export.PushWatcher;
import com.android.business.user.UserManager;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.utils.AppMarketUtils;
import com.android.dahua.dhcommon.utils.AppUtils;
import com.android.dahua.dhcommon.utils.DimenUtils;
import com.android.dahua.dhcommon.utils.PreferenceHelper;
import com.velvara.logmodule.LogHelper;
import com.talberel.configmanagerlibrary.ComponentMode;
import com.talberel.dssdecouplelibrary.tab.FragmentTab;
import com.talberel.dssdecouplelibrary.tab.TabConfig;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.mm.android.commonlib.base.HackyDrawerLayout;
import com.mm.android.commonlib.widget.ControlScrollViewPager;
import com.mm.android.commonlib.widget.DialogHelper;

import app.eventbus.DataStore;
import app.activitystack.ActivityStack;

import com.android.business.common.BaseHandler;
import support.event.MainPointEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private TabLayout tabLayout;
    private ControlScrollViewPager viewPager;
    private TextView netStatusView;
    private FragmentTab leftMenuProvider;
    private FrameLayout leftMenuContainer;
    private HackyDrawerLayout drawerLayout;
    private BaseFragment leftMenuFragment;

    /**
     * One entry per entry in `components`, at the same index; configs without a fragment get an
     * empty placeholder so the indexes stay aligned.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Tab configs left after the menu-right filter in initLayout; the pager, the tab lookups and
     * findMessageComponentIndex all rely on this order.
     */
    List<TabConfig> components;

    /**
     * Set by onPageSelected and read by the group-message handler, so no badge is added to the tab
     * already on screen.
     */
    private int currentPage;
    private Handler handler = new Handler();
    private ProgressDialog progressDialog;

    private AlertDialog scoreDialog;
    /**
     * Last badge event from the MAIN_TAB_POINT_SHOW broadcast; while it is shown, page selection
     * keeps badges, and while it is blocked, group-message dots are skipped.
     */
    private MainPointEvent mainPointEvent;
    /**
     * Registered in initListeners and removed in onDestroy. Only the user-deletion push code is
     * handled; unknown codes map to null and are dropped.
     */
    private PushWatcher pushWatcher = new PushWatcher() {

        @Override
        public void notify(Context context, Intent intent, int messageCode, String productId, String content) {
            PushMessageCode pushMessageCode = PushMessageCode.valueOf(messageCode);
            if (pushMessageCode == null) {
                return;
            }
            switch (pushMessageCode) {
                case DPSDK_CMD_DELETE_USER:
                    JSONObject dataObject = null;
                    try {
                        // A body that is not JSON or has no "id" throws JSONException, which is
                        // printed and otherwise ignored.
                        dataObject = new JSONObject(content);
                        String userId = dataObject.getString("id");
                        String savedUserId = UserManager.instance().getUser().getData().getUserId();
                        // Only acts when the deleted id is non-empty and equals the logged-in
                        // user's id, so deleting other accounts has no effect here.
                        if (!TextUtils.isEmpty(userId)
                                && TextUtils.equals(userId, savedUserId)) {
                            // Posting runs the dialog and logout on the thread that built
                            // `handler` (the activity's), not on the thread that delivered the
                            // push.
                            handler.post(new Runnable() {
                                @SuppressLint("HandlerLeak")
                                @Override
                                public void run() {
                                    progressDialog = DialogHelper.createProgressDialog(MainActivity.this, getString(R.string.main_logout_tip));
                                    progressDialog.setCanceledOnTouchOutside(false);
                                    progressDialog.show();
                                    // The password is cleared and the app restarted only once the
                                    // logout callback arrives; the progress dialog covers the
                                    // wait.
                                    UserModuleProxy.instance().asynLogoutClearPswd(new com.android.business.common.BaseHandler() {
                                        @Override
                                        public void handleBusiness(Message msg) {
                                            if (progressDialog != null && progressDialog.isShowing())
                                                progressDialog.dismiss();
                                            restartApp();
                                        }
                                    });
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_main_framecomponet);
    }


    @Override
    public String getPackageName() {
        return super.getPackageName();
    }

    /**
     * Each action listed here is handled in onBroadcastReceived; an action left out of this filter
     * is never delivered to it.
     */
    @Override
    protected IntentFilter getReceiverFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        intentFilter.addAction("USER_INFO_CHANGED");
        intentFilter.addAction("LICENSE_EXPIRED");
        intentFilter.addAction("SERVER_DISCONNECTED");
        intentFilter.addAction("SERVER_RECONNECT_SUCCESS");
        intentFilter.addAction("USER_ROLE_CHANGED");
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");
        intentFilter.addAction("MAIN_TAB_POINT_SHOW");
        intentFilter.addAction("MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE");
        return intentFilter;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Makes the same onBackStackChanged(false, …) call on the left menu fragment as
        // onDrawerOpened does.
        if (leftMenuFragment != null) {
            leftMenuFragment.onBackStackChanged(false, getSupportFragmentManager().beginTransaction());
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first; pages behind it are not touched.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
            return;
        }
        try {
            // When the map module's fragment stack holds more than one entry, the back press stops
            // after calling isFullScreen on the top fragment. A failing proxy call is printed and
            // falls through to the double-press logic.
            Stack<BaseFragment> mapStackEntity = MapModuleProxy2.getMapStackEntity(MainActivity.this);
            int mapStackSize = mapStackEntity.size();
            if (mapStackSize > 1) {
                BaseFragment fragment = mapStackEntity.peek();
                fragment.isFullScreen();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Two presses within 2000 ms send the user to the home screen instead of finishing the
        // activity. Example: a press at 10000 shows the hint and stores 10000; a press at 11500
        // (gap 1500) goes home; a press at 12600 (gap 2600) would show the hint again and store
        // 12600.
        long backPressTime = System.currentTimeMillis();
        if (backPressTime - lastBackPressTime > 2000) {
            lastBackPressTime = backPressTime;
            feedbackHelper.showMessage(R.string.main_home_tips);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    /**
     * Starts at 0, so the first back press always shows the hint.
     */
    long lastBackPressTime = 0;

    @Override
    protected void onDestroy() {
        // Unregisters the push watcher and drops every pending handler task, including a score
        // prompt not yet shown, before logging out with a callback that does nothing.
        PushModuleProxy.getInstance().removeWatcher(pushWatcher);
        handler.removeCallbacksAndMessages(null);
        UserModuleProxy.instance().asynLogout(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
            }
        });
        super.onDestroy();
    }

    /**
     * Called on locale change. It starts an asynchronous logout, finishes the task (removing it
     * from recents on API 21+), then ends the process.
     */
    private void logoutAndExit() {
        UserModuleProxy.instance().asynLogout(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Clears the badge of the newly selected tab, but only for tabs whose config index is
        // non-zero (the ones given a badge drawable in initLayout), and not while a MainPointEvent
        // is shown.
        currentPage = position;

        for (int i = 0; i < components.size(); i++) {
            if (components.get(i).getIndex() != 0) {
                if (position == i) {
                    if (mainPointEvent == null ||
                            !mainPointEvent.isShown()) {
                        TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                        tabAt.getCustomView().findViewById(R.id.tip_img).setVisibility(View.INVISIBLE);
                        tabAt.getCustomView().findViewById(R.id.tab_tip_text).setVisibility(View.INVISIBLE);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initData() {
        // Needs initLayout to have filled `components` and the pager. An alarm code in the launch
        // intent switches to the message tab if one exists, then opens the alarm pending screen.
        Intent intent = getIntent();
        String alarmCode = intent.getStringExtra("KEY_ALARM_CODE");
        if (!TextUtils.isEmpty(alarmCode)) {
            int messageIndex = findMessageComponentIndex();
            if (messageIndex > -1) {
                viewPager.setCurrentItem(messageIndex);
            }
            try {
                AlarmComponentProxy.startAlarmPendingActivityForResult(MainActivity.this, alarmCode, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Map type and alarm schemes are loaded up front; a failure in the first call skips the
        // second.
        try {
            MapModuleProxy2.getMapTypeAsync();
            AlarmComponentProxy.loadSchemeList(MainActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The score check runs 3 seconds after startup; onDestroy cancels it if the screen closes
        // first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showScorePromptIfDue();
            }
        }, 3000L);
    }

    @Override
    protected void initListeners() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer notifies the left menu fragment the same way onActivityResult
                // does.
                if (leftMenuFragment != null) {
                    leftMenuFragment.onBackStackChanged(false, getSupportFragmentManager().beginTransaction());
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Push events reach pushWatcher only after this registration.
        PushModuleProxy.getInstance().addEventWatcher(pushWatcher);
    }

    @Override
    protected void initLayout() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ControlScrollViewPager) findViewById(R.id.mainViewPager);
        netStatusView = (TextView) findViewById(R.id.tv_net_status_info);
        leftMenuContainer = (FrameLayout) findViewById(R.id.container_left_menu);
        drawerLayout = (HackyDrawerLayout) findViewById(R.id.main_drawer_layout);

        // If the proxy throws, the tabs stay visible and leftMenuProvider stays null, which locks
        // the drawer closed below.
        boolean isTabHidden = false;
        try {
            leftMenuProvider = FrameComponentProxy.getLeftMenuTab();
            isTabHidden = FrameComponentProxy.isTabLayoutHidden();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabLayout.setVisibility(isTabHidden ? View.GONE : View.VISIBLE);
        // A left menu fragment goes into its container only when the provider returns one; without
        // a provider, swiping cannot open the drawer.
        if (leftMenuProvider != null) {
            leftMenuFragment = (BaseFragment) leftMenuProvider.getFragment();
            if (leftMenuFragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container_left_menu, leftMenuFragment).commit();
            }
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        drawerLayout.closeDrawer(Gravity.LEFT);


        components = new ArrayList<TabConfig>();
        try {
            // The proxy is called twice, once for the null check and once to copy the list; an
            // exception leaves `components` empty and skips all tab setup.
            if (null != FrameComponentProxy.getComponentsByStyle(ComponentMode.FRAME_BOTTOM)) {
                components.addAll(FrameComponentProxy.getComponentsByStyle(ComponentMode.FRAME_BOTTOM));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 无权限移除
        for (int i = components.size() - 1; i >= 0; i--) {
            // Walks backwards so removing index i does not shift entries not yet checked. Example:
            // ids [A,B,C] with no right for B: i=2 keeps C, i=1 removes B, i=0 keeps A.
            if (!UserModuleProxy.instance().hasMenuRight(components.get(i).getId())) {
                components.remove(i);
            }
        }

        if (components.size() > 0) {
            for (int i = 0; i < components.size(); i++) {
                TabConfig config = components.get(i);
                // An empty Fragment keeps `fragments` index-aligned with `components` when a
                // config has no page.
                if (null != config.getFragment()) {
                    fragments.add(config.getFragment());
                } else {
                    fragments.add(new Fragment());
                }
            }

            MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

            // Keeps up to four pages on each side alive, so with five tabs or fewer every page
            // stays created while switching.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setAdapter(mainPagerAdapter);
            viewPager.addOnPageChangeListener(this);

            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setSelectedTabIndicatorHeight(0);
            // Tabs are created from the adapter here, so the getTabAt(i) calls below line up with
            // `components`.
            tabLayout.setupWithViewPager(viewPager);

            for (int i = 0; i < components.size(); i++) {

                // The tab bar is hidden whenever there is only one tab, overriding the visibility
                // set from the proxy earlier.
                if (components.size() <= 1) {
                    tabLayout.setVisibility(View.GONE);
                }
                TabConfig config = components.get(i);
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    tabAt.setCustomView(R.layout.c_radio_button_layout);
                    TextView textView = (TextView) tabAt.getCustomView().findViewById(R.id.tab_radio_btn);
                    if (null != config.getTitle()) {
                        textView.setText(config.getTitle());
                    }
                    if (null != config.getTextColors()) {
                        textView.setTextColor(config.getTextColors());
                    }
                    try {
                        // The tab icon is a drawable resource id stored in the config extras under
                        // the FRAME_BOTTOM name; only a missing resource is caught and logged.
                        int idd = (int) config.getExtras().get(ComponentMode.FRAME_BOTTOM.toString());
                        Drawable drawable = ContextCompat.getDrawable(context, idd);

                        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                        ImageView tip_img = (ImageView) tabAt.getCustomView().findViewById(R.id.tip_img);
                        // A non-zero config index is used as the badge image resource, which is
                        // also what onPageSelected checks before clearing a badge.
                        if (config.getIndex() != 0) {
                            tip_img.setBackgroundResource(config.getIndex());
                        }
                    } catch (Resources.NotFoundException e) {
                        LogHelper.error("23918", e.toString());
                    }


                }
            }
        }

        if (components.size() > 0) {
            // Marks the first tab's custom view as selected at startup.
            if (tabLayout.getTabAt(0) != null && tabLayout.getTabAt(0).getCustomView() != null) {
                tabLayout.getTabAt(0).getCustomView().setSelected(true);
            }
        }

    }

    /**
     * Pages come straight from the shared `fragments` list. destroyItem also detaches the page's
     * view from the container before the normal cleanup.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((Fragment) object).getView());
            super.destroyItem(container, position, object);
        }


        @Override
        public int getCount() {
            // Guards against a null list by reporting zero pages.
            return (null != fragments) ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return (null != fragments) ? fragments.get(position) : null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions past the end wrap around the list. Example: with 3 fragments, position 4
            // becomes 4 % 3 = 1; positions 0–2 are used as they are.
            position = (fragments.size() > position) ? position : (position % fragments.size());
            return super.instantiateItem(container, position);
        }
    }

    /**
     * Returns the first tab whose config id matches the message component's service id, or -1 when
     * the user has no such tab.
     */
    private int findMessageComponentIndex() {
        for (int i = 0; i < components.size(); i++) {
            if ("com.talberel.messagecomponent.servicebus.MessageComponentServiceImpl".equals(components.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onBusEvent(DataStore event) {
        // The drawer-click key opens the left drawer. The visibility key only changes the lock
        // mode when a left menu exists, so an absent menu stays locked.
        if (event != null && event.containsKey("Key_Event_Bus_Main_drawer_click")) {
            drawerLayout.openDrawer(Gravity.LEFT);
        } else if (event != null && event.containsKey("Key_Event_Bus_Main_View_Visible")) {
            if (leftMenuProvider != null) {
                if (event.getBoolean("Key_Event_Bus_Main_View_Visible")) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
                } else {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
                }
            }
        }
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        // A locale change ends the app outright, and an expired license or changed user info opens
        // the re-login dialog. The other actions update the banner, the alarm proxy or the badges.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_LOCALE_CHANGED)) {
            logoutAndExit();
        } else if (TextUtils.equals(intent.getAction(), "LICENSE_EXPIRED")) {
            ReLoginActivityDialog.start(MainActivity.this, "");
        } else if (TextUtils.equals(intent.getAction(), "SERVER_DISCONNECTED")) {
            // The banner stays shown until a reconnect broadcast hides it; the reconnect path also
            // reloads alarm schemes, since they may be stale.
            netStatusView.setVisibility(View.VISIBLE);
            try {
                AlarmComponentProxy.setCMSOnline(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(intent.getAction(), "SERVER_RECONNECT_SUCCESS")) {
            try {
                AlarmComponentProxy.setCMSOnline(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            netStatusView.setVisibility(View.GONE);
            try {
                AlarmComponentProxy.loadSchemeList(MainActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(intent.getAction(), "USER_ROLE_CHANGED")) {
            try {
                AlarmComponentProxy.loadSchemeList(MainActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")) {
            // Each check returns early: a blocked badge event, a group that is not
            // alarm-subscribed (or a failed lookup), no message tab, or the message tab already on
            // screen. Only otherwise is a dot shown.
            if (mainPointEvent != null && mainPointEvent.isBlocked()) {
                return;
            }
            boolean isAlarmGroupSubscirbe = false;
            try {
                isAlarmGroupSubscirbe = MessageComponentProxy2.isAlarmGroupSubscribe(intent.getStringExtra("msgGroupId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isAlarmGroupSubscirbe) {
                return;
            }
            int messageTabIndex = findMessageComponentIndex();
            if (messageTabIndex == -1) {
                return;
            }

            if (currentPage == messageTabIndex) {
                return;
            }
            TabLayout.Tab tabAt = tabLayout.getTabAt(messageTabIndex);
            tabAt.getCustomView().findViewById(R.id.tab_tip_layout).setVisibility(View.VISIBLE);
            tabAt.getCustomView().findViewById(R.id.tab_tip_text).setVisibility(View.INVISIBLE);
            // The dot is an 8×8 dp image pinned to the top-right with a 5 dp top margin; the text
            // badge is hidden so only the dot shows.
            int width = DimenUtils.dpToPx(this, 8);
            int height = DimenUtils.dpToPx(this, 8);
            int tipMarginTop = DimenUtils.dpToPx(this, 5);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            layoutParams.topMargin = tipMarginTop;
            tabAt.getCustomView().findViewById(R.id.tab_tip_layout).setLayoutParams(layoutParams);
            tabAt.getCustomView().findViewById(R.id.tip_img).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(intent.getAction(), "MAIN_TAB_POINT_SHOW")) {
            // The event is stored even when its index is out of range, so it still affects later
            // onPageSelected and group-message handling.
            mainPointEvent = (MainPointEvent) intent.getSerializableExtra("Key_Main_Point_Show_Event");
            if (mainPointEvent != null) {
                // Only the upper bound is checked. An empty tip hides the badge layout, otherwise
                // it shows the text; a size above 0 is applied in pixels.
                if (mainPointEvent.getTabIndex() < components.size()) {
                    String tip = mainPointEvent.getText();
                    TabLayout.Tab tabAt = tabLayout.getTabAt(mainPointEvent.getTabIndex());
                    tabAt.getCustomView().findViewById(R.id.tab_tip_layout).setVisibility(TextUtils.isEmpty(tip) ? View.INVISIBLE : View.VISIBLE);
                    tabAt.getCustomView().findViewById(R.id.tip_img).setVisibility(View.INVISIBLE);
                    TextView tabTipText = (TextView) tabAt.getCustomView().findViewById(R.id.tab_tip_text);
                    tabTipText.setText(tip);
                    if (mainPointEvent.getTextSize() > 0) {
                        tabTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainPointEvent.getTextSize());
                    }
                }
            }
        } else if (TextUtils.equals(intent.getAction(), "USER_INFO_CHANGED")) {
            ReLoginActivityDialog.start(MainActivity.this, getString(R.string.main_logout_tip));
        } else if (TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE")) {
            // An offline alarm message switches to the message tab (if present) and then opens the
            // pending alarm for the given code.
            for (int i = 0; i < components.size(); i++) {
                if (components.get(i).getId().equals("com.talberel.messagecomponent.servicebus.MessageComponentServiceImpl")) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
            String alarmCode = intent.getStringExtra("KEY_ALARM_CODE");
            if (!TextUtils.isEmpty(alarmCode)) {
                try {
                    AlarmComponentProxy.startAlarmPendingActivityForResult(MainActivity.this, alarmCode, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Finishes every tracked activity, relaunches the app's launch intent with a cleared task,
     * then kills the current process so it starts fresh.
     */
    private void restartApp() {
        ActivityStack.getInstance().finishAll();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Stores "time-versionCode-flag" with flag 1 once the user chose to rate. Example: time 5000,
     * version 42, not rated gives "5000-42-0".
     */
    private void saveScoreShownMark(boolean showed) {
        long currentTime = System.currentTimeMillis();
        int versionCode = AppUtils.getVersionCode(this);
        String value = String.format("%s-%d-%d", Long.toString(currentTime), versionCode, showed ? 1 : 0);
        PreferenceHelper.getInstance(this).putString("Key_Market_Score_Show_Mark", value);
    }

    /**
     * Reads the stored mark. A missing mark or a version change only re-saves the mark (flag 0)
     * and returns, so no version prompts on its first run.
     */
    private void showScorePromptIfDue() {
        long lastShowTime = 0;
        int lastVersionCode = 0;
        boolean isScored = false;
        String lastScoredMark = PreferenceHelper.getInstance(this).getString("Key_Market_Score_Show_Mark");
        // Parsing happens only when the mark splits into exactly three non-empty parts; otherwise
        // lastShowTime stays 0 and the mark is rewritten.
        if (!TextUtils.isEmpty(lastScoredMark)
                && lastScoredMark.split("-").length == 3
                && !TextUtils.isEmpty(lastScoredMark.split("-")[0])
                && !TextUtils.isEmpty(lastScoredMark.split("-")[1])
                && !TextUtils.isEmpty(lastScoredMark.split("-")[2])) {
            lastShowTime = Long.parseLong(lastScoredMark.split("-")[0]);
            lastVersionCode = Integer.parseInt(lastScoredMark.split("-")[1]);
            int scoredInt = Integer.parseInt(lastScoredMark.split("-")[2]);
            if (scoredInt == 1) {
                isScored = true;
            } else {
                isScored = false;
            }
        }
        long currentTime = System.currentTimeMillis();
        int currentVersionCode = AppUtils.getVersionCode(this);
        //时间为0、版本不同时更新
        if (lastShowTime == 0 || lastVersionCode != currentVersionCode) {
            saveScoreShownMark(false);
            return;
        }
        // 10 × 24 × 3600 × 1000 = 864,000,000 ms, which is ten days and still fits in an int.
        // Example: mark time 5000 prompts once now − 5000 ≥ 864,000,000 and the flag is 0.
        if ((currentTime - lastShowTime >= 10 * 24 * 3600 * 1000) && !isScored) {
            final View scoreDialogView = LayoutInflater.from(this).inflate(R.layout.main_market_score_dialog_layout, null);
            TextView cancelView = scoreDialogView.findViewById(R.id.main_score_cancel);
            TextView scoreView = scoreDialogView.findViewById(R.id.main_score_score);
            scoreDialog = new AlertDialog.Builder(this).setView(scoreDialogView).create();
            scoreDialog.setCanceledOnTouchOutside(false);
            scoreDialog.setCancelable(false);
            // The dialog is built now but shown 300 × 1000 ms (five minutes) later; onDestroy's
            // removeCallbacksAndMessages cancels it if the screen closes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scoreDialog.show();
                }
            }, 300L * 1000);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling rewrites the mark with the current time and flag 0, so the
                    // ten-day wait starts again.
                    saveScoreShownMark(false);
                    if (scoreDialog != null) {
                        scoreDialog.dismiss();
                    }
                }
            });
            scoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rating writes flag 1, which suppresses further prompts for this version even
                    // if no store app could be opened.
                    saveScoreShownMark(true);
                    if (!AppMarketUtils.openMarket(MainActivity.this)) {
                        feedbackHelper.showMessage(R.string.no_app_market);
                    }
                    if (scoreDialog != null) {
                        scoreDialog.dismiss();
                    }
                }
            });
            // Window gravity and animation are set on the created dialog before the delayed show.
            Window window = scoreDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialog_style);
        }
    }
}
