/*
 * Tablet variant of the live-preview screen built on PlayOnlineFragment. It requests landscape,
 * finds the pad title, toolbar and PTZ panel views, and moves between a full-screen and a normal
 * mode by setting isLandscape and then re-running layout, toolbar and control refresh. The PTZ
 * panels (preset list, zoom, focus, aperture, step) behave as one exclusive group: each selector
 * reads its panel's state, calls hideAllPtzPanels, and reopens its own panel only if it was
 * closed, so a second tap closes it. Preset lists are fetched asynchronously through
 * ChannelModuleProxy, and the callback relays them to the UI through presetHandler. Side panels
 * (singleFragment, multiFragment) are toggled inside fly_container by switchFragment, with
 * playBackClickView as a touch overlay that closes them. Views are found in onCreateView; the
 * adapter and listeners that depend on them are attached later, in onActivityCreated.
 */
package com.android.dahua.dhplaymodule.playonline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.component.proxy.PadFavoriteProxy;
import app.eventbus.DataStore;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.popup.SplitPopup;
import com.android.dahua.dhplaymodule.common.popup.StreamTypePopup;
import com.android.dahua.dhplaymodule.utils.ControlUtils;
import com.mm.android.commonlib.base.BasePopupWindow;

import java.util.List;

/**
 * Click handling for the pad buttons is added here. PTZ buttons are given this fragment as their
 * touch listener, which is the onTouch it inherits from the base class.
 */
public class PadPlayOnlineFragment extends PlayOnlineFragment implements View.OnClickListener {
    /**
     * Holds the favorite popup that PadFavoriteProxy returns in showFavorite.
     */
    private BasePopupWindow playerSurface;
    /**
     * Loaded in onCreate; onPlayerStateChanged uses this pair to slide the title bar in and out.
     */
    protected Animation topMenuVisibleAnimation = null;
    protected Animation topMenuHideAnimation = null;
    protected int touchStartX = 0;
    protected int touchStartY = 0;
    private PresetListAdapter presetAdapter;
    private RelativeLayout titleLayout;
    private ImageView titleBackButton;
    private TextView titleText;
    private ImageView titleTreeButton;
    private ImageView fullScreenButton;
    private ImageView reduceButton;
    private ImageView verControlRemoveButton;
    private ImageView horControlRemoveButton;
    private ImageView streamModeButton;
    private ListView presetListView;
    private LinearLayout apertureLayout;
    private LinearLayout zoomLayout;
    private LinearLayout focusLayout;
    private LinearLayout stepLayout;
    private FrameLayout flyContainer;
    private ImageView stepButton;
    private ImageView ptzApertureSmallButton;
    private ImageView ptzApertureLargerButton;
    private ImageView ptzFocusSmallButton;
    private ImageView ptzFocusLargerButton;
    private ImageView ptzZoomSmallButton;
    private ImageView ptzZoomLargerButton;
    private LinearLayout playBackClickView;
    /**
     * Step stored as 1-based, while the step seek bar is 0-based: a stored step of 5 appears as
     * progress 4. It is read from and written to CommonModuleProxy under serverUserKey.
     */
    private int ptzStep;
    /**
     * Server IP text joined directly to the user id, with no separator. It stays null if reading
     * the user info throws.
     */
    private String serverUserKey;
    private SplitPopup splitPopup;
    /**
     * Set when the fragment is hidden while in normal mode and forced to full screen;
     * resumeAfterPause reads it to return to normal mode, then clears it.
     */
    private boolean wasFullScreenBeforePause = false;
    /**
     * Records the last showMultiWindow value passed to onBackStackChanged.
     */
    private boolean hiddenInTransaction = false;
    /**
     * Built with the no-argument Handler constructor, so it delivers on the Looper of the thread
     * that constructed the fragment. queryPresetPoints posts what=0 messages here: a non-null obj
     * carries the preset list, and a null obj means the query failed.
     */
    protected Handler presetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The query callback can arrive after the fragment is detached; touching views or the
            // activity at that point would fail.
            if (!PadPlayOnlineFragment.this.isAdded()) {
                return;
            }
            // queryPresetPoints' callback already hides the progress before posting, so this call
            // repeats it.
            PadPlayOnlineFragment.this.feedbackHelper.hideProgress();
            switch (msg.what) {
                case 0:
                    // Success path. The list stays hidden if it is empty, because
                    // showPresetOrLocate already hid every panel before querying.
                    if (msg.obj != null) {
                        List<PtzPrePointInfo> prePointList = (List) msg.obj;
                        if (prePointList == null || prePointList.size() == 0) {
                            PadPlayOnlineFragment.this.feedbackHelper.showToast(R.string.play_module_ptz_preset_get_failed);
                            // Deselects the preset toggle so the next tap starts a new query
                            // rather than closing the panel.
                            PadPlayOnlineFragment.this.horPtzPresetView.setSelected(false);
                            return;
                        }
                        if (PadPlayOnlineFragment.this.presetAdapter != null) {
                            PadPlayOnlineFragment.this.presetAdapter.setItems(prePointList);
                            PadPlayOnlineFragment.this.presetAdapter.notifyDataSetChanged();
                        }
                        if (PadPlayOnlineFragment.this.presetListView != null) {
                            // 0 is View.VISIBLE.
                            PadPlayOnlineFragment.this.presetListView.setVisibility(0);
                            return;
                        }
                        return;
                    }
                    // Failure path: stale presets from an earlier channel are cleared and the list
                    // is hidden. Unlike the empty-list path, the preset toggle keeps its selected
                    // state.
                    if (PadPlayOnlineFragment.this.presetAdapter != null) {
                        PadPlayOnlineFragment.this.presetAdapter.clear();
                        PadPlayOnlineFragment.this.presetAdapter.notifyDataSetChanged();
                    }
                    if (PadPlayOnlineFragment.this.presetListView != null) {
                        // 8 is View.GONE.
                        PadPlayOnlineFragment.this.presetListView.setVisibility(8);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * The bundle is stored with setArguments, so the platform can pass it back when it recreates
     * the fragment.
     */
    public static PadPlayOnlineFragment newInstance(Bundle args) {
        PadPlayOnlineFragment fragment = new PadPlayOnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the base flags before any view is built, so the base view setup sees small-window
        // and full-screen as true.
        super.onCreate(savedInstanceState);
        this.isSmallWindow = true;
        this.isFullScreen = true;
        this.topMenuHideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pad_play_online_top_menu_hiden_animation);
        this.topMenuVisibleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pad_play_online_top_menu_visible_animation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base builds the root view first. initViews3 then finds the pad views and calls the
        // base initViews.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initViews3(rootView);
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE. orientationChanging tells the base that
        // an orientation change is now under way.
        getActivity().setRequestedOrientation(0);
        this.orientationChanging = true;
        this.isNavigationHidden = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView, because initPtzAdapter and bindListeners use
        // presetListView, playBackClickView and the title buttons without null checks.
        initPtzAdapter();
        bindListeners();
        // On a pad the screen starts in full-screen mode; otherwise it starts in normal mode.
        if (this.isPad) {
            setFullScreenOn();
        } else {
            setFullScreenOff();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding forwards the current isSmallWindow to onPauseHide, which can switch to full
            // screen. Showing goes through resumeAfterPause, which undoes that switch.
            onPauseHide(isSmallWindow);
        } else {
            resumeAfterPause();
        }
    }

    @Override
    protected void refreshControls() {
        super.refreshControls();
        // The title shows the name of the channel in the selected window. If that window has no
        // entry in channelByIndex, it falls back to the default play title.
        if (this.channelByIndex != null && this.channelByIndex.containsKey(Integer.valueOf(this.playManager.getSelectedChannel()))) {
            ChannelInfo channelInfo = this.channelByIndex.get(Integer.valueOf(this.playManager.getSelectedChannel()));
            this.titleText.setText(channelInfo.getName());
        } else {
            this.titleText.setText(R.string.play_online_title);
        }
        // The remove button's image follows isSoundOn (once initViews3 has found it: the base refreshes first).
        if (this.horControlRemoveButton == null) {
            return;
        } else if (this.playManager.isAllStopped()) {
            this.horControlRemoveButton.setImageResource(R.drawable.play_online_pad_full_all_play_selector);
        } else {
            this.horControlRemoveButton.setImageResource(R.drawable.play_online_pad_full_remove_selector);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pad_preview;
    }

    /**
     * Empty override: this screen does no work after the base finishes refreshing controls.
     */
    @Override
    protected void onControlsRefreshed() {
    }

    @Override
    protected boolean usesEventBus() {
        // Opts into the event bus. Both full-screen toggles post a DataStore carrying the
        // main-menu-hide flag through postBusEvent.
        return true;
    }

    private void initPtzAdapter() {
        if (this.streamModeButton != null) {
            // Tag 1 marks the main stream as the starting state, using the 1..3 tag values that
            // updateStreamIcons writes.
            this.streamModeButton.setTag(1);
        }
        try {
            UserInfo userInfo = UserModuleProxy.instance().getUserInfo();
            // For example, if the user id were 7, the key would be the server IP text followed
            // directly by 7. If getUserInfo throws, the key is never set and the step config below
            // is looked up with null.
            this.serverUserKey = String.valueOf(CommonModuleImpl.getInstance().getEnvInfo().getServerIp()) + userInfo.getUserId();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // The saved step is read once here. The step seek bar later rewrites both the field and
        // the stored config.
        this.ptzStep = CommonModuleProxy.getInstance().getPtzStepConfig(this.serverUserKey);
        this.presetAdapter = new PresetListAdapter(getActivity(), false);
        this.presetListView.setAdapter(this.presetAdapter);
        // The split button is shown only in multi-play mode (0 VISIBLE, 8 GONE).
        this.horSplitView.setVisibility(this.isMultiPlayMode ? 0 : 8);
    }

    private void initViews3(View rootView) {
        this.fullScreenButton = (ImageView) rootView.findViewById(R.id.play_online_pad_nor_control_full);
        this.reduceButton = (ImageView) rootView.findViewById(R.id.play_online_pad_hor_control_reduce);
        this.verControlRemoveButton = (ImageView) rootView.findViewById(R.id.play_online_ver_control_remove);
        this.horControlRemoveButton = (ImageView) rootView.findViewById(R.id.play_online_hor_control_remove);
        this.streamModeButton = (ImageView) rootView.findViewById(R.id.play_online_nor_control_stream_mode);
        this.presetListView = (ListView) rootView.findViewById(R.id.play_online_pad_full_control_ptz_preset_list);
        this.apertureLayout = (LinearLayout) rootView.findViewById(R.id.play_online_pad_ptz_aperture_control);
        this.zoomLayout = (LinearLayout) rootView.findViewById(R.id.play_online_pad_ptz_zoom_control);
        this.focusLayout = (LinearLayout) rootView.findViewById(R.id.play_online_pad_ptz_focus_control);
        this.stepLayout = (LinearLayout) rootView.findViewById(R.id.play_online_pad_ptz_step_control);
        this.flyContainer = (FrameLayout) rootView.findViewById(R.id.fly_container);
        this.stepButton = (ImageView) rootView.findViewById(R.id.play_online_hor_control_ptz_step);
        this.playBackClickView = (LinearLayout) rootView.findViewById(R.id.pad_play_back_click);
        // The order of the layouts does not matter, because bindPtzControls matches each one by
        // its own id.
        bindPtzControls(this.apertureLayout, this.zoomLayout, this.focusLayout);
        // 4 is View.INVISIBLE, so on a pad these controls keep their space but cannot be seen.
        if (this.isPad) {
            if (this.title != null) {
                this.title.setVisibility(4);
            }
            this.fullScreenButton.setVisibility(4);
            this.reduceButton.setVisibility(4);
        }
        // The side panel takes one third of the screen width; a 1920-pixel-wide screen gives a
        // 640-pixel panel.
        ViewGroup.LayoutParams params = this.flyContainer.getLayoutParams();
        params.width = this.feedbackHelper.getScreenWidth() / 3;
        this.flyContainer.setLayoutParams(params);
        // The base initViews runs last, after every pad-specific field it may rely on has been
        // filled.
        initViews(rootView);
    }

    // Each PTZ panel reuses the same minus/plus button ids; the panel id tells them apart
    private void bindPtzControls(LinearLayout... layouts) {
        // A layout whose id matches none of the three panels is skipped. A missing minus or plus
        // button leaves its field null, and no listener is set on it.
        for (LinearLayout layout : layouts) {
            if (layout.getId() == R.id.play_online_pad_ptz_zoom_control) {
                this.ptzZoomSmallButton = (ImageView) layout.findViewById(R.id.play_online_ptz_small);
                this.ptzZoomLargerButton = (ImageView) layout.findViewById(R.id.play_online_ptz_larger);
                if (this.ptzZoomSmallButton != null) {
                    this.ptzZoomSmallButton.setOnTouchListener(this);
                }
                if (this.ptzZoomLargerButton != null) {
                    this.ptzZoomLargerButton.setOnTouchListener(this);
                }
            } else if (layout.getId() == R.id.play_online_pad_ptz_focus_control) {
                this.ptzFocusSmallButton = (ImageView) layout.findViewById(R.id.play_online_ptz_small);
                this.ptzFocusLargerButton = (ImageView) layout.findViewById(R.id.play_online_ptz_larger);
                if (this.ptzFocusSmallButton != null) {
                    this.ptzFocusSmallButton.setOnTouchListener(this);
                }
                if (this.ptzFocusLargerButton != null) {
                    this.ptzFocusLargerButton.setOnTouchListener(this);
                }
            } else if (layout.getId() == R.id.play_online_pad_ptz_aperture_control) {
                this.ptzApertureSmallButton = (ImageView) layout.findViewById(R.id.play_online_ptz_small);
                this.ptzApertureLargerButton = (ImageView) layout.findViewById(R.id.play_online_ptz_larger);
                if (this.ptzApertureSmallButton != null) {
                    this.ptzApertureSmallButton.setOnTouchListener(this);
                }
                if (this.ptzApertureLargerButton != null) {
                    this.ptzApertureLargerButton.setOnTouchListener(this);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base handles its own ids first; the branches below then handle the pad-only ids.
        super.onClick(v);
        if (v.getId() == R.id.play_online_pad_nor_control_full || v.getId() == R.id.play_online_pad_hor_control_reduce) {
            // The same pair of buttons toggles in both directions; isLandscape decides which way.
            if (this.isLandscape) {
                setFullScreenOff();
            } else {
                setFullScreenOn();
            }
        } else if (v.getId() == R.id.play_online_ver_control_remove || v.getId() == R.id.play_online_hor_control_remove) {
            // If anything is playing, the first tap stops all windows and a later tap clears them.
            // After stopAll, resumeAfterPause runs only when the selected window is not frozen.
            if (this.playManager != null) {
                if (!this.playManager.isAllStopped()) {
                    this.playManager.stopAll();
                    if (!this.playManager.isChannelFrozen(this.playManager.getSelectedChannel())) {
                        resumeAfterPause();
                    }
                } else {
                    this.playManager.clearAll();
                }
                // Refreshing afterwards swaps the remove/play-all icon to match the new
                // isAllStopped state.
                updateTalkAndTags(true);
                refreshControls();
            }
        } else if (v.getId() == R.id.play_online_nor_control_stream_mode) {
            // The true argument is not used by the override; switchStreamMode always opens the
            // stream popup.
            switchStreamMode(true);
        } else if (v.getId() == R.id.play_online_hor_control_ptz_step) {
            togglePtzStep();
        } else if (v.getId() == R.id.play_online_hor_control_split) {
            showSplitPopup();
        } else if (v.getId() == R.id.pad_play_online_title_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (v.getId() == R.id.pad_play_online_title_tree) {
            // The tree button toggles the multi-channel side panel through switchFragment's
            // show/hide rules.
            switchFragment(this.multiFragment);
        }
    }

    @Override
    protected void onPauseHide(boolean isSmallWin) {
        super.onPauseHide(isSmallWin);
        // If the fragment is hidden while in normal mode, it switches to full screen and records
        // that; a pause that starts in full screen is left as it is.
        if (!this.isLandscape) {
            this.wasFullScreenBeforePause = true;
            setFullScreenOn();
        }
    }

    @Override
    protected void resumeAfterPause() {
        super.resumeAfterPause();
        // The layout is restored only when onPauseHide forced full screen. The flag is cleared
        // either way, so a later resume does not act on a stale value.
        if (this.wasFullScreenBeforePause) {
            setFullScreenOff();
        }
        this.wasFullScreenBeforePause = false;
    }

    private void setFullScreenOn() {
        // isLandscape is set first because refreshControls and the next onClick read it.
        this.isLandscape = true;
        this.reduceButton.setImageResource(R.drawable.play_online_pad_full_reduce_selector);
        updateScreenLayout();
        applyOrientationLayout();
        showPadToolbar();
        refreshControls();
        // The main-menu-hide event and the auto-hide timer are used only off-pad. On a pad the off
        // switch still posts a false flag.
        if (!this.isPad) {
            DataStore dataStore = new DataStore();
            dataStore.putBoolean("Key_Event_Bus_Main_Menu_Hide", true);
            postBusEvent(dataStore);
            resetHideTimer();
        }
    }

    private void setFullScreenOff() {
        this.isLandscape = false;
        this.reduceButton.setImageResource(R.drawable.play_online_pad_nor_full_selector);
        // && short-circuits, so setEZoomEnabled is never called for a channel that is not frozen.
        // The window is deactivated only when setEZoomEnabled returns 0.
        if (this.playManager.isChannelFrozen(this.playManager.getSelectedChannel()) && this.playManager.setEZoomEnabled(this.playManager.getSelectedChannel(), false) == 0) {
            this.playManager.setWindowActive(this.playManager.getSelectedChannel(), false);
        }
        // Both switches run the same layout, orientation and toolbar steps, so the player fills
        // the display and the horizontal toolbar shows in either mode.
        updateScreenLayout();
        applyOrientationLayout();
        showPadToolbar();
        refreshControls();
        DataStore dataStore = new DataStore();
        dataStore.putBoolean("Key_Event_Bus_Main_Menu_Hide", false);
        // Posted unconditionally so the main menu comes back in both pad and non-pad modes.
        postBusEvent(dataStore);
    }

    @Override
    public void updateScreenLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        // Sizes come from the default display in pixels. A 1920x1080 display sizes both the player
        // layout and the play window to 1920x1080.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        if (this.tagLayout != null) {
            // Assumes the tag layout's parent is a RelativeLayout. The rule for verb 12
            // (ALIGN_PARENT_BOTTOM) is removed by passing 0, and 10 (ALIGN_PARENT_TOP) is added,
            // so the tags sit at the top.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.tagLayout.getLayoutParams();
            layoutParams.addRule(12, 0);
            layoutParams.addRule(10);
            this.tagLayout.setLayoutParams(layoutParams);
        }
        if (this.playerLayout != null) {
            // Assumes the player layout's parent is a LinearLayout; the cast throws otherwise.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.playerLayout.getLayoutParams();
            params.width = screenWidth;
            params.height = screenHeight;
            this.playerLayout.setLayoutParams(params);
        }
        if (this.playWindow != null) {
            this.playWindow.forceLayout(screenWidth, screenHeight);
        }
        ControlUtils.enterFullScreen(getActivity());
    }

    @Override
    public void initTitle(View rootView) {
        // Replaces the base title setup with the pad title bar. titleText must be found here
        // before refreshControls writes channel names into it.
        this.titleLayout = (RelativeLayout) rootView.findViewById(R.id.pad_play_online_title);
        this.titleBackButton = (ImageView) rootView.findViewById(R.id.pad_play_online_title_back);
        this.titleText = (TextView) rootView.findViewById(R.id.pad_play_online_title_text);
        this.titleTreeButton = (ImageView) rootView.findViewById(R.id.pad_play_online_title_tree);
        this.titleText.setText(this.playLayoutConfig.getTitle());
        // The tree button that opens the multi-channel panel is shown only in multi-play mode.
        this.titleTreeButton.setVisibility(this.isMultiPlayMode ? 0 : 8);
    }

    @Override
    public boolean handleBack() {
        // Returning false hands the back press to the caller. If either panel fragment is missing,
        // back is never consumed here.
        if (this.singleFragment == null || this.multiFragment == null) {
            return false;
        }
        // A visible panel goes through switchFragment's hide branch, so back closes the panel and
        // is consumed. The single panel is checked before the multi panel.
        if (this.singleFragment.isAdded() && !this.singleFragment.isHidden()) {
            switchFragment(this.singleFragment);
            return true;
        }
        if (this.multiFragment.isAdded() && !this.multiFragment.isHidden()) {
            switchFragment(this.multiFragment);
            return true;
        }
        return false;
    }

    @Override
    public void onBackStackChanged(boolean showMultiWindow, FragmentTransaction fragmentTransaction) {
        super.onBackStackChanged(showMultiWindow, fragmentTransaction);
        // This only adds the hide or show to the caller's transaction; the caller owns the commit.
        this.hiddenInTransaction = showMultiWindow;
        if (showMultiWindow) {
            fragmentTransaction.hide(this);
        } else {
            fragmentTransaction.show(this);
        }
    }

    @Override
    protected void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        // A fragment not yet added replaces whatever fly_container holds. Once added, repeated
        // calls alternate hide and show, and the touch overlay is made visible exactly when the
        // panel will be visible.
        if (!targetFragment.isAdded()) {
            transaction.replace(R.id.fly_container, targetFragment);
            this.playBackClickView.setVisibility(0);
        } else if (!targetFragment.isHidden()) {
            transaction.hide(targetFragment);
            this.playBackClickView.setVisibility(8);
        } else {
            transaction.show(targetFragment);
            this.playBackClickView.setVisibility(0);
        }
        // Requires an attached activity, since getActivity() is dereferenced at the start.
        transaction.commit();
    }

    @Override
    public void openControlPanel() {
        // The limit is 16 channels: a list of 15 still opens the panel, and a list of 16 shows the
        // full toast.
        if (this.channelList != null && this.channelList.size() >= 16) {
            this.feedbackHelper.showToast(R.string.play_online_channel_size_full);
            return;
        }
        // On a pad this method opens nothing.
        if (this.isPad) {
            return;
        }
        try {
            // The single-channel panel opens only once the root group has loaded; otherwise
            // checkRootGroupLoaded shows a loading toast.
            if (checkRootGroupLoaded()) {
                switchFragment(this.singleFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        // Any touch on the overlay closes whichever side panels are visible; both checks run, so
        // both panels close if both are open. It returns false, so the touch is not consumed.
        this.playBackClickView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PadPlayOnlineFragment.this.singleFragment != null && PadPlayOnlineFragment.this.singleFragment.isAdded() && !PadPlayOnlineFragment.this.singleFragment.isHidden()) {
                    PadPlayOnlineFragment.this.switchFragment(PadPlayOnlineFragment.this.singleFragment);
                }
                if (PadPlayOnlineFragment.this.multiFragment != null && PadPlayOnlineFragment.this.multiFragment.isAdded() && !PadPlayOnlineFragment.this.multiFragment.isHidden()) {
                    PadPlayOnlineFragment.this.switchFragment(PadPlayOnlineFragment.this.multiFragment);
                    return false;
                }
                return false;
            }
        });
        // Every pad button, plus the base split view, sends its clicks to this fragment's onClick.
        this.feedbackHelper.setOnClickListeners(this, this.titleBackButton, this.titleTreeButton, this.fullScreenButton, this.reduceButton, this.verControlRemoveButton, this.horControlRemoveButton, this.streamModeButton, this.stepButton, this.horSplitView);
        this.presetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Tapping a preset asks the camera to move to it; locatePrePoint reports failure
                // with a toast.
                PtzPrePointInfo prePointInfo = PadPlayOnlineFragment.this.presetAdapter.getItem(position);
                if (prePointInfo != null) {
                    PadPlayOnlineFragment.this.locatePrePoint(prePointInfo);
                }
            }
        });
    }

    @Override
    protected void showFavorite(boolean showStatus) {
        // Does nothing when the selected window has no channel. Errors from building the popup are
        // only printed.
        ChannelInfo channelInfo = this.channelByIndex.get(Integer.valueOf(this.playManager.getSelectedChannel()));
        if (channelInfo == null) {
            return;
        }
        try {
            this.playerSurface = PadFavoriteProxy.getFavoritePadPopWindow(getActivity(), channelInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPtzTouchHook(View v, MotionEvent event) {
        // The small id picks a minus button; any other id picks a plus button. Which panel's
        // button changes depends on which PTZ selector is selected, checked in the order zoom,
        // focus, aperture.
        if (v.getId() == R.id.play_online_ptz_small) {
            if (this.horPtzZoomView != null && this.horPtzZoomView.isSelected()) {
                // Action 1 is MotionEvent.ACTION_UP and shows the normal image; every other
                // action, including down and move, shows the pressed image.
                this.ptzZoomSmallButton.setImageResource(event.getAction() == 1 ? R.mipmap.play_online_pad_ptz_control_minus_normal : R.mipmap.play_online_pad_ptz_control_minus_press);
                return;
            } else if (this.horPtzFocusView != null && this.horPtzFocusView.isSelected()) {
                this.ptzFocusSmallButton.setImageResource(event.getAction() == 1 ? R.mipmap.play_online_pad_ptz_control_minus_normal : R.mipmap.play_online_pad_ptz_control_minus_press);
                return;
            } else {
                if (this.horPtzApertureView != null && this.horPtzApertureView.isSelected()) {
                    this.ptzApertureSmallButton.setImageResource(event.getAction() == 1 ? R.mipmap.play_online_pad_ptz_control_minus_normal : R.mipmap.play_online_pad_ptz_control_minus_press);
                    return;
                }
                return;
            }
        }
        if (this.horPtzZoomView != null && this.horPtzZoomView.isSelected()) {
            this.ptzZoomLargerButton.setImageResource(event.getAction() == 1 ? R.mipmap.play_online_pad_ptz_control_plus_normal : R.mipmap.play_online_pad_ptz_control_plus_press);
        } else if (this.horPtzFocusView != null && this.horPtzFocusView.isSelected()) {
            this.ptzFocusLargerButton.setImageResource(event.getAction() == 1 ? R.mipmap.play_online_pad_ptz_control_plus_normal : R.mipmap.play_online_pad_ptz_control_plus_press);
        } else if (this.horPtzApertureView != null && this.horPtzApertureView.isSelected()) {
            this.ptzApertureLargerButton.setImageResource(event.getAction() == 1 ? R.mipmap.play_online_pad_ptz_control_plus_normal : R.mipmap.play_online_pad_ptz_control_plus_press);
        }
    }

    private void togglePtzStep() {
        if (this.stepLayout != null) {
            // Visibility is read before hideAllPtzPanels runs, so a second tap on an open step
            // panel leaves it closed.
            int stepLayoutState = this.stepLayout.getVisibility();
            hideAllPtzPanels();
            if (stepLayoutState == 8) {
                this.stepLayout.setVisibility(0);
                SeekBar seekBar = (SeekBar) this.stepLayout.findViewById(R.id.play_online_pad_step_seek);
                final TextView stepText = (TextView) this.stepLayout.findViewById(R.id.play_online_pad_step_title);
                // Converts the 1-based step to 0-based progress; a step of 1 is progress 0.
                seekBar.setProgress(this.ptzStep - 1);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar2) {
                        // The step is saved only when a drag ends, under the same serverUserKey
                        // that initPtzAdapter read it from.
                        CommonModuleProxy.getInstance().setPtzSetp(PadPlayOnlineFragment.this.serverUserKey, PadPlayOnlineFragment.this.ptzStep);
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar2, int progress, boolean fromUser) {
                        // For example, progress 4 becomes step 5, and the label shows 5.
                        PadPlayOnlineFragment.this.ptzStep = progress + 1;
                        stepText.setText(String.valueOf(PadPlayOnlineFragment.this.ptzStep));
                    }
                });
            }
        }
    }

    private void showSplitPopup() {
        if (this.playManager == null) {
            return;
        }
        // The popup is created once and reused; each selection calls changeSplitMode.
        if (this.splitPopup == null) {
            this.splitPopup = SplitPopup.create(getActivity(), new SplitPopup.OnSplitSelectedListener() {
                @Override
                public void onSplitSelected(int newType) {
                    PadPlayOnlineFragment.this.changeSplitMode(newType);
                }
            });
        }
        if (this.splitPopup != null) {
            // Each time it opens, the popup highlights the current splitMode. It is anchored to
            // the split button's window with gravity 0 at offset 0,0.
            this.splitPopup.setSelectedMode(this.splitMode);
            this.splitPopup.showAtLocation(this.horSplitView, 0, 0, 0);
        }
    }

    private void showStreamPopup() {
        if (this.playManager == null) {
            return;
        }
        // The popup opens only when the selected window has a channel; its choices come from that
        // channel's stream type.
        if (this.channelByIndex.containsKey(Integer.valueOf(this.playManager.getSelectedChannel()))) {
            int currentStream = this.playManager.getStreamType(this.playManager.getSelectedChannel());
            // When platformOneFlag is 1, the index is shifted up by one: a type of 0 becomes 1,
            // and -1 becomes 0, which is no longer negative.
            if (this.platformOneFlag == 1) {
                currentStream++;
            }
            // A negative index falls back to stream 2
            int selectedStream = currentStream < 0 ? 2 : currentStream;
            StreamTypePopup.create(getActivity(), ChannelInfo.ChannelStreamType.getValue(this.channelByIndex.get(Integer.valueOf(this.playManager.getSelectedChannel())).getStreamType()), selectedStream, new StreamTypePopup.StreamSelectListener() {
                @Override
                public void onMainSelected() {
                    // Menu choices map to stream types 1 (main), 2 (assist) and 3 (third),
                    // matching updateStreamIcons.
                    PadPlayOnlineFragment.this.onStreamTypeSelected(1);
                }

                @Override
                public void onAssistSelected() {
                    PadPlayOnlineFragment.this.onStreamTypeSelected(2);
                }

                @Override
                public void onThirdSelected() {
                    PadPlayOnlineFragment.this.onStreamTypeSelected(3);
                }
            }).showAtLocation(this.horStreamModeView, 0, 0, 0);
        }
    }

    @Override
    protected void switchStreamMode(boolean useStreamPopup) {
        // The useStreamPopup argument does not change the outcome here; the popup is shown every
        // time.
        showStreamPopup();
    }

    private void showPadToolbar() {
        if (this.verControlLayout != null) {
            // Pad mode keeps the vertical toolbar invisible (4) and the horizontal one visible
            // (0), in both full-screen and normal mode.
            this.verControlLayout.setVisibility(4);
        }
        if (this.horControlLayout != null) {
            this.horControlLayout.setVisibility(0);
        }
    }

    @Override
    protected void showPresetOrLocate(boolean flag) {
        if (this.presetListView != null) {
            // The selector state is read before hideAllPtzPanels clears it, so a tap on an
            // already-selected preset button just closes the list.
            boolean currentStatus = this.horPtzPresetView.isSelected();
            hideAllPtzPanels();
            if (!currentStatus) {
                this.horPtzPresetView.setSelected(true);
                // The list is not shown here; presetHandler shows it only if the query returns at
                // least one preset.
                queryPresetPoints();
            }
        }
    }

    @Override
    protected void selectZoom() {
        if (this.zoomLayout != null) {
            // Same toggle as togglePtzStep: the panel opens only if it was GONE (8). Selecting
            // horPtzZoomView also tells onPtzTouchHook to update the zoom buttons.
            int currentStatus = this.zoomLayout.getVisibility();
            hideAllPtzPanels();
            if (currentStatus == 8) {
                this.zoomLayout.setVisibility(0);
                this.horPtzZoomView.setSelected(true);
                // All three panels use the same type-label id, so each open writes that panel's
                // own label.
                TextView textView = (TextView) this.zoomLayout.findViewById(R.id.play_online_ptz_type_text);
                if (textView != null) {
                    textView.setText(R.string.play_module_ptz_zoom);
                }
            }
        }
    }

    @Override
    protected void selectFocus() {
        if (this.focusLayout != null) {
            // Same toggle as selectZoom, applied to the focus panel and selector.
            int currentStatus = this.focusLayout.getVisibility();
            hideAllPtzPanels();
            if (currentStatus == 8) {
                this.focusLayout.setVisibility(0);
                this.horPtzFocusView.setSelected(true);
                TextView textView = (TextView) this.focusLayout.findViewById(R.id.play_online_ptz_type_text);
                if (textView != null) {
                    textView.setText(R.string.play_module_ptz_focus);
                }
            }
        }
    }

    @Override
    protected void selectAperture() {
        if (this.apertureLayout != null) {
            // Same toggle as selectZoom, applied to the aperture panel and selector.
            int currentStatus = this.apertureLayout.getVisibility();
            hideAllPtzPanels();
            if (currentStatus == 8) {
                this.apertureLayout.setVisibility(0);
                this.horPtzApertureView.setSelected(true);
                TextView textView = (TextView) this.apertureLayout.findViewById(R.id.play_online_ptz_type_text);
                if (textView != null) {
                    textView.setText(R.string.play_module_ptz_aperture);
                }
            }
        }
    }

    private void hideAllPtzPanels() {
        if (this.presetListView != null) {
            // Every panel becomes GONE, not INVISIBLE, so the toggles can compare visibility
            // against 8.
            this.presetListView.setVisibility(8);
        }
        if (this.apertureLayout != null) {
            this.apertureLayout.setVisibility(8);
        }
        if (this.zoomLayout != null) {
            this.zoomLayout.setVisibility(8);
        }
        if (this.focusLayout != null) {
            this.focusLayout.setVisibility(8);
        }
        if (this.stepLayout != null) {
            this.stepLayout.setVisibility(8);
        }
        // The four selector views are used without null checks, so they must already be set by the
        // base initViews. stepButton has no selected state to reset.
        this.horPtzPresetView.setSelected(false);
        this.horPtzApertureView.setSelected(false);
        this.horPtzZoomView.setSelected(false);
        this.horPtzFocusView.setSelected(false);
    }

    private void queryPresetPoints() {
        ChannelInfo channelSelected = this.channelByIndex.get(Integer.valueOf(this.playManager.getSelectedChannel()));
        // With no channel in the selected window, the method returns before showing progress, so
        // no spinner is left running.
        if (channelSelected == null) {
            return;
        }
        this.feedbackHelper.showProgress();
        ChannelModuleProxy.getInstance().asynQueryPrePoint(channelSelected.getUuid(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                PadPlayOnlineFragment.this.feedbackHelper.hideProgress();
                // Only what==1 counts as success, and the list is forwarded as what=0. Any other
                // result sends an empty message, whose null obj takes presetHandler's failure
                // branch.
                if (msg.what == 1) {
                    List<PtzPrePointInfo> prePointList = (List) msg.obj;
                    Message prePointMsg = new Message();
                    prePointMsg.what = 0;
                    prePointMsg.obj = prePointList;
                    PadPlayOnlineFragment.this.presetHandler.sendMessage(prePointMsg);
                    return;
                }
                PadPlayOnlineFragment.this.presetHandler.sendEmptyMessage(0);
            }
        });
    }

    private void locatePrePoint(PtzPrePointInfo prePoint) {
        this.feedbackHelper.showProgress();
        // Expects the selected window to have a channel in channelByIndex; the lookup result is
        // dereferenced directly.
        ChannelModuleProxy.getInstance().asynOperatePrePoint(this.channelByIndex.get(Integer.valueOf(this.playManager.getSelectedChannel())).getUuid(), PtzPrePointInfo.PtzPrePointOperation.locate, prePoint.getCode(), prePoint.getName(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                PadPlayOnlineFragment.this.feedbackHelper.hideProgress();
                // Success requires both what==1 and a Boolean true in obj; anything else shows the
                // failure toast.
                if (msg.what == 1 && ((Boolean) msg.obj).booleanValue()) {
                    return;
                }
                PadPlayOnlineFragment.this.feedbackHelper.showToast(R.string.play_module_ptz_preset_failed);
            }
        });
    }

    @Override
    protected void updateStreamIcons(boolean isSmallWindow, int streamType) {
        if (this.streamModeButton != null) {
            // Both buttons store the stream type as their tag, including values outside 1..3.
            this.streamModeButton.setTag(Integer.valueOf(streamType));
        }
        if (this.horStreamModeView != null) {
            this.horStreamModeView.setTag(Integer.valueOf(streamType));
        }
        // Types 1, 2 and 3 select the main, assist and third icons for both the normal and
        // full-screen buttons. Any other value updates the tags but leaves the images as they
        // were.
        switch (streamType) {
            case 1:
                if (this.streamModeButton != null) {
                    this.streamModeButton.setImageResource(R.drawable.play_online_pad_nor_stream_main_selector);
                }
                if (this.horStreamModeView != null) {
                    this.horStreamModeView.setImageResource(R.drawable.play_online_pad_full_stream_main_selector);
                    return;
                }
                return;
            case 2:
                if (this.streamModeButton != null) {
                    this.streamModeButton.setImageResource(R.drawable.play_online_pad_nor_stream_assist_selector);
                }
                if (this.horStreamModeView != null) {
                    this.horStreamModeView.setImageResource(R.drawable.play_online_pad_full_stream_assist_selector);
                    return;
                }
                return;
            case 3:
                if (this.streamModeButton != null) {
                    this.streamModeButton.setImageResource(R.drawable.play_online_pad_nor_stream_third_selector);
                }
                if (this.horStreamModeView != null) {
                    this.horStreamModeView.setImageResource(R.drawable.play_online_pad_full_stream_third_selector);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private boolean checkRootGroupLoaded() {
        GroupInfo rootGroup = null;
        try {
            // Looks up the group for a null uuid. A thrown BusinessException leaves rootGroup
            // null, and it is handled like an unloaded group.
            rootGroup = (GroupInfo) GroupModuleProxy.getInstance().getGroupInfoByUuid(null);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (rootGroup == null) {
            this.feedbackHelper.showToast(R.string.play_module_root_loading);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroyHook() {
        super.onDestroyHook();
        if (this.presetHandler != null) {
            // Passing null removes every pending message and callback, so a preset result that
            // arrives late is not delivered after destroy.
            this.presetHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPlayerStateChanged(int state) {
        // Slides the title bar with the animations loaded in onCreate; the state value passed in
        // decides whether it shows or hides.
        animateView(this.titleLayout, this.topMenuVisibleAnimation, this.topMenuHideAnimation, state);
    }
}
