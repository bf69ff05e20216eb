/*
 * Runs a live view of many video windows: it maps window indexes to channels, builds a
 * platform-specific camera for each and gives them to the inherited playManager to play, then
 * keeps the portrait and landscape toolbars in step with the selected window. Play-status and
 * talk-status callbacks become messages on uiHandler2, so their reactions run in one switch on the
 * handler's thread. PTZ control and fisheye correction each maximize and freeze the selected
 * window and undo that on exit, and each toggle closes the other mode before opening its own.
 * Broadcasts about devices, rights, keys and alarms edit the channel maps and then restart, stop
 * or drop windows. For the selected channel, its details, last alarm and map position fill the
 * portrait info panel.
 */
package com.android.dahua.dhplaymodule.playonline;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.component.proxy.AlarmComponentProxy;
import app.component.proxy.EMapComponentProxy;
import app.component.proxy.FavoriteComponentProxy;
import app.component.proxy.MessageModuleProxy2;
import app.component.proxy.VideoShareComponentProxy;
import app.permission.PermissionRequest;
import app.permission.constant.PermissionConstants;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.common.CommonModuleImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.utils.CameraTypeManager;
import com.android.dahua.dhcommon.utils.DhCommonUtils;
import com.android.dahua.dhcommon.utils.DimenUtils;
import com.android.dahua.dhcommon.utils.PermissionUtil;
import com.android.dahua.dhcommon.utils.PreferenceHelper;
import com.android.dahua.dhcommon.utils.TimeFormatUtil;
import com.android.dahua.dhplaycomponent.ControlListener;
import com.android.dahua.dhplaycomponent.DisplayCallback;
import com.android.dahua.dhplaycomponent.ErrorCallback;
import com.android.dahua.dhplaycomponent.FisheyeController;
import com.android.dahua.dhplaycomponent.PlayStatusListener;
import com.android.dahua.dhplaycomponent.RecordListener;
import com.android.dahua.dhplaycomponent.audiotalk.param.CloudBaseTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.DPSTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.ExpressTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.CloudBaseTalkParam;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.DPSTalkParam;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.ExpressTalkParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.RealInfo;
import com.android.dahua.dhplaycomponent.common.FisheyeCalibrateMode;
import com.android.dahua.dhplaycomponent.common.FisheyeMountMode;
import com.android.dahua.dhplaycomponent.common.PlayErrorCode;
import com.android.dahua.dhplaycomponent.common.PtzDirection;
import com.android.dahua.dhplaycomponent.common.TalkStatus;
import com.android.dahua.dhplaycomponent.common.ZoomState;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.FisheyeSettingFragment;
import com.android.dahua.dhplaymodule.common.PadPlayBackActivity;
import com.android.dahua.dhplaymodule.common.PlayBaseFragment;
import com.android.dahua.dhplaymodule.common.PlayOnlineTalkCustomView;
import com.android.dahua.dhplaymodule.common.PromptPagerAdapter;
import com.android.dahua.dhplaymodule.common.TalkPromptDialog;
import com.android.dahua.dhplaymodule.common.dialog.FisheyeDialog;
import com.android.dahua.dhplaymodule.common.dialog.PtzControlDialog;
import com.android.dahua.dhplaymodule.common.dialog.SplitModeDialog;
import com.android.dahua.dhplaymodule.common.dialog.StreamModeDialog;
import com.android.dahua.dhplaymodule.common.dialog.TalkModeDialog;
import com.android.dahua.dhplaymodule.common.popup.HorMorePopup;
import com.android.dahua.dhplaymodule.common.popup.MorePopup;
import com.android.dahua.dhplaymodule.common.popup.PresetPopup;
import com.android.dahua.dhplaymodule.common.popup.SplitPopup;
import com.android.dahua.dhplaymodule.common.popup.StreamModePopup;
import com.android.dahua.dhplaymodule.common.popup.StreamPopup;
import com.android.dahua.dhplaymodule.common.popup.ToolPopup;
import com.android.dahua.dhplaymodule.common.popup.WindowChangePopup;
import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.dahua.dhplaymodule.utils.ControlUtils;
import com.android.dahua.dhplaymodule.utils.EncodeUtils;
import com.android.dahua.dhplaymodule.utils.RockerView;
import com.android.dahua.recentplaymodule.api.RecentChannelManager;
import com.velvara.business.cache.AlarmNameCache;
import com.velvara.logmodule.LogUtils;
import com.mm.android.commonlib.base.BasePopupWindow;
import com.mm.android.commonlib.util.DateUtils;
import com.mm.android.commonlib.widget.ControlScrollViewPager;

import org.greenrobot.eventbus.EventBus;

import constant.ExtraKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click and touch listener: onClick dispatches on view ids for both toolbars, and
 * onTouch drives the hold-to-act minus and plus PTZ buttons.
 */
public class PlayOnlineFragment extends PlayBaseFragment implements View.OnClickListener, View.OnTouchListener {
    private static final String LOG_TAG = "26499" + PlayOnlineFragment.class.getSimpleName();

    /**
     * The order here is shared: index 0, 1 and 2 is the tab position, the mount mode given to each
     * FisheyeSettingFragment, and the position that tabSelectedListener and selectFisheyeMount map
     * to ceiling, floor and wall.
     */
    private static final int[] fisheyeInstallTypes = new int[] {
            R.string.play_online_fish_eye_install_type_ceil,
            R.string.play_online_fish_eye_install_type_floor,
            R.string.play_online_fish_eye_install_type_wall
    };

    /**
     * Key for the talk overlay on a window; showTalkWindow adds and shows it under this key and
     * stopTalkWindow hides and removes it under the same key.
     */
    private static final String TALK_VIEW_KEY = "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK";

    // handler message ids
    private static final int MSG_STREAM_START_REQUEST = 0;
    /**
     * playStatusListener and talkListener send these ids to uiHandler2 with the window index in
     * obj, except MSG_TALK_FAILED, which arrives empty.
     */
    private static final int MSG_STREAM_PLAYED = 1;
    private static final int MSG_FIRST_FRAME = 2;
    private static final int MSG_NETWORK_ABORT = 3;
    private static final int MSG_PLAY_FAILED = 4;
    private static final int MSG_TALK_SUCCESS = 7;
    private static final int MSG_TALK_FAILED = 8;
    private static final int MSG_STATUS_TIMEOUT = 16;
    /**
     * Posted 20000 ms after a talk request by startTalkTimeout; removed on talk success or
     * failure, and by stopChannel, removeChannelAt and stopTalkAndAudio, so it only fires if no
     * answer came.
     */
    private static final int MSG_TALK_TIMEOUT = 19;
    private static final int MSG_NO_RIGHT = 20;
    private static final int MSG_TALK_PAUSE = 21;
    private static final int MSG_TALK_RESUME = 22;
    /**
     * Sent once by showTalkWindow, then re-sent by the handler every second while the window is
     * still talking.
     */
    private static final int MSG_TALK_TIME = 23;

    /**
     * hor* views belong to the landscape toolbar and ver* to the portrait one; most update methods
     * below set both pairs so the state still matches after a rotation.
     */
    private ImageView horReplayView;
    protected ImageView horStreamModeView;
    protected ImageView horSplitView;
    private ImageView horTalkView;
    private ImageView horCloudView;
    protected ImageView horMoreView;
    private ImageView horWindowChangeView;
    private LinearLayout horRightPtzLayout;
    protected ImageView horPtzExitView;
    protected ImageView horPtzZoomView;
    protected ImageView horPtzFocusView;
    protected ImageView horPtzApertureView;
    protected ImageView horPtzPresetView;
    private ImageView horPtzSitPositionView;
    private RelativeLayout horFisheyeControlLayout;
    private RelativeLayout horFisheyeLayout;
    private LinearLayout horRightFishLayout;
    protected ImageView horFisheyeExitView;
    protected ImageView horFishCeilView;
    protected ImageView horFishWallView;
    protected ImageView horFishFloorView;
    private TabLayout horFisheyeTabLayout;
    private ControlScrollViewPager horFisheyeViewPager;
    private PromptPagerAdapter horFisheyeAdapter;
    private RelativeLayout horDeviceTalkLayout;
    private TextView horDeviceTalkText;

    /**
     * Page indicator: numeric text when there are more than 8 pages, one dot per page otherwise.
     */
    private TextView switchText;
    private LinearLayout switchDotLayout;

    /**
     * Drop zone shown while a window is being dragged; a window released over it is removed.
     */
    private LinearLayout deleteLayout;
    private ImageView deleteImage;

    private HorizontalScrollView verScrollView;
    private LinearLayout verLogicLayout;
    private ImageView verCloudView;
    private ImageView verTalkView;
    private ImageView verFisheyeView;
    private TextView verFisheyeText;
    private TextView verVideoShareText;
    private ImageView verVideoShareView;
    private RelativeLayout verAlarmLayout;
    private LinearLayout verLocationLayout;
    private LinearLayout verDeviceInfoLayout;
    private TextView verAlarmText;
    private TextView verPositionText;
    private TextView verAlarmTimeText;
    private TextView verChannelNameText;
    private TextView verOrgText;
    private TextView verDeviceNameText;
    private TextView verAssetNumberText;
    private TextView verAssetCompanyText;
    private TextView verAssetTypeText;
    private TextView verDetailOrgText;
    private LinearLayout verToolLayout;
    private ImageView verReplayView;
    protected ImageView verStreamModeView;
    protected ImageView verSplitView;
    protected ImageView verFavoriteView;
    protected ImageView verWindowChangeView;
    private TextView verShareText;
    private LinearLayout verCloudPanel;

    // 云台
    private ImageView verPtzZoomView;
    private ImageView verPtzFocusView;
    private ImageView verPtzApertureView;
    private ImageView verPtzLocateView;
    private ImageView verPtzSitPositionView;

    private LinearLayout verFisheyeLayout;
    private TabLayout verFisheyeTabLayout;
    private ControlScrollViewPager verFisheyeViewPager;
    private PromptPagerAdapter verFisheyeAdapter;
    private LinearLayout verPlaybackLayout;
    private TextView verPlaybackText;
    private RelativeLayout verDeviceTalkLayout;
    private TextView verDeviceTalkText;

    /**
     * One minus and plus pair serves zoom, focus and aperture; onTouch picks the operation from
     * whichever of those three buttons is selected.
     */
    private LinearLayout ptzControlLayout;
    private TextView ptzTypeText;
    private ImageView ptzSmallView;
    private ImageView ptzLargerView;
    /**
     * Eight-direction joystick for PTZ; updateCloudButtons, showCloudPanel and hideAllPanels show
     * it only while PTZ is open.
     */
    protected RockerView rockerView;

    /**
     * Created on the first talk request and reused afterwards; its mode holds the window index the
     * talk belongs to, which talkListener and the back handler read.
     */
    private TalkPromptDialog talkPromptDialog;
    private StreamPopup streamPopup;
    private SplitPopup splitPopup;
    private BasePopupWindow favoritePopup;
    private MorePopup morePopup;
    private PresetPopup alarmPopup;
    private ToolPopup toolPopup;
    private WindowChangePopup windowChangePopup;
    private StreamModePopup streamModePopup;
    private HorMorePopup horMorePopup;
    private DialogFragment favoriteDialog;
    private FisheyeDialog fisheyeDialog;
    private SplitModeDialog splitModeDialog;
    private PtzControlDialog ptzControlDialog;
    private StreamModeDialog streamModeDialog;
    private TalkModeDialog talkModeDialog;

    /**
     * Channel of the selected window, set by refreshControls; the alarm query and the new-message
     * broadcast compare against it, and it stays null until a selected window has a channel.
     */
    ChannelInfo currentChannel;
    /**
     * Coordinates shown in the location text; updateLocation resets both to zero before each
     * update.
     */
    private double gpsX;
    private double gpsY;
    /**
     * Set from the KEY_PLAY_FROM_MAP argument; when true, createView limits the view to a single
     * window.
     */
    protected boolean fromMap;
    protected boolean isPad;
    /**
     * Windows per page; changeSplitMode keeps it in step with splitMode (1, 4, 8, 9 or 16).
     */
    protected int splitCount = 4;
    private boolean soundDisabled = false;
    /**
     * The three share flags are combined the same way in showHorMorePopup and
     * updateVideoShareButtons: sharing is offered only when not hidden, supported and not
     * restricted.
     */
    private boolean shareHidden = false;
    private boolean videoShareSupported = true;
    private boolean videoShareRestricted = false;
    /**
     * Set from KEY_PLAY_TYPE_MODE; a value of 1 hides the portrait favorite button.
     */
    private int playType;
    /**
     * Server IP followed by user ID, built in initData; it selects the PTZ step size for every PTZ
     * request and stays null if that lookup failed.
     */
    private String ptzConfigKey;
    protected boolean paused;

    private List<ImageView> dotViews = new ArrayList<>();
    /**
     * Last stream type chosen through onStreamTypeSelected, 1-based as shown on the toolbar.
     */
    private int streamIndex = 1;
    /**
     * Set when talk is requested while audio is playing; the next talk success or failure toast is
     * wrapped in the close-audio text and the flag is cleared.
     */
    private boolean pendingAudioClose = false;
    /**
     * True between MSG_TALK_PAUSE and MSG_TALK_RESUME; while set, the talk-stopped toast is
     * suppressed.
     */
    private boolean deviceTalkStopped = false;
    /**
     * Window whose audio was on before a stop, stream switch or reload, or -1; when that window
     * plays again its audio is reopened once and the field goes back to -1.
     */
    private int pendingWindowIndex = -1;
    /**
     * Page count the dots were last built for; starts at 1, matching the no-dots state.
     */
    private int dotCount = 1;
    /**
     * Set by changeSplitMode so the next stream-start event rebuilds the page dots once.
     */
    protected boolean splitChanged = false;
    /**
     * Receives fisheye gestures in play-window coordinates and is bound to playManager in
     * initData.
     */
    private FisheyeController fisheyeController = new FisheyeController();
    /**
     * Screen position of the play window, taken on the last fisheye click and subtracted from
     * every later fisheye gesture point.
     */
    private int fisheyeOffsetX = 0;
    private int fisheyeOffsetY = 0;
    /**
     * Last chosen mount and correction modes; startFisheye re-applies them so reopening fisheye
     * keeps the previous choice.
     */
    private int fisheyeMountMode = FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_CEIL);
    private int fisheyeCalibrateMode = FisheyeCalibrateMode.toValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL);
    /**
     * Start point of a sit-position drag, reset to zero once the request is sent.
     */
    private float touchDownX = 0.0F;
    private float touchDownY = 0.0F;
    /**
     * Split choice 1 to 5, for 1, 4, 8, 9 and 16 windows; also preselects the entry in the split
     * dialog and popup.
     */
    protected int splitMode = 2;
    /**
     * Talk mode last requested (1 or 2); the prompt dialog's retry action restarts talk with it.
     */
    protected int talkType = 1;
    /**
     * True for talk mode 2 and for talk started by prepareTalk without asking; chooses between the
     * per-window overlay and the fixed talk layouts for the talk timer.
     */
    protected boolean useCustomTalkView = true;
    /**
     * Talk start time per window in milliseconds; the talk timer formats now minus this value.
     */
    protected Map<Integer, Long> talkStartTimes = new HashMap<>();
    /**
     * Talk overlay per window, created by createTalkView and dropped by stopTalkWindow.
     */
    protected Map<Integer, PlayOnlineTalkCustomView> talkViews = new HashMap<>();
    /**
     * Last alarm per channel serial code, filled by queryAlarm and read when the alarm banner is
     * tapped.
     */
    private ArrayMap<String, AlarmMessageInfo> alarmCache = new ArrayMap<>();
    /**
     * Serial code of the channel shown in the info panel; updateChannelInfo skips reloading while
     * it matches, and clearing it forces the next refresh to reload.
     */
    private String lastChannelSn = "";

    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * created the fragment, and listener callbacks from the player reach views only through here.
     */
    protected Handler uiHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops late messages once the fragment is detached, since the cases below touch views
            // and resources.
            if (!isAdded()) {
                return;
            }
            // Every message except talk pause and resume first clears the progress indicator that
            // channel loads and talk requests may have shown.
            if (msg.what != MSG_TALK_PAUSE && msg.what != MSG_TALK_RESUME) {
                feedbackHelper.dismissProgress();
            }
            switch (msg.what) {
                case MSG_STREAM_START_REQUEST: {
                    // obj carries the window index set by playStatusListener.
                    int playedWindowIndex = (Integer) msg.obj;
                    // A split change is finished on the next stream start: the page dots are
                    // rebuilt once and the flag is cleared, whichever window started.
                    if (splitChanged) {
                        updateTalkAndTags(true);
                        splitChanged = false;
                    }
                    // Only the selected window drives toolbar state, so events from other windows
                    // stop here.
                    if (playedWindowIndex != playManager.getSelectedChannel()) {
                        return;
                    }
                    refreshControls();
                    break;
                }
                case MSG_STREAM_PLAYED: {
                    final int winIdx = (Integer) msg.obj;
                    // The window can lose its channel while its stream was starting; then no label
                    // is set and nothing else runs.
                    if (channelByIndex.get(winIdx) == null) {
                        LogUtils.log(LOG_TAG, "PlayConstant.KEY_Handler_Stream_Played:channelInfoMap.get(winIndex) == null");
                        return;
                    }
                    // Uses the stored cover path for the channel's serial code as the window
                    // label, posted to the inherited uiHandler.
                    final String channelLabel = RecentChannelManager.getInstance(getActivity())
                            .getCoverPath(getActivity(), channelByIndex.get(winIdx).getChnSncode());
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            playManager.setWindowLabel(winIdx, channelLabel, false);
                        }
                    });
                    playManager.setWindowActive(winIdx, true);
                    // For a background window only the remembered audio flag is restored, since
                    // onSelectWinIndexChange opens audio for the selected window alone.
                    if (winIdx != playManager.getSelectedChannel()) {
                        if (pendingWindowIndex == winIdx) {
                            playManager.setAudioEnabled(winIdx, true);
                            pendingWindowIndex = -1;
                        }
                        return;
                    }
                    // With exactly one channel loaded, its window is maximized as soon as it
                    // plays.
                    if (channelByIndex != null && channelByIndex.size() == 1) {
                        playManager.maximizeWindow(winIdx);
                    }
                    // Audio is reopened when it was already open or was remembered before a stop
                    // or stream switch; clearing pendingWindowIndex makes that a one-time restore.
                    if (playManager.isAudioOpen(winIdx) || pendingWindowIndex == winIdx) {
                        canPlayAudio(winIdx);
                        pendingWindowIndex = -1;
                    }
                    refreshControls();
                    break;
                }
                case MSG_NETWORK_ABORT:
                case MSG_STATUS_TIMEOUT: {
                    // try the next stream type, stop when already on the main stream
                    int winIndex = (Integer) msg.obj;
                    // Platform one reports stream types one lower than the toolbar uses, because
                    // createCamera subtracts one for it; for example a reported 1 becomes 2,
                    // stream 1 is requested, and createCamera sends 0.
                    int streamType = playManager.getStreamType(winIndex);
                    if (platformOneFlag == 1) {
                        streamType++;
                    }
                    if (streamType == 1) {
                        stopChannel(winIndex);
                    } else if (streamType == 2) {
                        feedbackHelper.showToast(R.string.play_online_change_stream_to_main);
                        switchStreamIfVisible(winIndex, 1);
                    } else if (streamType == 3) {
                        feedbackHelper.showToast(R.string.play_online_change_stream_to_assist);
                        switchStreamIfVisible(winIndex, 2);
                    }
                    break;
                }
                // A failed play stops the window through stopChannel, which also closes PTZ and
                // fisheye on it and remembers its audio flag.
                case MSG_PLAY_FAILED: {
                    int channelIndex = (Integer) msg.obj;
                    stopChannel(channelIndex);
                    break;
                }
                // obj is the prompt dialog's window index when the dialog exists, otherwise the
                // callback's window index.
                case MSG_TALK_SUCCESS: {
                    int talkIndex = (Integer) msg.obj;
                    if (uiHandler2 != null) {
                        uiHandler2.removeMessages(MSG_TALK_TIMEOUT);
                    }
                    if (talkPromptDialog != null) {
                        try {
                            talkPromptDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The start time feeds the once-a-second timer that showTalkWindow begins.
                    long startTime = System.currentTimeMillis();
                    talkStartTimes.put(talkIndex, startTime);
                    showTalkWindow(talkIndex);
                    feedbackHelper.dismissProgress();
                    String key = getString(R.string.play_module_video_talk_start);
                    // When talk replaced playing audio, the toast names both events in one text.
                    if (pendingAudioClose) {
                        key = String.format(getString(R.string.play_module_video_close_audio), key);
                        pendingAudioClose = false;
                    }
                    feedbackHelper.showToastText(key);
                    updateSoundButtons(true);
                    updateTalkState(true);
                    break;
                }
                // MSG_TALK_FAILED carries no index, so the stop below targets the selected window.
                case MSG_TALK_FAILED: {
                    if (uiHandler2 != null) {
                        uiHandler2.removeMessages(MSG_TALK_TIMEOUT);
                    }
                    feedbackHelper.dismissProgress();
                    // The prompt is switched to state 1 instead of closed; its callback restarts
                    // talk on action 1.
                    if (talkPromptDialog != null && talkPromptDialog.isAdded()) {
                        try {
                            talkPromptDialog.setState(1);
                            talkPromptDialog.updateView();
                        } catch (Exception e) {
                        }
                    }
                    stopTalk(playManager.getSelectedChannel());
                    String message = getString(R.string.play_module_video_talk_failed);
                    if (pendingAudioClose) {
                        message = String.format(getString(R.string.play_module_video_close_audio), message);
                        pendingAudioClose = false;
                    }
                    feedbackHelper.showToastText(message);
                    updateSoundButtons(true);
                    updateTalkState(true);
                    break;
                }
                // Reached only if neither success nor failure arrived within 20 seconds of
                // startTalkTimeout.
                case MSG_TALK_TIMEOUT: {
                    pendingAudioClose = false;
                    feedbackHelper.dismissProgress();
                    if (talkPromptDialog != null && talkPromptDialog.isAdded()) {
                        try {
                            talkPromptDialog.setState(1);
                            talkPromptDialog.updateView();
                        } catch (Exception e) {
                        }
                    }
                    stopTalk(playManager.getSelectedChannel());
                    feedbackHelper.showToast(R.string.play_module_video_talk_timeout);
                    updateSoundButtons(true);
                    updateTalkState(true);
                    break;
                }
                case MSG_NO_RIGHT:
                    feedbackHelper.showToast(R.string.play_online_monitor_no_right);
                    break;
                // Stops talk without the stop toast; MSG_TALK_RESUME clears the flag and restarts
                // talk through prepareTalk.
                case MSG_TALK_PAUSE:
                    deviceTalkStopped = true;
                    stopTalk(playManager.getSelectedChannel());
                    break;
                case MSG_TALK_RESUME:
                    deviceTalkStopped = false;
                    prepareTalk(playManager.getSelectedChannel(), true);
                    break;
                // Updates the visible talk duration, for example 65000 ms after the start time,
                // and keeps rescheduling itself while the window still talks; once talk ends the
                // chain stops.
                case MSG_TALK_TIME: {
                    int playIndex = (Integer) msg.obj;
                    if (talkStartTimes.containsKey(playIndex)) {
                        long time = talkStartTimes.get(playIndex);
                        String timeFormat = TimeFormatUtil.formatDuration(System.currentTimeMillis() - time);
                        if (useCustomTalkView) {
                            if (talkViews.containsKey(playIndex)) {
                                talkViews.get(playIndex).setPlayTalkTime(timeFormat);
                            }
                        } else {
                            verDeviceTalkText.setText(timeFormat);
                            horDeviceTalkText.setText(timeFormat);
                        }
                        // A new Message is built each tick because a delivered message is recycled
                        // by the looper and cannot be re-sent.
                        if (playManager.isChannelTalking(playIndex)) {
                            Message msg1 = new Message();
                            msg1.what = MSG_TALK_TIME;
                            msg1.obj = playIndex;
                            uiHandler2.sendMessageDelayed(msg1, 1000L);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Maps tab position 0, 1, 2 to ceiling, floor and wall, in the order of fisheyeInstallTypes.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int mode = FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_CEIL);
            if (tab.getPosition() == 1) {
                mode = FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_FLOOR);
            } else if (tab.getPosition() == 2) {
                mode = FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_WALL);
            }
            selectFisheyeMount(mode);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Each fisheye settings page reports the mount and correction pair chosen on it;
     * onFisheyeChanged applies it to the player and every page.
     */
    private FisheyeSettingFragment.OnCorrectModeSelectedListener fisheyeWindowListener = new FisheyeSettingFragment.OnCorrectModeSelectedListener() {
        @Override
        public void onCorrectModeSelected(int mountMode, int fisheyeMode) {
            onFisheyeChanged(mountMode, fisheyeMode);
        }
    };

    /**
     * Runs on the player's thread, so each status is only turned into a uiHandler2 message and all
     * work happens in the handler.
     */
    private PlayStatusListener playStatusListener = new PlayStatusListener() {

        @Override
        public void onPlayStatus(int winIndex, PlayErrorCode status, int userIndex) {
            LogUtils.log(LOG_TAG, "onPlayeStatusCallback:" + status + " winIndex: " + winIndex);
            // Statuses not listed below send nothing, and uiHandler2 may already be null after
            // onDestroy, which each branch checks.
            Message msg = Message.obtain();
            msg.obj = winIndex;
            if (status == PlayErrorCode.eStreamStartRequest) {
                msg.what = MSG_STREAM_START_REQUEST;
                if (uiHandler2 != null) {
                    uiHandler2.sendMessage(msg);
                }
            } else if (status == PlayErrorCode.eStreamPlayed) {
                msg.what = MSG_STREAM_PLAYED;
                if (uiHandler2 != null) {
                    uiHandler2.sendMessage(msg);
                }
            } else if (status == PlayErrorCode.ePlayFirstFrame) {
                msg.what = MSG_FIRST_FRAME;
                if (uiHandler2 != null) {
                    uiHandler2.sendMessage(msg);
                }
            } else if (status == PlayErrorCode.eNetworkaAbort) {
                msg.what = MSG_NETWORK_ABORT;
                if (uiHandler2 != null) {
                    uiHandler2.sendMessage(msg);
                }
            } else if (status == PlayErrorCode.ePlayFailed) {
                msg.what = MSG_PLAY_FAILED;
                if (uiHandler2 != null) {
                    uiHandler2.sendMessage(msg);
                }
            } else if (status == PlayErrorCode.eStatusTimeOut) {
                msg.what = MSG_STATUS_TIMEOUT;
                if (uiHandler2 != null) {
                    uiHandler2.sendMessage(msg);
                }
            } else if (status == PlayErrorCode.ePlayNoPermission) {
                msg.what = MSG_NO_RIGHT;
                if (uiHandler2 != null) {
                    uiHandler2.sendMessage(msg);
                }
            }
        }

        // Passes region changes to the fisheye controller so later gestures map to the right
        // region.
        @Override
        public void onRegionStatus(int regionSize, int channelIndex, int regionIndex) {
            super.onRegionStatus(regionSize, channelIndex, regionIndex);
            if (fisheyeController != null) {
                fisheyeController.updateRegion(regionIndex, channelIndex);
            }
        }
    };

    /**
     * Window-level events from the player: control buttons, fisheye gestures, window drags, page
     * and selection changes, and sit-position drags.
     */
    private ControlListener controlListener = new ControlListener() {
        @Override
        public void onControlClick(int winIndex, ControlType ct) {
            LogUtils.log(LOG_TAG, "onControlClick" + ct);
            // Control_Open opens the control panel only while channel selection is enabled;
            // Control_Reflash replays the window.
            if (ct == ControlType.Control_Open) {
                if (isChannelSelectEnabled) {
                    openControlPanel();
                }
            } else if (ct == ControlType.Control_Reflash) {
                refreshWindow(winIndex);
            }
        }

        @Override
        public void onFisheyeUserClick(int winIndex, float x, float y) {
            super.onFisheyeUserClick(winIndex, x, y);
            int[] location = new int[2];
            playWindow.getLocationOnScreen(location);
            fisheyeOffsetX = location[0];
            fisheyeOffsetY = location[1];
            fisheyeController.onUserClick((int) (x - fisheyeOffsetX), (int) (y - fisheyeOffsetY));
            LogUtils.log(LOG_TAG, "onFishEyeWindowUserClick x: " + (int) (x - fisheyeOffsetX) + " y: " + (int) (y - fisheyeOffsetY));
        }

        @Override
        public void onFisheyeMoveBegin(int winIndex, float x, float y) {
            super.onFisheyeMoveBegin(winIndex, x, y);
            LogUtils.log(LOG_TAG, "onFishEyeWindowUserMoveBegin x: " + (int) (x - fisheyeOffsetX) + " y: " + (int) (y - fisheyeOffsetY));
            fisheyeController.onMoveBegin((int) (x - fisheyeOffsetX), (int) (y - fisheyeOffsetY));
        }

        @Override
        public void onFisheyeMoveEnd(int winIndex, float x, float y) {
            super.onFisheyeMoveEnd(winIndex, x, y);
            LogUtils.log(LOG_TAG, "onFishEyeWindowUserMoveEnd x: " + (int) (x - fisheyeOffsetX) + " y: " + (int) (y - fisheyeOffsetY));
            fisheyeController.onMoveEnd((int) (x - fisheyeOffsetX), (int) (y - fisheyeOffsetY));
        }

        @Override
        public void onFisheyeMoving(int winIndex, float x, float y) {
            super.onFisheyeMoving(winIndex, x, y);
            LogUtils.log(LOG_TAG, "onFishEyeWindowUserMoving x: " + (int) (x - fisheyeOffsetX) + " y: " + (int) (y - fisheyeOffsetY));
            fisheyeController.onMoving((int) (x - fisheyeOffsetX), (int) (y - fisheyeOffsetY));
        }

        @Override
        public void onFisheyeStart(int winIndex) {
            super.onFisheyeStart(winIndex);
        }

        @Override
        public void onFisheyeStop(int winIndex) {
            super.onFisheyeStop(winIndex);
        }

        @Override
        public void onFisheyeZoom(int winIndex, float scale) {
            super.onFisheyeZoom(winIndex, scale);
            LogUtils.log(LOG_TAG, "onFishEyeZooming scale: " + scale);
            fisheyeController.onZoom(scale);
        }

        @Override
        public void onMoveWindowBegin(int winIndex) {
            LogUtils.log(LOG_TAG, "onMoveWindowBegin");
            if (deleteLayout != null && playManager != null && channelByIndex.containsKey(playManager.getSelectedChannel())) {
                deleteLayout.setVisibility(View.VISIBLE);
            }
            if (deleteImage != null) {
                deleteImage.setSelected(false);
            }
        }

        @Override
        public boolean onMoveWindowEnd(int winIndex, float x, float y) {
            LogUtils.log(LOG_TAG, "onMoveWindowEnd x:" + x + " y:" + y);
            boolean b;
            if (deleteImage != null && deleteImage.isSelected()) {
                b = true;
                removeChannelAt(winIndex);
            } else {
                b = false;
            }
            if (deleteLayout != null) {
                deleteLayout.setVisibility(View.INVISIBLE);
            }
            return b;
        }

        @Override
        public void onMovingWindow(int winIndex, float x, float y) {
            LogUtils.log(LOG_TAG, "onMovingWindow x:" + x + " y:" + y);
            int[] location = new int[2];
            if (deleteLayout != null) {
                deleteLayout.getLocationOnScreen(location);
                if (y < location[1] + deleteLayout.getMeasuredHeight()) {
                    if (deleteImage != null) {
                        deleteImage.setSelected(true);
                    }
                } else if (deleteImage != null) {
                    deleteImage.setSelected(false);
                }
            }
        }

        @Override
        public void onPageChange(int seIndex, int ifIndex, int arriveIndex) {
            LogUtils.log(LOG_TAG, "onPageChange" + seIndex + ifIndex + arriveIndex);
            if (arriveIndex == 0) {
                if (playManager != null && playManager.getPageSize() == 1) {
                    playManager.setWindowActive(ifIndex, false);
                    playManager.setWindowActive(seIndex, true);
                }
                updateTalkAndTags(true);
                refreshControls();
            } else {
                updateTalkAndTags(true);
            }
        }

        @Override
        public void onSelectWinIndexChange(int srcWinIndex, int desWinIndex) {
            LogUtils.log(LOG_TAG, "onSelectWinIndexChange:" + srcWinIndex + ":" + desWinIndex);
            if (playManager != null && !playManager.isTalking()) {
                if (playManager.isAudioEnabled(desWinIndex)) {
                    playManager.openAudio(desWinIndex);
                    playManager.setAudioEnabled(desWinIndex, true);
                }
                if (playManager.isPlaying(srcWinIndex) && playManager.isAudioOpen(srcWinIndex)) {
                    playManager.closeAudio(srcWinIndex);
                }
            }
        }

        @Override
        public void onSplitNumber(int splitNumber, int channel, int pageIndex, int pageCount) {
            LogUtils.log(LOG_TAG, "onSplitNumber" + splitNumber);
            updateTalkAndTags(true);
        }

        @Override
        public void onStartSitPosition(int winIndex, float x, float y) {
            touchDownX = x;
            touchDownY = y;
        }

        @Override
        public void onStopSitPosition(int winIndex, float tempUpX, float upY) {
            if (tempUpX == touchDownX && upY == touchDownY) {
                return;
            }
            // These three values only feed the log line. The center maps onto a scale of 8192 per
            // half screen: with a 1080-pixel width, a drag from x 540 to 1080 gives (1620 - 1080)
            // / 2 = 270, times 8192 over 540, which is 4096.
            int centerPointX = (int) ((touchDownX + tempUpX - screenWidth) / 2.0F * 8192.0F / (screenWidth / 2));
            int centerPointY = (int) ((touchDownY + upY - screenHeight) / 2.0F * 8192.0F / (screenHeight / 2));
            // Screen diagonal over drag-box diagonal, truncated to int; a box half the screen wide
            // and high gives a ratio of 2 before the cast.
            int pointZ = (int) (Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight) / Math.sqrt(Math.abs(tempUpX - touchDownX) * Math.abs(tempUpX - touchDownX)
                    + Math.abs(upY - touchDownY) * Math.abs(upY - touchDownY)));
            LogUtils.log(LOG_TAG, "onStopSitPosition centerPointX:" + centerPointX + " centerPointY:" + centerPointY + " pointZ:" + pointZ);
            // The request sends the raw start and end points with the screen size; its result
            // handler is empty, so a failed request shows nothing.
            ChannelModuleProxy.getInstance()
                    .asynOperateSitPosition(channelByIndex.get(winIndex).getUuid(), (int) touchDownX, (int) touchDownY, (int) tempUpX, (int) upY,
                            screenWidth, screenHeight, "1", new BaseHandler() {
                                @Override
                                public void handleBusiness(Message msg) {
                                }
                            });
            touchDownX = 0.0F;
            touchDownY = 0.0F;
        }

        @Override
        public void onWindowDbClick(int winIndex, int pageIndex) {
            if (playManager == null) {
                return;
            }
            LogUtils.log(LOG_TAG, "onWindowDBClick" + pageIndex + " winIndex:" + winIndex + " isWindowMax:" + playManager.isWindowMaximized(winIndex));
        }

        @Override
        public void onWindowSelected(int winIndex) {
            LogUtils.log(LOG_TAG, "onWindowSelected" + winIndex);
            refreshControls();
            refreshControls(-1);
            if (playManager.isChannelRecording(playManager.getWinIndex(winIndex))) {
                playManager.setSelectedBorderColor(Color.RED);
            } else {
                playManager.setSelectedBorderColor(getResources().getColor(R.color.C9));
            }
        }

        @Override
        public void onWindowTouch(int winIndex, float x, float y) {
        }
    };

    /**
     * Gestures on a window in PTZ mode become PTZ requests; zoomStarted and zoomScale track one
     * pinch across begin, moving and end events.
     */
    private DisplayCallback ptzListener = new DisplayCallback() {
        private boolean zoomStarted = false;
        private float zoomScale = 1.0F;

        @Override
        public void onPtzControl(int winIndex, PtzDirection direction, boolean stop, boolean longPress) {
            LogUtils.log(LOG_TAG, "onPTZControl oprType:" + direction.toString());
            sendPtzOperation(ControlUtils.toPtzOperation(direction), stop);
        }

        @Override
        public void onZoomChange(int winIndex, float scale, PtzDirection state, ZoomState running) {
            // While pinching, a crossing of scale 1 stops the old direction and starts the new
            // one. Example: first event 0.8 with zoomScale 1 stops zoomAdd, then starts
            // zoomReduce; a later 0.7 sends nothing; a later 1.2 stops zoomReduce and starts
            // zoomAdd.
            if (running == ZoomState.zoomBegin) {
                zoomStarted = true;
            } else if (running == ZoomState.zooming) {
                if (scale < 1.0F && zoomScale >= 1.0F) {
                    zoomStarted = true;
                    zoomScale = scale;
                    sendPtzOperation(ChannelInfo.PtzOperation.zoomAdd, true);
                } else if (scale > 1.0F && zoomScale <= 1.0F) {
                    zoomStarted = true;
                    zoomScale = scale;
                    sendPtzOperation(ChannelInfo.PtzOperation.zoomReduce, true);
                }
                if (zoomStarted) {
                    zoomStarted = false;
                    ChannelInfo.PtzOperation oprType = scale > 1.0F ? ChannelInfo.PtzOperation.zoomAdd : ChannelInfo.PtzOperation.zoomReduce;
                    sendPtzOperation(oprType, false);
                }
            } else if (running == ZoomState.zoomEnd) {
                zoomStarted = false;
                ChannelInfo.PtzOperation oprType = state == PtzDirection.zoomout ? ChannelInfo.PtzOperation.zoomAdd
                        : state == PtzDirection.zoomin ? ChannelInfo.PtzOperation.zoomReduce : null;
                sendPtzOperation(oprType, true);
                zoomScale = 1.0F;
            }
        }
    };

    /**
     * Runs on the player's thread; success carries a window index, while both failure kinds send
     * an empty MSG_TALK_FAILED.
     */
    private ErrorCallback talkListener = new ErrorCallback() {
        @Override
        public void onTalkStatus(int winIndex, TalkStatus status, String statusMessage, int userIndex) {
            Message msg = Message.obtain();
            // Prefers the prompt dialog's window index, which is the window talk was started on.
            msg.obj = talkPromptDialog != null ? talkPromptDialog.getMode() : winIndex;
            if (status == TalkStatus.eTalkSuccess) {
                if (uiHandler2 != null) {
                    msg.what = MSG_TALK_SUCCESS;
                    uiHandler2.sendMessage(msg);
                }
            } else if (status == TalkStatus.eTalkFailed || status == TalkStatus.eSampleAudioFailed) {
                if (uiHandler2 != null) {
                    uiHandler2.sendEmptyMessage(MSG_TALK_FAILED);
                }
            }
        }
    };

    /**
     * Stop events the player raises itself, such as a recording or talk that ended on its own.
     */
    private RecordListener recordListener = new RecordListener() {
        @Override
        public void onRecordStopped(int winIndex) {
            clearRecordState(winIndex);
            feedbackHelper.showToast(R.string.play_module_video_record_stop);
        }

        @Override
        public void onTalkStopped(int winIndex) {
            // A shown prompt switches to state 1; one no longer attached is dismissed.
            if (talkPromptDialog != null) {
                talkPromptDialog.setState(1);
                if (talkPromptDialog.isAdded()) {
                    talkPromptDialog.updateView();
                } else {
                    talkPromptDialog.dismiss();
                }
            }
            stopTalkWindow(winIndex);
            if (!deviceTalkStopped) {
                feedbackHelper.showToast(R.string.play_module_video_talk_stop);
            }
        }
    };

    /**
     * True between a press and its release on the PTZ minus or plus button; lets onTouch drop a
     * release that had no press.
     */
    private boolean ptzPressed = false;

    /**
     * Builds the three portrait fisheye pages and their tabs; requires the portrait tab layout in
     * the inflated view, otherwise no adapter is made.
     */
    private void initFisheyeTabsPortrait(View view) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < fisheyeInstallTypes.length; i++) {
            titles.add(getActivity().getString(fisheyeInstallTypes[i]));
            FisheyeSettingFragment fisheyeWindow = new FisheyeSettingFragment();
            fisheyeWindow.setVertical(true);
            fisheyeWindow.setMountMode(i);
            fisheyeWindow.setCorrectModeListener(fisheyeWindowListener);
            fragments.add(fisheyeWindow);
        }
        verFisheyeTabLayout = (TabLayout) view.findViewById(R.id.play_online_ver_control_fisheye_tablayout);
        verFisheyeViewPager = (ControlScrollViewPager) view.findViewById(R.id.play_online_ver_control_fisheye_viewpager);
        if (verFisheyeTabLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) verFisheyeTabLayout.getLayoutParams();
            // Tabs take two thirds of the screen width, for example 720 of 1080 pixels.
            params.width = EncodeUtils.getScreenWidth(getActivity()) * 2 / 3;
            verFisheyeTabLayout.setLayoutParams(params);
            verFisheyeTabLayout.addTab(verFisheyeTabLayout.newTab().setText(fisheyeInstallTypes[0]), true);
            verFisheyeTabLayout.addTab(verFisheyeTabLayout.newTab().setText(fisheyeInstallTypes[1]), false);
            verFisheyeTabLayout.addTab(verFisheyeTabLayout.newTab().setText(fisheyeInstallTypes[2]), false);
            verFisheyeAdapter = new PromptPagerAdapter(getFragmentManager(), fragments, titles);
            verFisheyeViewPager.setAdapter(verFisheyeAdapter);
            // Keeping every page alive lets updateFisheyeWindows reach all three fragments at any
            // time.
            verFisheyeViewPager.setOffscreenPageLimit(verFisheyeAdapter.getCount());
            verFisheyeTabLayout.setupWithViewPager(verFisheyeViewPager);
            int screenHeightValue = EncodeUtils.getScreenHeight(getActivity());
            int screenWidthValue = EncodeUtils.getScreenWidth(getActivity());
            // In portrait the controller area is three quarters of the screen width wide, for
            // example 810 of 1080 pixels, with the screen width as its height.
            int width = !isLandscape ? screenWidthValue * 3 / 4 : screenHeightValue;
            fisheyeController.setLayoutSize(width, screenWidthValue, false);
            verFisheyeTabLayout.setOnTabSelectedListener(tabSelectedListener);
        }
    }

    private void initSplitPopup() {
        splitPopup = SplitPopup.create(getActivity(), new SplitPopup.OnSplitSelectedListener() {
            @Override
            public void onSplitSelected(int newMode) {
                changeSplitMode(newMode);
            }
        });
    }

    /**
     * Updates both PTZ buttons for the selected window; a disable is forced here, while enabling
     * stays with refreshControls' rights check.
     */
    private void updateCloudButtons(boolean enabled) {
        if (verCloudView != null) {
            verCloudView.setSelected(enabled && playManager.isPtzOpen(playManager.getSelectedChannel()));
            verCloudView.setClickable(enabled);
            if (!enabled) {
                verCloudView.setEnabled(false);
            }
        }
        if (horCloudView != null) {
            horCloudView.setSelected(enabled && playManager.isPtzOpen(playManager.getSelectedChannel()));
            horCloudView.setClickable(enabled);
            if (!enabled) {
                horCloudView.setEnabled(false);
            }
        }
        // Hook for subclasses, called every time the PTZ buttons are refreshed.
        onControlsRefreshed();
        if (rockerView != null) {
            rockerView.setVisibility(playManager.isPtzOpen(playManager.getSelectedChannel()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Looks up every landscape toolbar view; the sit-position button is always hidden in
     * landscape.
     */
    private void findHorizontalControls(View view) {
        horReplayView = (ImageView) view.findViewById(R.id.play_online_hor_control_replay);
        horStreamModeView = (ImageView) view.findViewById(R.id.play_online_hor_control_stream_mode);
        horSplitView = (ImageView) view.findViewById(R.id.play_online_hor_control_split);
        horTalkView = (ImageView) view.findViewById(R.id.play_online_hor_control_talk);
        horCloudView = (ImageView) view.findViewById(R.id.play_online_hor_control_cloud);
        horMoreView = (ImageView) view.findViewById(R.id.play_online_hor_control_more);
        horWindowChangeView = (ImageView) view.findViewById(R.id.play_online_hor_control_window_change);
        horRightPtzLayout = (LinearLayout) view.findViewById(R.id.play_online_hor_control_right_ptz_layout);
        horPtzExitView = (ImageView) view.findViewById(R.id.play_online_hor_control_ptz_exit);
        horPtzZoomView = (ImageView) view.findViewById(R.id.play_online_hor_control_ptz_zoom);
        horPtzFocusView = (ImageView) view.findViewById(R.id.play_online_hor_control_ptz_focus);
        horPtzApertureView = (ImageView) view.findViewById(R.id.play_online_hor_control_ptz_aperture);
        horPtzPresetView = (ImageView) view.findViewById(R.id.play_online_hor_control_ptz_preset);
        horPtzSitPositionView = (ImageView) view.findViewById(R.id.play_online_hor_control_ptz_sit_position);
        horPtzSitPositionView.setVisibility(View.GONE);
        horFisheyeControlLayout = (RelativeLayout) view.findViewById(R.id.play_online_hor_fisheye_control_layout);
        horFisheyeLayout = (RelativeLayout) view.findViewById(R.id.play_online_hor_control_fisheye_layout);
        horRightFishLayout = (LinearLayout) view.findViewById(R.id.play_online_hor_control_right_fish_layout);
        horFisheyeExitView = (ImageView) view.findViewById(R.id.play_online_hor_control_fisheye_exit);
        horFishCeilView = (ImageView) view.findViewById(R.id.play_online_hor_control_fish_ceil);
        horFishWallView = (ImageView) view.findViewById(R.id.play_online_hor_control_fish_wall);
        horFishFloorView = (ImageView) view.findViewById(R.id.play_online_hor_control_fish_floor);
        if (isWindowChangeEnabled) {
            horWindowChangeView.setVisibility(View.VISIBLE);
        }
        horDeviceTalkLayout = (RelativeLayout) view.findViewById(R.id.play_online_hor_device_talk_layout);
        horDeviceTalkText = (TextView) view.findViewById(R.id.play_online_hor_device_talk_tv);
    }

    /**
     * The fisheye button is usable only when the channel has the fisheye capability bit or its
     * device is a fisheye type, and the window has shown its first frame; a failed device lookup
     * counts as not a fisheye device.
     */
    private void updateFisheyeButton(boolean enabled) {
        boolean fisheyeEnabled = false;
        ChannelInfo channel = channelByIndex.get(playManager.getSelectedChannel());
        if (channel != null) {
            boolean isFisheyeDevice;
            try {
                isFisheyeDevice = DeviceModuleProxy.getInstance().getDevice(channel.getDeviceUuid()).getType()
                        .equals(DeviceType.DEV_TYPE_FISH_EYE);
            } catch (BusinessException e) {
                e.printStackTrace();
                isFisheyeDevice = false;
            }
            boolean isFisheye = (channel.getCapability() & ChannelInfo.CameraFunction.FishEyeFunction.getValue()) != 0L || isFisheyeDevice;
            fisheyeEnabled = isFisheye && playManager.hasFirstFrame(playManager.getSelectedChannel());
        }
        if (verFisheyeView != null) {
            verFisheyeView.setSelected(enabled && playManager.isFisheyeOpen(playManager.getSelectedChannel()));
            verFisheyeView.setClickable(enabled && fisheyeEnabled);
            verFisheyeView.setEnabled(enabled && fisheyeEnabled);
        }
    }

    private void findSwitchViews(View view) {
        switchText = (TextView) view.findViewById(R.id.play_module_tag_switch_text);
        switchDotLayout = (LinearLayout) view.findViewById(R.id.play_module_tag_switch_dot);
    }

    /**
     * Landscape "more" menu with items 1 favorite, 2 video share and 3 fisheye; fisheye is enabled
     * by the same test as updateFisheyeButton, and the popup is created once and reused.
     */
    private void showHorMorePopup() {
        boolean fisheyeEnabled = false;
        ChannelInfo channel = channelByIndex.get(playManager.getSelectedChannel());
        if (channel != null) {
            boolean isFisheyeDevice;
            try {
                isFisheyeDevice = DeviceModuleProxy.getInstance().getDevice(channel.getDeviceUuid()).getType()
                        .equals(DeviceType.DEV_TYPE_FISH_EYE);
            } catch (BusinessException e) {
                e.printStackTrace();
                isFisheyeDevice = false;
            }
            boolean isFisheye = (channel.getCapability() & ChannelInfo.CameraFunction.FishEyeFunction.getValue()) != 0L || isFisheyeDevice;
            fisheyeEnabled = isFisheye && playManager.hasFirstFrame(playManager.getSelectedChannel());
        }
        if (horMorePopup == null) {
            horMorePopup = HorMorePopup.create(getActivity(), new HorMorePopup.OnItemClickListener() {
                @Override
                public void onItemClick(int item) {
                    if (item == 1) {
                        showFavorite(false);
                    } else if (item == 2) {
                        openVideoShare();
                    } else if (item == 3) {
                        toggleFisheye(false);
                    }
                }
            });
        }
        if (horMorePopup != null) {
            horMorePopup.setItemsEnabled(fisheyeEnabled, !shareHidden && videoShareSupported && !videoShareRestricted);
            horMorePopup.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
            horMorePopup.showAtLocation(getView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
            // The floating player controls are hidden while the side popup covers them.
            refreshControls(View.INVISIBLE);
        }
    }

    /**
     * The replay buttons show selected while the selected window is playing.
     */
    private void updateReplayButtons(boolean enabled) {
        if (verReplayView != null) {
            verReplayView.setSelected(enabled && playManager.isPlaying(playManager.getSelectedChannel()));
            verReplayView.setEnabled(enabled);
            verReplayView.setClickable(enabled);
        }
        if (horReplayView != null) {
            horReplayView.setSelected(enabled && playManager.isPlaying(playManager.getSelectedChannel()));
            horReplayView.setEnabled(enabled);
            horReplayView.setClickable(enabled);
        }
    }

    /**
     * When the selected channel's device reports manufacturer code "2", both talk buttons become
     * unclickable, and disabled even while enabled is true; a missing channel or failed lookup
     * counts as no limit.
     */
    private void updateTalkState(boolean enabled) {
        boolean limitAudioUpload;
        try {
            if (channelByIndex.containsKey(playManager.getSelectedChannel()) && channelByIndex.get(playManager.getSelectedChannel()) != null) {
                DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDevice(channelByIndex.get(playManager.getSelectedChannel()).getDeviceUuid());
                if (deviceInfo != null) {
                    limitAudioUpload = TextUtils.equals(deviceInfo.getManufacturer(), "2");
                } else {
                    limitAudioUpload = false;
                }
            } else {
                limitAudioUpload = false;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
            limitAudioUpload = false;
        }
        if (verTalkView != null) {
            // Selected means the selected window is talking.
            verTalkView.setSelected(enabled && playManager.isChannelTalking(playManager.getSelectedChannel()));
            verTalkView.setClickable(enabled && !limitAudioUpload);
            if (!enabled) {
                verTalkView.setEnabled(enabled);
            } else {
                verTalkView.setEnabled(!limitAudioUpload);
            }
        }
        if (horTalkView != null) {
            horTalkView.setSelected(enabled && playManager.isChannelTalking(playManager.getSelectedChannel()));
            horTalkView.setClickable(enabled && !limitAudioUpload);
            if (!enabled) {
                horTalkView.setEnabled(enabled);
            } else {
                horTalkView.setEnabled(!limitAudioUpload);
            }
        }
    }

    /**
     * The share icon follows enabled, while its caption shows only when sharing is supported and
     * not restricted.
     */
    private void updateVideoShareButtons(boolean enabled) {
        if (verVideoShareView != null) {
            verVideoShareView.setEnabled(enabled);
        }
        if (verVideoShareText != null) {
            verVideoShareText.setVisibility(videoShareSupported && !videoShareRestricted ? View.VISIBLE : View.GONE);
        }
    }

    private void initAlarmPopup() {
        alarmPopup = PresetPopup.create(getActivity());
    }

    /**
     * Stores the modes so reopening fisheye keeps them, then syncs the tabs, every settings page,
     * the player and the controller in that order.
     */
    private void onFisheyeChanged(int mountMode, int correctMode) {
        fisheyeMountMode = mountMode;
        fisheyeCalibrateMode = correctMode;
        selectFisheyeMount(mountMode);
        updateFisheyeWindows(mountMode, correctMode);
        playManager.setFisheyeMode(playManager.getSelectedChannel(), mountMode, correctMode);
        fisheyeController.setMountAndCalibrate(mountMode, correctMode);
        fisheyeController.refreshView();
    }

    private void initMorePopup() {
        morePopup = MorePopup.create(getActivity());
    }

    /**
     * The chosen stream goes through onStreamTypeSelected, which ignores a repeat of the current
     * type.
     */
    private void initStreamPopup() {
        streamPopup = StreamPopup.create(getActivity(), new StreamPopup.OnStreamSelectedListener() {
            @Override
            public void onStreamSelected(int streamType) {
                onStreamTypeSelected(streamType);
                refreshControls(-1);
            }
        });
    }

    /**
     * Sideways overscroll is allowed only when more than four portrait action items are visible.
     */
    private void updateOverScrollMode() {
        int count = countVisibleLogicItems();
        if (verScrollView != null) {
            verScrollView.setOverScrollMode(count > 4 ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * Landscape talk-mode choice; the 20-second timeout is armed before talk starts, and mode 2
     * uses the per-window overlay.
     */
    private void initStreamModePopup() {
        streamModePopup = StreamModePopup.create(getActivity(), new StreamModePopup.OnTalkModeSelectedListener() {
            @Override
            public void onTalkModeSelected(int type) {
                startTalkTimeout();
                talkType = type;
                useCustomTalkView = type == 2;
                startTalk(type);
            }
        });
    }

    /**
     * Selects only the dot at index; an index outside the list leaves all dots unselected.
     */
    private void selectDot(int index) {
        for (int i = 0; i < dotViews.size(); i++) {
            if (i == index) {
                dotViews.get(i).setSelected(true);
            } else {
                dotViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * Rebuilds the dots only when the page count changed; one page shows none. For 3 pages, three
     * 16-pixel dots with 6-pixel side margins are added and the first is selected.
     */
    private void refreshTagDots() {
        int count = playManager == null ? 1 : playManager.getPageCount();
        if (dotCount == count) {
            return;
        }
        dotCount = count;
        dotViews.clear();
        if (switchDotLayout != null) {
            switchDotLayout.removeAllViews();
        }
        if (count == 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(16, 16));
            imageView.setBackgroundResource(R.drawable.play_online_tag_selector);
            if (i == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            dotViews.add(imageView);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mParams.leftMargin = 6;
            mParams.rightMargin = 6;
            if (switchDotLayout != null) {
                switchDotLayout.addView(imageView, mParams);
            }
        }
    }

    /**
     * Split count 1 shows the single-window icons and enables the split buttons only in multi-play
     * mode; any other count shows the four-window icons and sets splitMode 2.
     */
    private void updateSplitIcons() {
        if (playLayoutConfig.getSplitCount() != 1) {
            verSplitView.setImageResource(R.drawable.play_online_ver_win_frame4_bg);
            horSplitView.setImageResource(isPad ? R.drawable.play_online_pad_full_splite_four_selector
                    : R.drawable.play_online_full_win_frame4_bg);
            splitMode = 2;
        } else {
            verSplitView.setImageResource(R.drawable.play_online_ver_win_frame1_bg);
            horSplitView.setImageResource(isPad ? R.drawable.play_online_pad_full_splite_one_selector
                    : R.drawable.play_online_full_win_frame1_bg);
            splitMode = 1;
            verSplitView.setEnabled(isMultiPlayMode);
            horSplitView.setEnabled(isMultiPlayMode);
        }
    }

    /**
     * Looks up every portrait view; initViews must run first since it sets up the inherited views
     * of the same layout.
     */
    private void findVerticalControls(View view) {
        playLayoutConfig.setTitle(getString(R.string.play_online_title));
        initViews(view);
        verScrollView = (HorizontalScrollView) view.findViewById(R.id.play_online_ver_control_scroll_view);
        verLogicLayout = (LinearLayout) view.findViewById(R.id.play_online_ver_control_logic_layout);
        verCloudView = (ImageView) view.findViewById(R.id.play_online_ver_control_cloud);
        verTalkView = (ImageView) view.findViewById(R.id.play_online_ver_control_talk);
        verVideoShareView = (ImageView) view.findViewById(R.id.play_online_ver_control_video_share);
        verFisheyeView = (ImageView) view.findViewById(R.id.play_online_ver_control_fisheye);
        verFisheyeText = (TextView) view.findViewById(R.id.play_online_ver_control_fisheye_text);
        verVideoShareText = (TextView) view.findViewById(R.id.play_online_ver_control_video_share_text);
        verToolLayout = (LinearLayout) view.findViewById(R.id.play_online_ver_control_tool_layout);
        verReplayView = (ImageView) view.findViewById(R.id.play_online_ver_control_replay);
        verStreamModeView = (ImageView) view.findViewById(R.id.play_online_ver_control_stream_mode);
        verSplitView = (ImageView) view.findViewById(R.id.play_online_ver_control_split);
        verFavoriteView = (ImageView) view.findViewById(R.id.play_online_ver_control_favorite);
        verWindowChangeView = (ImageView) view.findViewById(R.id.play_online_ver_control_window_change);
        verCloudPanel = (LinearLayout) view.findViewById(R.id.play_online_ver_control_cloud_panel);
        verPtzZoomView = (ImageView) view.findViewById(R.id.play_online_ver_control_ptz_zoom);
        verPtzFocusView = (ImageView) view.findViewById(R.id.play_online_ver_control_ptz_focus);
        verPtzApertureView = (ImageView) view.findViewById(R.id.play_online_ver_control_ptz_aperture);
        verPtzLocateView = (ImageView) view.findViewById(R.id.play_online_ver_control_ptz_locate);
        verPtzSitPositionView = (ImageView) view.findViewById(R.id.play_online_ver_control_ptz_sit_position);
        verFisheyeLayout = (LinearLayout) view.findViewById(R.id.play_online_ver_control_fish_eye);
        verPlaybackLayout = (LinearLayout) view.findViewById(R.id.play_online_ver_control_playback_layout);
        verPlaybackText = (TextView) view.findViewById(R.id.play_online_ver_control_playback_text);
        verShareText = (TextView) view.findViewById(R.id.play_online_ver_control_share);
        if (isWindowChangeEnabled) {
            verWindowChangeView.setVisibility(View.VISIBLE);
        }
        // Play type 1 hides the favorite button.
        verFavoriteView.setVisibility(playType == 1 ? View.GONE : View.VISIBLE);
        verDeviceTalkLayout = (RelativeLayout) view.findViewById(R.id.play_online_ver_device_talk_layout);
        verDeviceTalkText = (TextView) view.findViewById(R.id.play_online_ver_device_talk_tv);
        verAlarmLayout = (RelativeLayout) view.findViewById(R.id.rl_ver_alarm_layout);
        verDeviceInfoLayout = (LinearLayout) view.findViewById(R.id.ll_device_info);
        verLocationLayout = (LinearLayout) view.findViewById(R.id.ll_location);
        verAlarmText = (TextView) view.findViewById(R.id.tv_ver_alarm);
        verAlarmTimeText = (TextView) view.findViewById(R.id.tv_ver_alarm_time);
        verPositionText = (TextView) view.findViewById(R.id.tv_ver_position);
        verChannelNameText = (TextView) view.findViewById(R.id.tv_channel_name);
        verOrgText = (TextView) view.findViewById(R.id.tv_org_text);
        verDeviceNameText = (TextView) view.findViewById(R.id.tv_device_name);
        verAssetNumberText = (TextView) view.findViewById(R.id.tv_asset_number);
        verAssetCompanyText = (TextView) view.findViewById(R.id.tv_asset_company);
        verAssetTypeText = (TextView) view.findViewById(R.id.tv_asset_type);
        verDetailOrgText = (TextView) view.findViewById(R.id.tv_detail_org);
    }

    /**
     * Both window-count popups call setSplit with 16 as the window limit and the chosen count.
     */
    private void initWindowChangePopup() {
        windowChangePopup = WindowChangePopup.create(getActivity(), new WindowChangePopup.OnWindowCountSelectedListener() {
            @Override
            public void onWindowCountSelected(int type) {
                if (playManager != null) {
                    playManager.setSplit(16, type);
                }
            }
        });
    }

    private void initToolPopup() {
        toolPopup = ToolPopup.create(getActivity(), new ToolPopup.OnWindowCountSelectedListener() {
            @Override
            public void onWindowCountSelected(int type) {
                if (playManager != null) {
                    playManager.setSplit(16, type);
                }
            }
        });
    }

    /**
     * Arguments are read in onCreate: KEY_PLAY_FROM_MAP and KEY_PLAY_TYPE_MODE.
     */
    public static PlayOnlineFragment newInstance(Bundle arguments) {
        PlayOnlineFragment fragment = new PlayOnlineFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Portrait fisheye dialog sized to the space under the play window. Example: screen 1920 plus
     * status bar 60, window top 300 and height 600 give 1080 pixels; closing the dialog also
     * closes fisheye.
     */
    private void showFisheyeDialog() {
        if (channelByIndex.size() == 0) {
            return;
        }
        if (playManager == null) {
            return;
        }
        if (channelByIndex.get(playManager.getSelectedChannel()) == null) {
            return;
        }
        fisheyeDialog = new FisheyeDialog();
        int[] location = new int[2];
        playWindow.getLocationInWindow(location);
        fisheyeDialog.setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT,
                DimenUtils.getScreenHeight(getActivity()) + DimenUtils.getStatusBarHeight(getActivity())
                        - location[1] - playWindow.getMeasuredHeight());
        // Sound, record and capture actions in the dialog reuse the toolbar handlers, so both stay
        // in the same state.
        fisheyeDialog.setSoundEnabled(!soundDisabled, playManager.isAudioEnabled(playManager.getSelectedChannel()));
        fisheyeDialog.setRecording(playManager.isChannelRecording(playManager.getSelectedChannel()));
        fisheyeDialog.setModes(fisheyeMountMode, fisheyeCalibrateMode);
        fisheyeDialog.setCallback(new FisheyeDialog.FisheyeCallback() {
            @Override
            public void onCapture() {
                capturePicture();
            }

            @Override
            public void onModeChanged(int newMountMode, int newCorrectMode) {
                PlayOnlineFragment.this.onFisheyeChanged(newMountMode, newCorrectMode);
            }

            @Override
            public void onSoundChanged(boolean enabled) {
                onClick(verSoundButton);
            }

            @Override
            public void onRecordToggled() {
                toggleRecord();
            }

            @Override
            public void onDismissed() {
                if (playManager.isFisheyeOpen(playManager.getSelectedChannel())) {
                    stopFisheye(playManager.getSelectedChannel());
                }
            }
        });
        fisheyeDialog.show(getFragmentManager(), getClass().getName());
    }

    /**
     * PTZ toggles only for a valid, playing selected window; fisheye is closed first because the
     * two modes cannot both be open. dropDown picks the portrait dialog over the landscape side
     * panel.
     */
    private void toggleCloud(boolean dropDown) {
        if (playManager != null && playManager.isWindowValid(playManager.getSelectedChannel())) {
            int winIndex = playManager.getSelectedChannel();
            if (!playManager.isPlaying(winIndex)) {
                return;
            }
            if (playManager.isFisheyeOpen(winIndex)) {
                stopFisheye(winIndex);
            }
            if (playManager.isPtzOpen(winIndex)) {
                stopCloudControl(winIndex);
            } else {
                startCloudControl(winIndex, dropDown);
            }
        }
    }

    /**
     * Five split modes are offered in multi-play mode, otherwise only one.
     */
    private void showSplitModeDialog() {
        splitModeDialog = new SplitModeDialog();
        splitModeDialog.setListener(new SplitModeDialog.SplitModeListener() {
            @Override
            public void onModeSelected(int newMode) {
                changeSplitMode(newMode);
            }
        });
        splitModeDialog.setAvailableMode(isMultiPlayMode ? 5 : 1);
        splitModeDialog.setSelectedMode(splitMode);
        splitModeDialog.show(getFragmentManager(), getClass().getName());
    }

    /**
     * Shows the collected channel names with the no-right text in one toast, then empties the
     * buffer so they are not shown again.
     */
    private void showNoRightMessages() {
        if (noRightChannelNames.length() > 0) {
            noRightChannelNames.append(getString(R.string.play_online_monitor_no_right));
            feedbackHelper.showToastText(noRightChannelNames.toString());
            noRightChannelNames.setLength(0);
        }
    }

    /**
     * Fisheye toggles only on a playing window; PTZ is closed first. isVertical picks the portrait
     * dialog over the landscape panel.
     */
    private void toggleFisheye(boolean isVertical) {
        int winIndex = playManager.getSelectedChannel();
        if (!playManager.isPlaying(winIndex)) {
            return;
        }
        if (playManager.isPtzOpen(winIndex)) {
            stopCloudControl(winIndex);
        }
        if (playManager.isFisheyeOpen(winIndex)) {
            stopFisheye(winIndex);
        } else {
            startFisheye(winIndex, isVertical);
        }
    }

    /**
     * Portrait PTZ dialog, sized like the fisheye dialog to the space below the play window.
     * Direction 0 maps to reduce and any other value to add; closing it also closes PTZ.
     */
    private void showPtzControlDialog() {
        if (channelByIndex.size() == 0) {
            return;
        }
        if (playManager == null) {
            return;
        }
        if (channelByIndex.get(playManager.getSelectedChannel()) == null) {
            return;
        }
        int[] location = new int[2];
        playWindow.getLocationInWindow(location);
        ptzControlDialog = new PtzControlDialog();
        ptzControlDialog.setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT,
                DimenUtils.getScreenHeight(getActivity()) + DimenUtils.getStatusBarHeight(getActivity())
                        - location[1] - playWindow.getMeasuredHeight());
        ptzControlDialog.setSoundState(!soundDisabled, playManager.isAudioEnabled(playManager.getSelectedChannel()));
        ptzControlDialog.setRecordState(playManager.isChannelRecording(playManager.getSelectedChannel()));
        ptzControlDialog.setChannelInfo(channelByIndex.get(playManager.getSelectedChannel()));
        ptzControlDialog.setListener(new PtzControlDialog.PtzListener() {
            @Override
            public void changeAperture(int direction, boolean stop) {
                sendPtzOperation(direction == 0 ? ChannelInfo.PtzOperation.apertureReduce : ChannelInfo.PtzOperation.apertureAdd, stop);
            }

            @Override
            public void setSoundEnabled(boolean enabled) {
                onClick(verSoundButton);
            }

            @Override
            public void setPanelVisible(boolean enabled) {
                // The panel-visibility callback toggles sit-position mode.
                toggleSmooth();
            }

            @Override
            public void changeFocus(int direction, boolean stop) {
                sendPtzOperation(direction == 0 ? ChannelInfo.PtzOperation.focusReduce : ChannelInfo.PtzOperation.focusAdd, stop);
            }

            @Override
            public void toggleRecord() {
                PlayOnlineFragment.this.toggleRecord();
            }

            @Override
            public void capture() {
                capturePicture();
            }

            @Override
            public void onDialogDismissed() {
                if (playManager.isPtzOpen(playManager.getSelectedChannel())) {
                    stopCloudControl(playManager.getSelectedChannel());
                }
            }

            @Override
            public void changeZoom(int direction, boolean stop) {
                sendPtzOperation(direction == 0 ? ChannelInfo.PtzOperation.zoomReduce : ChannelInfo.PtzOperation.zoomAdd, stop);
            }
        });
        ptzControlDialog.show(getFragmentManager(), getClass().getName());
    }

    private void showMoreMenu(boolean dropDown) {
        if (playManager == null) {
            return;
        }
        showHorMorePopup();
    }

    /**
     * Landscape preset list for the selected channel; the popup is created on first use and needs
     * a channel in that window.
     */
    private void showPresetPopup() {
        if (channelByIndex.size() == 0) {
            return;
        }
        if (playManager == null) {
            return;
        }
        if (alarmPopup == null) {
            initAlarmPopup();
        }
        ChannelInfo info = channelByIndex.get(playManager.getSelectedChannel());
        if (info == null) {
            return;
        }
        alarmPopup.setChannel(info);
        alarmPopup.showAtLocation(getView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
        System.out.println("\u663e\u793a\u9884\u7f6e\u70b9\u4f4d = " + getView().getWidth() + "  " + getView().getHeight() + "  "
                + alarmPopup.getWidth());
    }

    /**
     * Only in multi-play mode; the popup is created once, preselects splitMode and hides the
     * player controls while shown.
     */
    private void showSplitPopup() {
        if (playManager != null && isMultiPlayMode) {
            if (splitPopup == null) {
                initSplitPopup();
            }
            if (splitPopup != null) {
                splitPopup.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
                splitPopup.setMaxMode(isMultiPlayMode ? 5 : 1);
                splitPopup.setSelectedMode(splitMode);
                splitPopup.showAtLocation(getView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
                System.out.println("\u663e\u793a\u7a97\u53e3 = " + getView().getWidth() + "  " + getView().getHeight() + " "
                        + splitPopup.getWidth());
                refreshControls(View.INVISIBLE);
            }
        }
    }

    /**
     * Portrait "more" menu under the tool row, for the selected channel.
     */
    private void showMorePopup() {
        if (channelByIndex.size() == 0) {
            return;
        }
        if (playManager == null) {
            return;
        }
        if (verToolLayout != null) {
            if (morePopup == null) {
                initMorePopup();
            }
            ChannelInfo info = channelByIndex.get(playManager.getSelectedChannel());
            if (info == null) {
                return;
            }
            morePopup.setChannel(info);
            morePopup.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
            morePopup.showAsDropDown(verToolLayout);
        }
    }

    /**
     * Opens playback for the selected channel alone after removing the single and multi control
     * fragments; a missing right shows a toast, while a failed rights lookup still opens playback.
     */
    private void startPlayback() {
        if (playManager == null) {
            return;
        }
        ArrayList<ChannelInfo> channels = new ArrayList<>();
        if (channelByIndex.containsKey(playManager.getSelectedChannel())) {
            if (singleFragment != null && singleFragment.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(singleFragment).commitAllowingStateLoss();
            }
            if (multiFragment != null && multiFragment.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(multiFragment).commitAllowingStateLoss();
            }
            ChannelInfo info = channelByIndex.get(playManager.getSelectedChannel());
            try {
                if (!PrivilegeModuleProxy.getInstance().hasRecordPlayRight(info.getUuid())) {
                    feedbackHelper.showToast(R.string.play_online_playback_no_right);
                    return;
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            channels.add(info);
            Intent intent = new Intent(getActivity(), isPad ? PadPlayBackActivity.class : PlayBackActivity.class);
            intent.putExtra("Key_device_info_list", channels);
            startActivity(intent);
        }
    }

    /**
     * Opens the landscape stream list with the current type preselected. Platform one adds one as
     * in the handler, and a negative result falls back to 1; for example 0 becomes 1.
     */
    private void showStreamSelector() {
        if (playManager == null) {
            return;
        }
        if (streamPopup == null) {
            initStreamPopup();
        }
        int streamType = playManager.getStreamType(playManager.getSelectedChannel());
        if (platformOneFlag == 1) {
            streamType++;
        }
        if (streamType < 0) {
            streamType = 1;
        }
        // The channel's own stream capability limits the choices shown.
        streamPopup.setSelfEnabled(false);
        streamPopup.setStreamType(ChannelInfo.ChannelStreamType.getValue(channelByIndex.get(playManager.getSelectedChannel()).getStreamType()));
        streamPopup.setSelectedStream(streamType);
        streamPopup.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
        streamPopup.showAtLocation(getView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
    }

    /**
     * Portrait version of showStreamSelector, with the same stream type normalization.
     */
    private void showStreamModeDialog() {
        streamModeDialog = new StreamModeDialog();
        streamModeDialog.setListener(new StreamModeDialog.StreamSelectListener() {
            @Override
            public void onStreamSelected(int newStream) {
                onStreamTypeSelected(newStream);
            }
        });
        int streamType = playManager.getStreamType(playManager.getSelectedChannel());
        if (platformOneFlag == 1) {
            streamType++;
        }
        if (streamType < 0) {
            streamType = 1;
        }
        streamModeDialog.setSelfEnabled(false);
        streamModeDialog.setStreamType(ChannelInfo.ChannelStreamType.getValue(channelByIndex.get(playManager.getSelectedChannel()).getStreamType()));
        streamModeDialog.setSelectedStream(streamType);
        streamModeDialog.show(getFragmentManager(), getClass().getName());
    }

    /**
     * isLandscape is not read; the popup is always shown at the top right with the player controls
     * hidden.
     */
    private void showTalkModePopup(boolean isLandscape) {
        if (playManager == null) {
            return;
        }
        if (streamModePopup == null) {
            initStreamModePopup();
        }
        if (streamModePopup != null) {
            streamModePopup.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
            streamModePopup.showAtLocation(getView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
            refreshControls(View.INVISIBLE);
        }
    }

    /**
     * Unlike the landscape popup, choosing here starts talk without arming the 20-second timeout.
     */
    private void showTalkModeDialog() {
        talkModeDialog = new TalkModeDialog();
        talkModeDialog.setListener(new TalkModeDialog.TalkModeListener() {
            @Override
            public void onTalkModeSelected(int mode) {
                talkType = mode;
                useCustomTalkView = mode == 2;
                startTalk(mode);
            }
        });
        talkModeDialog.show(getFragmentManager(), getClass().getName());
    }

    /**
     * dropDown shows the portrait tool popup under the tool row, otherwise the landscape popup;
     * each is created on first use.
     */
    private void showWindowChange(boolean dropDown) {
        if (playManager == null) {
            return;
        }
        if (dropDown) {
            if (verToolLayout != null) {
                if (toolPopup == null) {
                    initToolPopup();
                }
                toolPopup.showAsDropDown(verToolLayout);
            }
        } else {
            if (windowChangePopup == null) {
                initWindowChangePopup();
            }
            windowChangePopup.showAtLocation(getView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
        }
    }

    /**
     * Replays whatever camera is already bound to the window.
     */
    private void refreshWindow(int channelIndex) {
        if (playManager != null) {
            playManager.play(channelIndex);
        }
    }

    /**
     * Clears zoom, focus and aperture selection and their control pair before flipping
     * sit-position mode, so only one PTZ sub-mode is active.
     */
    private void toggleSmooth() {
        deselectViews(verPtzZoomView, horPtzZoomView, verPtzFocusView, horPtzFocusView, verPtzApertureView, horPtzApertureView);
        if (ptzControlLayout != null) {
            ptzControlLayout.setVisibility(View.GONE);
        }
        if (playManager.isSitPositionOpen(playManager.getSelectedChannel())) {
            playManager.setSitPositionOpen(playManager.getSelectedChannel(), false);
        } else {
            playManager.setSitPositionOpen(playManager.getSelectedChannel(), true);
        }
        updateSmoothButtons();
    }

    /**
     * Builds a talk request for the selected window by platform, all at 8000 Hz, 16-bit, encode
     * type 14, trans mode 1, then starts it and shows the prompt titled with name.
     */
    private void startTalk(int mode) {
        int channelIndex = playManager.getSelectedChannel();
        String name = "";
        if (platformTwoFlag == 1) {
            ExpressTalkParam param = new ExpressTalkParam();
            // On the express platform mode 1 talks to the device by its UUID with the device name
            // as title, mode 2 to the channel by serial code, and other modes to the device UUID
            // with the channel name.
            if (mode == 1) {
                param.setCameraID(channelByIndex.get(channelIndex).getDeviceUuid());
                DeviceInfo info = null;
                try {
                    info = DeviceModuleProxy.getInstance().getDevice(channelByIndex.get(playManager.getSelectedChannel()).getDeviceUuid());
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                if (info != null) {
                    name = info.getName();
                }
            } else if (mode == 2) {
                param.setCameraID(channelByIndex.get(channelIndex).getChnSncode());
                name = channelByIndex.get(channelIndex).getName();
            } else {
                param.setCameraID(channelByIndex.get(channelIndex).getDeviceUuid());
                name = channelByIndex.get(channelIndex).getName();
            }
            // A failed environment lookup leaves token, IP and port unset and the request still
            // goes out.
            try {
                EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
                param.setDpRestToken(environmentInfo.getRestToken());
                param.setServerIp(environmentInfo.getServerIp());
                param.setServerPort(environmentInfo.getServerPort());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            param.setTalkType(mode);
            param.setTransMode(1);
            param.setSampleRate(8000);
            param.setSampleDepth(16);
            param.setEncodeType(14);
            ExpressTalk exTalk = new ExpressTalk(param);
            playManager.startAudioTalk(channelIndex, exTalk);
        } else if (platformOneFlag == 1) {
            CloudBaseTalkParam param = new CloudBaseTalkParam();
            param.setCameraID(channelByIndex.get(playManager.getSelectedChannel()).getDeviceUuid());
            try {
                EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
                param.setDpRestToken(environmentInfo.getRestToken());
                param.setServerIp(environmentInfo.getServerIp());
                param.setServerPort(environmentInfo.getServerPort());
            } catch (BusinessException e) {
            }
            param.setTalkType(mode);
            param.setTransMode(1);
            param.setSampleRate(8000);
            param.setSampleDepth(16);
            param.setEncodeType(14);
            param.setUseHttps(protocolType == 1);
            param.setRoute(false);
            param.setUserId("");
            param.setDomainId("");
            param.setRegionId("");
            CloudBaseTalk bTalk = new CloudBaseTalk(param);
            playManager.startAudioTalk(channelIndex, bTalk);
        } else {
            DPSTalkParam param = new DPSTalkParam();
            // DPS mode 1 addresses the device UUID; every other mode addresses the channel serial
            // code.
            if (mode == 1) {
                param.setCameraID(channelByIndex.get(playManager.getSelectedChannel()).getDeviceUuid());
            } else {
                param.setCameraID(channelByIndex.get(channelIndex).getChnSncode());
            }
            try {
                param.setDpHandle(String.valueOf(CommonModuleProxy.getInstance().getDPSDKEntity()));
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            param.setEncodeType(14);
            param.setSampleDepth(16);
            param.setSampleRate(8000);
            param.setPackType(0);
            param.setTalkType(mode);
            param.setTransMode(1);
            DPSTalk dpsTalk = new DPSTalk(param);
            playManager.startAudioTalk(channelIndex, dpsTalk);
        }
        // The prompt is built once; action 1 retries with the last talkType, and back stops talk
        // on the window stored as the dialog's mode.
        if (talkPromptDialog == null) {
            talkPromptDialog = new TalkPromptDialog();
            talkPromptDialog.setCallback(new TalkPromptDialog.OnPromptActionListener() {
                @Override
                public void onAction(int action) {
                    if (action == 1) {
                        startTalk(talkType);
                    }
                }
            });
            talkPromptDialog.setBackListener(new TalkPromptDialog.OnBackListener() {
                @Override
                public void onBack() {
                    stopTalk(talkPromptDialog.getMode());
                }
            });
        }
        talkPromptDialog.setState(0);
        talkPromptDialog.setTitle(name);
        // Stores the window index that talkListener and the back action read back.
        talkPromptDialog.setMode(playManager.getSelectedChannel());
        if (talkPromptDialog.isAdded()) {
            talkPromptDialog.updateView();
        } else {
            talkPromptDialog.show(getFragmentManager(), getClass().getName());
        }
    }

    /**
     * Rebinds the selected window with another stream type: PTZ panels and fisheye are closed
     * first and the audio flag is remembered, so MSG_STREAM_PLAYED can reopen audio.
     */
    private void switchStream(int streamType) {
        if (playManager == null) {
            return;
        }
        if (playManager.isPtzOpen(playManager.getSelectedChannel())) {
            hideAllPanels();
        }
        if (playManager.isFisheyeOpen(playManager.getSelectedChannel())) {
            stopFisheye(playManager.getSelectedChannel());
        }
        int channelIndex = playManager.getSelectedChannel();
        if (playManager.isAudioEnabled(channelIndex)) {
            pendingWindowIndex = channelIndex;
        }
        // The window is stopped before its camera is read back and replaced, so the new camera
        // reuses the old ID and key.
        playManager.stop(channelIndex);
        int mediaType = 3;
        String cameraId;
        String psk;
        // The cast must match the camera class bound by createCamera for the same platform flags.
        if (platformTwoFlag == 1) {
            ExpressRTCamera camera = (ExpressRTCamera) playManager.getWindowInfo(channelIndex).getCamera();
            cameraId = camera.getCameraParam().getCameraID();
            psk = camera.getCameraParam().getPsk();
        } else if (platformOneFlag == 1) {
            CloudBaseRTCamera camera = (CloudBaseRTCamera) playManager.getWindowInfo(channelIndex).getCamera();
            cameraId = camera.getCameraParam().getCameraID();
            psk = camera.getCameraParam().getPsk();
        } else {
            DPSRTCamera camera = (DPSRTCamera) playManager.getWindowInfo(channelIndex).getCamera();
            cameraId = camera.getCameraParam().getCameraID();
            mediaType = camera.getCameraParam().getRealInfo().getMediaType();
            psk = camera.getCameraParam().getPsk();
        }
        Camera camera = createCamera(cameraId, streamType, mediaType, psk);
        playManager.bindCamera(channelIndex, camera);
        playManager.play(channelIndex);
    }

    /**
     * Toggles talk on the selected, playing window; the microphone permission is checked only when
     * no window is talking.
     */
    private void toggleTalk() {
        if (playManager == null) {
            return;
        }
        int winIndex = playManager.getSelectedChannel();
        if (!playManager.isPlaying(winIndex)) {
            return;
        }
        if (playManager.isChannelTalking(winIndex)) {
            stopTalk(winIndex);
        } else {
            if (!playManager.isTalking() && !PermissionUtil.hasRecordAudioPermission()) {
                feedbackHelper.showToast(R.string.play_module_video_mic_permission_failed);
                return;
            }
            // Remembers that playing audio will be cut so the next talk toast can say so.
            if (playManager.hasAudioPlaying()) {
                pendingAudioClose = true;
            }
            prepareTalk(winIndex, false);
        }
    }

    /**
     * Same rebinding as switchStream but for any window and without closing panels or remembering
     * audio; used by the automatic fallback in the handler.
     */
    private void replaceStream(int winIndex, int streamType) {
        if (playManager == null) {
            return;
        }
        playManager.stop(winIndex);
        int mediaType = 3;
        String cameraId;
        String psk;
        if (platformTwoFlag == 1) {
            ExpressRTCamera camera = (ExpressRTCamera) playManager.getWindowInfo(winIndex).getCamera();
            cameraId = camera.getCameraParam().getCameraID();
            psk = camera.getCameraParam().getPsk();
        } else if (platformOneFlag == 1) {
            CloudBaseRTCamera camera = (CloudBaseRTCamera) playManager.getWindowInfo(winIndex).getCamera();
            cameraId = camera.getCameraParam().getCameraID();
            psk = camera.getCameraParam().getPsk();
        } else {
            DPSRTCamera camera = (DPSRTCamera) playManager.getWindowInfo(winIndex).getCamera();
            cameraId = camera.getCameraParam().getCameraID();
            mediaType = camera.getCameraParam().getRealInfo().getMediaType();
            psk = camera.getCameraParam().getPsk();
        }
        Camera camera = createCamera(cameraId, streamType, mediaType, psk);
        playManager.bindCamera(winIndex, camera);
        playManager.play(winIndex);
    }

    private void onSplitClick() {
        if (playManager != null && isMultiPlayMode) {
            showSplitModeDialog();
        }
    }

    /**
     * Stops one window and clears its PTZ, fisheye and pending talk timeout; the audio flag is
     * remembered first so a later play reopens it.
     */
    private void stopChannel(int winIndex) {
        if (playManager == null) {
            return;
        }
        if (playManager.isAudioEnabled(winIndex)) {
            pendingWindowIndex = winIndex;
        }
        if (playManager.isFisheyeOpen(winIndex)) {
            stopFisheye(winIndex);
        }
        stopCloudControl(winIndex);
        if (uiHandler2 != null && uiHandler2.hasMessages(MSG_TALK_TIMEOUT)) {
            uiHandler2.removeMessages(MSG_TALK_TIMEOUT);
        }
        playManager.stop(winIndex);
        // Only stopping the selected window refreshes the toolbars.
        if (winIndex != playManager.getSelectedChannel()) {
            return;
        }
        refreshControls();
    }

    /**
     * Opens video share for the selected channel with both time arguments 0; failures are only
     * logged.
     */
    private void openVideoShare() {
        try {
            ChannelInfo info = channelByIndex.get(playManager.getSelectedChannel());
            if (info != null) {
                VideoShareComponentProxy.startVideoShare(getActivity(), info, 0L, 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fallback switch runs only while the window still has a channel.
     */
    private void switchStreamIfVisible(int winIndex, int streamType) {
        if (channelByIndex.containsKey(winIndex)) {
            replaceStream(winIndex, streamType);
        }
    }

    /**
     * With more than 8 pages shows text such as "3/10" for page index 2 of 10; otherwise shows the
     * dots with the current one selected.
     */
    private void refreshTagIndicator() {
        if (playManager == null) {
            return;
        }
        int current = playManager.getCurrentPage();
        int max = playManager.getPageCount();
        if (max > 8) {
            current += 1;
            String dotText = current + "/" + max;
            if (switchDotLayout != null) {
                switchDotLayout.setVisibility(View.GONE);
            }
            if (switchText != null) {
                switchText.setText(dotText);
                switchText.setVisibility(View.VISIBLE);
                switchText.bringToFront();
            }
        } else {
            if (switchText != null) {
                switchText.setVisibility(View.GONE);
            }
            if (switchDotLayout != null) {
                switchDotLayout.setVisibility(View.VISIBLE);
                switchDotLayout.bringToFront();
            }
            selectDot(current);
        }
    }

    private void deselectViews(ImageView... views) {
        for (ImageView imageView : views) {
            if (imageView != null) {
                imageView.setSelected(false);
            }
        }
    }

    /**
     * Fisheye opens only if the player accepts; a window not yet maximized is maximized and
     * flagged so stopFisheye restores only what it changed.
     */
    private void startFisheye(int winIndex, boolean isVertical) {
        if (playManager.openFisheye(winIndex)) {
            if (!playManager.isWindowMaximized(winIndex)) {
                playManager.setAutoMaximized(winIndex, true);
                playManager.maximizeWindow(winIndex);
            }
            // Freeze mode is set while the mode is open and cleared by stopFisheye.
            playWindow.setFreezeMode(true);
            if (isVertical) {
                showFisheyeDialog();
            } else {
                horRightFishLayout.setVisibility(View.VISIBLE);
                horFisheyeControlLayout.setVisibility(View.VISIBLE);
                horFisheyeExitView.setVisibility(View.VISIBLE);
                // In landscape the player controls are hidden behind the fisheye panel.
                playerLayout.setVisibility(View.INVISIBLE);
            }
            updateFisheyeSize();
            // Re-applies the stored modes so the tabs, pages and player match at once.
            onFisheyeChanged(fisheyeMountMode, fisheyeCalibrateMode);
        }
    }

    private void resetPtzPanel() {
        deselectViews(verPtzZoomView, horPtzZoomView, verPtzFocusView, horPtzFocusView, verPtzApertureView, horPtzApertureView);
        if (ptzControlLayout != null) {
            ptzControlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A return of 0 from setPtzMode means PTZ mode started; only then is the panel shown and the
     * window maximized and frozen.
     */
    private void startCloudControl(int winIndex, boolean dropDown) {
        if (playManager.setPtzMode(winIndex, true) == 0) {
            showCloudPanel(dropDown);
            if (!playManager.isWindowMaximized(winIndex)) {
                playManager.setAutoMaximized(winIndex, true);
                playManager.maximizeWindow(winIndex);
            }
            playWindow.setFreezeMode(true);
        }
    }

    /**
     * Undoes startFisheye: dialog and panels closed, player controls shown again only in
     * landscape, controller reset, and the window restored only if fisheye maximized it.
     */
    private void stopFisheye(int winIndex) {
        if (fisheyeDialog != null && fisheyeDialog.isVisible()) {
            fisheyeDialog.dismiss();
        }
        playManager.closeFisheye(winIndex);
        verFisheyeLayout.setVisibility(View.GONE);
        horRightFishLayout.setVisibility(View.GONE);
        horFisheyeControlLayout.setVisibility(View.INVISIBLE);
        horFisheyeLayout.setVisibility(View.INVISIBLE);
        horFisheyeExitView.setVisibility(View.INVISIBLE);
        if (isLandscape) {
            playerLayout.setVisibility(View.VISIBLE);
        }
        verFisheyeView.setSelected(false);
        fisheyeController.reset();
        if (playManager.isAutoMaximized(winIndex)) {
            playManager.setAutoMaximized(winIndex, false);
            playManager.restoreWindow(winIndex);
        }
        playWindow.setFreezeMode(false);
    }

    /**
     * Starts talk on the selected window; the first argument and resume are not read. On the
     * express platform an NVR-type device asks for the mode first; elsewhere a missing device or
     * non-NVR type uses mode 1, and NVR-type devices use mode 2.
     */
    private void prepareTalk(int winIndex, boolean resume) {
        if (!playManager.isWindowValid(playManager.getSelectedChannel())) {
            return;
        }
        if (channelByIndex.containsKey(playManager.getSelectedChannel())) {
            DeviceInfo info = null;
            try {
                info = DeviceModuleProxy.getInstance().getDevice(channelByIndex.get(playManager.getSelectedChannel()).getDeviceUuid());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (platformTwoFlag == 1 && info != null && (DeviceType.DEV_TYPE_NVR.equals(info.getType())
                    || DeviceType.DEV_TYPE_SMART_NVR.equals(info.getType())
                    || DeviceType.DEV_TYPE_MNVR.equals(info.getType()))) {
                if (isLandscape) {
                    showTalkModePopup(isLandscape);
                } else {
                    showTalkModeDialog();
                }
            } else if (info == null || !DeviceType.DEV_TYPE_IVS_AINVR.equals(info.getType())
                    && !DeviceType.DEV_TYPE_NVR.equals(info.getType())
                    && !DeviceType.DEV_TYPE_SMART_NVR.equals(info.getType())
                    && !DeviceType.DEV_TYPE_MNVR.equals(info.getType())) {
                startTalkTimeout();
                talkType = 1;
                useCustomTalkView = true;
                startTalk(1);
            } else {
                startTalkTimeout();
                talkType = 2;
                useCustomTalkView = true;
                startTalk(2);
            }
        }
    }

    /**
     * Mirror of startCloudControl: panels close and the window is restored only when setPtzMode
     * returns 0.
     */
    private void stopCloudControl(int winIndex) {
        if (playManager.setPtzMode(winIndex, false) == 0) {
            hideAllPanels();
            if (playManager.isAutoMaximized(winIndex)) {
                playManager.setAutoMaximized(winIndex, false);
                playManager.restoreWindow(winIndex);
            }
            playWindow.setFreezeMode(false);
        }
    }

    /**
     * Stops talk on a window; the overlay, toast and button updates happen only when the player
     * returns 0.
     */
    private void stopTalk(int winIndex) {
        if (playManager.stopAudioTalk(winIndex) == 0) {
            stopTalkWindow(winIndex);
            if (!deviceTalkStopped) {
                feedbackHelper.showToast(R.string.play_module_video_talk_stop);
            }
            updateSoundButtons(true);
            updateTalkState(true);
        }
    }

    /**
     * Binds and plays the camera of one window. Without platform two the key is left empty and
     * play starts at once; otherwise the device's current key is fetched first, with progress
     * shown until the answer.
     */
    private void loadChannelCamera(final int winIndex) {
        if (platformTwoFlag == 0) {
            Camera camera = createChannelCamera(channelByIndex.get(winIndex), -1, "", "");
            if (playManager != null) {
                playManager.bindCamera(winIndex, camera);
                playManager.play(winIndex);
            }
            return;
        }
        feedbackHelper.showProgress();
        DeviceModuleProxy.getInstance()
                .asynGetCurrentMediaVK(channelByIndex.get(winIndex).getDeviceUuid(), new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        feedbackHelper.dismissProgress();
                        // what 1 carries the key; any other result shows a network error and
                        // leaves the window unbound.
                        if (msg.what == 1) {
                            VictoryKey vk = (VictoryKey) msg.obj;
                            ChannelInfo channelInfo = channelByIndex.get(winIndex);
                            Camera camera = createChannelCamera(channelInfo, -1, vk.getVkId(), vk.getVkValue());
                            if (playManager != null) {
                                playManager.bindCamera(winIndex, camera);
                                playManager.play(winIndex);
                            }
                            // Page dots are refreshed after binding, on the handler thread.
                            if (uiHandler2 != null) {
                                uiHandler2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateTalkAndTags(true);
                                    }
                                });
                            }
                        } else {
                            feedbackHelper.showToast(R.string.play_module_channel_net_error);
                        }
                    }
                });
    }

    /**
     * Arms a fresh 20000 ms talk timeout, replacing any pending one, only when the selected window
     * has a channel and is valid.
     */
    private void startTalkTimeout() {
        if (channelByIndex.containsKey(playManager.getSelectedChannel())
                && playManager.isWindowValid(playManager.getSelectedChannel())) {
            if (uiHandler2 != null) {
                if (uiHandler2.hasMessages(MSG_TALK_TIMEOUT)) {
                    uiHandler2.removeMessages(MSG_TALK_TIMEOUT);
                }
                uiHandler2.sendEmptyMessageDelayed(MSG_TALK_TIMEOUT, 20000L);
            }
        }
    }

    /**
     * Loads the latest alarm for a channel serial code; doBusiness posts 1 with the alarm or 2
     * with null, and the handler caches it and shows or hides the banner.
     */
    private void queryAlarm(final String channelSn) {
        final BaseHandler mHandler = new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded()) {
                    return;
                }
                if (msg.what == 1) {
                    AlarmMessageInfo alarm = (AlarmMessageInfo) msg.obj;
                    alarmCache.put(channelSn, alarm);
                    // An alarm without a name takes the current channel's name.
                    if (TextUtils.isEmpty(alarm.getName())) {
                        alarm.setName(currentChannel.getName());
                    }
                    showAlarm(alarm);
                } else {
                    showAlarm(null);
                }
            }
        };
        new BaseRunnable(mHandler) {
            @Override
            public void doBusiness() {
                AlarmMessageInfo alarm;
                try {
                    alarm = MessageModuleProxy2.getLastAlarmBySourceId(channelSn);
                } catch (Exception e) {
                    e.printStackTrace();
                    alarm = null;
                }
                mHandler.obtainMessage(alarm != null ? 1 : 2, alarm).sendToTarget();
            }
        };
    }

    /**
     * Builds a live camera by platform. Express passes streamType as is and turns on encryption
     * only for a non-empty key; platform one passes streamType minus 1, so 1 becomes 0; DPS puts
     * the stream and media types in a RealInfo.
     */
    private Camera createCamera(String cameraId, int streamType, int mediaType, String validCode) {
        if (platformTwoFlag == 1) {
            ExpressRTCameraParam param = new ExpressRTCameraParam();
            param.setCameraID(cameraId);
            param.setStreamType(streamType);
            try {
                EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
                param.setDpRestToken(environmentInfo.getRestToken());
                param.setServerIP(environmentInfo.getServerIp());
                param.setServerPort(environmentInfo.getServerPort());
            } catch (BusinessException e) {
            }
            if (!TextUtils.isEmpty(validCode)) {
                param.setEncrypt(true);
                param.setPsk(validCode);
            }
            param.setLocation("");
            param.setUseHttps(protocolType == 1);
            param.setUseTls(isTlsEnabled);
            return new ExpressRTCamera(param);
        }
        if (platformOneFlag == 1) {
            CloudBaseRTCameraParam param = new CloudBaseRTCameraParam();
            param.setCameraID(cameraId);
            param.setStreamType(streamType - 1);
            try {
                EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
                param.setDpRestToken(environmentInfo.getRestToken());
                param.setServerIp(environmentInfo.getServerIp());
                param.setServerPort(environmentInfo.getServerPort());
            } catch (BusinessException e) {
            }
            param.setRoute(false);
            param.setUserId("");
            param.setDomainId("");
            param.setRegionId("");
            param.setLocation("");
            param.setUseHttps(protocolType == 1);
            return new CloudBaseRTCamera(param);
        }
        DPSRTCameraParam param = new DPSRTCameraParam();
        param.setCameraID(cameraId);
        try {
            param.setDpHandle(String.valueOf(CommonModuleProxy.getInstance().getDPSDKEntity()));
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        RealInfo realInfo = new RealInfo();
        realInfo.setStreamType(streamType);
        realInfo.setMediaType(mediaType);
        realInfo.setStartChannelIndex(0);
        realInfo.setSeparateNum("1");
        realInfo.setCheckPermission(true);
        param.setRealInfo(realInfo);
        return new DPSRTCamera(param);
    }

    /**
     * null hides the banner; otherwise it animates in with the alarm type name and the time, which
     * is scaled from seconds to milliseconds.
     */
    private void showAlarm(AlarmMessageInfo alarm) {
        if (alarm == null) {
            verAlarmLayout.setVisibility(View.GONE);
            return;
        }
        verAlarmLayout.startAnimation(loadScaleAnimation(getContext()));
        verAlarmLayout.setVisibility(View.VISIBLE);
        verAlarmText.setText(AlarmNameCache.getAlarmName(getContext(), alarm.getAlarmType()));
        verAlarmTimeText.setText(TimeFormatUtil.formatTime(alarm.getTime() * 1000L));
    }

    /**
     * Closes each popup that exists and is showing; null entries are skipped.
     */
    private void dismissPopups(PopupWindow... popupWindows) {
        for (PopupWindow popupWindow : popupWindows) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Fills the info panel for a channel once per serial code; null clears it, and a repeat of the
     * last code returns early so repeated refreshes do not re-query.
     */
    private void updateChannelInfo(final ChannelInfo channel) {
        if (channel == null) {
            lastChannelSn = "";
            verDeviceInfoLayout.setVisibility(View.GONE);
            showAlarm(null);
            return;
        }
        if (lastChannelSn.equals(channel.getChnSncode())) {
            return;
        }
        lastChannelSn = channel.getChnSncode();
        try {
            DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(channel.getDeviceUuid());
            if (device != null) {
                fillChannelDetails(channel, device);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // Alarm and position are fetched separately; each reply updates its own views.
        queryAlarm(lastChannelSn);
        verDeviceInfoLayout.setVisibility(View.VISIBLE);
        final BaseHandler mHandler = new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (isAdded() && msg.what == 1) {
                    try {
                        EMapChannelPoint point = (EMapChannelPoint) msg.obj;
                        if (point == null) {
                            point = new EMapChannelPoint();
                        }
                        updateLocation(point);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        new BaseRunnable(mHandler) {
            @Override
            public void doBusiness() {
                // If the lookup throws, 2 is posted and then 1 with null as well, and the handler
                // turns null into a fresh point and shows it.
                EMapChannelPoint point = null;
                try {
                    point = EMapComponentProxy.getPositionByChannelId(channel.getChnSncode());
                } catch (Exception e) {
                    mHandler.obtainMessage(2, null).sendToTarget();
                    e.printStackTrace();
                }
                mHandler.obtainMessage(1, point).sendToTarget();
            }
        };
    }

    /**
     * streamType -1 means use the channel's own type, capped at 1; for example a channel type of 2
     * gives 1. Media type is fixed at 3 and the key is built from vkId and vkValue.
     */
    private Camera createChannelCamera(ChannelInfo channel, int streamType, String vkId, String vkValue) {
        if (streamType == -1) {
            streamType = ChannelInfo.ChannelStreamType.getValue(channel.getStreamType());
            if (streamType > 1) {
                streamType = 1;
            }
        }
        return createCamera(channel.getChnSncode(), streamType, 3, EncodeUtils.combineToBase64(vkId, vkValue));
    }

    /**
     * One camera per channel in channelList order; keys are looked up by device UUID, and a device
     * without a key gets empty ID and value.
     */
    private List<Camera> buildCameras(HashMap<String, VictoryKey> modifyVKs) {
        List<Camera> cameras = new ArrayList<>();
        for (ChannelInfo channel : channelList) {
            String vkValue = "";
            String vkId = modifyVKs != null && modifyVKs.containsKey(channel.getDeviceUuid()) && modifyVKs.get(channel.getDeviceUuid()) != null
                    ? modifyVKs.get(channel.getDeviceUuid()).getVkId() : "";
            if (modifyVKs != null && modifyVKs.containsKey(channel.getDeviceUuid()) && modifyVKs.get(channel.getDeviceUuid()) != null) {
                vkValue = modifyVKs.get(channel.getDeviceUuid()).getVkValue();
            }
            cameras.add(createChannelCamera(channel, -1, vkId, vkValue));
        }
        return cameras;
    }

    /**
     * Fills channel, device, asset number and type texts; the organization path ends with the
     * device name when device nodes are shown, and the detail line takes the last path element
     * when there is one.
     */
    private void fillChannelDetails(ChannelInfo channel, DeviceInfo device) {
        verChannelNameText.setText(channel.getName());
        verDeviceNameText.setText(device.getName());
        verAssetNumberText.setText(device.getSnCode());
        // The camera type name is looked up by the enum's ordinal.
        verAssetTypeText.setText(CameraTypeManager.getInstance()
                .getTypeName(Integer.valueOf(String.valueOf(channel.getCameraInputInfo().getCameraType().ordinal())).intValue()));
        boolean showDeviceNode = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
        try {
            List<String> paths;
            if (showDeviceNode) {
                paths = GroupModuleProxy.getInstance().getDevChannelGroupNamePathes(device);
                verOrgText.setText(String.format("%s>%s", ExtraKeys.joinGroupPath(paths), device.getName()));
            } else {
                paths = GroupModuleProxy.getInstance().getChannelGroupNamePathes(channel.getChnSncode());
                verOrgText.setText(ExtraKeys.joinGroupPath(paths));
            }
            if (paths.size() > 0) {
                verDetailOrgText.setText(paths.get(paths.size() - 1));
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // Manufacturer code "1", "2" or anything else selects one of three company strings; an
        // empty code leaves the text blank.
        if (!TextUtils.isEmpty(device.getManufacturer())) {
            String assetCompany;
            if (TextUtils.equals("1", device.getManufacturer())) {
                assetCompany = getString(R.string.map_company_dahua);
            } else if (TextUtils.equals("2", device.getManufacturer())) {
                assetCompany = getString(R.string.map_company_hk);
            } else {
                assetCompany = getString(R.string.map_company_other);
            }
            verAssetCompanyText.setText(assetCompany);
        } else {
            verAssetCompanyText.setText("");
        }
    }

    /**
     * Syncs every fisheye mode control with one mount mode: tab position and page 0, 1 or 2, and
     * exactly one landscape mount button selected; an unknown mode selects position 0 and no
     * button.
     */
    private void selectFisheyeMount(int mode) {
        int index = 0;
        if (mode == FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_FLOOR)) {
            index = 1;
        }
        if (mode == FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_WALL)) {
            index = 2;
        }
        if (verFisheyeTabLayout != null) {
            verFisheyeTabLayout.setScrollPosition(index, 0.0F, true);
        }
        if (horFisheyeTabLayout != null) {
            horFisheyeTabLayout.setScrollPosition(index, 0.0F, true);
        }
        if (verFisheyeViewPager != null) {
            verFisheyeViewPager.setCurrentItem(index);
        }
        if (horFisheyeViewPager != null) {
            horFisheyeViewPager.setCurrentItem(index);
        }
        horFishCeilView.setSelected(false);
        horFishWallView.setSelected(false);
        horFishFloorView.setSelected(false);
        if (mode == FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_CEIL)) {
            horFishCeilView.setSelected(true);
        } else if (mode == FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_WALL)) {
            horFishWallView.setSelected(true);
        } else if (mode == FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_FLOOR)) {
            horFishFloorView.setSelected(true);
        }
        // Re-shows the landscape fisheye panel and restarts the auto-hide timer.
        animateView(horFisheyeLayout, rightShowAnim, rightHideAnim, 0);
        resetHideTimer();
    }

    /**
     * Counts only children that are VISIBLE; GONE and INVISIBLE items are left out.
     */
    private int countVisibleLogicItems() {
        int count = verLogicLayout.getChildCount();
        int result = 0;
        for (int i = 0; i < count; i++) {
            if (verLogicLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                result++;
            }
        }
        return result;
    }

    /**
     * Pushes the pair to all three pages of both adapters so portrait and landscape show the same
     * selection.
     */
    private void updateFisheyeWindows(int mountMode, int correctMode) {
        for (int i = 0; i < fisheyeInstallTypes.length; i++) {
            ((FisheyeSettingFragment) verFisheyeAdapter.getItem(i)).setSelection(mountMode, correctMode);
        }
        for (int i = 0; i < fisheyeInstallTypes.length; i++) {
            ((FisheyeSettingFragment) horFisheyeAdapter.getItem(i)).setSelection(mountMode, correctMode);
        }
        resetHideTimer();
    }

    /**
     * Maps the eight joystick directions to PTZ operations; anything else maps to stop.
     */
    private ChannelInfo.PtzOperation toPtzOperation(RockerView.Direction direction) {
        ChannelInfo.PtzOperation oprType = ChannelInfo.PtzOperation.stop;
        switch (direction) {
            case DIRECTION_LEFT:
                oprType = ChannelInfo.PtzOperation.left;
                break;
            case DIRECTION_RIGHT:
                oprType = ChannelInfo.PtzOperation.right;
                break;
            case DIRECTION_UP:
                oprType = ChannelInfo.PtzOperation.up;
                break;
            case DIRECTION_DOWN:
                oprType = ChannelInfo.PtzOperation.down;
                break;
            case DIRECTION_UP_LEFT:
                oprType = ChannelInfo.PtzOperation.leftUp;
                break;
            case DIRECTION_UP_RIGHT:
                oprType = ChannelInfo.PtzOperation.rightUp;
                break;
            case DIRECTION_DOWN_LEFT:
                oprType = ChannelInfo.PtzOperation.leftDown;
                break;
            case DIRECTION_DOWN_RIGHT:
                oprType = ChannelInfo.PtzOperation.rightDown;
                break;
            default:
                break;
        }
        return oprType;
    }

    /**
     * Shows coordinates only when GPS is non-zero and the map ID parses to 0; otherwise, or on a
     * parse error, shows the no-location text.
     */
    private void updateLocation(EMapChannelPoint eMapChannelInfo) {
        gpsX = 0.0;
        gpsY = 0.0;
        if (eMapChannelInfo.getGPSX() == 0.0 && eMapChannelInfo.getGPSY() == 0.0) {
            verPositionText.setText(getString(R.string.no_location));
        } else {
            try {
                if (Long.valueOf(eMapChannelInfo.getMapId()) == 0L) {
                    gpsX = eMapChannelInfo.getGPSX();
                    gpsY = eMapChannelInfo.getGPSY();
                    verPositionText.setText(formatEastWest(gpsX) + ",  " + formatNorthSouth(gpsY));
                } else {
                    verPositionText.setText(getString(R.string.no_location));
                }
            } catch (Exception e) {
                verPositionText.setText(getString(R.string.no_location));
                e.printStackTrace();
            }
        }
        // The asset company is taken from the text after the last dot and matched by keyword to
        // the three company strings; unmatched text is shown as it is, and with no company a blank
        // field gets the "other" string.
        if (!TextUtils.isEmpty(eMapChannelInfo.getAssetCompany())) {
            String assetCompany = String.valueOf(eMapChannelInfo.getAssetCompany());
            if (assetCompany.lastIndexOf(".") >= 0) {
                String companyKey = assetCompany.substring(assetCompany.lastIndexOf(".") + 1, assetCompany.length());
                if (companyKey.contains("DAHUA")) {
                    assetCompany = getResources().getString(R.string.map_company_dahua);
                } else if (companyKey.contains("HIKVISION")) {
                    assetCompany = getResources().getString(R.string.map_company_hk);
                } else if (companyKey.contains("other")) {
                    assetCompany = getResources().getString(R.string.map_company_other);
                }
            }
            verAssetCompanyText.setText(assetCompany);
        } else if (verAssetCompanyText.getText().toString().trim().length() == 0) {
            verAssetCompanyText.setText(getResources().getString(R.string.map_company_other));
        }
    }

    /**
     * Picks north or south by sign and prints the absolute value to two decimals, for example
     * -12.5 gives the south label followed by 12.50.
     */
    private String formatNorthSouth(double value) {
        String result;
        try {
            result = value >= 0.0 ? getString(R.string.location_north) + String.format("%.2f\u00b0", value)
                    : getString(R.string.location_south) + String.format("%.2f\u00b0", Math.abs(value));
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Same as formatNorthSouth with east for zero and above and west for negatives.
     */
    private String formatEastWest(double value) {
        String result;
        try {
            result = value >= 0.0 ? getString(R.string.location_east) + String.format("%.2f\u00b0", value)
                    : getString(R.string.location_west) + String.format("%.2f\u00b0", Math.abs(value));
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Same sizing as the portrait tab setup, but with the last argument true; called when fisheye
     * opens and on configuration changes.
     */
    private void updateFisheyeSize() {
        int screenHeightValue = EncodeUtils.getScreenHeight(getActivity());
        int screenWidthValue = EncodeUtils.getScreenWidth(getActivity());
        int width = !isLandscape ? screenWidthValue * 3 / 4 : screenHeightValue;
        fisheyeController.setLayoutSize(width, screenWidthValue, true);
    }

    /**
     * Creates a talk overlay and records it for the window so the talk timer can update it.
     */
    private CustomBaseView createTalkView(int windowIndex) {
        PlayOnlineTalkCustomView talkView = new PlayOnlineTalkCustomView(getActivity());
        talkViews.put(windowIndex, talkView);
        return talkView;
    }

    /**
     * Both sit-position buttons mirror the selected window's sit-position state.
     */
    private void updateSmoothButtons() {
        if (verPtzSitPositionView != null && playManager != null) {
            verPtzSitPositionView.setSelected(playManager.isSitPositionOpen(playManager.getSelectedChannel()));
        }
        if (horPtzSitPositionView != null && playManager != null) {
            horPtzSitPositionView.setSelected(playManager.isSitPositionOpen(playManager.getSelectedChannel()));
        }
    }

    /**
     * Prefixes a preference key with the login IP and user name so each account keeps its own
     * value; if the login info cannot be read the bare key is used.
     */
    private String buildUserKey(String key) {
        try {
            LoginInfo loginInfo = UserModuleProxy.instance().getLoginInfo();
            return loginInfo.getIp() + loginInfo.getUserName() + key;
        } catch (Exception e) {
            e.printStackTrace();
            return key;
        }
    }

    private void findChannelDeleteViews(View view) {
        deleteLayout = (LinearLayout) view.findViewById(R.id.play_online_channel_delete);
        deleteImage = (ImageView) view.findViewById(R.id.play_online_channel_delete_img);
    }

    /**
     * Landscape counterpart of initFisheyeTabsPortrait with tabs half the screen width; the
     * controller area takes screen height as width and screen width as height.
     */
    private void initFisheyeTabsLandscape(View view) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < fisheyeInstallTypes.length; i++) {
            titles.add(getActivity().getString(fisheyeInstallTypes[i]));
            FisheyeSettingFragment fisheyeWindow = new FisheyeSettingFragment();
            fisheyeWindow.setVertical(false);
            fisheyeWindow.setMountMode(i);
            fisheyeWindow.setCorrectModeListener(fisheyeWindowListener);
            fragments.add(fisheyeWindow);
        }
        horFisheyeTabLayout = (TabLayout) view.findViewById(R.id.play_online_hor_control_fisheye_tablayout);
        horFisheyeViewPager = (ControlScrollViewPager) view.findViewById(R.id.play_online_hor_control_fisheye_viewpager);
        if (horFisheyeViewPager != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) horFisheyeTabLayout.getLayoutParams();
            params.width = EncodeUtils.getScreenWidth(getActivity()) / 2;
            horFisheyeTabLayout.setLayoutParams(params);
            horFisheyeTabLayout.addTab(horFisheyeTabLayout.newTab().setText(fisheyeInstallTypes[0]), true);
            horFisheyeTabLayout.addTab(horFisheyeTabLayout.newTab().setText(fisheyeInstallTypes[1]), false);
            horFisheyeTabLayout.addTab(horFisheyeTabLayout.newTab().setText(fisheyeInstallTypes[2]), false);
            horFisheyeAdapter = new PromptPagerAdapter(getFragmentManager(), fragments, titles);
            horFisheyeViewPager.setAdapter(horFisheyeAdapter);
            horFisheyeViewPager.setOffscreenPageLimit(horFisheyeAdapter.getCount());
            horFisheyeTabLayout.setupWithViewPager(horFisheyeViewPager);
            int width = EncodeUtils.getScreenHeight(getActivity());
            int height = EncodeUtils.getScreenWidth(getActivity());
            fisheyeController.setLayoutSize(width, height, false);
            horFisheyeTabLayout.setOnTabSelectedListener(tabSelectedListener);
        }
    }

    /**
     * Starts every bound window; used on resume.
     */
    protected void startAllChannels() {
        if (playManager != null) {
            playManager.playAll();
        }
    }

    /**
     * Enables the portrait favorite and the landscape "more" buttons together.
     */
    protected void setControlsEnabled(boolean enabled) {
        if (verFavoriteView != null) {
            verFavoriteView.setClickable(enabled);
            verFavoriteView.setEnabled(enabled);
        }
        if (horMoreView != null) {
            horMoreView.setClickable(enabled);
            horMoreView.setEnabled(enabled);
        }
    }

    /**
     * The minus and plus buttons report through onTouch so a hold keeps the operation running
     * until release.
     */
    protected void findPtzControls(View parentView) {
        ptzControlLayout = (LinearLayout) parentView.findViewById(R.id.play_online_ptz_control);
        ptzTypeText = (TextView) parentView.findViewById(R.id.play_online_ptz_type_text);
        ptzSmallView = (ImageView) parentView.findViewById(R.id.play_online_ptz_small);
        ptzLargerView = (ImageView) parentView.findViewById(R.id.play_online_ptz_larger);
        if (ptzSmallView != null) {
            ptzSmallView.setOnTouchListener(this);
        }
        if (ptzLargerView != null) {
            ptzLargerView.setOnTouchListener(this);
        }
    }

    /**
     * The joystick reports only state changes in eight directions; each new direction starts its
     * operation and release stops the last one.
     */
    protected void initRockerView(View parentView) {
        rockerView = (RockerView) parentView.findViewById(R.id.rockerView_left);
        if (rockerView != null) {
            rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
            rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, new RockerView.OnShakeListener() {
                ChannelInfo.PtzOperation oprType = ChannelInfo.PtzOperation.stop;

                @Override
                public void onDirection(RockerView.Direction direction) {
                    oprType = toPtzOperation(direction);
                    sendPtzOperation(oprType, false);
                }

                @Override
                public void onFinish() {
                    sendPtzOperation(oprType, true);
                    oprType = ChannelInfo.PtzOperation.stop;
                }

                @Override
                public void onStart() {
                }
            });
        }
    }

    /**
     * Sends a PTZ start or stop for the selected window only when it is playing with PTZ open;
     * null operations are ignored. Error code 3501 and 16 each show their own toast, and other
     * codes show nothing.
     */
    protected void sendPtzOperation(ChannelInfo.PtzOperation oprType, boolean bStop) {
        if (oprType == null) {
            return;
        }
        if (playManager == null) {
            return;
        }
        if (playManager.isPlaying(playManager.getSelectedChannel()) && playManager.isPtzOpen(playManager.getSelectedChannel())) {
            ChannelModuleProxy.getInstance()
                    .asynOperatePtz(channelByIndex.get(playManager.getSelectedChannel()).getUuid(), oprType,
                            CommonModuleProxy.getInstance().getPtzStepConfig(ptzConfigKey), bStop, new BaseHandler() {
                                @Override
                                public void handleBusiness(Message msg) {
                                    int errorCode = msg.arg1;
                                    if (errorCode == 3501) {
                                        feedbackHelper.showToast(R.string.play_module_ptz_is_locked);
                                    } else if (errorCode == 16) {
                                        feedbackHelper.showToast(R.string.play_module_ptz_is_nolimit);
                                    }
                                }
                            });
        }
    }

    /**
     * In landscape, back first closes PTZ, then fisheye, each time consuming the press.
     */
    @Override
    public boolean handleBack() {
        if (isLandscape && playManager.isPtzOpen(playManager.getSelectedChannel())) {
            stopCloudControl(playManager.getSelectedChannel());
            return true;
        }
        if (isLandscape && playManager.isFisheyeOpen(playManager.getSelectedChannel())) {
            stopFisheye(playManager.getSelectedChannel());
            return true;
        }
        return super.handleBack();
    }

    /**
     * Replaces all windows with a new channel list; null or empty lists are ignored. Open modes
     * are closed, any maximized window is restored, cameras are removed and page 0 is shown before
     * the maps are rebuilt.
     */
    @Override
    protected void onChannelListChanged(List<ChannelInfo> list) {
        LogUtils.log("46085", "onChannelListSelectResult time begin" + System.currentTimeMillis() / 1000L);
        if (list != null && list.size() > 0) {
            deviceSnChannels.clear();
            channelByIndex.clear();
            channelList.clear();
            pendingWindowIndex = -1;
            int ptzWinIndex = playManager.getPtzWinIndex();
            if (ptzWinIndex >= 0) {
                stopCloudControl(ptzWinIndex);
            }
            int fisheyeWinIndex = playManager.getFisheyeWinIndex();
            if (fisheyeWinIndex >= 0) {
                stopFisheye(fisheyeWinIndex);
            }
            if (playManager.isWindowMaximized(playManager.getSelectedChannel())) {
                playManager.restoreWindow(playManager.getSelectedChannel());
                playManager.setAutoMaximized(playManager.getSelectedChannel(), false);
            }
            playManager.removeAllCameras();
            playManager.setCurrentPage(0);
            for (int i = 0; i < list.size(); i++) {
                ChannelInfo channelInfo = list.get(i);
                // Channels failing the rights check get no window; the window index comes from the
                // list position, so a skipped second channel of three leaves its window empty.
                if (checkChannelRight(channelInfo, 1)) {
                    int winIndex = playManager.getWinIndex(i);
                    savePlayHistory(channelInfo);
                    channelByIndex.put(winIndex, channelInfo);
                    channelList.add(channelInfo);
                    try {
                        DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(channelInfo.getDeviceUuid());
                        if (device != null) {
                            // Groups windows by device serial code so device broadcasts can find
                            // every window of a device.
                            if (deviceSnChannels.containsKey(device.getSnCode())) {
                                List<Integer> winList = deviceSnChannels.get(device.getSnCode());
                                winList.add(winIndex);
                                deviceSnChannels.put(device.getSnCode(), winList);
                            } else {
                                List<Integer> winList = new ArrayList<>();
                                winList.add(winIndex);
                                deviceSnChannels.put(device.getSnCode(), winList);
                            }
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }
            LogUtils.log("46085", "onChannelListSelectResult time end" + System.currentTimeMillis() / 1000L);
            if (uiHandler2 != null) {
                // Binding and playing are delayed 200 ms and then run with the page dots, the
                // no-right toast and overscroll update.
                uiHandler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadChannelList();
                        updateTalkAndTags(true);
                        showNoRightMessages();
                        updateOverScrollMode();
                    }
                }, 200L);
            }
        }
    }

    /**
     * Stores the type as the tag that onStreamTypeSelected compares against, and picks icons for
     * types 1 to 3 in Chinese or English; other types keep the current icon.
     */
    protected void updateStreamIcons(boolean enabled, int streamType) {
        if (verStreamModeView != null) {
            verStreamModeView.setTag(streamType);
            verStreamModeView.setEnabled(enabled);
        }
        if (horStreamModeView != null) {
            horStreamModeView.setTag(streamType);
            horStreamModeView.setEnabled(enabled);
        }
        boolean isZh = false;
        try {
            isZh = "zh".equals(getResources().getConfiguration().locale.getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (streamType) {
            case 1:
                if (verStreamModeView != null) {
                    verStreamModeView.setImageResource(isZh ? R.drawable.play_online_ver_stream_main_bg_zh : R.drawable.play_online_ver_stream_main_bg_en);
                }
                if (horStreamModeView != null) {
                    horStreamModeView.setImageResource(isZh ? R.drawable.play_online_hor_stream_main_bg_zh : R.drawable.play_online_hor_stream_main_bg_en);
                }
                break;
            case 2:
                if (verStreamModeView != null) {
                    verStreamModeView.setImageResource(isZh ? R.drawable.play_online_ver_stream_assist_bg_zh : R.drawable.play_online_ver_stream_assist_bg_en);
                }
                if (horStreamModeView != null) {
                    horStreamModeView.setImageResource(isZh ? R.drawable.play_online_hor_stream_assist_bg_zh : R.drawable.play_online_hor_stream_assist_bg_en);
                }
                break;
            case 3:
                if (verStreamModeView != null) {
                    verStreamModeView.setImageResource(isZh ? R.drawable.play_online_ver_stream_third_bg_zh : R.drawable.play_online_ver_stream_third_bg_en);
                }
                if (horStreamModeView != null) {
                    horStreamModeView.setImageResource(isZh ? R.drawable.play_online_hor_stream_third_bg_zh : R.drawable.play_online_hor_stream_third_bg_en);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts a chosen channel in the selected window after the rights check, groups it by device
     * serial code and plays it; the no-right toast shows whether or not it passed.
     */
    @Override
    protected void onChannelSelected(ChannelInfo info) {
        if (info != null) {
            if (checkChannelRight(info, 1)) {
                savePlayHistory(info);
                channelByIndex.put(playManager.getSelectedChannel(), info);
                channelList.add(info);
                // A fresh channel in the window cancels any remembered audio restore.
                if (pendingWindowIndex == playManager.getSelectedChannel()) {
                    pendingWindowIndex = -1;
                }
                try {
                    DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(info.getDeviceUuid());
                    if (device != null) {
                        if (deviceSnChannels.containsKey(device.getSnCode())) {
                            List<Integer> winList = deviceSnChannels.get(device.getSnCode());
                            winList.add(playManager.getSelectedChannel());
                            deviceSnChannels.put(device.getSnCode(), winList);
                        } else {
                            List<Integer> winList = new ArrayList<>();
                            winList.add(playManager.getSelectedChannel());
                            deviceSnChannels.put(device.getSnCode(), winList);
                        }
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                loadChannelCamera(playManager.getSelectedChannel());
                updateTalkAndTags(true);
                updateOverScrollMode();
            }
            showNoRightMessages();
        }
    }

    /**
     * The PTZ dialog is always closed; the rest runs only while the panel is flagged as shown,
     * hiding PTZ views, clearing selections and hiding the joystick.
     */
    protected void hideAllPanels() {
        if (ptzControlDialog != null && ptzControlDialog.isVisible()) {
            ptzControlDialog.dismiss();
        }
        if (!playLayoutConfig.isCloudPanelShown()) {
            return;
        }
        if (horRightPtzLayout != null) {
            horRightPtzLayout.setVisibility(View.GONE);
        }
        if (horRightLayout != null) {
            horRightLayout.setVisibility(View.VISIBLE);
        }
        playLayoutConfig.setCloudPanelShown(false);
        if (horCloudView != null) {
            horCloudView.setSelected(false);
        }
        if (horRightLayout != null) {
            horRightLayout.setVisibility(View.INVISIBLE);
            horRightLayout.startAnimation(rightHideAnim);
        }
        if (verCloudPanel != null) {
            verCloudPanel.setVisibility(View.GONE);
        }
        playLayoutConfig.setCloudPanelShown(false);
        if (verCloudView != null) {
            verCloudView.setSelected(false);
        }
        if (ptzControlLayout != null && ptzControlLayout.getVisibility() == View.VISIBLE) {
            ptzControlLayout.setVisibility(View.GONE);
            resetPtzPanel();
        }
        updateSmoothButtons();
        if (rockerView != null) {
            rockerView.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the panel shown before opening; dropDown opens the portrait dialog, otherwise the
     * landscape panel replaces the right toolbar and the player controls are hidden.
     */
    protected void showCloudPanel(boolean dropDown) {
        if (playLayoutConfig.isCloudPanelShown()) {
            return;
        }
        playLayoutConfig.setCloudPanelShown(true);
        if (dropDown) {
            showPtzControlDialog();
        } else {
            if (horRightPtzLayout != null) {
                horRightPtzLayout.setVisibility(View.VISIBLE);
            }
            if (horRightLayout != null) {
                horRightLayout.setVisibility(View.GONE);
            }
            if (horCloudView != null) {
                horCloudView.setSelected(true);
            }
            if (rockerView != null) {
                rockerView.setVisibility(View.VISIBLE);
            }
            refreshControls(View.INVISIBLE);
        }
    }

    /**
     * Returns the decelerating scale animation set to start now, or null when loading fails.
     */
    public Animation loadScaleAnimation(Context context) {
        Animation animation = null;
        try {
            animation = AnimationUtils.loadAnimation(context, R.anim.anim_mid_scale);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return animation;
    }

    /**
     * dropDown shows the portrait favorite dialog, otherwise the landscape popup with the player
     * controls hidden; both need a channel in the selected window.
     */
    protected void showFavorite(boolean dropDown) {
        if (playManager == null) {
            return;
        }
        if (channelByIndex.containsKey(playManager.getSelectedChannel())) {
            if (dropDown) {
                if (verToolLayout != null) {
                    try {
                        favoriteDialog = FavoriteComponentProxy.getFavoriteVerDialog(getActivity(), channelByIndex.get(playManager.getSelectedChannel()));
                        favoriteDialog.show(getFragmentManager(), getClass().getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    favoritePopup = FavoriteComponentProxy.getFavoriteHorPopWindow(getActivity(), channelByIndex.get(playManager.getSelectedChannel()));
                    favoritePopup.setAnimationStyle(R.style.dialog_anim_horizontal_translate);
                    favoritePopup.showAtLocation(getView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshControls(View.INVISIBLE);
            }
        }
    }

    /**
     * An open fisheye view is resized to the new screen size.
     */
    @Override
    protected void onConfigChanged(Configuration newConfig) {
        super.onConfigChanged(newConfig);
        if (playManager.isFisheyeOpen(playManager.getSelectedChannel())) {
            updateFisheyeSize();
        }
    }

    /**
     * Must list every action handled in onBroadcastReceived; an action missing here never arrives.
     */
    @Override
    protected IntentFilter getReceiverFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("GROUP_ACTION_PUSH_DEL_DEVICE");
        filter.addAction("USER_ROLE_CHANGED");
        filter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE");
        filter.addAction("DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY");
        filter.addAction("DEVICE_ACTION_PUSH_UPDATE_DEVICE");
        filter.addAction("DEVICE_ACTION_PUSH_DELETE_DEVICE");
        filter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");
        return filter;
    }

    /**
     * After the layout switch, open fisheye or PTZ is closed and every dialog is dismissed, since
     * their sizes were worked out for the old orientation.
     */
    @Override
    public void applyOrientationLayout() {
        super.applyOrientationLayout();
        if (playManager.isFisheyeOpen(playManager.getSelectedChannel())) {
            stopFisheye(playManager.getSelectedChannel());
        } else if (playManager.isPtzOpen(playManager.getSelectedChannel())) {
            stopCloudControl(playManager.getSelectedChannel());
        }
        if (ptzControlDialog != null && ptzControlDialog.isVisible()) {
            ptzControlDialog.dismiss();
        }
        if (fisheyeDialog != null && fisheyeDialog.isVisible()) {
            fisheyeDialog.dismiss();
        }
        if (splitModeDialog != null && splitModeDialog.isVisible()) {
            splitModeDialog.dismiss();
        }
        if (streamModeDialog != null && streamModeDialog.isVisible()) {
            streamModeDialog.dismiss();
        }
        if (talkModeDialog != null && talkModeDialog.isVisible()) {
            talkModeDialog.dismiss();
        }
        if (favoriteDialog != null && favoriteDialog.isVisible()) {
            favoriteDialog.dismiss();
        }
    }

    /**
     * Toggles aperture mode: sit position is turned off, zoom and focus are cleared, and the minus
     * and plus pair shows only while aperture ends up selected.
     */
    protected void selectAperture() {
        if (playManager.isSitPositionOpen(playManager.getSelectedChannel())) {
            playManager.setSitPositionOpen(playManager.getSelectedChannel(), false);
        }
        deselectViews(verPtzZoomView, horPtzZoomView, verPtzFocusView, horPtzFocusView);
        updateSmoothButtons();
        // Becomes true if either aperture button exists and is not selected yet, so a second press
        // turns it off.
        boolean apertureSelected = (verPtzApertureView != null && !verPtzApertureView.isSelected())
                || (horPtzApertureView != null && !horPtzApertureView.isSelected());
        if (verPtzApertureView != null) {
            verPtzApertureView.setSelected(apertureSelected);
        }
        if (horPtzApertureView != null) {
            horPtzApertureView.setSelected(apertureSelected);
        }
        if (ptzTypeText != null) {
            ptzTypeText.setText(R.string.play_module_ptz_aperture);
        }
        if (ptzControlLayout != null) {
            ptzControlLayout.setVisibility(apertureSelected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads the initial channels, saves them to history and starts playing them; the stream tags
     * are seeded with 1 because onStreamTypeSelected unboxes them.
     */
    @Override
    public void initData() {
        super.initData();
        Integer defaultStream = 1;
        initChannels(1);
        playWindow.setLongClickEnable(true);
        for (ChannelInfo channelInfo : channelList) {
            savePlayHistory(channelInfo);
        }
        if (verStreamModeView != null) {
            verStreamModeView.setTag(defaultStream);
        }
        if (horStreamModeView != null) {
            horStreamModeView.setTag(defaultStream);
        }
        updateSplitIcons();
        refreshTagDots();
        loadChannelList();
        showNoRightMessages();
        try {
            ptzConfigKey = CommonModuleImpl.getInstance().getEnvInfo().getServerIp()
                    + UserModuleProxy.instance().getUserInfo().getUserId();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        refreshControls();
        // Playback is hidden when the user lacks the menu right checked here.
        if (UserModuleProxy.instance().checkNoMenuRights("002002")) {
            verPlaybackLayout.setVisibility(View.INVISIBLE);
        }
        // The fisheye controller must be bound to the player before any fisheye gesture arrives.
        fisheyeController.bindPlayer(playManager);
    }

    /**
     * Closes PTZ on the selected window when it is valid and playing.
     */
    protected void exitPtz() {
        if (playManager != null && playManager.isWindowValid(playManager.getSelectedChannel())) {
            int winIndex = playManager.getSelectedChannel();
            if (!playManager.isPlaying(winIndex)) {
                return;
            }
            if (playManager.isPtzOpen(winIndex)) {
                stopCloudControl(winIndex);
            }
        }
    }

    /**
     * Registers click handlers for both toolbars and hands every listener to the player; without
     * playManager no player events are received.
     */
    @Override
    protected void initView() {
        bindClickListeners();
        feedbackHelper.setOnClickListeners(this, verTalkView, verCloudView, verVideoShareView, verFisheyeView, verReplayView,
                verStreamModeView, verSplitView, verFavoriteView, verCaptureButton, verPtzZoomView, verPtzFocusView,
                verPtzApertureView, verPtzLocateView, verPtzSitPositionView, verPlaybackLayout, verShareText,
                verWindowChangeView, verAlarmLayout, verLocationLayout);
        feedbackHelper.setOnClickListeners(this, horReplayView, horStreamModeView, horSplitView, horTalkView, horCloudView,
                horMoreView, horPtzExitView, horPtzZoomView, horPtzFocusView, horPtzApertureView, horPtzPresetView,
                horWindowChangeView, horFisheyeExitView, horFishCeilView, horFishWallView, horFishFloorView,
                horPtzSitPositionView);
        if (playManager != null) {
            playManager.setDisplayCallback(ptzListener);
            playManager.setControlListener(controlListener);
            playManager.setPlayStatusListener(playStatusListener);
            playManager.setTalkListener(talkListener);
            playManager.setRecordListener(recordListener);
        }
    }

    /**
     * Focus counterpart of selectAperture, with the same toggle rule.
     */
    protected void selectFocus() {
        if (playManager.isSitPositionOpen(playManager.getSelectedChannel())) {
            playManager.setSitPositionOpen(playManager.getSelectedChannel(), false);
        }
        deselectViews(verPtzZoomView, horPtzZoomView, verPtzApertureView, horPtzApertureView);
        updateSmoothButtons();
        boolean focusSelected = (verPtzFocusView != null && !verPtzFocusView.isSelected())
                || (horPtzFocusView != null && !horPtzFocusView.isSelected());
        if (verPtzFocusView != null) {
            verPtzFocusView.setSelected(focusSelected);
        }
        if (horPtzFocusView != null) {
            horPtzFocusView.setSelected(focusSelected);
        }
        if (ptzTypeText != null) {
            ptzTypeText.setText(R.string.play_module_ptz_focus);
        }
        if (ptzControlLayout != null) {
            ptzControlLayout.setVisibility(focusSelected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Multi-play, not opened from the map, reads the per-account window limit (default 16) and
     * starts at splitCount windows; otherwise one window. The stored limit must parse as an
     * integer.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(getLayoutId(), container, false);
        if (!fromMap && isMultiPlayMode) {
            String maxValue = PreferenceHelper.getInstance(getActivity()).getString(buildUserKey("Key_ChannelMax"));
            playLayoutConfig.setMaxChannel(TextUtils.isEmpty(maxValue) ? 16 : Integer.valueOf(maxValue).intValue());
            playLayoutConfig.setSplitCount(splitCount);
        } else {
            playLayoutConfig.setMaxChannel(1);
            playLayoutConfig.setSplitCount(1);
        }
        // Views must be found before the fisheye tabs are built, since the tab setup reads them.
        findChannelDeleteViews(view);
        findSwitchViews(view);
        findVerticalControls(view);
        findHorizontalControls(view);
        findPtzControls(view);
        initRockerView(view);
        initFisheyeTabsPortrait(view);
        initFisheyeTabsLandscape(view);
        return view;
    }

    /**
     * dropDown shows the portrait "more" menu, otherwise the landscape preset list; either way the
     * PTZ control pair is reset and sit position is turned off.
     */
    protected void showPresetOrLocate(boolean dropDown) {
        if (playManager == null) {
            return;
        }
        if (channelByIndex.containsKey(playManager.getSelectedChannel())) {
            if (dropDown) {
                showMorePopup();
            } else {
                showPresetPopup();
            }
            resetPtzPanel();
            if (playManager.isSitPositionOpen(playManager.getSelectedChannel())) {
                playManager.setSitPositionOpen(playManager.getSelectedChannel(), false);
            }
            updateSmoothButtons();
        }
    }

    /**
     * Zoom counterpart of selectAperture, with the same toggle rule.
     */
    protected void selectZoom() {
        if (playManager.isSitPositionOpen(playManager.getSelectedChannel())) {
            playManager.setSitPositionOpen(playManager.getSelectedChannel(), false);
        }
        deselectViews(verPtzFocusView, horPtzFocusView, verPtzApertureView, horPtzApertureView);
        updateSmoothButtons();
        boolean zoomSelected = (verPtzZoomView != null && !verPtzZoomView.isSelected())
                || (horPtzZoomView != null && !horPtzZoomView.isSelected());
        if (verPtzZoomView != null) {
            verPtzZoomView.setSelected(zoomSelected);
        }
        if (horPtzZoomView != null) {
            horPtzZoomView.setSelected(zoomSelected);
        }
        if (ptzTypeText != null) {
            ptzTypeText.setText(R.string.play_module_ptz_zoom);
        }
        if (ptzControlLayout != null) {
            ptzControlLayout.setVisibility(zoomSelected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Applies split mode 1 to 5 as 1, 4, 8, 9 or 16 windows and replays all; PTZ and fisheye are
     * closed before the change and reopened after on the selected window.
     */
    protected void changeSplitMode(int mode) {
        boolean cloudVisible = playManager.isPtzOpen(playManager.getSelectedChannel());
        boolean fisheyeVisible = playManager.isFisheyeOpen(playManager.getSelectedChannel());
        if (cloudVisible) {
            stopCloudControl(playManager.getSelectedChannel());
        }
        if (fisheyeVisible) {
            stopFisheye(playManager.getSelectedChannel());
        }
        splitMode = mode;
        // The page dots are rebuilt on the next stream start, when the new layout exists.
        splitChanged = true;
        switch (mode) {
            case 1:
                verSplitView.setImageResource(R.drawable.play_online_ver_win_frame1_bg);
                horSplitView.setImageResource(isPad ? R.drawable.play_online_pad_full_splite_one_selector
                        : R.drawable.play_online_full_win_frame1_bg);
                splitCount = 1;
                playLayoutConfig.setSplitCount(1);
                playManager.setSplit(playLayoutConfig.getMaxChannel(), 1);
                playManager.playAll();
                break;
            case 2:
                verSplitView.setImageResource(R.drawable.play_online_ver_win_frame4_bg);
                horSplitView.setImageResource(isPad ? R.drawable.play_online_pad_full_splite_four_selector
                        : R.drawable.play_online_full_win_frame4_bg);
                splitCount = 4;
                playLayoutConfig.setSplitCount(4);
                playManager.setSplit(playLayoutConfig.getMaxChannel(), 4);
                playManager.playAll();
                break;
            case 3:
                verSplitView.setImageResource(R.drawable.play_online_pad_full_splite_eight_selector);
                splitCount = 8;
                playLayoutConfig.setSplitCount(8);
                playManager.setSplit(playLayoutConfig.getMaxChannel(), 8);
                playManager.playAll();
                break;
            case 4:
                verSplitView.setImageResource(R.drawable.play_online_ver_win_frame9_bg);
                horSplitView.setImageResource(isPad ? R.drawable.play_online_pad_full_splite_nine_selector
                        : R.drawable.play_online_full_win_frame9_bg);
                splitCount = 9;
                playLayoutConfig.setSplitCount(9);
                playManager.setSplit(playLayoutConfig.getMaxChannel(), 9);
                playManager.playAll();
                break;
            case 5:
                verSplitView.setImageResource(R.drawable.play_online_ver_win_frame16_bg);
                horSplitView.setImageResource(isPad ? R.drawable.play_online_pad_full_splite_sixteen_selector
                        : R.drawable.play_online_full_win_frame16_bg);
                splitCount = 16;
                playLayoutConfig.setSplitCount(16);
                playManager.setSplit(playLayoutConfig.getMaxChannel(), 16);
                playManager.playAll();
                break;
            default:
                break;
        }
        if (cloudVisible) {
            startCloudControl(playManager.getSelectedChannel(), isLandscape);
        }
        if (fisheyeVisible) {
            startFisheye(playManager.getSelectedChannel(), isLandscape);
        }
    }

    /**
     * PTZ is closed first; dropDown shows the portrait dialog, otherwise the landscape list.
     */
    protected void switchStreamMode(boolean dropDown) {
        if (playManager == null) {
            return;
        }
        if (playManager.isPtzOpen(playManager.getSelectedChannel())) {
            stopCloudControl(playManager.getSelectedChannel());
        }
        if (channelByIndex.containsKey(playManager.getSelectedChannel())) {
            if (dropDown) {
                showStreamModeDialog();
            } else {
                showStreamSelector();
                refreshControls(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows talk either as a per-window overlay or in both fixed talk layouts, starts the timer
     * and turns the selection border red.
     */
    protected void showTalkWindow(int winIndex) {
        if (useCustomTalkView) {
            playManager.addCustomView(winIndex, createTalkView(winIndex), TALK_VIEW_KEY);
            playManager.showCustomView(winIndex, TALK_VIEW_KEY);
        } else {
            verDeviceTalkLayout.setVisibility(View.VISIBLE);
            horDeviceTalkLayout.setVisibility(View.VISIBLE);
        }
        Message msg = new Message();
        msg.what = MSG_TALK_TIME;
        msg.obj = winIndex;
        uiHandler2.sendMessage(msg);
        playManager.setSelectedBorderColor(Color.RED);
    }

    /**
     * Handles the actions listed in getReceiverFilter after the base class has seen them.
     */
    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // deviceId is used as the serial-code key; every window of that device is dropped and the
        // mapping removed.
        if (TextUtils.equals(intent.getAction(), "GROUP_ACTION_PUSH_DEL_DEVICE")) {
            String deviceId = intent.getExtras().getString("deviceId");
            LogUtils.log(LOG_TAG, "GROUP_ACTION_PUSH_DEL_DEVICE:" + deviceId);
            if (deviceSnChannels.containsKey(deviceId)) {
                feedbackHelper.showToast(R.string.play_online_device_delete);
                for (Integer winIndex : deviceSnChannels.remove(deviceId)) {
                    removeChannelAt(winIndex);
                }
            }
        } else if (TextUtils.equals(intent.getAction(), "USER_ROLE_CHANGED")) {
            if (channelByIndex.size() > 0) {
                feedbackHelper.showToast(R.string.play_online_channel_monitor_change);
                List<Integer> removeIndexs = new ArrayList<>();
                for (Map.Entry<Integer, ChannelInfo> entry : channelByIndex.entrySet()) {
                    int winIndex = entry.getKey();
                    ChannelInfo info = entry.getValue();
                    try {
                        info.setRights(ChannelModuleProxy.getInstance().getChannelBySn(info.getChnSncode()).getRights());
                    } catch (BusinessException e) {
                        if (e.errorCode == 5) {
                            removeIndexs.add(winIndex);
                        }
                    }
                }
                // Removal runs from the highest index down; the selected window closes fisheye and
                // panels first.
                Collections.sort(removeIndexs);
                for (int i = removeIndexs.size() - 1; i >= 0; i--) {
                    Integer winIndex = removeIndexs.get(i);
                    if (winIndex == playManager.getSelectedChannel()) {
                        stopFisheye(playManager.getSelectedChannel());
                        hideAllPanels();
                    }
                    playManager.removeCamera(winIndex);
                    channelList.remove(channelByIndex.get(winIndex));
                    channelByIndex.remove(winIndex);
                    updateTalkAndTags(true);
                    refreshControls();
                }
                refreshControls();
            }
        } else if (TextUtils.equals(intent.getAction(), "DEVICE_ACTION_PUSH_MODIFY_DEVICE")) {
            String snCode = intent.getExtras().getString("deviceId");
            LogUtils.log(LOG_TAG, "DEVICE_ACTION_PUSH_MODIFY_DEVICE:" + snCode);
            if (deviceSnChannels.containsKey(snCode)) {
                List<Integer> winList = deviceSnChannels.get(snCode);
                List<Integer> deleteWinList = new ArrayList<>();
                for (Integer index : winList) {
                    int winIndex = index;
                    if (channelByIndex.containsKey(winIndex)) {
                        ChannelInfo info = channelByIndex.get(winIndex);
                        try {
                            String uuid = ChannelModuleProxy.getInstance().getChannelUuid(snCode, info.getChnSncode());
                            LogUtils.log("26499", "channelUuid:" + uuid + "::" + info.getUuid());
                            if (TextUtils.isEmpty(uuid)) {
                                feedbackHelper.showToast(R.string.play_online_device_modify);
                                removeChannelAt(winIndex);
                                deleteWinList.add(winIndex);
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                for (Integer winIndex : deleteWinList) {
                    // Removes by value, not position, because an int argument would be taken as a
                    // list index.
                    winList.remove(Integer.valueOf(winIndex.intValue()));
                }
                deviceSnChannels.put(snCode, winList);
            }
        } else if (TextUtils.equals(intent.getAction(), "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY")) {
            VictoryKey vi = (VictoryKey) intent.getExtras().getSerializable("VICTORY_KEY");
            String deviceCode = intent.getExtras().getString("deviceCode");
            LogUtils.log(LOG_TAG, "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY:" + deviceCode);
            if (vi != null && deviceSnChannels.containsKey(deviceCode)) {
                List<Integer> winList = deviceSnChannels.get(deviceCode);
                if (winList != null && winList.size() > 0) {
                    for (Integer index : winList) {
                        int winIndex = index;
                        if (platformTwoFlag == 1) {
                            ((ExpressRTCamera) playManager.getWindowInfo(winIndex).getCamera()).getCameraParam()
                                    .setPsk(EncodeUtils.combineToBase64(vi.getVkId(), vi.getVkValue()));
                            playManager.updatePsk(winIndex, EncodeUtils.combineToBase64(vi.getVkId(), vi.getVkValue()));
                            continue;
                        }
                        if (platformOneFlag == 1) {
                            CloudBaseRTCamera camera = (CloudBaseRTCamera) playManager.getWindowInfo(winIndex).getCamera();
                            camera.getCameraParam().setPsk(EncodeUtils.combineToBase64(vi.getVkId(), vi.getVkValue()));
                            camera.getCameraParam().setXOperateCode("002001");
                            camera.getCameraParam().setXOperateName("menu.client.basic.preview");
                            playManager.updatePsk(winIndex, EncodeUtils.combineToBase64(vi.getVkId(), vi.getVkValue()));
                        }
                    }
                }
            }
        } else if (TextUtils.equals(intent.getAction(), "DEVICE_ACTION_PUSH_UPDATE_DEVICE")) {
            int currentPage = playManager.getCurrentPage();
            int pageSize = playManager.getPageSize();
            for (int i = currentPage * pageSize; i < Math.min((currentPage + 1) * pageSize, channelByIndex.size()); i++) {
                if (channelByIndex.get(i) != null) {
                    ChannelInfo channelBySn;
                    try {
                        channelBySn = ChannelModuleProxy.getInstance().getChannelBySn(channelByIndex.get(i).getChnSncode());
                    } catch (BusinessException e) {
                        e.printStackTrace();
                        channelBySn = null;
                    }
                    if (channelBySn != null && playManager.getWindowInfo(i) != null) {
                        if (playManager.getWindowInfo(i).isPlaying() && channelBySn.getState().equals(ChannelInfo.ChannelState.Offline)) {
                            stopChannel(i);
                        } else if (!playManager.getWindowInfo(i).isPlaying() && !playManager.getWindowInfo(i).isLoading()
                                && channelBySn.getState().equals(ChannelInfo.ChannelState.Online)) {
                            loadChannelCamera(i);
                        }
                    } else {
                        stopChannel(i);
                    }
                }
            }
        } else if (TextUtils.equals(intent.getAction(), "DEVICE_ACTION_PUSH_DELETE_DEVICE")) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String deviceCode = extras.getString("deviceCode");
                int currentPage = playManager.getCurrentPage();
                int pageSize = playManager.getPageSize();
                for (int i = currentPage * pageSize; i < Math.min((currentPage + 1) * pageSize, channelByIndex.size()); i++) {
                    if (playManager.getWindowInfo(i).isPlaying() && channelByIndex.get(i).getDeviceUuid().equals(deviceCode)) {
                        stopChannel(i);
                    }
                }
            }
        } else if (TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")) {
            String code = intent.getStringExtra("Key_ALARM_CODE");
            String groupId = intent.getStringExtra("msgGroupId");
            AlarmMessageInfo alarm = null;
            try {
                alarm = MessageModuleProxy2.getMessageById(groupId, code);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (alarm != null && currentChannel != null && alarm.getAlarmSourceId().equals(currentChannel.getChnSncode())) {
                showAlarm(alarm);
            }
        }
    }

    /**
     * Cancels a pending talk timeout, closes fisheye and PTZ on the selected window and stops
     * every window.
     */
    protected void stopTalkAndAudio() {
        if (playManager != null) {
            if (uiHandler2 != null && uiHandler2.hasMessages(MSG_TALK_TIMEOUT)) {
                uiHandler2.removeMessages(MSG_TALK_TIMEOUT);
            }
            if (playManager.isFisheyeOpen(playManager.getSelectedChannel())) {
                stopFisheye(playManager.getSelectedChannel());
            }
            stopCloudControl(playManager.getSelectedChannel());
            playManager.stopAll();
        }
    }

    /**
     * Ignores a repeat of the type already shown on either toolbar, otherwise records it, updates
     * the icons and rebinds the selected window.
     */
    protected void onStreamTypeSelected(int streamType) {
        if (playManager == null) {
            return;
        }
        if ((verStreamModeView != null && (Integer) verStreamModeView.getTag() == streamType)
                || (horStreamModeView != null && (Integer) horStreamModeView.getTag() == streamType)) {
            return;
        }
        if (channelByIndex.containsKey(playManager.getSelectedChannel())) {
            this.streamIndex = streamType;
            updateStreamIcons(true, streamType);
            switchStream(this.streamIndex);
        }
    }

    /**
     * Removes both talk displays and restores the normal selection border.
     */
    protected void stopTalkWindow(int winIndex) {
        playManager.hideCustomView(winIndex, TALK_VIEW_KEY);
        playManager.removeCustomView(winIndex, TALK_VIEW_KEY);
        verDeviceTalkLayout.setVisibility(View.GONE);
        horDeviceTalkLayout.setVisibility(View.GONE);
        if (talkViews.containsKey(winIndex)) {
            talkViews.remove(winIndex);
        }
        playManager.setSelectedBorderColor(getResources().getColor(R.color.C9));
    }

    public void openControlPanel() {
        switchFragment(singleFragment);
    }

    /**
     * Binds and plays all channels; without platform two at once with empty keys, otherwise after
     * one key fetch for the unique device UUIDs. A failed fetch leaves the windows unbound.
     */
    protected void loadChannelList() {
        if (platformTwoFlag == 0) {
            if (playManager != null) {
                playManager.bindCameras(buildCameras(null));
                playManager.playAll();
            }
            return;
        }
        feedbackHelper.showProgress();
        List<String> deviceList = new ArrayList<>();
        for (ChannelInfo channelInfo : channelList) {
            if (!deviceList.contains(channelInfo.getDeviceUuid())) {
                deviceList.add(channelInfo.getDeviceUuid());
            }
        }
        DeviceModuleProxy.getInstance().asynGetCurrentMediaVKs(deviceList, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                feedbackHelper.dismissProgress();
                if (msg.what == 1) {
                    @SuppressWarnings("unchecked")
                    HashMap<String, VictoryKey> victoryKeys = (HashMap<String, VictoryKey>) msg.obj;
                    if (playManager != null) {
                        playManager.bindCameras(buildCameras(victoryKeys));
                        playManager.playAll();
                    }
                    if (uiHandler2 != null) {
                        uiHandler2.post(new Runnable() {
                            @Override
                            public void run() {
                                updateTalkAndTags(true);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Leaving this view closes PTZ and fisheye so no window stays frozen or maximized.
     */
    @Override
    protected void switchFragment(Fragment target) {
        if (playManager.isPtzOpen(playManager.getSelectedChannel())) {
            stopCloudControl(playManager.getSelectedChannel());
        }
        if (playManager.isFisheyeOpen(playManager.getSelectedChannel())) {
            stopFisheye(playManager.getSelectedChannel());
        }
        super.switchFragment(target);
    }

    /**
     * The sound button refreshes talk state before the double-click filter; all other ids are
     * dispatched after it. Ids that keep their own panel open skip the auto-hide restart.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        boolean restartAutoHide = true;
        if (view.getId() == R.id.play_online_ver_control_sound || view.getId() == R.id.play_online_hor_control_sound) {
            if (playManager == null) {
                return;
            }
            updateTalkState(true);
        }
        if (DateUtils.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.play_online_ver_control_cloud) {
            toggleCloud(true);
            restartAutoHide = false;
        } else if (view.getId() == R.id.play_online_hor_control_cloud) {
            toggleCloud(false);
            restartAutoHide = false;
        } else if (view.getId() == R.id.play_online_ver_control_talk || view.getId() == R.id.play_online_hor_control_talk) {
            // Marks the permission request as user-triggered so the onPause raised by the
            // permission dialog does not stop playback; every callback clears it.
            isUserTriggered = true;
            new PermissionRequest(new PermissionRequest.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    isUserTriggered = false;
                    toggleTalk();
                }

                @Override
                public void onPermissionDenied() {
                    isUserTriggered = false;
                    feedbackHelper.showToast(R.string.play_module_video_record_permission_failed);
                }

                @Override
                public void onPermissionNeverAsk(boolean allGranted) {
                    isUserTriggered = false;
                }
            }).requestPermissions(getActivity(), DhCommonUtils.getPermissionOption(), PermissionConstants.RECORD_AUDIO,
                    getString(R.string.function_microphone));
        } else if (view.getId() == R.id.play_online_ver_control_stream_mode) {
            switchStreamMode(true);
        } else if (view.getId() == R.id.play_online_hor_control_stream_mode) {
            switchStreamMode(false);
            restartAutoHide = false;
        } else if (view.getId() == R.id.play_online_ver_control_favorite) {
            showFavorite(true);
        } else if (view.getId() == R.id.play_online_hor_control_more) {
            showMoreMenu(false);
        } else if (view.getId() == R.id.play_online_ver_control_window_change) {
            showWindowChange(true);
        } else if (view.getId() == R.id.play_online_hor_control_window_change) {
            showWindowChange(false);
            restartAutoHide = false;
        } else if (view.getId() == R.id.play_online_hor_control_ptz_exit) {
            exitPtz();
            restartAutoHide = false;
        } else if (view.getId() == R.id.play_online_ver_control_ptz_zoom || view.getId() == R.id.play_online_hor_control_ptz_zoom) {
            selectZoom();
            restartAutoHide = false;
        } else if (view.getId() == R.id.play_online_ver_control_ptz_focus || view.getId() == R.id.play_online_hor_control_ptz_focus) {
            selectFocus();
            restartAutoHide = false;
        } else if (view.getId() == R.id.play_online_ver_control_ptz_aperture || view.getId() == R.id.play_online_hor_control_ptz_aperture) {
            selectAperture();
            restartAutoHide = false;
        } else if (view.getId() == R.id.play_online_ver_control_ptz_locate) {
            showPresetOrLocate(true);
            restartAutoHide = false;
        } else if (view.getId() == R.id.play_online_hor_control_ptz_preset) {
            showPresetOrLocate(false);
            restartAutoHide = false;
        } else if (view.getId() == R.id.play_online_ver_control_ptz_sit_position || view.getId() == R.id.play_online_hor_control_ptz_sit_position) {
            toggleSmooth();
        } else if (view.getId() == R.id.play_online_ver_control_playback_layout) {
            startPlayback();
        } else if (view.getId() == R.id.play_online_ver_control_replay || view.getId() == R.id.play_online_hor_control_replay) {
            if (playManager != null && channelByIndex.containsKey(playManager.getSelectedChannel())) {
                // Manual-stop is set only around this stop, marking it as the user's action.
                if (playManager.isPlaying(playManager.getSelectedChannel())) {
                    playManager.setManualStop(true);
                    stopChannel(playManager.getSelectedChannel());
                    playManager.setManualStop(false);
                } else {
                    refreshWindow(playManager.getSelectedChannel());
                }
            }
        } else if (view.getId() == R.id.play_online_ver_control_share) {
            if (playManager != null && channelByIndex.get(playManager.getSelectedChannel()) != null) {
                // Posts the channel serial code on the default EventBus.
                EventBus.getDefault().post(channelByIndex.get(playManager.getSelectedChannel()).getChnSncode());
            }
        } else if (view.getId() == R.id.play_online_ver_control_fisheye) {
            toggleFisheye(true);
        } else if (view.getId() == R.id.play_online_hor_control_fisheye_exit) {
            if (playManager.isFisheyeOpen(playManager.getSelectedChannel())) {
                stopFisheye(playManager.getSelectedChannel());
            }
        } else if (view.getId() == R.id.play_online_hor_control_fish_ceil) {
            selectFisheyeMount(FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_CEIL));
        } else if (view.getId() == R.id.play_online_hor_control_fish_wall) {
            selectFisheyeMount(FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_WALL));
        } else if (view.getId() == R.id.play_online_hor_control_fish_floor) {
            selectFisheyeMount(FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_FLOOR));
        } else if (view.getId() == R.id.play_online_ver_control_video_share) {
            openVideoShare();
        } else if (view.getId() == R.id.play_online_ver_control_split) {
            onSplitClick();
        } else if (view.getId() == R.id.play_online_hor_control_split) {
            showSplitPopup();
        } else if (view != verLocationLayout && view == verAlarmLayout) {
            try {
                // Opens alarm details from the cache and clears the serial code so the next
                // refresh reloads the panel.
                AlarmComponentProxy.startVideoAlarmDetailActivity(this, alarmCache.get(lastChannelSn), 1);
                lastChannelSn = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (restartAutoHide) {
            resetHideTimer();
        }
    }

    /**
     * Open popups are closed on rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissPopups(streamPopup, favoritePopup, morePopup, alarmPopup, toolPopup, windowChangePopup, splitPopup, streamModePopup);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromMap = getArguments().getBoolean("KEY_PLAY_FROM_MAP");
            playType = getArguments().getInt("KEY_PLAY_TYPE_MODE");
        }
        // Always false here.
        isPad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiHandler2 != null) {
            // Handler callbacks check for null, so events after destroy are dropped.
            uiHandler2 = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped while paused or during a user-triggered permission request.
        if (!paused && !isUserTriggered) {
            stopTalkAndAudio();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A paused fragment does not restart windows.
        if (paused) {
            return;
        }
        startAllChannels();
    }

    /** Hidden (pad tab switch): stops talk, PTZ and every window as a pause does. */
    protected void onPauseHide(boolean isSmallWin) {
        if (!paused && !isUserTriggered) {
            stopTalkAndAudio();
        }
    }

    /** Shown again after onPauseHide: restarts the windows as a resume does. */
    protected void resumeAfterPause() {
        if (!paused) {
            startAllChannels();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hook for subclasses, called before every touch is handled.
        onPtzTouchHook(v, event);
        // Button highlight follows press and release before the double-click filter runs.
        boolean stoped = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
        if (v.getId() == R.id.play_online_ptz_small) {
            ptzSmallView.setSelected(!stoped);
        }
        if (v.getId() == R.id.play_online_ptz_larger) {
            ptzLargerView.setSelected(!stoped);
        }
        // A fast repeated press is swallowed without sending a request.
        if (!stoped && DateUtils.isFastDoubleClick()) {
            return true;
        }
        // ignore an up event without a preceding press
        if (stoped && !ptzPressed) {
            return true;
        }
        ptzPressed = !stoped;
        ChannelInfo.PtzOperation oprType = null;
        // The operation comes from the selected mode button; with none selected it is null and
        // sendPtzOperation sends nothing.
        if (v.getId() == R.id.play_online_ptz_small) {
            if ((verPtzZoomView != null && verPtzZoomView.isSelected()) || (horPtzZoomView != null && horPtzZoomView.isSelected())) {
                oprType = ChannelInfo.PtzOperation.zoomReduce;
            } else if ((verPtzFocusView != null && verPtzFocusView.isSelected()) || (horPtzFocusView != null && horPtzFocusView.isSelected())) {
                oprType = ChannelInfo.PtzOperation.focusReduce;
            } else if ((verPtzApertureView != null && verPtzApertureView.isSelected()) || (horPtzApertureView != null && horPtzApertureView.isSelected())) {
                oprType = ChannelInfo.PtzOperation.apertureReduce;
            }
            sendPtzOperation(oprType, stoped);
            return true;
        }
        if (v.getId() == R.id.play_online_ptz_larger) {
            if ((verPtzZoomView != null && verPtzZoomView.isSelected()) || (horPtzZoomView != null && horPtzZoomView.isSelected())) {
                oprType = ChannelInfo.PtzOperation.zoomAdd;
            } else if ((verPtzFocusView != null && verPtzFocusView.isSelected()) || (horPtzFocusView != null && horPtzFocusView.isSelected())) {
                oprType = ChannelInfo.PtzOperation.focusAdd;
            } else if ((verPtzApertureView != null && verPtzApertureView.isSelected()) || (horPtzApertureView != null && horPtzApertureView.isSelected())) {
                oprType = ChannelInfo.PtzOperation.apertureAdd;
            }
            sendPtzOperation(oprType, stoped);
            return true;
        }
        return false;
    }

    /**
     * Refreshes every toolbar control for the selected window: with a channel, the title, info
     * panel and PTZ and talk rights are updated; without one, the panel is cleared and the title
     * reset.
     */
    protected void refreshControls() {
        if (playManager == null) {
            return;
        }
        boolean enabled = false;
        if (channelByIndex.containsKey(playManager.getSelectedChannel())) {
            currentChannel = channelByIndex.get(playManager.getSelectedChannel());
            updateChannelInfo(currentChannel);
            if (title != null) {
                title.setTextValue(currentChannel.getName());
            }
            try {
                if (verCloudView != null) {
                    // PTZ needs a PTZ camera type and the PTZ right; talk needs the talk right.
                    verCloudView.setEnabled(currentChannel.getCameraInputInfo() != null
                            && currentChannel.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.CameraPtz
                            && PrivilegeModuleProxy.getInstance().hasPTZControlRight(currentChannel.getUuid()));
                }
                if (horCloudView != null) {
                    horCloudView.setEnabled(currentChannel.getCameraInputInfo() != null
                            && currentChannel.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.CameraPtz
                            && PrivilegeModuleProxy.getInstance().hasPTZControlRight(currentChannel.getUuid()));
                }
                if (verTalkView != null) {
                    verTalkView.setEnabled(PrivilegeModuleProxy.getInstance().hasTalkRight(currentChannel.getUuid()));
                }
                if (horTalkView != null) {
                    horTalkView.setEnabled(PrivilegeModuleProxy.getInstance().hasTalkRight(currentChannel.getUuid()));
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            enabled = true;
        } else {
            updateChannelInfo(null);
        }
        if (!enabled && title != null) {
            title.setTitle(getString(R.string.play_online_title));
        }
        if (verPlaybackText != null) {
            verPlaybackText.setTextColor(enabled ? getResources().getColor(R.color.text_color_535353)
                    : getResources().getColor(R.color.text_color_7f7f7f));
        }
        int streamType;
        // Platform one stream types are shown one higher, as in the handler.
        if (platformOneFlag == 1) {
            streamType = playManager.getStreamType(playManager.getSelectedChannel()) + 1;
        } else {
            streamType = playManager.getStreamType(playManager.getSelectedChannel());
        }
        updateStreamIcons(enabled, streamType);
        updateReplayButtons(enabled);
        updateSoundButtons(enabled);
        setControlsEnabled(enabled);
        updateTalkState(enabled);
        updateCloudButtons(enabled);
        setCaptureEnabled(enabled);
        updateRecordButtons(enabled);
        updateFisheyeButton(enabled);
        updateVideoShareButtons(enabled);
        updateOverScrollMode();
    }

    public int getLayoutId() {
        return R.layout.fragment_play_online;
    }

    /**
     * Hides the landscape fisheye panel together with the player controls.
     */
    @Override
    protected void onPlayerStateChanged(int visibility) {
        if (visibility == View.INVISIBLE) {
            animateView(horFisheyeLayout, rightShowAnim, rightHideAnim, visibility);
        }
    }

    /**
     * full rebuilds the dots when the page count changed; the indicator is always refreshed.
     */
    protected void updateTalkAndTags(boolean full) {
        if (full) {
            refreshTagDots();
        }
        refreshTagIndicator();
    }

    /**
     * Drops one window: fisheye and PTZ are closed, its talk timeout canceled, the channel removed
     * from both collections and the camera unbound, then the controls refresh.
     */
    protected void removeChannelAt(int winIndex) {
        if (playManager == null) {
            return;
        }
        if (playManager.isFisheyeOpen(winIndex)) {
            stopFisheye(winIndex);
        }
        if (playManager.isPtzOpen(winIndex)) {
            stopCloudControl(winIndex);
        }
        ChannelInfo info = channelByIndex.get(winIndex);
        if (uiHandler2 != null && uiHandler2.hasMessages(MSG_TALK_TIMEOUT)) {
            uiHandler2.removeMessages(MSG_TALK_TIMEOUT);
        }
        if (channelList.contains(info)) {
            channelList.remove(info);
        }
        if (channelByIndex.containsKey(winIndex)) {
            channelByIndex.remove(winIndex);
            playManager.removeCamera(winIndex);
        }
        updateTalkAndTags(true);
        refreshControls();
        updateOverScrollMode();
    }

    /**
     * Empty hook for subclasses; onTouch calls it for every touch event.
     */
    protected void onPtzTouchHook(View v, MotionEvent event) {
    }

    /**
     * Empty hook for subclasses; updateCloudButtons calls it after each refresh.
     */
    protected void onControlsRefreshed() {
    }
}
