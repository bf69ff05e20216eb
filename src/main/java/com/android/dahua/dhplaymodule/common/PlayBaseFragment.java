/*
 * Base fragment shared by the live-view and playback screens. It drives a PlayerProxy over a
 * PlayWindow and handles snapshot, recording, audio, portrait/landscape switching, auto-hiding
 * landscape controls and two organization-tree side fragments. Several init methods look up
 * different view ids depending on whether the instance is a PlayOnlineFragment or a
 * PlaybackFragment. onCreate reads intent extras and per-user preferences and starts the DB
 * thread. initViews looks up views and creates playManager. initChannels then loads the permitted
 * channels and applies layout, so it must come after initViews. The maps keyed by channel index
 * (channelByIndex, recordFilePaths, recordStartTimes, recordViews) all use the index returned by
 * playManager.getSelectedChannel().
 */
package com.android.dahua.dhplaymodule.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.component.proxy.LocalFileComponentProxy;
import app.component.proxy.OrganizTreeProxy;
import app.component.proxy.VideoShareComponentProxy;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.RecentChannel;
import com.android.business.exception.BusinessException;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.android.dahua.dhcommon.util.StorageHelper;
import com.android.dahua.dhcommon.util.TimeFormatUtil;
import com.android.dahua.dhplaycomponent.PlayerProxy;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.playback.PlayBackLocalActivity;
import com.android.dahua.dhplaymodule.playback.PlaybackFragment;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineFragment;
import com.android.dahua.dhplaymodule.utils.ControlUtils;
import com.android.dahua.dhplaymodule.utils.EncodeUtils;
import com.android.dahua.recentplaymodule.api.RecentChannelManager;
import com.velvara.logmodule.LogHelper;
import com.velvara.ui.title.CommonTitle;
import com.talberel.dssdecouplelibrary.ActionCallback;
import com.talberel.uicommonlib.base.BaseFragment;
import com.mm.android.commonlib.util.DateUtils;
import com.mm.android.commonlib.widget.PhotoBrowserDialog;

import app.eventbus.DataStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View lookups in the init methods branch on PlayOnlineFragment and PlaybackFragment; any other
 * subclass gets null view fields from them, and every view access here is guarded for that.
 * Controls are routed through onClick, and landscape controls auto-hide through uiHandler.
 */
public class PlayBaseFragment extends BaseFragment implements View.OnClickListener {
    protected CommonTitle title;
    /******************************** Vertical Screen Component ********************************/
    protected RelativeLayout playerLayout;
    protected RelativeLayout verControlLayout;
    protected View verCaptureButton;
    protected View verRecordButton;
    protected ImageView verFullButton;
    protected ImageView verSoundButton;
    /**
     * The six Animation fields stay null until initAnimations runs, which happens only inside
     * initChannels.
     */
    protected Animation bottomHideAnim = null;
    protected Animation bottomShowAnim = null;
    /******************************** Horizontal Screen Component ********************************/
    protected RelativeLayout horControlLayout;
    protected ImageView horReduceButton;
    protected ImageView horCaptureButton;
    protected ImageView horRecordButton;
    protected ImageView horSoundButton;
    protected ImageView horBackButton;
    protected LinearLayout horBottomLayout;
    protected LinearLayout horRightLayout;
    private LinearLayout horTopLayout;
    protected Animation rightHideAnim = null;
    protected Animation rightShowAnim = null;
    protected Animation topHideAnim = null;
    protected Animation topShowAnim = null;
    protected ImageView primaryTalkButton;
    protected ImageView secondaryTalkButton;
    protected RefreshTask refreshTask;
    /**
     * Set from the configuration in onCreate and onConfigurationChanged. The click handlers also
     * set it as soon as they request a new orientation, before the configuration callback arrives.
     */
    protected boolean isLandscape = false;
    protected boolean isFullScreen = false;
    /**
     * orientationChanging and orientationPending are raised by beginOrientationChange and cleared
     * together by message 13 one second later.
     */
    protected boolean orientationChanging = false;
    protected boolean isNavigationHidden = false;
    private boolean orientationPending = false;
    /**
     * Cleared whenever the user goes back to portrait through handleBack or a reduce or back
     * button.
     */
    private boolean isDefaultOrientation = true;
    protected boolean isPaused = false;
    protected boolean isFromVideoShare = false;
    /**
     * Holds the window count and per-page count used to attach and relayout the play window. A
     * count above 1 or of 0 selects the multi-channel tree; exactly 1 selects the single-channel
     * tree.
     */
    protected PlayLayoutConfig playLayoutConfig = new PlayLayoutConfig();
    /**
     * Maps a device serial to the channel indexes (keys of channelByIndex) that belong to it,
     * filled by initChannels.
     */
    protected Map<String, List<Integer>> deviceSnChannels = new HashMap<>();
    /**
     * Indexes are counted only over channels that pass checkChannelRight, so they run from 0
     * without gaps. For an input of three channels where the second is denied, index 0 is the
     * first and index 1 is the third.
     */
    protected Map<Integer, ChannelInfo> channelByIndex = new HashMap<>();
    protected List<ChannelInfo> channelList = new ArrayList<>();
    protected ChannelInfo currentChannel;
    /**
     * Per channel index, the path array from StorageHelper.getRecordPaths. Entry 0 is what
     * showLastCapture later opens, and entry 1 is the image loaded as the preview cover after
     * stopping.
     */
    protected Map<Integer, String[]> recordFilePaths = new HashMap<>();
    /**
     * Wall-clock start in milliseconds per channel index. It is written only when startRecord
     * succeeds and read by the message 18 tick and by stopRecord.
     */
    protected Map<Integer, Long> recordStartTimes = new HashMap<>();
    /**
     * Comma-separated names of every channel denied by checkChannelRight. It grows across calls
     * and is never cleared here; two denials of A then B give "A,B".
     */
    protected StringBuffer noRightChannelNames = new StringBuffer();
    protected boolean isTalkDisabled = false;
    protected boolean isPlaybackDisabled = false;
    protected boolean isPlayLocked = false;
    /******************************** Fly fragment ********************************/
    protected BaseFragment singleFragment;
    protected BaseFragment multiFragment;
    /******************************** Intent Data ********************************/
    protected boolean isChannelSelectEnabled = true;
    protected boolean isWindowChangeEnabled = false;
    /******************************** Handler ********************************/
    protected Handler dbHandler = null;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Message
     * codes: 13 ends the orientation-change window, 14 hides the capture/record preview, 18 is the
     * per-second record timer for one channel. onDestroy sets this field to null.
     */
    protected Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by beginOrientationChange one second after the last orientation request.
                case 13:
                    orientationChanging = false;
                    orientationPending = false;
                    break;
                // Posted by scheduleRecordTimeHide three seconds after a snapshot or a stopped
                // recording.
                case 14:
                    if (captureLayout != null) {
                        captureLayout.setVisibility(View.GONE);
                    }
                    if (recordTimeLayout != null) {
                        recordTimeLayout.setVisibility(View.GONE);
                    }
                    break;
                // msg.obj carries the channel index as a boxed Integer. The elapsed time is now
                // minus the stored start. A start of 10,000 ms and a now of 75,000 ms give 65,000
                // ms, which TimeFormatUtil turns into the overlay text.
                case 18:
                    int channel = (int) msg.obj;
                    if (recordStartTimes.containsKey(Integer.valueOf(channel))) {
                        long start = recordStartTimes.get(Integer.valueOf(channel));
                        long currentTime = System.currentTimeMillis();
                        long recordTime = currentTime - start;
                        String timeText = TimeFormatUtil.format(recordTime);
                        // The overlay exists only between createRecordView and clearRecordState,
                        // so a tick that arrives after stopping updates nothing.
                        if (recordViews.containsKey(Integer.valueOf(channel))) {
                            PlayOnlineCustiomView view = recordViews.get(Integer.valueOf(channel));
                            view.setPlayRecordTime(timeText);
                        }
                        // The tick re-posts itself only while isChannelRecording reports true for this
                        // channel, so it stops once that turns false. It also stops after
                        // clearRecordState drops the channel's overlay view.
                        if (playManager.isChannelRecording(channel)) {
                            Message msg1 = new Message();
                            msg1.what = 18;
                            msg1.obj = channel;
                            uiHandler.sendMessageDelayed(msg1, 1000);
                        }
                    }
                    break;
            }
        }
    };
    /******************************** UI component ********************************/
    protected PlayWindow playWindow;
    protected ImageView captureCover;
    protected RelativeLayout captureLayout;
    protected RelativeLayout recordTimeLayout;
    protected TextView recordTimeText;
    protected RelativeLayout titleBarLayout;
    protected RelativeLayout tagLayout;
    /******************************** Manager ********************************/
    protected PlayerProxy playManager;
    /******************************** Record state ********************************/
    protected long recordStartTime = 0;
    protected long recordEndTime = 0;
    protected boolean isAudioOn = false;//Play audio flag
    protected boolean isSmallWindow = false;//is Small Window flag
    protected String lastFilePath;
    /******************************** PowerManage ********************************/
    protected PowerManager.WakeLock wakeLock;
    /******************************** Config ********************************/
    protected int platformOneFlag = 1;
    protected int platformTwoFlag = 0;
    /**
     * Defaults to 1; onCreate sets it to 0 only when the stored "Protocel" preference equals 1001.
     */
    protected int protocolType = 1;
    protected boolean isTlsEnabled = false;
    /**
     * Starts at 16. An intent extra can override it, and then a stored per-user channel maximum
     * overrides that. A value of 1 turns multi-play mode off.
     */
    protected int windowCount = 16;
    protected int windowCountPerPage = 4;
    protected boolean isLibLoaded = false;
    protected boolean isMultiPlayMode = false;
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    public Fragment fragment;
    protected boolean isUserTriggered = false;
    /**
     * Started in onCreate and quit in onDestroy. A Thread can be started only once, so onCreate
     * may run only once per instance.
     */
    protected HandlerThread dbThread = new HandlerThread("DB_THREAD");
    /**
     * Posted six seconds after the last interaction by resetHideTimer. It does nothing in portrait
     * non-fullscreen mode, so a timer left pending from landscape has no effect after rotating
     * back.
     */
    protected Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            if (!isLandscape && !isFullScreen) {
                return;
            }
            animateControls(View.INVISIBLE);
        }
    };
    /**
     * Channel index to the recording-time overlay created for it. createRecordView adds the entry
     * and clearRecordState removes it.
     */
    private Map<Integer, PlayOnlineCustiomView> recordViews = new HashMap<>();

    public PlayBaseFragment() {
    }

    /**
     * Routes the player area, both control sets and the capture preview into onClick.
     */
    public void bindClickListeners() {
        UiUtils.setClickListeners(this, playerLayout,
                verSoundButton, verFullButton, verCaptureButton, verRecordButton);
        UiUtils.setClickListeners(this,
                horBackButton, horReduceButton, horCaptureButton, horRecordButton, horSoundButton);
        UiUtils.setClickListeners(this, captureLayout);
    }

    /**
     * The order matters. initPlayerViews creates playManager, which the tree-fragment callbacks
     * from initFragments later use. initCaptureViews reads isSmallWindow, so a subclass must set
     * that flag before calling this method.
     */
    public void initViews(View view) {
        initTitle(view);
        initPlayerViews(view);
        initVerControls(view);
        initHorControls(view);
        initCaptureViews(view);
        initFragments();
    }

    /**
     * Landscape gives the player the full display height. Portrait gives it a 4:3 height from the
     * width, so a 1080-pixel-wide display gets 810 pixels. addRule(rule, 0) clears the opposite
     * alignment before the new one is added, which pins the tag bar to the top or bottom. The cast
     * assumes playerLayout sits in a LinearLayout.
     */
    public void updateScreenLayout() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        RelativeLayout.LayoutParams p;
        int screenHeight;
        if (isLandscape) {
            screenHeight = metrics.heightPixels;
            if (tagLayout != null) {
                p = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
                p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                tagLayout.setLayoutParams(p);
            }
        } else {
            screenHeight = screenWidth * 3 / 4;
            if (tagLayout != null) {
                p = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
                p.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                tagLayout.setLayoutParams(p);
            }
        }
        if (playerLayout != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) playerLayout.getLayoutParams();
            lp.width = screenWidth;
            lp.height = screenHeight;
            playerLayout.setLayoutParams(lp);
        }
        // The local width and height shadow the fields of the same names and are copied back here.
        // This way, code reading screenWidth and screenHeight sees the player's size and not only
        // the display's.
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        if (playWindow != null) {
            playWindow.forceLayout(screenWidth, screenHeight);
        }
    }

    /**
     * Title button 0 is back, and button 1 is the right-hand icon. The icon is shown only when the
     * intent allowed channel selection. The icon opens the multi or single tree, and
     * switchFragment toggles the chosen tree's visibility on repeated taps.
     */
    public void initTitle(View view) {
        title = (CommonTitle) view.findViewById(R.id.common_title);
        if (title != null) {
            title.setTextValue(playLayoutConfig.getTitle());
            title.setRightIcon(R.drawable.selector_common_title_org);
            title.setRightVisible((isChannelSelectEnabled ? View.VISIBLE : View.GONE));
            title.setBackgroundResource(R.color.bg_color_ffffff);
            title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
                @Override
                public void onTitleClick(int btnItme) {
                    if (btnItme == 0) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().onBackPressed();
                    } else if (btnItme == 1) {
                        if (playLayoutConfig.getWindowCount() > 1 || playLayoutConfig.getWindowCount() == 0) {
                            switchFragment(multiFragment);
                        } else {
                            switchFragment(singleFragment);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns true when the back press was consumed. In landscape it requests portrait. Otherwise,
     * if a tree fragment is added and visible, it hides it; the single tree is checked first. It
     * returns false when neither applies, so the caller can continue its normal back handling.
     */
    public boolean handleBack() {
        if (isLandscape) {
            beginOrientationChange();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscape = false;
            isDefaultOrientation = false;
            return true;
        } else if (singleFragment != null && multiFragment != null
                && ((singleFragment.isAdded() && !singleFragment.isHidden())
                || (multiFragment.isAdded() && !multiFragment.isHidden()))) {
            if (singleFragment.isAdded() && !singleFragment.isHidden()) {
                switchFragment(singleFragment);
            } else if (multiFragment.isAdded() && !multiFragment.isHidden()) {
                switchFragment(multiFragment);
            }
            return true;
        }
        return false;
    }

    protected void capturePicture() {
        // Capture needs a live selected channel and usable storage. A result of 0 from snapshot
        // means the image was written to filePath.
        if (!playManager.isChannelLive(playManager.getSelectedChannel())) {
            return;
        }
        int channelIndex = playManager.getSelectedChannel();
        if (!checkStorageAvailable(channelIndex)) {
            return;
        }
        String filePath = StorageHelper.getCapturePath(getContext());
        int result = playManager.snapshot(channelIndex, filePath, true);
        if (result == 0) {
            UiUtils.showToast(R.string.play_module_image_capture_success);
            if (captureLayout != null) {
                captureLayout.setVisibility(View.VISIBLE);
            }
            // A snapshot has no duration, so the record-time strip is hidden and only the cover
            // preview is shown, until the 3-second hide.
            if (recordTimeLayout != null) {
                recordTimeLayout.setVisibility(View.GONE);
            }
            lastFilePath = filePath;
            if (captureCover != null) {
                Glide.with(getActivity()).load("file://" + filePath).into(captureCover);
            }
            MediaScannerConnection.scanFile(getActivity().getApplicationContext(), new String[]{filePath},
                    null, null);
            scheduleRecordTimeHide();
        } else {
            UiUtils.showToast(R.string.play_module_image_capture_failed);
        }
    }

    protected void toggleRecord() {
        // The selected channel's isChannelRecording state decides between stopping and starting. The
        // isRecording toast is only a notice, and startRecord still runs.
        if (playManager.isChannelRecording(playManager.getSelectedChannel())) {
            stopRecord();
        } else {
            if (playManager.isRecording()) {
                UiUtils.showToast(R.string.play_module_has_record_window);
            }
            startRecord();
        }
    }

    /**
     * True only when openAudio reports 0 for the window.
     */
    public boolean canPlayAudio(int windowId) {
        if (playManager.openAudio(windowId) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Removing before posting keeps a single pending hide, so each interaction pushes hiding to
     * six seconds after the latest one.
     */
    public void resetHideTimer() {
        uiHandler.removeCallbacks(hideControlsTask);
        uiHandler.postDelayed(hideControlsTask, 6 * 1000);
    }

    /**
     * Both the portrait and landscape capture buttons follow the same flag, so switching
     * orientation keeps them in step.
     */
    protected void setCaptureEnabled(boolean isEnable) {
        if (verCaptureButton != null) {
            verCaptureButton.setClickable(isEnable);
            verCaptureButton.setEnabled(isEnable);
        }
        if (horCaptureButton != null) {
            horCaptureButton.setClickable(isEnable);
            horCaptureButton.setEnabled(isEnable);
        }
    }

    /**
     * Landscape hides the title and system bars and swaps the vertical controls for the horizontal
     * set. Portrait does the reverse, and INVISIBLE rather than GONE keeps the hidden control
     * bar's space in the layout. For playback, the capture preview is lifted above the landscape
     * bottom bar by that bar's height plus 5 px. The closing refreshControls call shows the
     * landscape controls and starts the auto-hide timer, and it does nothing in portrait.
     */
    public void applyOrientationLayout() {
        if (isLandscape) {
            if (title != null) {
                title.setVisibility(View.GONE);
            }
            if (titleBarLayout != null) {
                titleBarLayout.setVisibility(View.GONE);
            }
            hideSystemBars();
            if (verControlLayout != null) {
                verControlLayout.setVisibility(View.INVISIBLE);
            }
            if (horControlLayout != null) {
                horControlLayout.setVisibility(View.VISIBLE);
            }

            if (this instanceof PlaybackFragment) {
                if (captureLayout != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) captureLayout.getLayoutParams();
                    lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.play_back_hor_bottom_height) + 5;
                    captureLayout.setLayoutParams(lp);
                }
            }
        } else {
            if (title != null) {
                title.setVisibility(View.VISIBLE);
            }
            if (titleBarLayout != null) {
                titleBarLayout.setVisibility(View.VISIBLE);
            }
            showSystemBars();
            if (verControlLayout != null) {
                verControlLayout.setVisibility(View.VISIBLE);
            }
            if (horControlLayout != null) {
                horControlLayout.setVisibility(View.INVISIBLE);
            }

            if (this instanceof PlaybackFragment) {
                if (captureLayout != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) captureLayout.getLayoutParams();
                    lp.bottomMargin = 5;
                    captureLayout.setLayoutParams(lp);
                }
            }
        }
        refreshControls(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Keeps a public reference to this instance in the fragment field.
        fragment = this;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * The selected state shows an active recording on the selected channel. Enabled also needs
     * isPlaybackDisabled to be false. Clickable follows isEnabled alone.
     */
    protected void updateRecordButtons(boolean isEnabled) {
        if (verRecordButton != null) {
            verRecordButton.setSelected(isEnabled && playManager.isChannelRecording(playManager.getSelectedChannel()));
            verRecordButton.setEnabled(!isPlaybackDisabled && isEnabled);
            verRecordButton.setClickable(isEnabled);
        }
        if (horRecordButton != null) {
            horRecordButton.setSelected(isEnabled && playManager.isChannelRecording(playManager.getSelectedChannel()));
            horRecordButton.setEnabled(!isPlaybackDisabled && isEnabled);
            horRecordButton.setClickable(isEnabled);
        }
    }

    /**
     * hasRight is false only when the selected channel is known, isNewPlatformVersion is true and
     * bit 0x400000 of its rights is clear. Rights of 0 on a new platform deny. Rights of 0 on an
     * older platform, or any rights with that bit set, allow.
     */
    protected void updateSoundButtons(boolean isEnabled) {
        ChannelInfo channelInfo = channelByIndex.get(playManager.getSelectedChannel());
        boolean hasRight = true;
        if (channelInfo == null || !(isNewPlatformVersion() && (channelInfo.getRights() & 0x400000L) == 0)) {
            hasRight = true;
        } else {
            hasRight = false;
        }
        if (verSoundButton != null) {
            verSoundButton.setSelected(isEnabled && playManager.isChannelAudioPlaying(playManager.getSelectedChannel()));
            verSoundButton.setEnabled(!isPlaybackDisabled && isEnabled && hasRight);
            verSoundButton.setClickable(isEnabled);
        }
        if (horSoundButton != null) {
            horSoundButton.setSelected(isEnabled && playManager.isChannelAudioPlaying(playManager.getSelectedChannel()));
            horSoundButton.setEnabled(!isPlaybackDisabled && isEnabled && hasRight);
            horSoundButton.setClickable(isEnabled);
        }

    }

    /**
     * Talk buttons are visible only when talk is not disabled, the video-share check in onCreate
     * did not throw (isLibLoaded) and the screen was not opened from video share.
     */
    protected void updateTalkButtons(boolean isEnabled) {
        if (primaryTalkButton != null) {
            primaryTalkButton.setEnabled(isEnabled);
            primaryTalkButton.setClickable(isEnabled);
            primaryTalkButton.setVisibility(!isTalkDisabled && isLibLoaded && !isFromVideoShare ? View.VISIBLE : View.GONE);
        }
        if (secondaryTalkButton != null) {
            secondaryTalkButton.setEnabled(isEnabled);
            secondaryTalkButton.setClickable(isEnabled);
            secondaryTalkButton.setVisibility(!isTalkDisabled && isLibLoaded && !isFromVideoShare ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A state of -1 comes from tapping the player area. animateView treats it as a toggle: it
     * hides controls that are visible and shows controls that are hidden.
     */
    public void refreshControls(int state) {
        if (!isLandscape && !isFullScreen) {
            return;
        }
        // While isChannelFrozen holds for the selected channel, controls are forced hidden whatever
        // state was asked for.
        if (playManager.isChannelFrozen(playManager.getSelectedChannel())) {
            state = View.INVISIBLE;
        }
        animateControls(state);
        resetHideTimer();
    }

    /**
     * The insert runs on the DB thread, off the UI thread. A fragment created without a started
     * dbThread logs and skips saving. The camera type is an empty string when the channel has no
     * camera input info.
     */
    protected void savePlayHistory(final ChannelInfo info) {
        if (dbHandler == null) {
            LogHelper.log("46085", "savePlayHistroy failed , mDBHandler == null");
            return;
        }
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                String cameraType = "";
                if (info.getCameraInputInfo() != null) {
                    cameraType = info.getCameraInputInfo().getCameraType().toString();
                }

                RecentChannel recentChannel = new RecentChannel(info.getChnSncode(),
                        info.getName(), cameraType, System.currentTimeMillis());
                RecentChannelManager.getInstance(getActivity().getApplicationContext())
                        .addRecentChannel(recentChannel);
            }
        });
    }

    /**
     * Leaves the system bars hidden when isNavigationHidden is set, even in portrait.
     */
    protected void showSystemBars() {
        if (isNavigationHidden) {
            return;
        }
        ControlUtils.exitFullScreen(getActivity());
    }

    protected void hideSystemBars() {
        ControlUtils.enterFullScreen(getActivity());
    }

    /**
     * Recording needs a live selected channel that is not already recording, plus usable storage
     * from checkStorageAvailable.
     */
    protected void startRecord() {
        if (!playManager.isChannelLive(playManager.getSelectedChannel()) ||
                playManager.isChannelRecording(playManager.getSelectedChannel())) {
            return;
        }
        int channelIndex = playManager.getSelectedChannel();
        if (!checkStorageAvailable(channelIndex)) {
            return;
        }
        String[] filePaths = StorageHelper.getRecordPaths(getContext());
        // The map keeps a reference to this same array, so the mp4 substitution on the next line
        // is also what stopRecord later reads. The entry is stored before the start result is
        // known; a failed start leaves it until the next start on that channel overwrites it.
        recordFilePaths.put(playManager.getSelectedChannel(), filePaths);
        // replaceAll replaces every "dav" substring in path 0, not only the extension.
        filePaths[0] = filePaths[0].replaceAll("dav", "mp4");
        ChannelInfo channelInfo = channelByIndex.get(playManager.getSelectedChannel());
        boolean hasRight = true;
        // Unlike updateSoundButtons, this check ignores the platform version. A null channel or a
        // set bit 0x400000 counts as allowed, and the negation is passed to playManager.startRecord.
        if (channelInfo == null || (channelInfo.getRights() & 0x400000L) != 0) {
            hasRight = true;
        } else {
            hasRight = false;
        }
        int result = playManager.startRecord(channelIndex, filePaths, 1,
                !hasRight);
        // Only a 0 result records the start time, shows the toast, scans the files and attaches
        // the red-bordered timer overlay.
        if (result == 0) {
            long recordStart = System.currentTimeMillis();
            recordStartTimes.put(playManager.getSelectedChannel(), recordStart);
            UiUtils.showToast(R.string.play_module_video_record_start);

            MediaScannerConnection.scanFile(getActivity().getApplicationContext(), filePaths,
                    null, null);
            updateRecordButtons(true);
            registerRecordView();
        }
    }

    /**
     * Attaches a fresh timer overlay to the selected channel under a fixed key. It sends message
     * 18 at once so the time shows without a one-second delay, then colours the selected window's
     * border red.
     */
    protected void registerRecordView() {
        playManager.setOverlay(playManager.getSelectedChannel(), createRecordView(), "KEY_PLAY_WINDOW_CUSTOM_VIEW_RECORD");
        playManager.showCustomView(playManager.getSelectedChannel(), "KEY_PLAY_WINDOW_CUSTOM_VIEW_RECORD");
        Message msg = new Message();
        msg.what = 18;
        msg.obj = playManager.getSelectedChannel();
        uiHandler.sendMessage(msg);
        playManager.setSelectedBorderColor(Color.RED);
    }

    /**
     * Removing the overlay from recordViews is what makes later message 18 ticks skip the text
     * update for this channel. The border goes back to colour C9.
     */
    protected void clearRecordState(int channel) {
        playManager.hideCustomView(channel, "KEY_PLAY_WINDOW_CUSTOM_VIEW_RECORD");
        playManager.removeCustomView(channel, "KEY_PLAY_WINDOW_CUSTOM_VIEW_RECORD");
        if (recordViews.containsKey(Integer.valueOf(channel))) {
            recordViews.remove(Integer.valueOf(channel));
        }
        playManager.setSelectedBorderColor(getResources().getColor(R.color.C9));
    }

    protected void stopRecord() {
        // Nothing happens unless playManager.stopRecord reports 0 for the selected channel.
        if (playManager.stopRecord(playManager.getSelectedChannel()) == 0) {
            // The start time was stored by the successful startRecord for this channel. The
            // duration is the difference: a start at 20,000 ms and a stop at 115,000 ms show
            // 95,000 ms formatted.
            long recordStart = recordStartTimes.get(playManager.getSelectedChannel());
            long recordEnd = System.currentTimeMillis();
            long recordTime = recordEnd - recordStart;
            UiUtils.showToast(R.string.play_module_video_record_stop);
            if (captureLayout != null) {
                captureLayout.setVisibility(View.VISIBLE);
            }
            if (recordTimeLayout != null) {
                recordTimeLayout.setVisibility(View.VISIBLE);
            }
            if (recordTimeText != null) {
                recordTimeText.setText(TimeFormatUtil.format(recordTime));
            }
            // Entry 0 (the path with dav changed to mp4) becomes lastFilePath, so tapping the
            // preview opens the video. Entry 1 is loaded as the cover image.
            String[] recordTimes = recordFilePaths.remove(playManager.getSelectedChannel());
            lastFilePath = recordTimes[0];
            if (captureCover != null) {
                Glide.with(getActivity()).load("file://" + recordTimes[1]).into(captureCover);
            }
            MediaScannerConnection.scanFile(getActivity().getApplicationContext(), recordTimes, null,
                    null);
            updateRecordButtons(true);
            scheduleRecordTimeHide();
            // Runs last so the overlay and red border stay until the file handling above is done.
            clearRecordState(playManager.getSelectedChannel());
        }
    }

    /**
     * Null is ignored. A fragment not yet added replaces whatever is in fly_container. An added
     * one is hidden if visible and shown if hidden, so calling this twice on the same fragment
     * opens and then closes it. commit schedules the transaction rather than running it
     * immediately.
     */
    protected void switchFragment(Fragment fragmentTo) {
        if (fragmentTo == null) return;
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = manager.beginTransaction();
        mFragmentTransaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out);
        if (!fragmentTo.isAdded()) {
            mFragmentTransaction.replace(R.id.fly_container, fragmentTo);
        } else {
            if (!fragmentTo.isHidden()) {
                mFragmentTransaction.hide(fragmentTo);
            } else {
                mFragmentTransaction.show(fragmentTo);
            }
        }
        mFragmentTransaction.commit();
    }

    /**
     * Taps on the player area (the online one only in a multi-window layout) toggle the controls
     * and return before the double-click filter. All other clicks are dropped when DateUtils
     * reports a fast double click, and otherwise end by restarting the auto-hide timer.
     */
    @Override
    public void onClick(View v) {
        if ((v.getId() == R.id.play_online_player_layout && !playLayoutConfig.isSingleWindow())
                || v.getId() == R.id.play_back_player_layout) {
            refreshControls(-1);
            return;
        }
        if (DateUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.play_online_ver_control_full
                || v.getId() == R.id.play_back_ver_control_full) {
            //change to landscape
            beginOrientationChange();
            // isLandscape is set right after the request, before onConfigurationChanged confirms
            // it, so handlers in between already see the new orientation.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLandscape = true;
        } else if (v.getId() == R.id.play_online_hor_control_reduce
                || v.getId() == R.id.play_back_hor_control_reduce
                || v.getId() == R.id.play_online_hor_control_back
                || v.getId() == R.id.play_back_hor_control_back) {
            //revert to portrait screen
            beginOrientationChange();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscape = false;
            isDefaultOrientation = false;
        } else if (v.getId() == R.id.play_online_ver_control_capture
                || v.getId() == R.id.play_online_hor_control_capture
                || v.getId() == R.id.play_back_ver_control_capture
                || v.getId() == R.id.play_back_hor_control_capture) {
            // isUserTriggered is set before capture and record.
            isUserTriggered = true;
            capturePicture();
        } else if (v.getId() == R.id.play_online_ver_control_record
                || v.getId() == R.id.play_online_hor_control_record
                || v.getId() == R.id.play_back_ver_control_record
                || v.getId() == R.id.play_back_hor_control_record) {
            isUserTriggered = true;
            toggleRecord();
        } else if (v.getId() == R.id.play_online_ver_control_sound
                || v.getId() == R.id.play_online_hor_control_sound
                || v.getId() == R.id.play_back_ver_control_sound
                || v.getId() == R.id.play_back_hor_control_sound) {
            toggleAudio();
        } else if (v.getId() == R.id.play_base_capture_layout) {
            showLastCapture();
        }
        resetHideTimer();
    }

    /**
     * Size must be applied before visibility, because applyOrientationLayout ends in
     * refreshControls, which lays out controls for the new player size. The subclass hook runs
     * last.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateScreenLayout();
        applyOrientationLayout();
        onConfigChanged(newConfig);
    }

    /**
     * isLibLoaded becomes true only if the video-share install check does not throw. Each intent
     * extra overrides its default only when present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            VideoShareComponentProxy.checkVideoShareInstallState();
            isLibLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pt = CommonModuleProxy.getInstance().getPlatformType();
        if (pt == 1) {
            platformOneFlag = 1;
            platformTwoFlag = 0;
        } else if (pt == 2) {
            platformOneFlag = 0;
            platformTwoFlag = 1;
        } else {
            platformOneFlag = 0;
            platformTwoFlag = 0;
        }
        if (getActivity().getIntent().hasExtra("KEY_PLAY_SELECT_CHANNEL_ENABLE")) {
            isChannelSelectEnabled = getActivity().getIntent()
                    .getBooleanExtra("KEY_PLAY_SELECT_CHANNEL_ENABLE", true);
        }
        if (getActivity().getIntent().hasExtra("KEY_PLAY_WINDOW_CHANGE_ENABLE")) {
            isWindowChangeEnabled = getActivity().getIntent()
                    .getBooleanExtra("KEY_PLAY_WINDOW_CHANGE_ENABLE", false);
        }
        if (getActivity().getIntent().hasExtra("KEY_PLAY_WINDOW_COUNT")) {
            windowCount = getActivity().getIntent()
                    .getIntExtra("KEY_PLAY_WINDOW_COUNT", 16);
        }
        if (getActivity().getIntent().hasExtra("KEY_PLAY_WINDOW_COUNT_PER_PAGE")) {
            windowCountPerPage = getActivity().getIntent()
                    .getIntExtra("KEY_PLAY_WINDOW_COUNT_PER_PAGE", 4);
        }
        if (getActivity().getIntent().hasExtra("Key_device_record_start_time")) {
            recordStartTime = getActivity().getIntent()
                    .getLongExtra("Key_device_record_start_time", 0);
        }
        if (getActivity().getIntent().hasExtra("Key_device_record_end_time")) {
            recordEndTime = getActivity().getIntent()
                    .getLongExtra("Key_device_record_end_time", 0);
        }
        if (getActivity().getIntent().hasExtra("Key_is_from_video_share")) {
            isFromVideoShare = getActivity().getIntent()
                    .getBooleanExtra("Key_is_from_video_share", false);
        }

        // Multi-play mode is stored per user through getUserKey and defaults to true.
        isMultiPlayMode = PreferenceHelper.getInstance(getActivity()).getBoolean(getUserKey("KEY_MULTI_PLAY_MODE"), true);

        if (PreferenceHelper.getInstance(getActivity()).contains("Protocel")) {
            int p = PreferenceHelper.getInstance(getActivity()).getInt("Protocel");
            if (p == 1001) {
                protocolType = 0;
            }
        }
        if (PreferenceHelper.getInstance(getActivity()).contains(getUserKey("PLAY_TLS"))) {
            isTlsEnabled = PreferenceHelper.getInstance(getActivity()).getBoolean(getUserKey("PLAY_TLS"), false);
        }

        // check if open multi mode
        try {
            // The key is built the same way as getUserKey("Key_ChannelMax"), but a failure here
            // leaves windowCount as it was rather than falling back to the bare key.
            LoginInfo info = UserModuleProxy.instance().getLoginInfo();
            String key = info.getIp() + info.getUserName() + "Key_ChannelMax";
            String max = PreferenceHelper.getInstance(getActivity()).getString(key);
            if (!TextUtils.isEmpty(max)) {
                windowCount = Integer.parseInt(max);
            }
            if (windowCount == 1) {
                isMultiPlayMode = false;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        isLandscape = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        // The handler is created after start, because getLooper waits until the started thread has
        // prepared its looper.
        dbThread.start();
        dbHandler = new Handler(dbThread.getLooper());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only the online layout has a top strip. For playback horTopLayout stays null, and
     * animateView skips it. The online screen hides its reduce button, which leaves back as the
     * way out of landscape.
     */
    private void initHorControls(View view) {
        if (this instanceof PlayOnlineFragment) {
            horControlLayout = (RelativeLayout) view.findViewById(R.id.play_online_hor_control_layout);
            horTopLayout = (LinearLayout) view.findViewById(R.id.play_online_hor_control_top_layout);
            horBackButton = (ImageView) view.findViewById(R.id.play_online_hor_control_back);
            horRightLayout = (LinearLayout) view.findViewById(R.id.play_online_hor_control_right_layout);
            horBottomLayout = (LinearLayout) view.findViewById(R.id.play_online_hor_control_bottom_layout);
            horCaptureButton = (ImageView) view.findViewById(R.id.play_online_hor_control_capture);
            horRecordButton = (ImageView) view.findViewById(R.id.play_online_hor_control_record);
            horSoundButton = (ImageView) view.findViewById(R.id.play_online_hor_control_sound);
            horReduceButton = (ImageView) view.findViewById(R.id.play_online_hor_control_reduce);
            horReduceButton.setVisibility(View.GONE);
        } else if (this instanceof PlaybackFragment) {
            horControlLayout = (RelativeLayout) view.findViewById(R.id.play_back_hor_control_layout);
            horBackButton = (ImageView) view.findViewById(R.id.play_back_hor_control_back);
            horBottomLayout = (LinearLayout) view.findViewById(R.id.play_back_hor_control_bottom_layout);
            horRightLayout = (LinearLayout) view.findViewById(R.id.play_back_hor_control_right_layout);
            horSoundButton = (ImageView) view.findViewById(R.id.play_back_hor_control_sound);
            horCaptureButton = (ImageView) view.findViewById(R.id.play_back_hor_control_capture);
            horRecordButton = (ImageView) view.findViewById(R.id.play_back_hor_control_record);
            horReduceButton = (ImageView) view.findViewById(R.id.play_back_hor_control_reduce);
        }
    }

    private void initAnimations() {
        bottomHideAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.play_online_bottom_menu_hiden_animation);
        bottomShowAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.play_online_bottom_menu_visible_animation);
        rightHideAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.play_online_right_menu_hiden_animation);
        rightShowAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.play_online_right_menu_visible_animation);
        topHideAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.play_online_top_menu_hiden_animation);
        topShowAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.play_online_top_menu_visible_animation);
    }

    /**
     * playManager is created only when a play_window view exists. It is sized from
     * playLayoutConfig, not from the windowCount field read in onCreate.
     */
    private void initPlayerViews(View view) {
        if (this instanceof PlayOnlineFragment) {
            playerLayout = (RelativeLayout) view.findViewById(R.id.play_online_player_layout);
            tagLayout = (RelativeLayout) view.findViewById(R.id.play_module_tag_layout);
        } else if (this instanceof PlaybackFragment) {
            playerLayout = (RelativeLayout) view.findViewById(R.id.play_back_player_layout);
            tagLayout = (RelativeLayout) view.findViewById(R.id.play_module_tag_layout);
        }
        playWindow = (PlayWindow) view.findViewById(R.id.play_window);
        if (playWindow != null) {
            playWindow.setToolbarHeight(0);
            boolean isShowChannelName = true;
            int w = playLayoutConfig.getWindowCount();
            int h = playLayoutConfig.getWindowCountPerPage();
            playManager = new PlayerProxy();
            playManager.attachWindow(getActivity(), w, h, playWindow);
            playManager.setWindowSwapInMoving(isShowChannelName);
            playManager.notifyWindowChanged(20);
            playManager.setRetainEmpty(true);
        }
    }

    private void initVerControls(View view) {
        if (this instanceof PlayOnlineFragment) {
            verControlLayout = (RelativeLayout) view.findViewById(R.id.play_online_ver_control_layout);
            verSoundButton = (ImageView) view.findViewById(R.id.play_online_ver_control_sound);
            verCaptureButton = view.findViewById(R.id.play_online_ver_control_capture);
            verRecordButton = view.findViewById(R.id.play_online_ver_control_record);
            verFullButton = (ImageView) view.findViewById(R.id.play_online_ver_control_full);
        } else if (this instanceof PlaybackFragment) {
            verControlLayout = (RelativeLayout) view.findViewById(R.id.play_back_ver_control_layout);
            verSoundButton = (ImageView) view.findViewById(R.id.play_back_ver_control_sound);
            verCaptureButton = view.findViewById(R.id.play_back_ver_control_capture);
            verRecordButton = view.findViewById(R.id.play_back_ver_control_record);
            verFullButton = (ImageView) view.findViewById(R.id.play_back_ver_control_full);
        }
    }

    /**
     * Events are ignored while this fragment is hidden. The keys are checked in order and only the
     * first present one is handled. The single-preview and playback keys use only the first
     * serial.
     */
    @Override
    public void onMessageEvent(DataStore event) {
        if (this.isHidden()) {
            return;
        }
        super.onMessageEvent(event);
        ChannelInfo channelInfo = null;
        if (event.getObject("SINGLEPREVIEWTYPE") != null) {
            List<String> datas = (List<String>) event.getObject("SINGLEPREVIEWTYPE");
            try {
                channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(datas.get(0));
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (channelInfo != null) {
                onChannelSelected(channelInfo);
            }
        } else if (event.getObject("PREVIEWTYPE") != null) {
            // Each serial is looked up in turn. One that throws is skipped, but whatever
            // getChannelBySn returns otherwise, null included, is added. An empty or missing
            // serial list still calls onChannelListChanged with an empty list.
            List<ChannelInfo> channels = new ArrayList<>();
            List<String> deviceSnList = (List<String>) event.getObject("PREVIEWTYPE");
            if (deviceSnList != null && deviceSnList.size() > 0) {
                for (String deviceSn : deviceSnList) {
                    try {
                        channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(deviceSn);
                        channels.add(channelInfo);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }
            onChannelListChanged(channels);
        } else if (event.getObject("PLAYBACK") != null) {
            List<String> datas = (List<String>) event.getObject("PLAYBACK");
            try {
                channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(datas.get(0));
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (channelInfo != null) {
                onChannelSelected(channelInfo);
            }
        }
    }

    /**
     * Paired with onResume, which creates and acquires a new wake lock each time the fragment
     * resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright during playback. ON_AFTER_RELEASE
        // restarts the screen-off timer when the lock is released.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PlayBaseFragment");
        wakeLock.acquire();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Releases the player, then drops every pending refresh, auto-hide, preview-hide and
     * record-tick callback before nulling uiHandler. Quitting dbThread discards any history saves
     * still queued.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playManager != null) {
            playManager.release();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacks(refreshTask);
            uiHandler.removeCallbacks(hideControlsTask);
            uiHandler.removeMessages(14);
            uiHandler.removeMessages(18);
            uiHandler = null;
        }
        dbThread.quit();
    }

    /**
     * Returns false without a message when the activity is gone or isChannelPlaying is false. It
     * shows a toast when external storage is unmounted or full.
     */
    public boolean checkStorageAvailable(int channel) {
        if (getActivity() == null) {
            return false;
        }
        if (!playManager.isChannelPlaying(channel)) {
            return false;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            UiUtils.showToast(R.string.common_tip_no_sdcard);
            return false;
        }
        if (!StorageHelper.hasFreeSpace()) {
            UiUtils.showToast(R.string.common_tip_sdcard_is_full);
            return false;
        }
        return true;
    }

    /**
     * Returns false and appends the channel name to noRightChannelNames when PrivilegeModuleProxy
     * reports no right of rightType. If that lookup throws, the channel counts as allowed.
     */
    protected boolean checkChannelRight(ChannelInfo channel, int rightType) {
        try {
            if (!PrivilegeModuleProxy.getInstance().hasRightByChannelUuId(channel.getUuid(), rightType)) {
                if (noRightChannelNames.length() > 0) {
                    noRightChannelNames.append(",");
                }
                noRightChannelNames.append(channel.getName());
                return false;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return true;
    }

    protected void onConfigChanged(Configuration newConfig) {

    }

    public boolean canRecord(int windowId) {
        // True only when closeAudio reports 0 for the window.
        if (playManager.closeAudio(windowId) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Called by animateControls with the same state after the landscape controls are updated.
     */
    protected void onPlayerStateChanged(int state) {

    }

    /**
     * The cases, traced: visible with INVISIBLE or -1 hides with hideAnim. Not visible with
     * INVISIBLE stays as is. Not visible with VISIBLE or -1 shows with showAnim. Visible with
     * VISIBLE does nothing. Visible with any other value, such as GONE, is set visible again and
     * replays showAnim.
     */
    protected void animateView(View view, Animation showAnim, Animation hideAnim, int state) {
        if (view == null) {
            return;
        }
        if (!isLandscape && !isFullScreen) {
            return;
        }
        if (view.getVisibility() == View.VISIBLE && (state == View.INVISIBLE || state == -1)) {
            view.setVisibility(View.INVISIBLE);
            view.startAnimation(hideAnim);
        } else if (view.getVisibility() != View.VISIBLE && state == View.INVISIBLE) {
            // a hidden view stays hidden (a GONE one too: the PTZ panel puts the right-hand strip away)
        } else if (view.getVisibility() != View.VISIBLE || state != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(showAnim);
        }
    }

    /**
     * The right-hand strip takes part only in a multi-window layout. The back button reuses the
     * top strip's animations so it moves with that strip.
     */
    protected void animateControls(int state) {
        if (!isLandscape && !isFullScreen) {
            return;
        }
        animateView(horTopLayout, topShowAnim, topHideAnim, state);
        animateView(horBottomLayout, bottomShowAnim, bottomHideAnim, state);
        animateView(horBackButton, topShowAnim, topHideAnim, state);
        if (!playLayoutConfig.isSingleWindow()) {
            animateView(horRightLayout, rightShowAnim, rightHideAnim, state);
        }
        onPlayerStateChanged(state);
    }

    /**
     * Applies the state and cancels the pending auto-hide, so controls shown this way stay until
     * something hides them.
     */
    public void showControlsNow(int state) {
        animateControls(state);
        uiHandler.removeCallbacks(hideControlsTask);
    }

    /**
     * Registers the overlay under the selected channel so the message 18 tick can find it and
     * write the elapsed time.
     */
    private CustomBaseView createRecordView() {
        PlayOnlineCustiomView customView = new PlayOnlineCustiomView(getActivity());
        recordViews.put(playManager.getSelectedChannel(), customView);
        return customView;
    }

    /**
     * rigthType is the right passed to checkChannelRight for each channel from the intent list.
     * Denied channels get no index and no device grouping. The method always ends by starting
     * RefreshTask, loading animations and applying layout, even without an intent list.
     */
    public void initChannels(int rigthType) {
        if (getActivity().getIntent().hasExtra("Key_device_info_list")) {
            List<ChannelInfo> list = (List<ChannelInfo>) getActivity().getIntent()
                    .getSerializableExtra("Key_device_info_list");
            if (list != null) {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    ChannelInfo channel = list.get(i);
                    if (checkChannelRight(channel, rigthType)) {
                        channelByIndex.put(count, channel);
                        channelList.add(channel);

                        try {
                            DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDevice(channel.getDeviceUuid());
                            if (deviceInfo != null) {
                                // Groups the channel's index under its device serial. Two channels
                                // of the same device at indexes 0 and 2 give that serial the list
                                // [0, 2].
                                if (deviceSnChannels.containsKey(deviceInfo.getSnCode())) {
                                    List<Integer> chlist = deviceSnChannels.get(deviceInfo.getSnCode());
                                    chlist.add(count);
                                    deviceSnChannels.put(deviceInfo.getSnCode(), chlist);
                                } else {
                                    List<Integer> chlist = new ArrayList<>();
                                    chlist.add(count);
                                    deviceSnChannels.put(deviceInfo.getSnCode(), chlist);
                                }
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }

                        count++;
                    }
                }
            }
        }

        refreshTask = new RefreshTask();
        uiHandler.post(refreshTask);
        initAnimations();
        updateScreenLayout();
        applyOrientationLayout();
    }

    //########################################### private methods ###########################################
    private String getUserKey(String key) {
        String userKey;
        try {
            LoginInfo info = UserModuleProxy.instance().getLoginInfo();
            userKey = info.getIp() + info.getUserName() + key;
        } catch (Exception e) {
            userKey = key;
            e.printStackTrace();
        }
        return userKey;
    }

    /**
     * Empty versions and versions containing "N8000" or "H8900" count as not new. Otherwise any
     * dot-separated segment beginning with "202" counts as new: "V1.202.3" gives true and "V3.1"
     * gives false.
     */
    private boolean isNewPlatformVersion() {
        String platformVersion = CommonModuleProxy.getInstance().getPlatformVersion();
        if (!TextUtils.isEmpty(platformVersion)) {
            if (platformVersion.contains("N8000")) {
                return false;
            }
            if (platformVersion.contains("H8900")) {
                return false;
            }
            String[] versionInfo = platformVersion.split("\\.");
            for (String item : versionInfo) {
                if (item.startsWith("202")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * In small-window mode the capture preview is sized to a third of the screen width and height.
     * That branch needs captureLayout to exist.
     */
    private void initCaptureViews(View view) {
        captureLayout = (RelativeLayout) view.findViewById(R.id.play_base_capture_layout);
        captureCover = (ImageView) view.findViewById(R.id.play_base_capture_cover);
        recordTimeLayout = (RelativeLayout) view.findViewById(R.id.play_base_record_time_layout);
        recordTimeText = (TextView) view.findViewById(R.id.pla_base_record_time);
        if (isSmallWindow) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captureLayout.getLayoutParams();
            layoutParams.width = EncodeUtils.getScreenWidth(getActivity()) / 3;
            layoutParams.height = EncodeUtils.getScreenHeight(getActivity()) / 3;
            captureLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Each tree is created in its own try, so a failure leaves the other usable. Each callback
     * closes its tree with switchFragment, then reloads the per-user channel maximum (16 if
     * unset). It relayouts the player only when that value differs from the current window count.
     */
    private void initFragments() {
        try {
            String singleKey = "PLAYBACK";
            if (this instanceof PlayOnlineFragment) {
                singleKey = "SINGLEPREVIEWTYPE";
            }
            singleFragment = OrganizTreeProxy.createFragment(singleKey, new ActionCallback() {
                @Override
                public void execute() {
                    switchFragment(singleFragment);
                    String key = getUserKey("Key_ChannelMax");
                    int n = 16;
                    String max = PreferenceHelper.getInstance(getActivity()).getString(key);
                    if (TextUtils.isEmpty(max)) {
                        n = 16;
                    } else {
                        n = Integer.valueOf(max);
                    }
                    if (n != playLayoutConfig.getWindowCount()) {
                        playLayoutConfig.setWindowCount(n);
                        playManager.updateWindowLayout(playLayoutConfig.getWindowCount(), playLayoutConfig.getWindowCountPerPage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String multiKey = "PLAYBACK";
            if (this instanceof PlayOnlineFragment) {
                multiKey = "PREVIEWTYPE";
            }
            multiFragment = OrganizTreeProxy.createFragment(multiKey, new ActionCallback() {
                @Override
                public void execute() {
                    switchFragment(multiFragment);
                    String key = getUserKey("Key_ChannelMax");
                    int n = 16;
                    String max = PreferenceHelper.getInstance(getActivity()).getString(key);
                    if (TextUtils.isEmpty(max)) {
                        n = 16;
                    } else {
                        n = Integer.valueOf(max);
                    }
                    if (n != playLayoutConfig.getWindowCount()) {
                        playLayoutConfig.setWindowCount(n);
                        playManager.updateWindowLayout(playLayoutConfig.getWindowCount(), playLayoutConfig.getWindowCountPerPage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing any earlier message 13 restarts the one-second window, so rapid orientation taps
     * keep the flags raised until a second after the last tap.
     */
    private void beginOrientationChange() {
        orientationChanging = true;
        uiHandler.removeMessages(13);
        uiHandler.sendEmptyMessageDelayed(13, 1000);
        orientationPending = true;
    }

    /**
     * Nothing happens unless the selected channel is playing. If its audio is playing and
     * canRecord (closeAudio) reports 0, isAudioOn becomes true. Otherwise a running talk session
     * only shows a toast. Failing that, canPlayAudio (openAudio) reporting 0 sets isAudioOn false.
     * Both success paths refresh the sound buttons.
     */
    private void toggleAudio() {
        if (!playManager.isChannelPlaying(playManager.getSelectedChannel())) {
            return;
        }
        if (playManager.isChannelAudioPlaying(playManager.getSelectedChannel())
                && canRecord(playManager.getSelectedChannel())) {
            isAudioOn = true;
            updateSoundButtons(true);
        } else {
            if (playManager.isTalking()) {
                UiUtils.showToast(R.string.play_module_video_talk_ing);
            } else if (canPlayAudio(playManager.getSelectedChannel())) {
                isAudioOn = false;
                updateSoundButtons(true);
            }
        }
    }

    /**
     * Hides the preview first. The file suffix then picks the viewer: dav or mp4 opens local
     * playback, and jpg opens the photo viewer. An empty path or any other suffix opens nothing.
     */
    private void showLastCapture() {
        if (captureLayout != null) {
            captureLayout.setVisibility(View.GONE);
        }
        if (recordTimeLayout != null) {
            recordTimeLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(lastFilePath)) {
            if (lastFilePath.endsWith("dav") || lastFilePath.endsWith("mp4")) {
                openLocalVideo(lastFilePath);
            } else if (lastFilePath.endsWith("jpg")) {
                List<String> imagePaths = Arrays.asList(new String[]{lastFilePath});
                showPhotoPreview(imagePaths);
            }
        }
    }

    /**
     * If launching the photo browser activity throws, the image is shown in an in-process
     * PhotoBrowserDialog instead.
     */
    private void showPhotoPreview(List<String> imagePaths) {
        try {
            LocalFileComponentProxy.startPhotoBrowserActivity(getActivity(), imagePaths.get(0));
        } catch (Exception e) {
            new PhotoBrowserDialog(getActivity(), imagePaths,
                    R.style.photo_full_alpha_dialog, 0).show();
        }
    }

    /**
     * The path goes to the local playback activity under the "Key_Local_Video_Path" extra.
     */
    private void openLocalVideo(String path) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PlayBackLocalActivity.class);
        intent.putExtra("Key_Local_Video_Path", path);
        startActivity(intent);
    }

    /**
     * Removing first restarts the 3-second hide, so a second snapshot or stop extends the
     * preview's display time.
     */
    private void scheduleRecordTimeHide() {
        uiHandler.removeMessages(14);
        uiHandler.sendEmptyMessageDelayed(14, 3 * 1000);
    }

    /**
     * run only reschedules itself one second later on uiHandler; removing first keeps a single
     * pending copy. onDestroy cancels it.
     */
    class RefreshTask implements Runnable {
        @Override
        public void run() {
            uiHandler.removeCallbacks(refreshTask);
            uiHandler.postDelayed(refreshTask, 1000);
        }
    }

    //########################################### overridable hooks ###########################################
    protected void onChannelSelected(ChannelInfo obj) {

    }

    /**
     * Empty hook for subclasses.
     */
    protected void onLayoutChanged(boolean isLandscape) {
    }

    /**
     * Called by onMessageEvent with the channels resolved from a PREVIEWTYPE event, possibly an
     * empty list.
     */
    protected void onChannelListChanged(List<ChannelInfo> channels) {

    }
}
