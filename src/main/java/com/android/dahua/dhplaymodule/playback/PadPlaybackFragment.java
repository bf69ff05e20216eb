/*
 * Tablet playback screen built on the shared playback fragment: it locks the activity to
 * landscape, switches between a full-screen and a windowed layout, and posts event-bus messages so
 * the host can hide or show its main menu. Two channel-tree panels are hosted in a side container;
 * the tree code reports picks back through onMessageEvent as serial-number lists, which are turned
 * into channels and handed to the base class. Setup has a fixed order: onCreate reads the
 * arguments and sets the split mode, onCreateView binds the views, and onActivityCreated builds
 * the tree panels, attaches listeners and then applies the first layout, which depends on both.
 */
package com.android.dahua.dhplaymodule.playback;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.component.proxy.OrganizTreeProxy;
import app.component.proxy.TreeDialogProxy;

import app.eventbus.DataStore;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.android.dahua.dhcommon.utils.DimenUtils;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.UiUtils;
import com.android.dahua.dhplaymodule.common.popup.ChannelSelectPopup;
import com.android.dahua.dhplaymodule.common.popup.RecordSelectPopup;
import com.android.dahua.dhplaymodule.utils.ControlUtils;

import com.talberel.dssdecouplelibrary.ActionCallback;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * pad端点播播放界面
 */

public class PadPlaybackFragment extends PlaybackFragment {


    /**
     * Title bar over the player. initTitle fills it, and onPlayerStateChanged slides it in and out
     * with the two animations below.
     */
    private RelativeLayout title;
    private ImageView titleBack;
    private TextView titleName;
    private ImageView titleTree;
    /**
     * Both animations are loaded in onCreate, so they exist before any player-state change can
     * animate the title.
     */
    protected Animation showTitleAnimation = null;
    protected Animation hideTitleAnimation = null;

    private RelativeLayout verPlayLayout;

    private RelativeLayout horPlayLayout;
    private RelativeLayout horTimelineLayout;

    private ImageView fullScreenButton;
    private ImageView reduceScreenButton;
    private ImageView seekUpButton;
    private ImageView seekDownButton;
    private ImageView closeButton;
    private ImageView deviceListButton;
    private ImageView horDeviceListButton;

    /**
     * Created lazily by initRecordPopup the first time showDatePopup runs, then reused.
     */
    private RecordSelectPopup recordPopup;

    /**
     * Position passed to the speed popup with NO_GRAVITY. Nothing in this class assigns them, so
     * they stay 0 here.
     */
    protected int popupX = 0;
    protected int popupY = 0;
    /**
     * Read from the KEY_PLAY_FROM_MAP argument. When true, the title and resize buttons are
     * hidden, the first layout is full screen, the device-tree panel is not opened, and entering
     * full screen posts no menu-hide event.
     */
    private boolean playFromMap;
    private LinearLayout padClickLayout;

    /**
     * Side panels for the single-channel and multi-channel trees, created in onActivityCreated. A
     * field stays null if the proxy throws, but handleBack and the touch listener use both fields
     * without a null check.
     */
    private BaseFragment playbackFragment;

    private BaseFragment multiPlaybackFragment;

    private FrameLayout flyContainer;
    /**
     * Holds the last event received, assigned even when the fragment is hidden and the event is
     * otherwise ignored.
     */
    private DataStore playerView;
    private static final boolean USES_EVENTBUS = true;

    /**
     * Shows the seek-up button and lays the bottom controls out in a row. The seek buttons swap,
     * so only one is visible at a time.
     */
    private void showSeekUpControls() {
        seekDownButton.setVisibility(View.GONE);
        seekUpButton.setVisibility(View.VISIBLE);
        horBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    private void showSeekDownControls() {
        seekDownButton.setVisibility(View.VISIBLE);
        seekUpButton.setVisibility(View.GONE);
        horBottomLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Hides the vertical controls and shows the horizontal ones. It is called in both screen
     * modes. INVISIBLE keeps the vertical controls' space in the layout.
     */
    private void showPlayLayout(){
        if(verControlLayout!=null){
            verControlLayout.setVisibility(View.INVISIBLE);
        }

        if(horControlLayout!=null){
            horControlLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the speed popup on first use, then marks the current speed of the focused window.
     * Example: if window 2 is focused and channelSpeedLevels has no key 2, normalSpeedLevel is
     * selected.
     */
    private void showPopupWindow() {
        if (speedPopup == null) {
            createPopupWindow();
        }

        int keySet = playManager.getFocusedIndex();
        int currentSpeedLevel = channelSpeedLevels.containsKey(keySet)
                ? channelSpeedLevels.get(keySet)
                : normalSpeedLevel;

        speedPopup.setSelected(currentSpeedLevel);

        speedPopup.showAtLocation(horMultipleButton, Gravity.NO_GRAVITY, popupX, popupY);
    }


    /**
     * Sets isLandscape to false before the layout calls so refreshControls and later toggles see
     * the windowed state. Unlike entering full screen, it always posts the event that shows the
     * main menu again, even for map playback.
     */
    private void exitFullScreen() {
        isLandscape = false;

        reduceScreenButton.setImageResource(R.drawable.play_back_pad_nor_full_selector);

        updateScreenLayout();
        applyOrientationLayout();
        refreshControls();
        showPlayLayout();
        onOrientationChanged(2);

        DataStore dataStore2 = new DataStore();
        dataStore2.putBoolean("Key_Event_Bus_Main_Menu_Hide", false);
        postBusEvent(dataStore2);

    }

    /**
     * Sets isLandscape first so the layout and refresh calls read the new state. Only for non-map
     * playback does it ask the host to hide its main menu and restart the hide timer.
     */
    private void enterFullScreen(){
        isLandscape = true;
        reduceScreenButton.setImageResource(R.drawable.play_back_pad_full_reduce_selector);
        updateScreenLayout();
        applyOrientationLayout();
        refreshControls();
        showPlayLayout();
        onOrientationChanged(2);
        if (!playFromMap){
            DataStore dataStore = new DataStore();
            dataStore.putBoolean("Key_Event_Bus_Main_Menu_Hide", true);
            postBusEvent(dataStore);
            resetHideTimer();
        }
    }

    /**
     * Sizes the player to the whole display in both modes, so the two modes differ only in
     * controls and menu state. Example: on a 1920x1200 display, playerLayout and playWindow both
     * get 1920x1200.
     */
    @Override
    public void updateScreenLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // 获取屏幕长宽
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;


        if (tagLayout != null) {
            RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
            // A rule value of 0 removes ALIGN_PARENT_BOTTOM so that the top alignment added next
            // is the one that applies.
            infoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            infoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tagLayout.setLayoutParams(infoParams);
        }

        if (playerLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerLayout.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeight;
            playerLayout.setLayoutParams(layoutParams);
        }
        // playWindow is told the new size directly instead of waiting for a layout pass.
        if (playWindow != null){
            playWindow.forceLayout(screenWidth,screenHeight);
        }

        ControlUtils.enterFullScreen(getActivity());
    }

    /**
     * The landscape flag is ignored; the tablet always uses the same speed popup at popupX and
     * popupY.
     */
    @Override
    protected void showSpeedMenu(boolean landscapeLayout) {
        showPopupWindow();
    }

    /**
     * The tree icon that opens the multi-channel panel is shown only in multi-play mode; otherwise
     * it is GONE.
     */
    @Override
    public void initTitle(View top) {
        title = (RelativeLayout) top.findViewById(R.id.pad_play_back_title);
        titleBack = (ImageView) top.findViewById(R.id.pad_play_back_title_back);
        titleName = (TextView) top.findViewById(R.id.pad_play_back_title_text);
        titleTree = (ImageView) top.findViewById(R.id.pad_play_back_title_tree);
        titleName.setText(playLayoutConfig.getTitle());
        titleTree.setVisibility(isMultiPlayMode?View.VISIBLE:View.GONE);
    }

    /**
     * The base class handles the shared controls first. The full and reduce buttons run the same
     * toggle, chosen by isLandscape. Both device-list buttons open the tree dialog only once the
     * group data has loaded. The two seek buttons swap each other.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.play_back_pad_nor_control_full || view.getId() == R.id.play_back_pad_hor_control_reduce) {
            if (isLandscape) exitFullScreen();
            else enterFullScreen();
        } else if (view.getId() == R.id.play_back_pad_nor_control_device_list || view.getId() == R.id.play_back_pad_hor_control_device_list) {
            {
                try {
                    // Any exception from the dialog proxy is printed and the click is dropped.
                    if (isGroupLoaded()) TreeDialogProxy.showTreeDialog(getChildFragmentManager(), "PLAYBACK");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (view.getId() == R.id.play_back_hor_control_seek_up) {
            showSeekDownControls();
        } else if (view.getId() == R.id.play_back_hor_control_seek_down) {
            showSeekUpControls();
        } else if (view.getId() == R.id.play_back_hor_control_close) {
            closePlayback();
        } else if (view.getId() == R.id.pad_play_back_title_back) {
            if (getActivity() != null) getActivity().finish();
        }else if(view.getId() == R.id.pad_play_back_title_tree){
            switchFragment(multiPlaybackFragment);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_pad_playback;
    }
    /**
     * 初始化 按钮，数据集等
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPaused = true;
        playFromMap = getArguments().getBoolean("KEY_PLAY_FROM_MAP");
        isSmallWindow = true;
        isFullScreen = true;
        playLayoutConfig.setSplitMode(4);
        playLayoutConfig.setDisplayMode(4);
        if (getActivity().getIntent().hasExtra("Key_device_record_list")
                || !isMultiPlayMode
                || playFromMap){
            playLayoutConfig.setSplitMode(1);
            playLayoutConfig.setDisplayMode(1);
        }
        hideTitleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pad_play_online_top_menu_hiden_animation);
        showTitleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pad_play_online_top_menu_visible_animation);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initPadViews(rootView);

        return rootView;
    }

    /**
     * For non-map playback, toggles the single-channel tree panel, but only after the group data
     * has loaded.
     */
    @Override
    public void openControlPanel() {
        if (!playFromMap)
        {
            try {
                if (isGroupLoaded()) switchFragment(playbackFragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Treats a null group, including one left null by a BusinessException, as not loaded yet. In
     * that case it shows a loading toast and returns false, so callers skip opening any tree UI.
     */
    private boolean isGroupLoaded() {
        GroupInfo group = null;
        try {
            group = (GroupInfo) GroupModuleProxy.getInstance().getGroupInfoByUuid(null);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (group == null) {
            UiUtils.showToast(R.string.play_module_root_loading);
            return false;
        }
        return true;
    }

    /**
     * When either tree panel is visible, switchFragment hides it because it is already added and
     * shown, and the back press is consumed. The single-channel panel is checked first. Otherwise
     * it returns false so the caller handles back.
     */
    @Override
    public boolean handleBack()
    {
        if ((playbackFragment.isAdded() && !playbackFragment.isHidden())||(multiPlaybackFragment.isAdded() && !multiPlaybackFragment.isHidden()))
        {
            if (playbackFragment.isAdded() && !playbackFragment.isHidden())
            {
                switchFragment(playbackFragment);
            }
            else if (multiPlaybackFragment.isAdded() && !multiPlaybackFragment.isHidden())
            {
                switchFragment(multiPlaybackFragment);
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * After the base refresh, the title shows the focused window's channel name, or the default
     * playback title when that window is empty.
     */
    @Override
    protected void refreshControls() {
        super.refreshControls();
        if(channelByIndex!=null && channelByIndex.containsKey(playManager.getFocusedIndex())){
            ChannelInfo channelInfo = channelByIndex.get(playManager.getFocusedIndex());
            titleName.setText(channelInfo.getName());
        }else{
            titleName.setText(R.string.play_back_title);
        }

    }

    /**
     * The popup is built from multipleList, and a picked level goes straight to setSpeedLevel for
     * the focused window.
     */
    private void createPopupWindow() {
        speedPopup = ChannelSelectPopup.create(getActivity(), multipleList, new ChannelSelectPopup.ChannelSelectListener() {

            @Override
            public void onSpeedSelected(int level) {
                setSpeedLevel(level);
            }

        });
    }

    /**
     * Returns silently when no channel is open, the fragment is detached or there is no play
     * manager. The record popup is created on first use, and creation failing also aborts.
     */
    @Override
    protected void showDatePopup(boolean singleDay, boolean multiDay) {
        if (channelByIndex.size() == 0) {
            return;
        }
        if (getActivity() == null || playManager == null) {
            return;
        }

        if (recordPopup == null) {
            if (!initRecordPopup()) return;
        }

        Map<Integer,ChannelInfo> focusChannels = new HashMap<>();
        // Single-day or multi-day mode limits the popup to the focused window. Otherwise every
        // occupied index below the channel count is offered. Example: with a count of 4 and
        // channels at 0 and 2, the map is {0, 2}.
        if (singleDay || multiDay){
            if(channelByIndex.get(playManager.getFocusedIndex()) == null){
                return;
            }
            focusChannels.put(playManager.getFocusedIndex(),channelByIndex.get(playManager.getFocusedIndex()));
        }else{
            for(int index = 0 ;index<playLayoutConfig.getChannelCount();index++){
                if(channelByIndex.containsKey(index)){
                    focusChannels.put(index,channelByIndex.get(index));
                }
            }
        }
        // The record type always comes from the focused window, even when several windows are
        // passed.
        recordPopup.setRecords(getRecordResource(playManager.getFocusedIndex()), focusChannels, false);
        int offsetX = getResources().getDimensionPixelOffset(R.dimen.play_online_pad_window_margin_left);
        int offsetY = getResources().getDimensionPixelOffset(R.dimen.play_online_pad_window_margin_bottom);
        recordPopup.showAtLocation(verPlayLayout, Gravity.BOTTOM | Gravity.LEFT, offsetX, offsetY);
    }

    /**
     * Binds the tablet-only views and locks the activity to landscape, which is why
     * orientationChanging is set right away.
     */
    private void initPadViews(View root) {
        verBackPlayButton = (ImageView) root.findViewById(R.id.play_back_ver_control_back_play);

        horBackPlayButton = (ImageView) root.findViewById(R.id.play_back_hor_control_back_play);

        fullScreenButton = (ImageView) root.findViewById(R.id.play_back_pad_nor_control_full);
        reduceScreenButton = (ImageView) root.findViewById(R.id.play_back_pad_hor_control_reduce);
        seekUpButton = (ImageView) root.findViewById(R.id.play_back_hor_control_seek_up);
        seekDownButton = (ImageView) root.findViewById(R.id.play_back_hor_control_seek_down);
        closeButton = (ImageView) root.findViewById(R.id.play_back_hor_control_close);

        deviceListButton = (ImageView) root.findViewById(R.id.play_back_pad_nor_control_device_list);
        horDeviceListButton = (ImageView) root.findViewById(R.id.play_back_pad_hor_control_device_list);

        verPlayLayout = (RelativeLayout) root.findViewById(R.id.play_back_ver_control_play_layout);
        horPlayLayout = (RelativeLayout) root.findViewById(R.id.play_back_hor_control_play_layout);
        horTimelineLayout = (RelativeLayout) root.findViewById(R.id.play_back_hor_control_timeline_layout);

        flyContainer = (FrameLayout) root.findViewById(R.id.fly_container);
        padClickLayout = (LinearLayout) root.findViewById(R.id.pad_play_back_click);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        orientationChanging = true;
        isNavigationHidden = true;
        if (playFromMap && title!=null){
            title.setVisibility(View.INVISIBLE);
        }
        if(playFromMap){
            fullScreenButton.setVisibility(View.INVISIBLE);
            reduceScreenButton.setVisibility(View.INVISIBLE);
        }
        // The capture preview is a third of the screen in each dimension. Example: a 1920x1200
        // screen gives 640x400.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captureLayout.getLayoutParams();
        params.width = DimenUtils.getScreenWidth(getActivity())/3;
        params.height = DimenUtils.getScreenHeight(getActivity())/3;
        captureLayout.setLayoutParams(params);

        // The tree-panel container takes a third of the screen width, and its height is left as
        // laid out.
        ViewGroup.LayoutParams params1 = flyContainer.getLayoutParams();
        params1.width = DimenUtils.getScreenWidth(getActivity())/3;
        flyContainer.setLayoutParams(params1);
    }

    /**
     * Each tree panel's callback toggles that same panel through switchFragment. If the proxy
     * throws, the exception is printed and the field stays null.
     */
    private void initPlaybackFragments() {
        try {
            playbackFragment = OrganizTreeProxy.getTreeFragment("PLAYBACK", new ActionCallback() {
                @Override
                public void execute() {
                    switchFragment(playbackFragment);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            multiPlaybackFragment = OrganizTreeProxy.getTreeFragment("MULTIPLEPLAYBACK", new ActionCallback() {
                @Override
                public void execute() {
                    switchFragment(multiPlaybackFragment);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tree panels and listeners must exist before the first layout call. Map playback opens
     * straight into full screen, and all other launches start windowed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initPlaybackFragments();
        bindPadListeners();
        if(playFromMap){
            enterFullScreen();
        }else{
            exitFullScreen();
        }
    }

    /**
     * Touching the click layer over the player closes whichever tree panel is visible. It returns
     * false so the touch still reaches the views below.
     */
    private void bindPadListeners() {
        padClickLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playbackFragment.isAdded() && !playbackFragment.isHidden()) {
                    switchFragment(playbackFragment);
                }
                if (multiPlaybackFragment.isAdded() && !multiPlaybackFragment.isHidden()) {
                    switchFragment(multiPlaybackFragment);
                }
                return false;
            }
        });

        // All pad buttons route to onClick, including the title's back and tree icons found in
        // initTitle.
        UiUtils.setClickListeners(this, titleBack, titleTree, fullScreenButton, reduceScreenButton, verBackPlayButton, horBackPlayButton, deviceListButton, horDeviceListButton, seekUpButton, seekDownButton, closeButton);
    }

    /**
     * Hiding resets every occupied window, and showing again resumes playback through the base
     * class.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // The loop covers indices 0 up to channelCount - 1. Only indices that currently hold a
            // channel are reset.
            for(int i =0;i<playLayoutConfig.getChannelCount();i++){
                if(channelByIndex.containsKey(i)) resetChannelPlayback(i, true);
            }
        } else {
            resumePlayback();
        }
    }

    /**
     * Events arriving while hidden are only stored. A PLAYBACK event carries serial numbers, and
     * only the first one is opened in the focused window. A MULTIPLEPLAYBACK event resolves every
     * serial, skipping ones whose lookup throws, replaces the channel list and then opens the date
     * popup for all windows.
     */
    @Override
    public void onMessageEvent(final DataStore dataStore) {
        playerView = dataStore;
        if (isHidden()) return;
        super.onMessageEvent(dataStore);
        if (dataStore.getObject("PLAYBACK") != null){
            List<String> channelSnList = (List<String>) dataStore.getObject("PLAYBACK");
            ChannelInfo channelInfo = null;
            try {
                channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelSnList.get(0));
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (channelInfo!=null){
                onChannelSelected(channelInfo);
            }
        }else if (dataStore.getObject("MULTIPLEPLAYBACK") != null){

            List<ChannelInfo> channelInfos = new ArrayList<>();
            List<String> channelSnList = (List<String>) dataStore.getObject("MULTIPLEPLAYBACK");
            if (channelSnList != null && channelSnList.size() > 0){
                for(String sn : channelSnList){
                    try {
                        channelInfos.add(ChannelModuleProxy.getInstance().getChannelBySn(sn));
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }
            // This also runs with an empty list when the event's list is empty.
            onChannelListChanged(channelInfos);
            showDatePopup(false,false);
        }
    }

    /**
     * Left empty on the tablet; enterFullScreen and exitFullScreen apply the layout themselves.
     */
    @Override
    protected void onLayoutChanged(boolean isLandscape) {

    }

    /**
     * The popup is built with the current orientation and window count. On a pick, each chosen
     * window has its cache cleared, gets its own clone of the calendar so windows never share one
     * instance, and re-queries records. This always returns true.
     */
    @Override
    protected boolean initRecordPopup() {
        recordPopup = RecordSelectPopup.create(getActivity(), isLandscape, playLayoutConfig.getWindowCount(), new RecordSelectPopup.RecordSelectListener() {
            @Override
            public void onRecordSelected(List<Integer> focusIndexList, Calendar calendar, RecordInfo.RecordResource recordType) {
                for (Integer focusIndex : focusIndexList){
                    clearRecordCache(focusIndex, true);
                    calendarByChannel.put(focusIndex, (Calendar) calendar.clone());
                    updateDateText();
                    queryRecords(focusIndex);
                }

            }
        });
        return true;
    }

    /**
     * The title animates in step with the player controls, using the visibility passed in.
     */
    @Override
    protected void onPlayerStateChanged(int visibility) {
        this.animateView(this.title, this.showTitleAnimation, this.hideTitleAnimation, visibility);
    }

    /**
     * A three-state toggle on the activity's fragment manager. A panel not yet added replaces
     * whatever is in the side container, a visible panel is hidden, and a hidden panel is shown.
     * The click layer is visible exactly while a panel is shown.
     */
    @Override
    protected void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if (!targetFragment.isAdded()) { // 先判断是否被add过
            transaction.replace(R.id.fly_container, targetFragment); // 替换容器中的fragment
            padClickLayout.setVisibility(View.VISIBLE);
        } else if (!targetFragment.isHidden()) { // 如果已经被add进Activity则隐藏
            transaction.hide(targetFragment);
            padClickLayout.setVisibility(View.GONE);
        } else {
            transaction.show(targetFragment); // 显示已经被add进Activity的fragment
            padClickLayout.setVisibility(View.VISIBLE);
        }
        transaction.commit();
    }

    /**
     * The caller's transaction shows or hides this fragment to match the back-stack change.
     */
    @Override
    public void onBackStackChanged(boolean willHide, FragmentTransaction transaction) {
        super.onBackStackChanged(willHide, transaction);
        if (willHide){
            transaction.hide(this);
        }else{
            transaction.show(this);
        }
    }

    /**
     * Returning true makes this fragment receive DataStore events in onMessageEvent.
     */
    @Override
    protected boolean usesEventBus() {
        return USES_EVENTBUS;
    }

    /**
     * The bundle becomes the arguments that onCreate reads, including KEY_PLAY_FROM_MAP.
     */
    public static PadPlaybackFragment newInstance2(Bundle bundle) {
        PadPlaybackFragment fragment = new PadPlaybackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
