/*
 * Plays one local recording, whose path arrives in the launching Intent, in a single-channel
 * PlayerProxy window. It also offers pause and resume, seeking, audio toggling, speed changes,
 * snapshots, export to the gallery folder and deletion. initData builds the player, the FileCamera
 * source and a delayed auto-start. Player callbacks arrive through playStatusListener and are
 * moved onto the UI thread, where they set the seek bar range, the progress and the end-of-file
 * reset. Orientation changes switch between a portrait layout (vertical control row, speed dialog)
 * and a landscape full-screen layout (horizontal control strip, speed popup, tap-to-toggle
 * controls). Leaving always goes through finishWithCaptureCount, which returns the snapshot count
 * to the caller with result code 3.
 */
package com.android.dahua.dhplaymodule.playback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.dahua.dhcommon.util.CaptureUtils;
import com.android.dahua.dhcommon.util.DhCommonUtils;
import com.android.dahua.dhcommon.util.FileUtils;
import com.android.dahua.dhcommon.util.TimeFormatUtil;
import com.android.dahua.dhplaycomponent.PlayStatusListener;
import com.android.dahua.dhplaycomponent.PlayerProxy;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCameraParam;
import com.android.dahua.dhplaycomponent.common.PlayErrorCode;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.popup.ChannelSelectPopup;
import com.android.dahua.dhplaymodule.utils.ControlUtils;
import com.bumptech.glide.Glide;
import com.velvara.logmodule.LogHelper;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.handygridview.util.DensityUtils;
import com.mm.android.commonlib.widget.ListChooseDialog;
import app.permission.PermissionRequest;
import app.permission.constant.PermissionConstants;
import base.ui.common.dialog.ConfirmDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 本地回放播放界面
 */
public class PlayBackLocalActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final String logTag = PlayBackLocalActivity.class.getSimpleName();

    private PlayerProxy player;
    private PlayWindow playWindow;

    /**
     * 顶部返回控制布局
     */
    private FrameLayout topControlContainer;

    /**
     * 播放区域
     */
    private FrameLayout playContainer;

    /**
     * 进度操作布局
     */
    private LinearLayout bottomControl;
    private LinearLayout horizontalControl;
    private RelativeLayout verticalControl;

    /**
     * 顶部留空的view，横屏时隐藏
     */
    private View topEmptyView;

    private TextView startTimeText;
    private TextView endTimeText;
    private SeekBar seekBar;

    //播放暂停
    private ImageView playButton;

    //默认背景图
    private ImageView videoBackground;
    private ImageView backButton;

    //播放音量
    private ImageView horizontalSoundButton;
    private ImageView horizontalCaptureButton;
    private TextView horizontalMultipleText;
    private ImageView horizontalExportButton;
    private ImageView horizontalDeleteButton;

    //播放音量
    private ImageView verticalSoundButton;
    private ImageView verticalCaptureButton;
    private TextView verticalMultipleText;
    private ImageView verticalExportButton;
    private ImageView verticalDeleteButton;

    private ImageView orientationButton;

    /**
     * Mirrors the current configuration orientation; handleOrientationChange and handleBackPressed
     * write it, and it gates control toggling and touch handling.
     */
    private boolean isLandscape;
    private boolean isRotatingToLandscape;
    private boolean isRotatingToPortrait;

    //文件路径
    private String filePath;

    private ConfirmDialog confirmDialog;
    private android.os.PowerManager.WakeLock wakeLock;
    /**
     * Playback source built once in setupPreview and bound to channel 0 again on every
     * startPlayback.
     */
    private FileCamera fileCamera;
    // 开始结束时间
    private boolean isFirstProgressUpdate = true;
    /**
     * Set when the user seeks while nothing is playing, so the seek waits for the eStreamPlayed
     * callback instead of being sent to a stopped channel.
     */
    private boolean seekAfterPlayStart = false;
    /**
     * Progress value the user dropped the seek bar at; updateProgress uses a positive value to
     * drop one stale progress tick after a seek.
     */
    private int seekTarget;

    private float touchDownX;
    private float touchDownY;

    /**
     * Screen position of the speed popup, computed on first show and reused while both values stay
     * positive.
     */
    private int popupX;
    private int popupY;

    @Override
    protected void initViews() {
        setContentView(R.layout.fragment_local_play_back);
    }

    /**
     * Reads seekBar and the other views, so initLayout must already have run; the player must
     * exist before setupPreview and the delayed auto-start use it.
     */
    @Override
    public void initData() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //关闭API21以上版本SeekBar垂直分隔带
            seekBar.setSplitTrack(false);
        }

        filePath = getIntent().getStringExtra("Key_Local_Video_Path");
        speedList = Arrays.asList(this.getResources().getStringArray(R.array.mutiple_list));
        horizontalExportButton.setSelected(true);
        horizontalDeleteButton.setSelected(true);

        // The layout pass runs before the orientation flags are set, the same order used in
        // onConfigurationChanged.
        applyOrientationLayout(this.getResources().getConfiguration());
        handleOrientationChange(this.getResources().getConfiguration());

        initPlayer();
        setupPreview();
        // Playback begins one second after setup even if the user never presses play.
        scheduleAutoStart();
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        horizontalSoundButton.setOnClickListener(this);
        horizontalCaptureButton.setOnClickListener(this);
        horizontalMultipleText.setOnClickListener(this);
        verticalSoundButton.setOnClickListener(this);
        verticalCaptureButton.setOnClickListener(this);
        verticalMultipleText.setOnClickListener(this);
        horizontalExportButton.setOnClickListener(this);
        horizontalDeleteButton.setOnClickListener(this);
        verticalExportButton.setOnClickListener(this);
        verticalDeleteButton.setOnClickListener(this);
        orientationButton.setOnClickListener(this);

        // Without a path the play button, the bottom bar tap and the seek bar stay unwired, so
        // only the side buttons respond.
        if (!TextUtils.isEmpty(filePath)) {
            playButton.setOnClickListener(this);
            bottomControl.setOnClickListener(this);
            seekBar.setOnSeekBarChangeListener(this);
        } else {
            feedbackHelper.showToast(R.string.play_local_file_error);
        }
    }

    @Override
    public void initLayout() {
        playWindow = (PlayWindow) findViewById(R.id.play_local_window);

        topControlContainer = (FrameLayout) findViewById(R.id.layout_control_back);
        playContainer = (FrameLayout) findViewById(R.id.play_container);

        bottomControl = (LinearLayout) findViewById(R.id.layout_local_bottom_control);
        horizontalControl = (LinearLayout) findViewById(R.id.layout_local_horizontal_control);
        verticalControl = (RelativeLayout) findViewById(R.id.layout_local_vertical_control);

        topEmptyView = findViewById(R.id.view_top_empty);

        horizontalSoundButton = (ImageView) findViewById(R.id.btn_horizontal_control_sound);
        horizontalCaptureButton = (ImageView) findViewById(R.id.btn_horizontal_control_capture);
        horizontalMultipleText = (TextView) findViewById(R.id.btn_horizontal_control_multiple);
        horizontalExportButton = (ImageView) findViewById(R.id.btn_horizontal_control_export);
        horizontalDeleteButton = (ImageView) findViewById(R.id.btn_horizontal_control_delete);

        verticalSoundButton = (ImageView) findViewById(R.id.btn_vertical_control_sound);
        verticalCaptureButton = (ImageView) findViewById(R.id.btn_vertical_control_capture);
        verticalMultipleText = (TextView) findViewById(R.id.btn_vertical_control_multiple);
        verticalExportButton = (ImageView) findViewById(R.id.btn_vertical_control_export);
        verticalDeleteButton = (ImageView) findViewById(R.id.btn_vertical_control_delete);

        orientationButton = (ImageView) findViewById(R.id.img_orientation_change);

        startTimeText = (TextView) findViewById(R.id.tx_start_time);
        endTimeText = (TextView) findViewById(R.id.tx_end_time);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        playButton = (ImageView) findViewById(R.id.btn_play);
        videoBackground = (ImageView) findViewById(R.id.img_file_video_bg);
        backButton = (ImageView) findViewById(R.id.btn_local_back);

        // Both sound buttons start selected, meaning audio on; setSoundButtonsSelected later ties
        // this to the real audio state.
        verticalSoundButton.setSelected(true);
        horizontalSoundButton.setSelected(true);
    }


    @Override
    public void onClick(View v) {

        // The play button cycles through three states: a stopped channel starts from scratch
        // (binding the camera again), a paused one resumes, and a running one pauses.
        if (v.getId() == R.id.btn_play) {

            if (!player.isChannelPlaying(0)) {

                startPlayback();

            } else if (player.isChannelPaused(0)) {

                resumePlayback();

            } else {

                pausePlayback();

            }

        } else if (v.getId() == R.id.layout_local_bottom_control) {

            // In portrait a tap on the bottom bar does nothing; only the landscape layout hides
            // and shows its controls.
            if (isLandscape) {

                toggleControls();

            }

        } else if (v.getId() == R.id.btn_local_back) {

            handleBackPressed();

        } else if (v.getId() == R.id.btn_horizontal_control_sound) {

            toggleSound();

        } else if (v.getId() == R.id.btn_horizontal_control_capture) {

            capturePicture();
        } else if (v.getId() == R.id.btn_horizontal_control_multiple) {

            // Speed can only be changed while the channel is actually running, not stopped or
            // paused.
            if (!player.isChannelPlaying(0)
                    || player.isChannelPaused(0)) {
                return;
            }

            showSpeedPopup();

        } else if (v.getId() == R.id.btn_vertical_control_sound) {

            toggleSound();

        } else if (v.getId() == R.id.btn_vertical_control_capture) {

            capturePicture();
        } else if (v.getId() == R.id.btn_vertical_control_multiple) {

            if (!player.isChannelPlaying(0)
                    || player.isChannelPaused(0)) {
                return;
            }

            showSpeedDialog();
        } else if (v.getId() == R.id.btn_horizontal_control_export || v.getId() == R.id.btn_vertical_control_export) {

            // Export needs storage permission, so the confirm dialog only opens from the grant
            // callback; denial shows a toast and the dialog never appears.
            pendingOperation = 0;
            new PermissionRequest(new PermissionRequest.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    showOperationDialog(pendingOperation);
                }

                @Override
                public void onPermissionDenied() {
                    feedbackHelper.showToastText("缺少“存储/相册”权限，无法导出至本地相册，请前往设置—>应用程序—>权限管理，开启“存储/相册”权限");
                }

                @Override
                public void onPermissionNeverAsk(boolean result) {

                }
            }).requestPermissions(this, DhCommonUtils.getPermissionOption(),
                    PermissionConstants.STORAGE, getString(R.string.function_storage));

        } else if (v.getId() == R.id.btn_horizontal_control_delete || v.getId() == R.id.btn_vertical_control_delete) {

            // Delete needs no permission and goes straight to the confirm dialog.
            pendingOperation = 1;
            showOperationDialog(pendingOperation);

        } else if (v.getId() == R.id.img_orientation_change) {

            // The orientation button is selected only in the landscape layout, so its state picks
            // the rotation direction; the layout itself changes later in onConfigurationChanged.
            if (orientationButton.isSelected()) {
                switchToPortrait(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isRotatingToPortrait = true;
            } else {
                isRotatingToLandscape = true;
                switchToLandscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * Takes a snapshot of the selected channel only while it plays; on success the picture is
     * added to the media index and counted for the result returned on finish.
     */
    private void capturePicture() {
        if (player.isChannelPlaying(player.getSelectedChannel())) {
            int channel = player.getSelectedChannel();
            String snapPath = CaptureUtils.newImagePath(this);

            // A return of 0 is the only value treated as success; any other code shows the failure
            // toast.
            if (player.snapshot(channel, snapPath, true) == 0) {
                captureCount++;
                feedbackHelper.showToast(R.string.play_module_image_capture_success);
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{snapPath}, null, null);
            } else {
                feedbackHelper.showToast(R.string.play_module_image_capture_failed);
            }
        }
    }

    /**
     * Does nothing unless channel 0 runs unpaused. If audio is playing, isSoundSupported closes
     * it; otherwise isSoundPlaying opens it. Either way setSoundButtonsSelected then reads the
     * real audio state back into both buttons.
     */
    private void toggleSound() {

        if (player.isChannelPlaying(0)) {
            if (player.isChannelPaused(0)) {
                return;
            }
            // Because of the short-circuit, isSoundSupported (which closes audio) is only called
            // when audio is currently playing.
            if (player.isChannelAudioPlaying(0) && isSoundSupported(0)) {

                setSoundButtonsSelected(true);

            } else if (isSoundPlaying(0)) {

                setSoundButtonsSelected(true);

            }
        }
    }

    /**
     * 0 means export and 1 means delete; any other value leaves the title empty but still shows
     * the dialog.
     */
    private void showOperationDialog(int operationType) {
        String title = "";

        if (operationType == 0) {
            title = getString(R.string.file_export_title);
        } else if (operationType == 1) {
            title = getString(R.string.file_delete_title);
        }

        // The dialog is built once and reused; its confirm button reads pendingOperation when it
        // is clicked, so only the latest export or delete choice is carried out.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
            confirmDialog.setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            performPendingOperation();
                        }
                    });
        }
        confirmDialog.setTitle(title);
        confirmDialog.show(getSupportFragmentManager(), this.getClass().getName());
    }

    private List<String> speedList;
    /**
     * Operation waiting for confirmation: 0 exports the file, 1 deletes it.
     */
    private int pendingOperation;

    /**
     * Runs when the dialog is confirmed. Export copies the file into the export folder under its
     * own name and indexes the copy; delete removes the file and its preview image, then closes
     * the screen.
     */
    private void performPendingOperation() {
        File sourceFile = new File(filePath);

        if (pendingOperation == 0) {
            // The folder string is joined directly to the file name, so it has to end with its own
            // separator.
            String targetPath = FileUtils.exportDir;

            FileUtils.copyFile(sourceFile, new File(targetPath + sourceFile.getName()),
                    new FileUtils.CopyListener() {

                        @Override
                        public boolean isCancelled() {
                            return false;
                        }
                    });
            feedbackHelper.showToast(R.string.local_export_finish);
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{targetPath + sourceFile.getName()}, null, null);

        } else if (pendingOperation == 1) {

            if (sourceFile.exists()) {
                sourceFile.delete();
            }

            // Finds the preview image next to the recording by swapping the extension, e.g.
            // "/rec/clip.dav" becomes "/rec/clip.jpg"; a path with no dot, or a dot only at index
            // 0, skips this step.
            int dotIndex = filePath.lastIndexOf(".");
            if (dotIndex > 0 && dotIndex < filePath.length()) {
                File snapFile = new File(filePath.substring(0, dotIndex) + ".jpg");
                if (snapFile.exists()) {
                    snapFile.delete();
                }
            }

            // Lowers the count sent back to the caller by one after a deletion.
            captureCount--;

            finishWithCaptureCount();
        }
    }

    /**
     * In landscape, back rotates to portrait instead of leaving; in portrait it stops playback and
     * finishes with the result.
     */
    private boolean handleBackPressed() {

        if (isLandscape) {

            isRotatingToPortrait = true;
            switchToPortrait(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscape = false;

        } else {
            finishWithCaptureCount();
        }
        // Always false, so onBackPressed never reaches the default back handling; leaving happens
        // only through finishWithCaptureCount.
        return false;
    }

    /**
     * Stops channel 0 if it is running or paused, then hands the snapshot count back to the caller
     * before finishing.
     */
    private void finishWithCaptureCount() {

        stopPlaybackIfActive();

        Intent resultIntent = new Intent();
        resultIntent.putExtra("Intent_Key_New_Capture_Counts", captureCount);
        // Result code 3 is what the caller receives along with the count extra.
        setResult(3, resultIntent);
        finish();
    }

    // ---------------------------- 播放控制类 ----------------------------

    private void initPlayer() {
        // One window is attached and channel 0 is its only playback slot; the loading flag is set
        // before any camera is bound.
        player = new PlayerProxy();
        playWindow.setToolbarHeight(0);
        player.attachWindow(this, 1, 1, playWindow);
        player.setChannelLoading(0, true);
        registerPlayListener();
    }


    /**
     * Loads the preview image and builds the FileCamera; a path containing "dav" selects file type
     * 0, and anything else, including a null path, selects type 1.
     */
    private void setupPreview() {

        if (!TextUtils.isEmpty(filePath)) {
            // replaceAll swaps every "dav" in the path, e.g. "/rec/clip.dav" becomes
            // "/rec/clip.jpg", to find the preview image shown before playback starts.
            Glide.with(this).load(filePath.replaceAll("dav", "jpg")).into(videoBackground);
        }
        FileCameraParam param = new FileCameraParam();
        param.setFilePath(filePath);
        param.setFileType(filePath != null && filePath.contains("dav") ? 0 : 1);
        fileCamera = new FileCamera(param);
        fileCamera.setEnableLargePicAdjustment(true);

    }

    /**
     * Binds the file source again on each start, so replaying after the end or after a stop works
     * from a clean channel; the still preview is hidden once play is called.
     */
    private void startPlayback() {
        player.bindCamera(0, fileCamera);
        player.setChannelLoading(0, true);
        player.play(0);

        showPauseIcon();

        videoBackground.setVisibility(View.GONE);
    }

    private void pausePlayback() {
        player.pause(0);

        showPlayIcon();
    }

    private void resumePlayback() {

        player.resume(0);

        showPauseIcon();
    }

    /**
     * Offset is in the same units as the seek bar, which setTimeRange sizes from the file time
     * span.
     */
    private void seekPlayback(int offset) {
        player.seekTo(0, offset);
        showPauseIcon();
    }

    // ---------------------------- 辅助方法 ----------------------------

    private void scheduleAutoStart() {
        // Posting on the background view ties the runnable to the UI thread; the delay is in
        // milliseconds.
        long delay = 1000;
        videoBackground.postDelayed(new Runnable() {
            @Override
            public void run() {
                isAutoStarted = true;
                startPlayback();
            }
        }, delay);
    }

    private boolean isAutoStarted = false;

    /**
     * Shows the position relative to the file start, e.g. position 1300 with startOffset 1000
     * displays as 300 formatted by TimeFormatUtil.
     */
    private void updateCurrentTime(long position) {

        LogHelper.debug(logTag, "onProgressChangedchangeCurrentTime--- " + position);

        startTimeText.setText(TimeFormatUtil.formatTime((int) (position - startOffset)));
    }

    private void showPlayIcon() {
        playButton.setSelected(false);
    }

    private void showPauseIcon() {
        playButton.setSelected(true);
    }

    // ---------------------------- 方向控制 ----------------------------

    private void handleOrientationChange(Configuration newConfig) {
        // Skipped while finishing so no full-screen flags are changed on a closing screen.
        if (isFinishing()) {
            return;
        }

        // In landscape the top bar copies the bottom bar's visibility, so hidden controls stay
        // hidden together after rotation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            topControlContainer.setVisibility(bottomControl.getVisibility());
            ControlUtils.enterFullScreen(this);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
            topControlContainer.setVisibility(View.VISIBLE);
            ControlUtils.exitFullScreen(this);
        }

    }

    /**
     * Hides or shows the bottom bar and horizontal strip together with animations, based on the
     * bottom bar's current visibility; the top back bar joins in only in landscape.
     */
    private void toggleControls() {
        if (bottomControl.getVisibility() == View.VISIBLE) {

            bottomControl.setVisibility(View.GONE);
            horizontalControl.setVisibility(View.GONE);
            horizontalControl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_local_playback_horizontal_control_gone));
            bottomControl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_local_playback_bottom_control_gone));

            if (isLandscape) {
                topControlContainer.setVisibility(View.GONE);
                topControlContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_local_playback_top_control_gone));

            }
        } else {

            bottomControl.setVisibility(View.VISIBLE);
            horizontalControl.setVisibility(View.VISIBLE);
            horizontalControl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_local_playback_horizontal_control_visible));
            bottomControl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_local_playback_bottom_control_visible));
            if (isLandscape) {
                topControlContainer.setVisibility(View.VISIBLE);
                topControlContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_local_playback_top_control_visible));
            }
        }
    }

    private ChannelSelectPopup speedPopup;

    /**
     * Resizes the play area for the new orientation and swaps control sets, colours and icons.
     * Each orientation dismisses the speed chooser that belongs to the other layout.
     */
    private void applyOrientationLayout(Configuration configuration) {

        int screenWidth = 0;
        int screenHeight = 0;

        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            topEmptyView.setVisibility(View.GONE);

            orientationButton.setSelected(true);
            // The speed dialog belongs to the portrait controls, so it is closed on entering
            // landscape.
            if (speedDialog != null && speedDialog.isDialogShowing()) {
                speedDialog.dismiss();
            }

            //设置底部控制栏的背景色
            bottomControl.setBackgroundColor(0x80000000);
            //设置进度、总时长的字体颜色
            startTimeText.setTextColor(this.getResources().getColor(R.color.C0));
            endTimeText.setTextColor(this.getResources().getColor(R.color.C0));
            //重新设置画面的保持比例，填充宽高
            DisplayMetrics dm = new DisplayMetrics();
            playButton.setImageResource(R.drawable.play_full_screen_play_selector);
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);

            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            showHorizontalControls();
            backButton.setImageResource(R.drawable.common_back_white_selector);
            LogHelper.info(logTag, "Configuration changed"
                    + "ORIENTATION_LANDSCAPE" + "——width: " + screenWidth + "  height: " + screenHeight);

        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            topEmptyView.setVisibility(View.VISIBLE);
            // The speed popup is anchored to the landscape strip, so it is closed on entering
            // portrait.
            if (speedPopup != null && speedPopup.isShowing()) {
                speedPopup.dismiss();
            }
            backButton.setImageResource(R.drawable.common_back_gray_selector);
            playButton.setImageResource(R.drawable.play_local_play_selector);
            //设置进度、总时长的字体颜色
            startTimeText.setTextColor(this.getResources().getColor(R.color.text_color_212020));
            endTimeText.setTextColor(this.getResources().getColor(R.color.text_color_212020));
            //重新设置画面的保持比例，填充宽高
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            // Portrait keeps a 16:9 picture from the screen width, e.g. 1080 px wide gives
            // 1080*9/16 = 607 px high.
            screenHeight = screenWidth * 9 / 16;
            showVerticalControls();
            bottomControl.setVisibility(View.VISIBLE);
            orientationButton.setSelected(false);
            //设置底部控制栏的背景色
            bottomControl.setBackgroundColor(this.getResources().getColor(R.color.bg_color_f4f4f4));
            LogHelper.info(logTag, "Configuration changed"
                    + "ORIENTATION_PORTRAIT" + "——width: " + screenWidth + "  height: " + screenHeight);
        }
        ViewGroup.LayoutParams layoutParams = playContainer.getLayoutParams();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = screenHeight;
            playContainer.setPadding(0, 0, 0, 0);
        } else {
            // Adds 44 dp of bottom padding for the control bar, e.g. density 3.0 gives 132 px, so
            // a 607 px picture makes a 739 px container.
            int mBottomControlHeight = (int) (feedbackHelper.getDensity() * 44.0F);
            playContainer.setPadding(0, 0, 0, mBottomControlHeight);
            layoutParams.height = mBottomControlHeight + screenHeight;
        }
        layoutParams.width = screenWidth;
        playContainer.setLayoutParams(layoutParams);
        playWindow.forceLayout(screenWidth, screenHeight);
    }

    private void showHorizontalControls() {
        horizontalControl.setVisibility(View.VISIBLE);
        verticalControl.setVisibility(View.GONE);
    }

    private void showVerticalControls() {
        horizontalControl.setVisibility(View.GONE);
        verticalControl.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the duration metadata in milliseconds; a missing or non-numeric value makes
     * Long.valueOf throw and yields 0, while any other failure is rethrown unchanged.
     */
    public long getVideoDurationMs(String path) {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            String dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mmr.release();
            long duration = 0;
            try {
                duration = Long.valueOf(dur);
            } catch (Exception e) {
                // 解析失败时返回0
            }
            return duration;
        } catch (Throwable thrown) {
            // 其他异常原样抛出
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type parameter is erased, so any Throwable, checked or not, is rethrown
     * without being declared; the RuntimeException return type only lets callers write "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Index into the speed list; 3 is 1x, the default, and the only speed with sound enabled.
     */
    private int speedIndex = 3;

    /**
     * Maps indices 0 to 6 onto speeds 1/8x to 8x and updates both speed labels; another index
     * keeps speed 1 and leaves the labels unchanged. Popup and dialog pass the list position
     * straight in, so the resource array order must match these cases.
     */
    private void setPlaySpeed(int index) {
        speedIndex = index;
        float multiples = 1;
        switch (index) {
            case 0:
                verticalMultipleText.setText(R.string.play_back_mutiple_1_8x);
                horizontalMultipleText.setText(R.string.play_back_mutiple_1_8x);
                multiples = (float) 0.125;
                break;
            case 1:
                verticalMultipleText.setText(R.string.play_back_mutiple_1_4x);
                horizontalMultipleText.setText(R.string.play_back_mutiple_1_4x);
                multiples = (float) 0.25;
                break;
            case 2:
                verticalMultipleText.setText(R.string.play_back_mutiple_1_2x);
                horizontalMultipleText.setText(R.string.play_back_mutiple_1_2x);
                multiples = (float) 0.5;
                break;
            case 3:
                verticalMultipleText.setText(R.string.play_back_mutiple_1x);
                horizontalMultipleText.setText(R.string.play_back_mutiple_1x);
                multiples = 1;
                break;
            case 4:
                verticalMultipleText.setText(R.string.play_back_mutiple_2x);
                horizontalMultipleText.setText(R.string.play_back_mutiple_2x);
                multiples = 2;
                break;
            case 5:
                verticalMultipleText.setText(R.string.play_back_mutiple_4x);
                horizontalMultipleText.setText(R.string.play_back_mutiple_4x);
                multiples = 4;
                break;
            case 6:
                verticalMultipleText.setText(R.string.play_back_mutiple_8x);
                horizontalMultipleText.setText(R.string.play_back_mutiple_8x);
                multiples = 8;
                break;
        }

        // A recording on the selected channel is stopped before the speed changes.
        if (player.isChannelRecording(player.getSelectedChannel())) {
            player.stopRecord(player.getSelectedChannel());
        }

        player.setSpeed(0, multiples);

        // Any speed other than 1x deselects both sound buttons and disables them through
        // speedIndex; returning to 1x re-enables them and reflects the actual audio state.
        if (multiples != 1.0) {

            horizontalSoundButton.setSelected(false);
            verticalSoundButton.setSelected(false);
            updateSpeedEnabled();

        } else {
            setSoundButtonsSelected(true);
        }
    }

    private int captureCount = 0;

    // Popup 相关
    private void createSpeedPopup() {
        // The popup is built once from speedList and reused; each selection goes straight to
        // setPlaySpeed.
        speedPopup = ChannelSelectPopup.create(this, speedList, new ChannelSelectPopup.ChannelSelectListener() {
            @Override
            public void onChannelSelected(int position) {
                setPlaySpeed(position);
            }
        });
    }

    private void showSpeedPopup() {

        if (speedPopup == null) {
            createSpeedPopup();
        }
        computePopupPosition();
        speedPopup.setSelectedPosition(speedIndex);
        speedPopup.setAnimationStyle(R.style.play_pop_anim_speed);
        speedPopup.showAtLocation(horizontalControl, Gravity.NO_GRAVITY, popupX, popupY);
    }

    private void computePopupPosition() {
        // Computed once and cached, because popupX and popupY stay positive after the first
        // successful calculation.
        if (popupX <= 0 || popupY <= 0) {
            int[] location = new int[2];
            horizontalControl.getLocationOnScreen(location);
            // Places the popup to the left of the horizontal strip with a 2 dp gap and 20 dp below
            // its top, using the popup's measured width.
            popupX = location[0] - speedPopup.getContentView().getMeasuredWidth() - DensityUtils.dp2px(this, 2.0F);
            popupY = location[1] + DensityUtils.dp2px(this, 20.0F);
        }
    }

    // Dialog 相关
    private ListChooseDialog speedDialog;

    private void createSpeedDialog() {
        // Built once with an empty title; chosen indices go straight to setPlaySpeed.
        speedDialog = new ListChooseDialog("", speedList);
        speedDialog.setOnItemChooseListener(new ListChooseDialog.OnItemChooseListener() {
            @Override
            public void onItemSelected(int result) {
                setPlaySpeed(result);
            }

            @Override
            public void onItemUnselected(int result) {

            }
        });
    }

    private void showSpeedDialog() {
        if (speedDialog == null) {

            createSpeedDialog();
        }

        speedDialog.setSelectedIndex(speedIndex);
        speedDialog.show(getSupportFragmentManager(), "mVerSpeedChooseDialog");
    }

    /**
     * Only the first call has any effect. For example, start 1000 and end 1600 give a seek bar max
     * of 600, an end label of 600 and a current label of 0.
     */
    private void setTimeRange(long start, long end) {
        if (isFirstProgressUpdate) {
            startOffset = start;
            seekBar.setMax((int) (end - start));
            isFirstProgressUpdate = false;
            updateCurrentTime(start);
            endTimeText.setText(TimeFormatUtil.formatTime((int) (end - start)));
        }
    }

    private void registerPlayListener() {
        player.setPlayStatusListener(playStatusListener);
    }

    /**
     * Stopping is skipped when the channel is idle, so finishing twice or finishing before the
     * auto-start is harmless to the player.
     */
    private void stopPlaybackIfActive() {
        if (player.isChannelPlaying(0) || player.isChannelPaused(0)) {

            player.stop(0);
        }
    }

    /**
     * Closes audio on the channel and reports whether the close call returned 0.
     */
    public boolean isSoundSupported(int channel) {
        return player.closeAudio(channel) == 0;
    }

    /**
     * Opens audio on the channel and reports whether the open call returned 0; it is also used
     * just to turn audio back on when playback starts.
     */
    public boolean isSoundPlaying(int channel) {
        return player.openAudio(channel) == 0;
    }

    /**
     * Player callbacks can arrive off the main thread, so each one that touches views posts its
     * work with runOnUiThread.
     */
    private PlayStatusListener playStatusListener = new PlayStatusListener() {

        @Override
        public void onFileTime(int channel, long start, long end) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    long finalStart = 0;
                    // If the player reports no span for an mp4 file, the range falls back to 0 up
                    // to the metadata duration divided by 1000, e.g. 125000 ms gives 0 to 125;
                    // otherwise the reported start and end are kept.
                    long finalEnd = end - start;
                    if (finalEnd <= 0 && filePath.endsWith("mp4")) {
                        finalEnd = getVideoDurationMs(filePath) / 1000;
                    } else {
                        finalStart = start;
                        finalEnd = end;
                    }
                    setTimeRange(finalStart, finalEnd);
                    LogHelper.debug(logTag, "playStatusonFileTimestartTime--  "
                            + finalStart + "EndTime--  " + finalEnd);
                }

            });

        }

        @Override
        public void onStreamInfo(int StreamId, long PlayId) {
        }

        @Override
        public void onPlayerStatusCallback(int channel, PlayErrorCode status, int error) {
            // The loading flag is set on the callback thread before the UI work is posted.
            player.setChannelLoading(channel, true);

            //在主线程更新状态
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // At end of file the speed index goes back to 1x, sound is re-enabled, the
                    // channel is stopped and the screen returns to its preview state, so the next
                    // press of play starts fresh.
                    if (status == PlayErrorCode.ePlayEnd) {
                        speedIndex = 3;
                        updateSpeedEnabled();
                        player.stop(0);
                        resetAfterPlayEnd();
                        feedbackHelper.showToast(R.string.play_local_file_end);
                    } else if (status == PlayErrorCode.eStreamPlayed) {

                        // Once the stream renders, the paused flag is cleared; audio is reopened
                        // only if the sound buttons are enabled (1x speed) and selected.
                        player.setChannelPaused(0, false);

                        if (verticalSoundButton.isEnabled()) {
                            if (verticalSoundButton.isSelected()) {
                                isSoundPlaying(0);
                            }
                        }

                        // Completes a seek that was requested while stopped, now that the stream
                        // is running.
                        if (seekAfterPlayStart) {
                            seekPlayback(seekTarget);
                            seekAfterPlayStart = false;
                        }
                    }

                    LogHelper.debug(logTag, "playStatusonPlayeStatusCallback" + status);
                }

            });

        }

        @Override
        public void onPlayTime(int streamId, long time, long totalTime) {
            super.onPlayTime(streamId, time, totalTime);
            // For .dav files the time is made relative to startOffset to match the seek bar range;
            // other files already start at 0.
            int progress = (int) (filePath.endsWith("dav") ? (time - startOffset) : time);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateProgress(progress);
                }
            });


        }
    };


    private void updateProgress(int progress) {
        // Right after a seek, a tick that differs from the requested target is dropped and the
        // target cleared, e.g. target 300 with an old tick of 120 is ignored, so the bar does not
        // jump back.
        if (seekTarget > 0 && Math.abs(seekTarget - progress) > 0) {
            seekTarget = 0;
            return;
        }
        updateCurrentTime(progress + startOffset);
        // While the user drags, the label keeps updating but the bar position is left to the
        // finger.
        if (!isSeeking) {// 如果正在拖动过程中，则不更新进度条
            seekBar.setProgress(progress);
        }
    }

    private boolean isSeeking = false;

    private void switchToLandscape(int requestedOrientation) {
        //切换到横屏
        setRequestedOrientation(requestedOrientation);
    }

    private void switchToPortrait(int requestedOrientation) {
        setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player created in initPlayer; onDestroy relies on initData having run.
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The wake lock is created fresh in every onResume and released here, keeping the two
        // calls paired.
        if (wakeLock != null) {
            wakeLock.release();
        }
        // Always pauses channel 0 when the screen loses focus, even if it was not playing.
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen on at full brightness while the player is in the foreground.
        wakeLock = powerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE |
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK, logTag);
        wakeLock.acquire();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogHelper.debug(logTag, "onProgressChangedonStartTrackingTouch--- ");
        isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;

        int progress = seekBar.getProgress();

        LogHelper.debug(logTag, "onProgressChangedonStopTrackingTouch--- progress" + progress);

        // Releasing the thumb seeks at once if playing; otherwise playback starts and the seek is
        // deferred to the eStreamPlayed callback via seekAfterPlayStart.
        seekTarget = progress;
        if (!player.isChannelPlaying(0)) {
            startPlayback();
            seekAfterPlayStart = true;
        } else {
            seekPlayback(progress);
        }
    }

    private long startOffset = 0L;

    /**
     * Sound buttons are usable only at 1x speed (index 3).
     */
    private void updateSpeedEnabled() {
        verticalSoundButton.setEnabled(speedIndex == 3);
        horizontalSoundButton.setEnabled(speedIndex == 3);
    }

    /**
     * Returns the screen to its pre-play state: progress 0, label at the start, preview image
     * shown, play icon, sound selected, 1x labels, speed popup closed.
     */
    private void resetAfterPlayEnd() {

        resetProgress();
        updateCurrentTime(startOffset);
        videoBackground.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(filePath)) {
            Glide.with(this).load(filePath.replaceAll("dav", "jpg")).into(videoBackground);
        }

        showPlayIcon();

        verticalSoundButton.setSelected(true);
        horizontalSoundButton.setSelected(true);
        verticalMultipleText.setText(R.string.play_back_mutiple_1x);
        horizontalMultipleText.setText(R.string.play_back_mutiple_1x);
        if (speedPopup != null && speedPopup.isShowing()) {
            speedPopup.dismiss();
        }
    }

    private void resetProgress() {
        seekBar.setProgress(0);
    }

    @Override
    public void onBackPressed() {

        // handleBackPressed always returns false, so the default back action is never taken here.
        if (handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The layout pass runs first and reads only the new configuration; handleOrientationChange
        // then updates isLandscape and the full-screen flags.
        applyOrientationLayout(newConfig);

        handleOrientationChange(newConfig);
    }

    /**
     * A button is marked selected only when selection is requested and audio is actually playing
     * on channel 0, so the icons follow the player state; enablement then follows the speed.
     */
    protected void setSoundButtonsSelected(boolean selected) {
        verticalSoundButton.setSelected(selected && player.isChannelAudioPlaying(0));
        horizontalSoundButton.setSelected(selected && player.isChannelAudioPlaying(0));
        updateSpeedEnabled();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In landscape, a tap anywhere can show or hide the controls; portrait touches pass
        // through untouched.
        if (isLandscape) {
            int action = ev.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = ev.getX();
                    touchDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = ev.getX();
                    float upY = ev.getY();
                    int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
                    // Straight-line distance between down and up; e.g. down (100,100) and up
                    // (103,104) give 5, which counts as a tap when the touch slop is larger.
                    float distance = (float) Math.sqrt(Math.pow(upX - touchDownX, 2) + Math.pow(upY - touchDownY, 2));
                    if (distance < touchSlop) {
                        // When the controls are hidden, any tap shows them.
                        if (bottomControl.getVisibility() == View.GONE) {
                            toggleControls();
                        } else if (((upX < horizontalControl.getLeft() || upX > horizontalControl.getRight()) && upY < bottomControl.getTop()) || upY < horizontalControl.getTop()) {
                            toggleControls();
                        }
                    }
                    break;
            }
        }
        // The event is always passed on, so child views still receive the touches used for
        // toggling.
        return super.dispatchTouchEvent(ev);
    }
}
