/*
 * Drives playback of recorded video in one play window, with a portrait control bar and a
 * landscape control bar, snapshot and recording to the SD card, sound toggling and a speed
 * chooser. Subclasses supply the layout through inflateLayout and load their input in
 * handleInputData, and a PlayBackManager passed to bindManager supplies the play info, display
 * name and time slices. Player callbacks and channel broadcasts are turned into handler messages,
 * and handlerMessage then updates the current control bar, stops playback or closes the channel.
 * The current speed index is stored as the drawable id in the tags of the two speed ImageViews,
 * which setSpeedImage and resumeSpeedState write and getSpeedCurrentIndex reads. onCreateView must
 * build the views in its fixed order before any of this runs.
 */
package com.mm.dss.playback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnovo.common.utils.DisplayUtil;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.GroupManager;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.common.baseclass.BasePlayerListener;
import com.mm.dss.entity.DssPlayBackVo;
import com.mm.dss.groupTree.GroupListBaseActivity;
import com.mm.dss.groupTree.PlayBackGroupListActivity;
import com.mm.dss.localfile.LocalFileManager;
import com.mm.dss.playback.controlbar.FilePlayBackControlBar;
import com.mm.dss.playback.manager.PlayBackManager;
import com.mm.dss.playback.player.PlayBackPlayer;
import com.mm.dss.playback.task.RecordTask;
import com.mm.dss.playback.task.SnapShotTask;
import com.mm.dss.player.BasePlayInfo;
import com.mm.dss.player.IWindowListener;
import com.mm.dss.player.PlayWindow;
import com.mm.dss.util.MusicTool;
import com.mm.dss.util.SDCardUtil;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitle;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Abstract base: subclasses must implement inflateLayout, which must contain the view ids looked
 * up here, and handleInputData, which runs once the activity is created.
 */
@SuppressLint("ValidFragment")
public abstract class PlayBackFragment extends BaseFragment implements FilePlayBackControlBar.ControlListener, CommonTitle.OnTitleClickListener, SnapShotTask.SnapShotListener, RecordTask.ReocrdResultListener, View.OnClickListener {

    /**
     * handlerMessage reads arg1 of this message as a speed index from 0 to 6 and passes it to
     * changePlaySpeed(int); it is public so code outside this class can post it.
     */
    public static final int MSG_OPEN_SPEED_POP = 122;
    protected static final int MSG_FILE_TIME = 1003;
    /**
     * These codes are posted by PlayerListener or PlayBackReceiver and dispatched in
     * handlerMessage, so the player callbacks and broadcasts never change views directly.
     */
    private static final int MSG_CHANGE_PROGRESS = 1001;
    private static final int MSG_PLAY_FINISHED = 1002;
    private static final int MSG_PLAY_NG = 1004;
    private static final int MSG_PLAY_DISCONNECT = 1005;
    private static final int MSG_PLAY_BAD_FILE = 1006;
    private static final int MSG_PLAY_STATE_CHANGED = 1007;
    private static final int MSG_SOUND_STATE_CHANGED = 1008;
    private static final int MSG_CHANNEL_DELETE = 1009;
    private static final int MSG_RIGHT_STATE_CHANGED = 1010;
    private static final int MSG_CHANNEL_STATE_CHANGED = 1011;

    /**
     * 通道选择请求代码
     */
    private static final int REQUEST_CHANNEL = 111;

    protected Bundle InputData;

    /** 根视图 */
    private View mRoot;
    /** 主Activity的tab栏（主要是用来联动控制显示/隐藏功能） */
    private LinearLayout mTabHost;
    /** 标题栏 */
    private CommonTitle mTitle;
    /** 播放 */
    protected PlayBackPlayer mPlayer;
    /**
     * Single listener instance handed to PlayBackPlayer.create; every player event reaches the
     * fragment through it.
     */
    private PlayerListener mPlayerListener;
    /** 管理播放相关的信息 */
    protected PlayBackManager mManager;
    /** 播放窗口 */
    protected PlayWindow mPlayerView;
    /** 抓拍 */
    private SnapShotTask mSnapTask;
    /** 录像 */
    private RecordTask mRecordTask;
    /** 抖动 */
    private Vibrator mVibrator;
    /** 删除操作栏 */
    private ImageView mDeleteBar;
    /** 竖屏控制条 */
    private FilePlayBackControlBar mPortCtrl;
    /** 横屏控制条 */
    private FilePlayBackControlBar mLandCtrl;
    /**
     * 当前显示在的控制条
     */
    private FilePlayBackControlBar mCurrentCtrl;

    /**
     * Read inside onCreateView (initPlayer) and again in finishPlay, so a subclass must set it
     * before the view is created. When true the player is prepared up front and finishing play
     * returns it to the prepared state; when false finishing only stops it.
     */
    protected boolean canGotoDeviceList;

    private static final int TOAST_STYLE_PLAY = 1;

    /**
     * Registered in initBroadCast during onCreateView and unregistered in onDestroy, so the
     * receiver stays active for the whole view lifetime, even while paused.
     */
    private IntentFilter mIntentFilter = null;
    private BroadcastReceiver mBroadcastReceiver = null;

    /**
     * Channel last chosen in the device list. While it is null, both handleClose overloads return
     * early, so delete and right-change broadcasts have no effect until a channel has been picked.
     */
    private DssPlayBackVo tempVo = null;
    /**
     * Built in initPlayer with this fragment's handler; it opens the portrait speed popup, and
     * resumeSpeedState closes that popup.
     */
    private PlayBackHelp mPlayBackHelp = null;
    /**
     * 设置录像播放速度的popupwindow
     */
    private PopupWindow mSetSpeedPopupWindow;

    /** 横屏下播放速度布局 **/
    private LinearLayout mSpeedLayoutLand;
    /** 1/8倍速 **/
    private TextView mSpeed18Text;
    /** 1/4倍速 **/
    private TextView mSpeed14Text;
    /** 1/2倍速 **/
    private TextView mSpeed12Text;
    /** 1倍速 **/
    private TextView mSpeed1Text;
    /** 2倍速 **/
    private TextView mSpeed2Text;
    /** 4倍速 **/
    private TextView mSpeed4Text;
    /** 8倍速 **/
    private TextView mSpeed8Text;

    /** 横屏下显示播放速度的标号 **/
    private ImageView mSpeedImageLand;
    /** 竖屏下显示播放速度的标号 **/
    private ImageView mSpeedImagePort;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The init order matters: initPlayer looks up the landscape speed layout that initSpeedViews
     * tests, and initCtrl must create both control bars before switchToOrientation shows one of
     * them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflateLayout(inflater, container, savedInstanceState);
        // The tab bar belongs to the host activity and may be absent, which is why
        // switchToOrientation null-checks it.
        mTabHost = (LinearLayout) getActivity().findViewById(R.id.home_switcher);
        initTitle();
        initPlayer();
        initSpeedViews();
        initCtrl();
        initBroadCast();
        // onConfigurationChanged only reports later rotations, so the orientation at creation time
        // is applied here once.
        Configuration config = getActivity().getResources().getConfiguration();
        switchToOrientation(config.orientation);
        return mRoot;
    }

    /**
     * The seven speed labels are looked up only when the layout has a speed_layout view; otherwise
     * they stay null, and the landscape speed chooser paths depend on them.
     */
    private void initSpeedViews() {
        if (mSpeedLayoutLand != null) {
            mSpeed18Text = (TextView) mRoot.findViewById(R.id.speed18);
            mSpeed14Text = (TextView) mRoot.findViewById(R.id.speed14);
            mSpeed12Text = (TextView) mRoot.findViewById(R.id.speed12);
            mSpeed1Text = (TextView) mRoot.findViewById(R.id.speed1);
            mSpeed2Text = (TextView) mRoot.findViewById(R.id.speed2);
            mSpeed4Text = (TextView) mRoot.findViewById(R.id.speed4);
            mSpeed8Text = (TextView) mRoot.findViewById(R.id.speed8);

            setListener();
        }
    }

    /**
     * Listens for three actions; PlayBackReceiver forwards delete_channel and right_modify as
     * messages and does nothing for device_status.
     */
    private void initBroadCast() {
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("delete_channel");
        mIntentFilter.addAction("right_modify");
        mIntentFilter.addAction("device_status");
        mBroadcastReceiver = new PlayBackReceiver();
        getActivity().registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    /**
     * handleInputData runs here, after onCreateView has created the player, windows and control
     * bars, so subclasses can start playback from it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleInputData();
    }

    /**
     * The fragment itself handles the label clicks; onClick maps each label id to its speed index.
     */
    private void setListener() {
        mSpeed18Text.setOnClickListener(this);
        mSpeed14Text.setOnClickListener(this);
        mSpeed12Text.setOnClickListener(this);
        mSpeed1Text.setOnClickListener(this);
        mSpeed2Text.setOnClickListener(this);
        mSpeed4Text.setOnClickListener(this);
        mSpeed8Text.setOnClickListener(this);
    }

    protected abstract void handleInputData();

    protected abstract View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Only a successful result for REQUEST_CHANNEL is handled; a cancelled pick leaves tempVo
     * unchanged. tempVo is stored before onDeviceListResult so the subclass hook and the
     * handleClose checks both see the new channel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHANNEL && resultCode == Activity.RESULT_OK) {
            tempVo = (DssPlayBackVo) data.getSerializableExtra("vo");
            onDeviceListResult(data);
        }
    }

    /**
     * Only a paused player is resumed, so a stopped, failed or idle player stays as it is; this
     * pairs with the pause in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPlayer.isPause()) {
            mPlayer.resumePlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.pausePlay();
        }
    }

    /**
     * Playback is finished, stopping any recording in progress, before the broadcast receiver is
     * unregistered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        finishPlay();
        getActivity().unregisterReceiver(mBroadcastReceiver);

    }

    /**
     * Switching happens before the super call, so the window size and the visible control bar
     * already match the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        switchToOrientation(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Dispatches the control bar buttons by their numeric id; ids 3 and anything above 6 do
     * nothing. Id 6 opens the speed chooser anchored on the control_pannel view.
     */
    @Override
    public void onButtonClick(int id) {
        switch (id) {
            case 0:
                captureBitmap();
                break;
            case 1:
                changeSoundState();
                break;
            case 2:
                changePlayState();
                break;
            case 4:
                finishPlay();
                break;
            case 5:
                onRecordClick();
                break;
            case 6:
                changePlaySpeed(mRoot.findViewById(R.id.control_pannel));
                break;
            default:
                break;
        }
    }

    /**
     * In portrait the popup opens only while playing and is preselected with the current index. In
     * landscape the inline layout is shown at once and the current label highlighted; for example,
     * a speed image tagged playback_2x gives index 4, so mSpeed2Text is selected.
     */
    protected void changePlaySpeed(View root) {
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mPlayer != null && mPlayer.isPlaying())
                mPlayBackHelp.openSetSpeedPopupWindow(root, getSpeedCurrentIndex());
        } else {
            mSpeedLayoutLand.setVisibility(View.VISIBLE);
            setSpeedText(getSpeedCurrentIndex());
        }
    }

    /**
     * Guards run in order: double-tap debounce, player ability to record, SD card usable, then
     * free space. A second tap while recording stops the recording and stops the flashing record
     * button; otherwise a background RecordTask starts.
     */
    private void onRecordClick() {
        if (Utils.isFastDoubleClick()) {
            return;
        }

        if (!mPlayer.canRecord()) {
            return;
        }

        if (!mPlayerView.isRecording(0) && !SDCardUtil.isSDCardUseable()) {
            showToast(R.string.live_sdcard_disable_use, TOAST_STYLE_PLAY);
            return;
        }

        // 20 * 1024 * 1024 = 20,971,520, in the unit getSDCardRemainSize returns. These checks are
        // skipped while recording, so the stop branch below is always reached.
        if (!mPlayerView.isRecording(0) && SDCardUtil.getSDCardRemainSize() < 20 * 1024 * 1024) {
            showToast(R.string.live_record_fail_for_memory, TOAST_STYLE_PLAY);
            return;
        }

        // Stopping clears button 2's flash even when stopRecord returns false; only the success
        // toast depends on the result.
        if (mPlayerView.isRecording(0)) {
            boolean bStopSuccess = mPlayerView.stopRecord(0);
            if (bStopSuccess) {
                showToast(R.string.live_record_success, TOAST_STYLE_PLAY);
            }
            mPlayerView.stopToolbarBtnFlash(0, 2);
            return;
        }

        // Only one RecordTask runs at a time; onRecordResult clears it, so taps before that are
        // ignored.
        if (mRecordTask != null) {
            return;
        }

        String[] path = LocalFileManager.createRecordPath();
        // The start toast is shown before the task runs; failure is reported later in
        // onRecordResult.
        showToast(R.string.live_record_start, TOAST_STYLE_PLAY);
        mRecordTask = new RecordTask(mPlayerView, 0, path, this);
        mRecordTask.execute();
    }

    /**
     * 快慢播
     * 
     * @param faster true 加快，false 减慢
     */
    protected void changePlaySpeed(boolean faster) {
        // Keeps the speed within 0.125 to 8: at 8 a faster request returns, and at 0.125 a slower
        // request returns, as does any request when not playing. Changing speed also closes open
        // audio and unselects sound button 1, since changeSoundState only allows sound at speed 1.
        if (!mPlayer.isPlaying() || (faster && mPlayer.getPlaySpeed() >= 8) || (!faster && mPlayer.getPlaySpeed() <= 0.125)) {
            return;
        }

        mPlayer.setPlaySpeed(faster);
        if (mPlayer.canChangeSound() && mPlayer.isSoundOn()) {
            mPlayer.closeAudio();
            mPlayerView.stopToolbarBtnFlash(0, 0);
            mCurrentCtrl.setSelected(1, false);
        }
    }

    /**
     * Sets the speed by index 0–6 and mirrors it on both speed images. It returns early only while
     * playing with a current speed outside 0.125 to 8, and like the boolean overload it turns off
     * sound when it was on.
     */
    protected void changePlaySpeed(int speed18) {
        if (mPlayer.isPlaying() && (mPlayer.getPlaySpeed() > 8 || mPlayer.getPlaySpeed() < 0.125)) {
            return;
        }
        mPlayer.setPlaySpeed(speed18);
        setSpeedImage(speed18);
        if (mPlayer.canChangeSound() && mPlayer.isSoundOn()) {
            mPlayer.closeAudio();
            mPlayerView.stopToolbarBtnFlash(0, 0);
            mCurrentCtrl.setSelected(1, false);
        }
    }

    /**
     * Sets both portrait and landscape images to the same drawable and stores that drawable id as
     * the tag, which getSpeedCurrentIndex later reads. Indexes 0 to 6 map in order to playback_18x
     * through playback_8x; any other value changes nothing.
     */
    private void setSpeedImage(int speed18) {
        switch (speed18) {
            case 0:
                // 18
                mSpeedImagePort.setImageResource(R.drawable.playback_18x);
                mSpeedImagePort.setTag(R.drawable.playback_18x);
                mSpeedImageLand.setImageResource(R.drawable.playback_18x);
                mSpeedImageLand.setTag(R.drawable.playback_18x);
                break;
            case 1:
                // 14
                mSpeedImagePort.setImageResource(R.drawable.playback_14x);
                mSpeedImagePort.setTag(R.drawable.playback_14x);
                mSpeedImageLand.setImageResource(R.drawable.playback_14x);
                mSpeedImageLand.setTag(R.drawable.playback_14x);
                break;
            case 2:
                // 12
                mSpeedImagePort.setImageResource(R.drawable.playback_12x);
                mSpeedImagePort.setTag(R.drawable.playback_12x);
                mSpeedImageLand.setImageResource(R.drawable.playback_12x);
                mSpeedImageLand.setTag(R.drawable.playback_12x);
                break;
            case 3:
                // 1
                mSpeedImagePort.setImageResource(R.drawable.playback_1x);
                mSpeedImagePort.setTag(R.drawable.playback_1x);
                mSpeedImageLand.setImageResource(R.drawable.playback_1x);
                mSpeedImageLand.setTag(R.drawable.playback_1x);
                break;
            case 4:
                // 2
                mSpeedImagePort.setImageResource(R.drawable.playback_2x);
                mSpeedImagePort.setTag(R.drawable.playback_2x);
                mSpeedImageLand.setImageResource(R.drawable.playback_2x);
                mSpeedImageLand.setTag(R.drawable.playback_2x);
                break;
            case 5:
                // 4
                mSpeedImagePort.setImageResource(R.drawable.playback_4x);
                mSpeedImagePort.setTag(R.drawable.playback_4x);
                mSpeedImageLand.setImageResource(R.drawable.playback_4x);
                mSpeedImageLand.setTag(R.drawable.playback_4x);
                break;
            case 6:
                // 8
                mSpeedImagePort.setImageResource(R.drawable.playback_8x);
                mSpeedImagePort.setTag(R.drawable.playback_8x);
                mSpeedImageLand.setImageResource(R.drawable.playback_8x);
                mSpeedImageLand.setTag(R.drawable.playback_8x);
                break;
            default:
                break;
        }
    }

    /**
     * Clears every label first so at most one is selected; an index outside 0 to 6 leaves none
     * selected.
     */
    private void setSpeedText(int speed18) {
        resumeSpeedText();
        switch (speed18) {
            case 0:
                // 18
                mSpeed18Text.setSelected(true);
                break;
            case 1:
                // 14
                mSpeed14Text.setSelected(true);
                break;
            case 2:
                // 12
                mSpeed12Text.setSelected(true);
                break;
            case 3:
                // 1
                mSpeed1Text.setSelected(true);
                break;
            case 4:
                // 2
                mSpeed2Text.setSelected(true);
                break;
            case 5:
                // 4
                mSpeed4Text.setSelected(true);
                break;
            case 6:
                // 8
                mSpeed8Text.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void resumeSpeedText() {
        mSpeed18Text.setSelected(false);
        mSpeed14Text.setSelected(false);
        mSpeed12Text.setSelected(false);
        mSpeed1Text.setSelected(false);
        mSpeed2Text.setSelected(false);
        mSpeed4Text.setSelected(false);
        mSpeed8Text.setSelected(false);
    }

    @Override
    public void onStartSeek() {
        // XXX 是否需要暂停进度条的更新，否则可能出现 拖拽开始后，尚未松手后，进度条会自动拉回的现象
    }

    /**
     * The released position is a fraction of the bar; seekRecord converts it to a time through the
     * current control bar.
     */
    @Override
    public void onSeekBarStop(float progress) {
        seekRecord(progress);
    }

    /**
     * Sends code 5 to the activity, matching code 4 sent with the wait text when the snapshot
     * started. Clearing mSnapTask lets captureBitmap start the next snapshot.
     */
    @Override
    public void onSnapResult(Boolean result) {
        sendToActivity(5, null);
        mSnapTask = null;
        if (result) {
            showToast(R.string.live_capture_success, TOAST_STYLE_PLAY);
        } else {
            showToast(R.string.live_capture_fail, TOAST_STYLE_PLAY);
        }
    }

    /**
     * On success record button 2 of window 0 starts flashing; onRecordClick and finishPlay stop
     * that flash when recording ends.
     */
    @Override
    public void onRecordResult(Boolean result) {
        sendToActivity(5, null);
        mRecordTask = null;
        if (result) {
            mPlayerView.startToolbarBtnFlash(0, 2);
        } else {
            showToast(R.string.live_record_fail, TOAST_STYLE_PLAY);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
            case MSG_OPEN_SPEED_POP:
                changePlaySpeed(msg.arg1);
                break;
            // Progress updates from the player are dropped unless it is still playing, so a late
            // time after stopping does not move the bar.
            case MSG_CHANGE_PROGRESS:
                if (mPlayer.isPlaying()) {
                    Calendar time = (Calendar) msg.obj;
                    changeProgress(time);
                }
                break;
            // The four terminal cases handle alike: toast the reason, stop the player and reset
            // the speed display to its default.
            case MSG_PLAY_FINISHED:
                showToast(R.string.playback_finished, TOAST_STYLE_PLAY);
                mPlayer.stopPlay();
                resumeSpeedState();
                break;
            case MSG_PLAY_NG:
                showToast(R.string.playback_finished_ng, TOAST_STYLE_PLAY);
                mPlayer.stopPlay();
                resumeSpeedState();
                break;
            case MSG_PLAY_DISCONNECT:
                showToast(R.string.playback_finished_disconnect, TOAST_STYLE_PLAY);
                mPlayer.stopPlay();
                resumeSpeedState();
                break;
            case MSG_PLAY_BAD_FILE:
                showToast(R.string.playback_bad_file, TOAST_STYLE_PLAY);
                mPlayer.stopPlay();
                resumeSpeedState();
                break;
            case MSG_PLAY_STATE_CHANGED:
                playStateChanged(msg.arg1);
                break;
            case MSG_SOUND_STATE_CHANGED:
                soundStateChanged(msg.arg1);

                break;
            // The channel-delete message carries the channel id as obj and so picks the Object
            // overload of handleClose; the right and state messages carry an int in arg1 and pick
            // the int overload.
            case MSG_CHANNEL_DELETE:
                handleClose(msg.obj);
                break;
            case MSG_RIGHT_STATE_CHANGED:
                handleClose(msg.arg1);
                break;
            case MSG_CHANNEL_STATE_CHANGED:
                handleClose(msg.arg1);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only while the player is not idle and arg1 is 1. The current camera id from the manager
     * is looked up in GroupManager, and playback finishes when Utils.getChannelRight reports that
     * the channel lacks right 2. Nothing happens while no channel has been chosen.
     */
    private void handleClose(int arg1) {
        if (!mPlayer.isIdle()) {
            String channelId = mManager.getPlayInfo().strCameraId;
            ChannelInfo_t channelInfo = GroupManager.GetEncChannelInfoByCode(channelId);
            if (arg1 == 1) {
                // 权限修改
                if (tempVo == null) {
                    return;
                } else if (!Utils.getChannelRight(channelInfo.uRight, 2)) {
                    finishPlay();
                }
            }
        }
    }

    /**
     * obj is the channel id string from the delete broadcast; playback finishes only when it
     * equals the camera id of the channel chosen in the device list.
     */
    private void handleClose(Object obj) {
        if (tempVo == null) {
            return;
        } else if (tempVo.getCameraId().equals(obj)) {
            finishPlay();
        }
    }

    /**
     * Converts broadcasts into handler messages; right_modify always posts arg1 = 1, the only
     * value handleClose(int) acts on.
     */
    class PlayBackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("delete_channel")) {
                Message msg = obtainMessage(MSG_CHANNEL_DELETE);
                msg.obj = intent.getStringExtra("channel_id");
                postMessage(msg);
            } else if (action.equals("right_modify")) {
                Message msg = obtainMessage(MSG_RIGHT_STATE_CHANGED);
                msg.arg1 = 1;
                postMessage(msg);
            } else if (action.equals("device_status")) {
            }
        }

    }

    /**
     * Must be called before playback starts: startPlay, seekRecord, replay, handleClose and the
     * drag callbacks all read mManager.
     */
    public void bindManager(PlayBackManager manager) {
        mManager = manager;
    }

    /**
     * 接口，播放器的某通道录像文件的开始结束时间（异步返回）
     * 
     * @param index 通道句柄
     * @param start 起始时间
     * @param end 结束时间
     */
    protected void onFileTimeAsync(int index, Calendar start, Calendar end) {

    }

    /**
     * 回调返回结果
     */
    protected void onDeviceListResult(Intent data) {
    }

    private void initTitle() {
        mTitle = (CommonTitle) mRoot.findViewById(R.id.title);
        mTitle.setOnTitleClickListener(this);
    }

    /**
     * The player is created on the play window with this fragment's listener; it is prepared up
     * front only when canGotoDeviceList is set. mSpeedLayoutLand is looked up here, before
     * initSpeedViews runs.
     */
    private void initPlayer() {
        mPlayerListener = new PlayerListener();
        mPlayerView = (PlayWindow) mRoot.findViewById(R.id.player);
        mSpeedLayoutLand = (LinearLayout) mRoot.findViewById(R.id.speed_layout);
        mPlayer = PlayBackPlayer.create(mPlayerView, mPlayerListener);
        if (canGotoDeviceList) {
            mPlayer.prepare();
        }
        initPlayToolbar();

        mDeleteBar = (ImageView) mRoot.findViewById(R.id.delete_bar);

        mPlayBackHelp = new PlayBackHelp(getActivity(), getHandler());
    }

    private void initPlayToolbar() {
        // Gives the play window its toolbar height from the playback_toolbar_height dimension.
        mPlayerView.setToolbarHeight(getResources().getDimensionPixelSize(R.dimen.playback_toolbar_height));
    }

    /**
     * Each bar's speed image is its control with id 6. resumeSpeedState runs right after the
     * lookup so both tags hold playback_1x before getSpeedCurrentIndex reads them. Only the
     * landscape bar hides itself, after 5000 ms.
     */
    private void initCtrl() {
        mPortCtrl = (FilePlayBackControlBar) mRoot.findViewById(R.id.portait_control);
        mLandCtrl = (FilePlayBackControlBar) mRoot.findViewById(R.id.land_control);
        mSpeedImagePort = (ImageView) mPortCtrl.findViewByID(6);
        mSpeedImageLand = (ImageView) mLandCtrl.findViewByID(6);
        resumeSpeedState();

        mPortCtrl.setControlListener(this);
        mLandCtrl.setControlListener(this);
        mLandCtrl.setAutoHide(true, 5000L);
    }

    /**
     * Applies setVisibility(4, 8) to both bars and disables the delete bar; the window drag
     * callbacks check isEnabled, so dragging a window to close it stops working.
     */
    protected void hideCloseBtn() {
        mPortCtrl.setVisibility(4, 8);
        mLandCtrl.setVisibility(4, 8);
        mDeleteBar.setEnabled(false);
    }

    /**
     * Portrait clears full screen and makes the window square, screen width by screen width, with
     * title, tabs and the portrait bar showing. Landscape goes full screen at screen width by
     * height, hides title, tabs and the portrait bar, and shows the landscape bar. Either way the
     * newly shown bar takes over the old bar's state.
     */
    private void switchToOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            ViewGroup.LayoutParams param = mPlayerView.getLayoutParams();
            param.width = DisplayUtil.getScreenWidth(getActivity());
            param.height = DisplayUtil.getScreenWidth(getActivity());
            mPlayerView.setLayoutParams(param);
            mTitle.setVisibility(View.VISIBLE);
            if (mTabHost != null) {
                mTabHost.setVisibility(View.VISIBLE);
            }

            if (mSpeedLayoutLand != null) {
                mSpeedLayoutLand.setVisibility(View.GONE);
            }
            mLandCtrl.setVisibility(View.GONE);
            mPortCtrl.setVisibility(View.VISIBLE);
            mPortCtrl.onOnrientationChanged(orientation);
            syncControlBar(mPortCtrl);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams param = mPlayerView.getLayoutParams();
            param.width = DisplayUtil.getScreenWidth(getActivity());
            param.height = DisplayUtil.getScreenHeight(getActivity());
            mPlayerView.setLayoutParams(param);
            mTitle.setVisibility(View.GONE);
            if (mTabHost != null) {
                mTabHost.setVisibility(View.GONE);
            }
            mPortCtrl.setVisibility(View.GONE);
            mLandCtrl.setVisibility(View.VISIBLE);
            mLandCtrl.onOnrientationChanged(orientation);
            syncControlBar(mLandCtrl);
        }
    }

    /**
     * On the first call there is no current bar, so nothing is copied; afterwards the new bar
     * syncs from the one being replaced before it becomes mCurrentCtrl.
     */
    private void syncControlBar(FilePlayBackControlBar nextCtrl) {
        if (mCurrentCtrl != null) {
            nextCtrl.syncState(mCurrentCtrl);
        }
        mCurrentCtrl = nextCtrl;
    }

    /**
     * The list is not opened again while one already exists; its result returns through
     * onActivityResult with REQUEST_CHANNEL.
     */
    protected void openDeviceList() {
        if (!GroupListBaseActivity.isCreated()) {
            Intent intent = new Intent(getActivity(), PlayBackGroupListActivity.class);
            startActivityForResult(intent, REQUEST_CHANNEL);
        }
    }

    /**
     * Needs a usable SD card with at least 10 * 1024 * 1024 = 10,485,760 free in the unit
     * getSDCardRemainSize returns. Only one SnapShotTask runs at a time; while it runs the shutter
     * sound plays and the activity is sent code 4 with the wait text.
     */
    protected void captureBitmap() {
        if (mPlayer.canSnap()) {
            if (!SDCardUtil.isSDCardUseable()) {
                showToast(R.string.live_sdcard_disable_use, TOAST_STYLE_PLAY);
                return;
            }

            if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
                showToast(R.string.live_capture_fail_for_memory, TOAST_STYLE_PLAY);
                return;
            }

            String path = LocalFileManager.createSnapPath();
            if (mSnapTask == null) {
                mSnapTask = new SnapShotTask(mPlayerView, 0, path, this);
                mSnapTask.execute();
                MusicTool.get().playSound(0, 0);
                Bundle bundle = new Bundle();
                bundle.putString("str", getString(R.string.common_wait));
                sendToActivity(4, bundle);
            }
        }
    }

    /**
     * Sound can only be changed at exactly speed 1; at any other speed a toast is shown. Turning
     * sound on flashes button 0 only when openAudio succeeds.
     */
    protected void changeSoundState() {
        if (mPlayer.canChangeSound()) {
            if (mPlayer.getPlaySpeed() != 1) {
                showToast(R.string.playback_open_sound_failed, TOAST_STYLE_PLAY);
                return;
            }

            if (mPlayer.isSoundOn()) {
                mPlayer.closeAudio();
                mPlayerView.stopToolbarBtnFlash(0, 0);
            } else {
                if (mPlayer.openAudio()) {
                    mPlayerView.startToolbarBtnFlash(0, 0);
                } else {
                    showToast(R.string.playback_open_audio_failed, TOAST_STYLE_PLAY);
                }
            }
        }
    }

    /**
     * Playing pauses, paused resumes, stopped restarts from the beginning, and failed retries by
     * seeking to the bar's current position; any other state is ignored.
     */
    protected void changePlayState() {
        // 播放状态
        if (mPlayer.isPlaying()) {
            mPlayer.pausePlay();
        } else if (mPlayer.isPause()) {
            mPlayer.resumePlay();
        } else if (mPlayer.isStoped()) {
            replay();
        } else if (mPlayer.isFailed()) {
            refresh();
        }
    }

    /**
     * State 11 marks sound button 1 selected; every other state unselects it.
     */
    protected void soundStateChanged(int state) {
        if (mCurrentCtrl != null) {
            switch (state) {
                case 11:
                    mCurrentCtrl.setSelected(1, true);
                    break;
                default:
                    mCurrentCtrl.setSelected(1, false);
                    break;
            }
        }
    }

    /**
     * State 0 clears both bars, not just the current one, so the hidden bar does not keep old data
     * after a rotation. States 6 and 7 unselect play and sound; state 6 also rewinds the progress
     * to 0.
     */
    protected void playStateChanged(int state) {
        if (mCurrentCtrl != null) {
            switch (state) {
                case 0:
                    // 横竖屏同时改变
                    if (mPortCtrl != null && mLandCtrl != null) {
                        mPortCtrl.clear();
                        mLandCtrl.clear();
                    }
                    break;
                case 2:
                    mCurrentCtrl.setSelected(2, true);
                    break;
                case 3:
                    mCurrentCtrl.setSelected(2, false);
                    break;
                case 6:
                    mCurrentCtrl.setTimeProgress(0);
                    mCurrentCtrl.setSelected(2, false);
                    mCurrentCtrl.setSelected(1, false);
                    break;
                case 7:
                    mCurrentCtrl.setSelected(2, false);
                    mCurrentCtrl.setSelected(1, false);

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The time is clamped against the bar's range: before begin it is moved to begin and the bar
     * updated, after end a no-record toast is shown and nothing happens. For example, a progress
     * that maps before begin seeks to begin. A paused player is resumed first so seek runs while
     * playing; a stopped or failed one is replayed from that time instead.
     */
    protected void seekRecord(float progress) {
        if (mPlayer.isIdle()) {
            return;
        }

        Calendar cal = mCurrentCtrl.getTime(progress);
        Calendar begin = mCurrentCtrl.getBeginTime();
        Calendar end = mCurrentCtrl.getLastTime();
        if (cal == null || end == null) {
            return;
        } else if (begin.after(end)) {
            showToast(R.string.playback_seek_failed, TOAST_STYLE_PLAY);
            return;
        } else if (cal.before(begin)) {
            cal = begin;
            mCurrentCtrl.setTime(cal);
        } else if (cal.after(end)) {
            showToast(R.string.playback_query_success_no_record, TOAST_STYLE_PLAY);
            return;
        }

        if (mPlayer.isPause()) {
            mPlayer.resumePlay();
        }

        if (mPlayer.isPlaying()) {
            mPlayer.seek(cal);
        } else if (mPlayer.isStoped() || mPlayer.isFailed()) {
            mPlayer.replay(cal);
            mPlayerView.setToolbarText(0, mManager.getName());
        }
    }

    /**
     * The bar is not moved while the user drags it or for times at or before the bar's begin time.
     */
    private void changeProgress(Calendar time) {
        if (!mCurrentCtrl.isDragging() & mPlayer.isPlaying() && time != null) {
            if (time.after(mCurrentCtrl.getBeginTime()))
                mCurrentCtrl.setTime(time);
        }
    }

    protected void preparePlayer() {

    }

    /**
     * Nothing starts until the manager has play info. Time slices go to both bars so either
     * orientation shows them.
     */
    protected void startPlay() {
        BasePlayInfo playInfo = mManager.getPlayInfo();
        if (playInfo != null) {
            mPlayer.startPlay(playInfo);
            mPlayerView.setToolbarText(0, mManager.getName());
            ArrayList<Pair<Calendar, Calendar>> timeArray = mManager.getTimeSlices();
            setTimeSlices(timeArray);
        }
    }

    /**
     * With canGotoDeviceList set, any recording is stopped first, the player is finished, both
     * flashes are cleared and the player is prepared again for a new channel. Otherwise the player
     * is only stopped. Both paths reset the speed display.
     */
    protected void finishPlay() {
        if (canGotoDeviceList) {
            if (mPlayerView.isRecording(0)) {
                boolean bStopSuccess = mPlayerView.stopRecord(0);
                if (bStopSuccess) {
                    showToast(R.string.live_record_success, TOAST_STYLE_PLAY);
                }
                mPlayerView.stopToolbarBtnFlash(0, 2);
            }
            mPlayer.finishPlay();
            mPlayerView.stopToolbarBtnFlash(0, 0);
            resumeSpeedState();
            mPlayer.prepare();
        } else {
            mPlayer.stopPlay();
            resumeSpeedState();
        }

    }

    /**
     * Restarts playback and shows the manager's name again on window 0's toolbar.
     */
    private void replay() {
        mPlayer.restartPlay();
        mPlayerView.setToolbarText(0, mManager.getName());
    }

    /**
     * 关闭所有的请求
     */
    @Override
    public void closeAll() {
        // Besides what the base class closes, playback is finished here too.
        super.closeAll();
        finishPlay();
    }

    /**
     * Uses the current bar position as the restart point; seekRecord replays from there when the
     * player is stopped or failed.
     */
    private void refresh() {
        float progress = mCurrentCtrl.getTimeProgress();
        seekRecord(progress);
    }

    /**
     * A null list is ignored, and existing slices on the bars are kept.
     */
    protected void setTimeSlices(ArrayList<Pair<Calendar, Calendar>> timeArray) {
        if (timeArray != null) {
            mPortCtrl.setTimeSlices(timeArray);
            mLandCtrl.setTimeSlices(timeArray);
        }
    }

    /**
     * Every callback posts a message except onFileTime, which calls onFileTimeAsync directly on
     * the caller's thread, and the window callbacks, which act at once.
     */
    private class PlayerListener extends BasePlayerListener {
        @Override
        public void onPlayStateChange(int state) {
            Message msg = obtainMessage(MSG_PLAY_STATE_CHANGED);
            msg.arg1 = state;
            postMessage(msg);
        }

        @Override
        public void onSoundStateChange(int state) {
            Message msg = obtainMessage(MSG_SOUND_STATE_CHANGED);
            msg.arg1 = state;
            postMessage(msg);
        }

        @Override
        public void onNetworkDisconnected(int index) {
            Message msg = obtainMessage(MSG_PLAY_DISCONNECT);
            postMessage(msg);
        }

        @Override
        public void onPlayerResult(int index, int error) {
            // Only a non-zero error is reported; a zero result posts nothing.
            if (error != 0) {
                Message msg = obtainMessage(MSG_PLAY_NG);
                postMessage(msg);
            }
        }

        @Override
        public void onPlayFinished(int index) {
            Message msg = obtainMessage(MSG_PLAY_FINISHED);
            postMessage(msg);
        }

        @Override
        public void onPlayerTime(int index, Calendar time) {
            Message msg = obtainMessage(MSG_CHANGE_PROGRESS);
            msg.obj = time;
            postMessage(msg);
        }

        @Override
        public void onFileTime(int index, Calendar start, Calendar end) {
            onFileTimeAsync(index, start, end);
        }

        @Override
        public void onBadFile(int index) {
            Message msg = obtainMessage(MSG_PLAY_BAD_FILE);
            postMessage(msg);
        }

        /**
         * Open picks a channel from the device list, Refresh retries from the bar position and
         * Replay restarts from the beginning; other control types are ignored.
         */
        @Override
        public void onControlClick(int index, IWindowListener.ControlType type) {
            if (type == IWindowListener.ControlType.Control_Open) {
                // 选择设备
                openDeviceList();
            } else if (type == IWindowListener.ControlType.Control_Refresh) {
                refresh();
            } else if (type == IWindowListener.ControlType.Control_Replay) {
                replay();
            }
        }

        @Override
        public void onWindowSelected(int index) {
            // 窗口选中
            Configuration config = getActivity().getResources().getConfiguration();
            // Tapping the window toggles the control bar only in landscape; in portrait the bar
            // stays visible.
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && mCurrentCtrl != null) {
                int visible = mCurrentCtrl.getVisibility();
                mCurrentCtrl.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public boolean onWindowLongPressed(int index) {
            // Returning true accepts every long press, which lets the window drag start.
            return true;
        }

        /**
         * The vibrator is fetched once and reused; each drag start vibrates for 50 ms. The delete
         * bar appears only when enabled and a channel is loaded.
         */
        @Override
        public void onMoveWindowBegin(int index) {
            if (mVibrator == null) {
                mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            }
            mVibrator.vibrate(50);
            if (mDeleteBar.isEnabled() && mManager.getPlayInfo() != null) {
                mDeleteBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onMovingWindow(int index, float x, float y) {
            if (mDeleteBar.isEnabled() && mManager.getPlayInfo() != null) {
                Rect rect = new Rect();
                mDeleteBar.getGlobalVisibleRect(rect);
                // The delete bar is selected while the finger is above its bottom edge, which
                // marks the window to be closed on release.
                mDeleteBar.setSelected(y < rect.bottom);
            }
        }

        /**
         * Returns true only when the delete bar took part in the drag; a release while selected
         * finishes playback and clears the selection for the next drag.
         */
        @Override
        public boolean onMoveWindowEnd(int index, float x, float y) {
            boolean handled = false;
            if (mDeleteBar.isEnabled() && mManager.getPlayInfo() != null) {
                mDeleteBar.setVisibility(View.GONE);
                if (mDeleteBar.isSelected()) {
                    finishPlay();
                    mDeleteBar.setSelected(false);
                }
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Puts both speed images back to playback_1x, tags included, so getSpeedCurrentIndex returns
     * 3; it also hides the landscape chooser and closes the portrait popup. Null checks allow it
     * to run before the views exist.
     */
    private void resumeSpeedState() {
        if (mSpeedImagePort != null) {
            mSpeedImagePort.setImageResource(R.drawable.playback_1x);
            mSpeedImagePort.setTag(R.drawable.playback_1x);
        }
        if (mSpeedImageLand != null) {
            mSpeedImageLand.setImageResource(R.drawable.playback_1x);
            mSpeedImageLand.setTag(R.drawable.playback_1x);
        }
        if (mSpeedLayoutLand != null) {
            mSpeedLayoutLand.setVisibility(View.GONE);
        }
        if (mPlayBackHelp != null) {
            mPlayBackHelp.closeSetTimePopupWindow();
        }
    }

    @Override
    public void onClick(View v) {
        resumeSpeedText();
        // Defaults to index 3 so an unknown view id still applies the playback_1x speed.
        int item = 3;
        switch (v.getId()) {
            case R.id.speed18:
                // 18
                mSpeed18Text.setSelected(true);
                item = 0;
                break;
            case R.id.speed14:
                // 14
                mSpeed14Text.setSelected(true);
                item = 1;
                break;
            case R.id.speed12:
                // 12
                mSpeed12Text.setSelected(true);
                item = 2;
                break;
            case R.id.speed1:
                // 1
                mSpeed1Text.setSelected(true);
                item = 3;
                break;
            case R.id.speed2:
                // 2
                mSpeed2Text.setSelected(true);
                item = 4;
                break;
            case R.id.speed4:
                // 4
                mSpeed4Text.setSelected(true);
                item = 5;
                break;
            case R.id.speed8:
                // 8
                mSpeed8Text.setSelected(true);
                item = 6;
                break;
            default:
                break;
        }
        // The chooser closes after every tap, even when changePlaySpeed returns early.
        mSpeedLayoutLand.setVisibility(View.GONE);
        changePlaySpeed(item);
    }

    /**
     * Checks the portrait or landscape tag from slowest to fastest and returns the first match,
     * falling back to 3. For example, tags of playback_4x fail the first four checks and give 5.
     * Both tags are always written together, so either one decides.
     */
    private int getSpeedCurrentIndex() {
        int mCurrentIndext = 3;
        if (mSpeedImagePort.getTag().equals(R.drawable.playback_18x) || mSpeedImageLand.getTag().equals(R.drawable.playback_18x)) {
            mCurrentIndext = 0;
        } else if (mSpeedImagePort.getTag().equals(R.drawable.playback_14x) || mSpeedImageLand.getTag().equals(R.drawable.playback_14x)) {
            mCurrentIndext = 1;
        } else if (mSpeedImagePort.getTag().equals(R.drawable.playback_12x) || mSpeedImageLand.getTag().equals(R.drawable.playback_12x)) {
            mCurrentIndext = 2;
        } else if (mSpeedImagePort.getTag().equals(R.drawable.playback_1x) || mSpeedImageLand.getTag().equals(R.drawable.playback_1x)) {
            mCurrentIndext = 3;
        } else if (mSpeedImagePort.getTag().equals(R.drawable.playback_2x) || mSpeedImageLand.getTag().equals(R.drawable.playback_2x)) {
            mCurrentIndext = 4;
        } else if (mSpeedImagePort.getTag().equals(R.drawable.playback_4x) || mSpeedImageLand.getTag().equals(R.drawable.playback_4x)) {
            mCurrentIndext = 5;
        } else if (mSpeedImagePort.getTag().equals(R.drawable.playback_8x) || mSpeedImageLand.getTag().equals(R.drawable.playback_8x)) {
            mCurrentIndext = 6;
        }
        return mCurrentIndext;
    }

    public void closeSetTimePopupWindow() {
        if (mSetSpeedPopupWindow != null) {
            if (mSetSpeedPopupWindow != null && !getActivity().isFinishing()) {
                try {
                    mSetSpeedPopupWindow.dismiss();
                } catch (Exception e) {

                }
            }
            mSetSpeedPopupWindow = null;
        }
    }
}
