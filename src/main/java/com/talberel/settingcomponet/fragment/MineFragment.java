/*
 * Builds the personal settings page: it shows user info, a strip of recent local files, and
 * per-user switches and pickers for playback, group tree, voice, gesture lock and offline calls.
 * createView binds every view, and initView and initData then wire listeners and load saved state,
 * so both depend on createView having run first. Most settings are stored in PreferenceHelper
 * under keys prefixed with the login IP and user name by buildUserKey. Local files are requested
 * from setUserVisibleHint and onResume (the latter only after onStop sets pendingRefresh), and
 * arrive through onFilesLoaded. Gesture-lock changes go through verify and setup activities
 * started for results, which onActivityResult handles by request code.
 */
package com.talberel.settingcomponet.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.component.proxy.FavoriteComponentProxy;
import app.component.proxy.LocalFileComponentProxy;
import app.component.proxy.MessageComponentProxy2;
import app.component.proxy.PlayModuleProxy;
import app.component.proxy.VerifyComponentProxy;
import app.component.proxy.VideoShareComponentProxy;
import app.component.proxy.VideoTalkModuleServiceProxy;
import app.ui.StatusBarUtils;
import app.activitystack.ActivityStack;
import base.ui.common.dialog.ConfirmDialog;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.common.CommonModuleImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.FileDataInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.android.dahua.dhcommon.util.TimeFormatUtil;
import com.velvara.logmodule.LogUtil;
import com.velvara.ui.title.CommonTitle;
import com.velvara.ui.widget.ToastHelper;
import com.talberel.dssdecouplelibrary.FileDataCallback;
import com.talberel.settingcomponet.AboutActivity;
import com.talberel.settingcomponet.HelpActivity;
import com.talberel.settingcomponet.NoticeActivity;
import com.talberel.settingcomponet.R;
import com.talberel.settingcomponet.UserMessageActivity;
import com.talberel.settingcomponet.adapter.FileListAdapter;
import com.talberel.settingcomponet.widget.ToggleSwitch;
import com.talberel.uicommonlib.base.BaseFragment;
import com.mm.android.commonlib.handygridview.util.DensityUtil;
import com.mm.android.commonlib.widget.BottomWheelDialog;
import com.mm.android.commonlib.widget.StickyTopLayout;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述/Function：我的主页
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, FileDataCallback {

    /**
     * 云台步长
     */
    private static final String[] TILT_STEP_VALUES = {"1", "2", "3", "4", "5", "6", "7", "8"};

    /**
     * Request code for the gesture setup activity; its result carries the new pattern in the
     * "password" extra, which onActivityResult stores.
     */
    private static final int GESTURE_VERIFY_REQUEST_CODE = 1;

    /**
     * Request code for verifying the pattern before turning the lock off; a result code of 1000
     * clears the stored password.
     */
    private static final int GESTURE_VERIFY_CLOSE_REQUEST_CODE = 2;

    /**
     * Request code for verifying the pattern before redrawing it; a result code of 1000 opens
     * gesture setup again under the setup request code.
     */
    private static final int GESTURE_VERIFY_MODIFY_REQUEST_CODE = 3;

    /**
     * 频道上限
     */
    private static final String[] CHANNEL_MAX_VALUES = {"1", "16", "32", "64", "128"};
    /**
     * 根试图
     */
    private View rootView;
    /**
     * 滚动试图
     */
    private NestedScrollView scrollView;
    /**
     * Its sticky-top callback drives the title bar fade and the status bar color set in initView.
     */
    private StickyTopLayout stickyTopLayout;
    /**
     * 置顶
     */
    private TextView stickyTopText;
    /**
     * 头像
     */
    private TextView avatarText;
    /**
     * 本地文件全部
     */
    private TextView localAllText;
    /**
     * 本地文件列表
     */
    private ConstraintLayout localFileLayout;
    /**
     * Four-column grid holding at most three recent local files, backed by fileList.
     */
    private RecyclerView fileGridView;
    /**
     * 用户名
     */
    private TextView usernameText;
    /**
     * 登录时间
     */
    private TextView loginTimeText;
    /**
     * 收藏
     */
    private TextView collectionText;
    /**
     * 关于
     */
    private TextView aboutText;
    /**
     * 帮助
     */
    private TextView helpText;
    /**
     * 显示节点
     */
    private ToggleSwitch showDeviceNodeSwitch;
    /**
     * 手势密码
     */
    private ToggleSwitch gestureSwitch;
    /**
     * 分组树刷新
     */
    private SwitchCompat organizationRefreshSwitch;
    /**
     * 语音提示
     */
    private SwitchCompat voiceAnnouncementSwitch;
    /**
     * 离线呼叫
     */
    private SwitchCompat offlineCallSwitch;
    private FrameLayout offlineCallLayout;
    private FrameLayout streamEncryptionLayout;
    private SwitchCompat rtspsSwitch;
    private TextView gestureRedrawText;
    /**
     * Whether a gesture password is stored, re-read through isGestureSet; onClick uses it to
     * choose between direct setup and verify-then-close.
     */
    private boolean gestureEnabled = false;
    /**
     * 通道最大值索引
     */
    private int channelMaxIndex;
    /**
     * 上限弹窗
     */
    private BottomWheelDialog channelMaxDialog;
    /**
     * 存储通道最大值索引
     */
    private Map<String, Integer> channelIndexMap = new HashMap<>();


    /**
     * Message what value for a successful offline-call subscription change; failures are sent as
     * this value plus one, which the handler treats as an error.
     */
    private static final int MESSAGE_INIT_FILE_DATA = 1;


    /**
     * Read in initData; its name supplies the avatar initial, the user name text and part of the
     * PTZ step key.
     */
    private UserInfo userInfo;
    /**
     * Reset to false in createView; when true, openGestureSetup starts the landscape setup
     * activity instead of the regular one.
     */
    private boolean gestureModifyMode = false;


    /**
     * Current PTZ step, 1 to 8 from the wheel, and also the 1-based wheel position: step 3 selects
     * wheel index 2.
     */
    private int cloudStep;

    /**
     * Server IP followed by user name, built in initData; used to read and write the PTZ step, and
     * null until initData succeeds.
     */
    private String ptzConfigKey;
    private BottomWheelDialog cloudStepDialog;

    /**
     * whether the fragment is visible to the user
     */
    private boolean visibleToUser;

    /**
     * Adapter shares the fileList reference, so onFilesLoaded edits the list in place and only has
     * to notify.
     */
    private FileListAdapter fileGridAdapter;
    /**
     * True until the first time the fragment becomes visible; that first visibility hides the
     * title bar and loads local files.
     */
    private boolean firstVisible = true;

    /**
     * Result of the video share menu-right check in initData; controls whether the share entry is
     * shown.
     */
    private boolean videoShareRight;

    /**
     * Status bar color reused when the page becomes visible again while scrolled; starts as C0 and
     * becomes a translucent white once the sticky header moves.
     */
    private int titleColor;

    /**
     * Holds at most three files; onFilesLoaded clears it and fills it before notifying the
     * adapter.
     */
    private List<FileDataInfo> fileList = new ArrayList<>();
    /**
     * When set, the next onResume that is not handling a pending refresh reloads local files and
     * clears this flag.
     */
    private boolean pendingPermissionCheck = false;
    private FrameLayout cloudStepLayout;
    private TextView cloudStepText;
    private FrameLayout channelMaxLayout;
    private TextView channelMaxText;
    /**
     * 标题
     */
    private CommonTitle titleBar;
    /**
     * 推送通知
     */
    private FrameLayout pushNotificationLayout;
    /**
     * Set in onStop when another activity is on top; onResume then reloads files if the page is
     * visible and was already shown. Both onResume and setUserVisibleHint clear it.
     */
    private boolean pendingRefresh;

    private FrameLayout myShareLayout;
    /**
     * Unread dot shown on a VIDEO_SHARE_ACTION_ADD broadcast and hidden again when the share entry
     * is tapped.
     */
    private ImageView myShareReadSign;

    @Override
    protected IntentFilter getReceiverFilter() {

        // These are the only two actions onBroadcastReceived handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction("MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED");
        filter.addAction("VIDEO_SHARE_ACTION_ADD");
        return filter;
    }

    @Override
    protected void initData() {
        fileGridAdapter = new FileListAdapter(getActivity(), fileList);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
        fileGridView.setLayoutManager(mLayoutManager);
        // Spacing of 4 dp between grid items, converted to pixels for this screen.
        fileGridView.addItemDecoration(new FileListAdapter.ItemSpacingDecoration(DensityUtil.dip2px(getActivity(), 4.0F)));
        fileGridView.setAdapter(fileGridAdapter);
        try {
            // Maps each option to its wheel index, e.g. "16" to 1 and "128" to 4, so a stored
            // value can be turned back into a wheel selection.
            int len = CHANNEL_MAX_VALUES.length;
            for (int i = 0; i < len; i++) {
                channelIndexMap.put(CHANNEL_MAX_VALUES[i], i);
            }
            String channelmax = PreferenceHelper.getInstance(getActivity().getApplicationContext()).getString(buildUserKey("Key_ChannelMax"));

            // With no stored value the default "16" is used and written back, so later reads find
            // it.
            if (TextUtils.isEmpty(channelmax)) {
                channelmax = "16";
                PreferenceHelper.getInstance(getActivity().getApplicationContext()).putString(buildUserKey("Key_ChannelMax"), channelmax);
            }
            // A stored value outside the options makes get return null, and unboxing it throws.
            // The empty catch then leaves channelMaxIndex at 0 and the label unset.
            channelMaxIndex = channelIndexMap.get(channelmax);
            channelMaxText.setText(channelmax);
        } catch (Exception e) {
        }
        try {
            userInfo = UserModuleProxy.instance().getUserInfo();
            long loginTime = userInfo.getLoginTime();
            // A login time of 0 counts as unset; the current time is shown instead and written
            // back into the user info.
            if (loginTime == 0) {
                loginTime = System.currentTimeMillis();
                userInfo.setLoginTime(loginTime);
            }
            loginTimeText.setText(TimeFormatUtil.formatTime(loginTime));
            usernameText.setText(userInfo.getName());
            // Avatar shows the name's first character upper-cased; a null or empty name leaves it
            // unchanged.
            if (null != userInfo.getName() && userInfo.getName().length() > 0)//设置头像
                avatarText.setText(userInfo.getName().substring(0, 1).toUpperCase());
            ptzConfigKey = CommonModuleImpl.getInstance().getEnvInfo().getServerIp() + userInfo.getName();//获取ptz步长
            cloudStep = CommonModuleProxy.getInstance().getPtzStepConfig(ptzConfigKey);
            cloudStepText.setText(String.valueOf(cloudStep));
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        try {

            // Both calls share one try, so if the install check throws, videoShareRight stays
            // false and the share entry is hidden.
            VideoShareComponentProxy.checkVideoShareInstallState();
            videoShareRight = UserModuleProxy.instance().hasMenuRight(getString(R.string.VIDEO_SHARE));
        } catch (Exception e) {
        }
        myShareLayout.setVisibility(videoShareRight ? View.VISIBLE : View.GONE);
        //获取组织树刷新
        gestureEnabled = isGestureSet();
        // The device-node switch reads the common module, while the switches below read per-user
        // preferences, each defaulting to false.
        showDeviceNodeSwitch.setChecked(CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode());
        organizationRefreshSwitch.setChecked(PreferenceHelper.getInstance(getActivity()).getBoolean(buildUserKey("Key_Grouptreerefresh"), false));
        //语音提示
        voiceAnnouncementSwitch.setChecked(PreferenceHelper.getInstance(getActivity()).getBoolean(buildUserKey("Key_Voice_Announcement"), false));
        //流加密
        rtspsSwitch.setChecked(PreferenceHelper.getInstance(getActivity()).getBoolean(buildUserKey("PLAY_TLS"), false));

        // The redraw link is offered only while a gesture password exists.
        gestureRedrawText.setVisibility(gestureEnabled ? View.VISIBLE : View.GONE);
        gestureSwitch.setChecked(gestureEnabled);
        fileGridAdapter.setOnItemClickListener(new FileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Layout position of the tapped cell; a negative value means the view has no
                // position, so the click is ignored.
                int index = fileGridView.getChildLayoutPosition(view);
                if (index < 0) {
                    return;
                }
                try {
                    // Positions past the loaded files open the full local file browser instead of
                    // a single file.
                    if (index < fileList.size()) {
                        FileDataInfo fileDataInfo = fileList.get(index);
                        // 16: 视频文件
                        if (fileDataInfo.getItemType() == 16) {
                            // Item type 16 (video) opens local playback; every other type opens
                            // the photo browser.
                            PlayModuleProxy.startLocalPlayBackActivity(getActivity(), fileDataInfo.getStrFilePath());
                        } else {
                            LocalFileComponentProxy.startPhotoBrowserActivity(getActivity(), fileDataInfo.getStrFilePath());
                        }
                    } else {
                        try {
                            LocalFileComponentProxy.startLocalFileActivity(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void initView() {
        avatarText.setOnClickListener(this);
        usernameText.setOnClickListener(this);
        loginTimeText.setOnClickListener(this);
        collectionText.setOnClickListener(this);
        aboutText.setOnClickListener(this);
        helpText.setOnClickListener(this);
        stickyTopText.setOnClickListener(this);
        // The gesture and device-node toggles use click listeners rather than checked listeners,
        // because their state changes only after a result or a confirmation.
        gestureSwitch.setOnClickListener(this);
        gestureRedrawText.setOnClickListener(this);
        showDeviceNodeSwitch.setOnClickListener(this);
        // SwitchCompat toggles go to onCheckedChanged, which persists each change or, for offline
        // calls, sends a subscription request.
        organizationRefreshSwitch.setOnCheckedChangeListener(this);
        offlineCallSwitch.setOnCheckedChangeListener(this);
        rtspsSwitch.setOnCheckedChangeListener(this);
        voiceAnnouncementSwitch.setOnCheckedChangeListener(this);
        cloudStepLayout.setOnClickListener(this);
        channelMaxLayout.setOnClickListener(this);
        pushNotificationLayout.setOnClickListener(this);
        localAllText.setOnClickListener(this);
        offlineCallSwitch.setOnCheckedChangeListener(this);
        rtspsSwitch.setOnCheckedChangeListener(this);
        myShareLayout.setOnClickListener(this);
        scrollView.setSmoothScrollingEnabled(true);
        stickyTopLayout.setOnStickTopListener(new StickyTopLayout.OnStickTopListener() {
            @Override
            public void onStickTopChanged(int currentStickyTopH, int currentStickyTopAddH, boolean stickyTop) {
                // The added height is turned into an opacity for the title. For example, with
                // currentStickyTopH 200 and added height 50, percent is 0.25 and alpha is 63,
                // giving argb(63,255,255,255).
                if (currentStickyTopAddH > 0) {
                    // Multiplying by 1.0f keeps the division in floating point; integer division
                    // would give 0 until fully stuck.
                    float percent = currentStickyTopAddH * 1.0f / currentStickyTopH;
                    // The status bar color is set only when the title goes from hidden to shown;
                    // later calls adjust only the title alpha.
                    if (titleBar.getVisibility() == View.GONE) {
                        int alpha = Math.min(255, (int) (255 * percent));
                        titleColor = Color.argb(alpha, 255, 255, 255);
                        StatusBarUtils.setStatusBarColor(getActivity(), titleColor, true);
                        titleBar.setVisibility(View.VISIBLE);
                    }
                    titleBar.setAlpha(percent);
                } else {
                    // Back at the top, the title is hidden and fully transparent, and the status
                    // bar returns to C9.
                    titleBar.setVisibility(View.GONE);
                    titleBar.setAlpha(0f);
                    StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.C9), false);
                }
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching, since the container adds the returned view.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);

        gestureModifyMode = false;
        scrollView = rootView.findViewById(R.id.id_scrollview);
        titleBar = rootView.findViewById(R.id.title_mine);
        stickyTopText = rootView.findViewById(R.id.id_sticky_top);
        avatarText = rootView.findViewById(R.id.my_avatar);
        localAllText = rootView.findViewById(R.id.tx_local_all);
        localFileLayout = rootView.findViewById(R.id.local_file_cl);
        myShareLayout = rootView.findViewById(R.id.lly_myshare);
        myShareReadSign = rootView.findViewById(R.id.iv_myshare_read_sign);
        fileGridView = rootView.findViewById(R.id.file_grid);
        usernameText = rootView.findViewById(R.id.tx_username);
        loginTimeText = rootView.findViewById(R.id.tx_login_time);
        collectionText = rootView.findViewById(R.id.tx_collection);
        aboutText = rootView.findViewById(R.id.tx_about);
        helpText = rootView.findViewById(R.id.tx_help);
        showDeviceNodeSwitch = rootView.findViewById(R.id.iv_show_device_node);
        gestureSwitch = rootView.findViewById(R.id.iv_gesture_switch);
        organizationRefreshSwitch = rootView.findViewById(R.id.iv_organiztreerefresh);
        offlineCallSwitch = rootView.findViewById(R.id.sc_offlinecall);
        offlineCallLayout = rootView.findViewById(R.id.layout_offline_call);
        streamEncryptionLayout = rootView.findViewById(R.id.layout_stream_encryption);
        rtspsSwitch = rootView.findViewById(R.id.sc_rtsps);
        voiceAnnouncementSwitch = rootView.findViewById(R.id.iv_voice_announcement);
        gestureRedrawText = rootView.findViewById(R.id.tv_gesture_redraw);
        cloudStepLayout = rootView.findViewById(R.id.txt_cloudstep_fl);
        stickyTopLayout = rootView.findViewById(R.id.stick_layout);
        channelMaxLayout = rootView.findViewById(R.id.txt_channelmax_fl);
        pushNotificationLayout = rootView.findViewById(R.id.layout_push_notification);
        cloudStepText = rootView.findViewById(R.id.txt_cloudstep);
        channelMaxText = rootView.findViewById(R.id.txt_channelmax);
        // Initial status bar color until the sticky header changes it.
        titleColor = getResources().getColor(R.color.C0);
        titleBar.setLeftVisible(View.GONE);
        scrollView.setNestedScrollingEnabled(false);
        scrollView.setSmoothScrollingEnabled(true);
        fileGridView.setHasFixedSize(true);
        fileGridView.setNestedScrollingEnabled(false);
        return rootView;
    }

    /**
     * 清除手势密码
     */
    private void clearGesturePassword() {
        // Both steps share one try, so if closing the lock throws, the password is not cleared and
        // gestureEnabled keeps its value.
        try {
            VerifyComponentProxy.closeGestureLock();
            UserModuleProxy.instance().clearPassword();
            gestureEnabled = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadLocalFiles() {
        try {
            // Passes this fragment as the FileDataCallback, so the files come back through
            // onFilesLoaded.
            LocalFileComponentProxy.getLocalFiles(this, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefixes a setting name with the login IP and user name so each account on each server keeps
     * its own settings.
     */
    private String buildUserKey(String value) {
        String key = value;
        try {
            LoginInfo loginInfo = UserModuleProxy.instance().getLoginInfo();
            // For example, IP "hostA", user "userA" and value "PLAY_TLS" give
            // "hostAuserAPLAY_TLS"; if login info cannot be read, the plain value is returned.
            key = loginInfo.getIp() + loginInfo.getUserName() + value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        if ("MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED".equals(intent.getAction())) {
            AlarmSubscribeStatus subscribeStatus = null;
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                subscribeStatus = (AlarmSubscribeStatus) bundle.getSerializable("KEY_MESSAGE_SUBSCRIBE_STATUS_CHANGED");
            }
            if (subscribeStatus == null) {
                return;
            }
            // Only message type "2" with a non-empty status is applied: "1" checks the
            // offline-call switch and any other status unchecks it. Because the switch is not
            // pressed, onCheckedChanged sends no request.
            if (TextUtils.equals(subscribeStatus.getMsgType(), "2") && !TextUtils.isEmpty(subscribeStatus.getStatus())) {
                if (subscribeStatus.getStatus().equals("1")) {
                    offlineCallSwitch.setChecked(true);
                } else {
                    offlineCallSwitch.setChecked(false);
                }
            }
        } else if ("VIDEO_SHARE_ACTION_ADD".equals(intent.getAction())) {
            myShareReadSign.setVisibility(View.VISIBLE);
        }
    }

    private void reloadLocalFiles() {
        loadLocalFiles();
    }


    @Override
    public void onFilesLoaded(List<FileDataInfo> fileDataInfos) {
        // Cleared first so an empty or null result leaves no old files behind.
        fileList.clear();
        if (fileDataInfos == null || fileDataInfos.size() == 0) {
            fileGridView.setVisibility(View.GONE);
            localAllText.setVisibility(View.VISIBLE);
        } else {

            // Keeps only the first three files: with ten results, the first three are shown and
            // the rest are left to the full browser.
            for (FileDataInfo file : fileDataInfos) {
                fileList.add(file);
                if (fileList.size() == 3) {
                    break;
                }
            }
            fileGridView.setVisibility(View.VISIBLE);
            localAllText.setVisibility(View.GONE);

        }
        fileGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void
    onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GESTURE_VERIFY_REQUEST_CODE:   //设置手势密码
                // Null data, such as a cancelled setup, leaves gesture state unchanged.
                if (data == null) {
                } else {
                    String password = data.getStringExtra("password");
                    try {
                        VerifyComponentProxy.setGesturePswd(password);
                        gestureEnabled = true;
                        // Re-read from storage so the switch and redraw link show what was
                        // actually saved.
                        gestureEnabled = isGestureSet();
                        gestureRedrawText.setVisibility(gestureEnabled ? View.VISIBLE : View.GONE);
                        gestureSwitch.setChecked(gestureEnabled);
                        ToastHelper.makeSuccessToast(getActivity(), R.string.setting_gesture_pattern_success, 0).show();
                    } catch (Exception e) {
                        ToastHelper.makeErrorToast(getActivity(), R.string.setting_gesture_pattern_failed, 0).show();
                        e.printStackTrace();
                    }
                }
                break;
            case GESTURE_VERIFY_CLOSE_REQUEST_CODE:  //关闭手势密码
                // 1000 is the result code for a successful verification before closing.
                if (resultCode == 1000) {
                    LogUtil.info("119957", "GESTURE_VERIFY_CLOSE_REQUEST_CODE -> GESTURE_VERIFY_REQUEST_CODE");
                    clearGesturePassword();
                    gestureEnabled = isGestureSet();
                    gestureRedrawText.setVisibility(gestureEnabled ? View.VISIBLE : View.GONE);
                    gestureSwitch.setChecked(gestureEnabled);
                }
                break;
            case GESTURE_VERIFY_MODIFY_REQUEST_CODE:  //修改手势密码
                if (resultCode == 1000) {
                    LogUtil.info("119957", "GESTURE_VERIFY_MODIFY_REQUEST_CODE -> GESTURE_VERIFY_REQUEST_CODE");
                    // Verification passed for a redraw, so setup runs again under the setup
                    // request code, whose result stores the new pattern.
                    openGestureSetup();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 判断是否设置了手势密码
     */
    private boolean isGestureSet() {
        boolean ret = false;
        try {
            String pwd = VerifyComponentProxy.getGesturePswd();
            // Any non-empty stored pattern counts as set; if reading it throws, the result is
            // false.
            ret = !TextUtils.isEmpty(pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView == organizationRefreshSwitch) {   //分组树刷新
            setOrganizationRefresh(isChecked);
        } else if (buttonView == voiceAnnouncementSwitch) {  //语音提示
            // Setting the switch to its current state does not call the listener again, so this
            // does not loop.
            voiceAnnouncementSwitch.setChecked(isChecked);
            PreferenceHelper.getInstance(getActivity()).putBoolean(buildUserKey("Key_Voice_Announcement"), isChecked);
            try {
                MessageComponentProxy2.setVoiceEnable(isChecked);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (buttonView == rtspsSwitch) { //流加密开关
            rtspsSwitch.setChecked(isChecked);
            PreferenceHelper.getInstance(getActivity()).putBoolean(buildUserKey("PLAY_TLS"), isChecked);
        } else if (buttonView == offlineCallSwitch) { //离线呼叫
            // isPressed filters out programmatic changes, such as from the broadcast or the
            // failure rollback below, so only user toggles send a request.
            if (!buttonView.isPressed()) {
                return;
            }
            feedbackHelper.showProgressDialog();
            BaseHandler handler = new BaseHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    feedbackHelper.dismissProgressDialog();
                    if (msg.what == MESSAGE_INIT_FILE_DATA) {
                        if ((Boolean) msg.obj) {
                            feedbackHelper.showToast(R.string.mine_subscribe_success);
                        } else {
                            feedbackHelper.showToast(R.string.mine_cancel_subscribe);
                        }
                    } else {
                        // On failure the switch is flipped back to its prior state; because it is
                        // not pressed, this sends no new request.
                        offlineCallSwitch.setChecked(!offlineCallSwitch.isChecked());
                        feedbackHelper.showErrorToast(ErrorCodeParser.getErrorDesc(msg.arg1));
                    }

                }

            };

            new BaseRunnable(handler) {
                @Override
                public void doBusiness() {
                    // Reads the state the user already toggled to, so true means subscribe and
                    // false means cancel.
                    boolean subscribeStatus = offlineCallSwitch.isChecked();
                    try {
                        VideoTalkModuleServiceProxy.setVideoTalkOfflineSubscribeStatus(subscribeStatus);
                        // The status travels in obj, and the handler uses it to choose the
                        // subscribe or cancel toast.
                        handler.obtainMessage(MESSAGE_INIT_FILE_DATA, subscribeStatus).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.obtainMessage(MESSAGE_INIT_FILE_DATA + 1).sendToTarget();
                    }
                }
            };
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // 头像 暂时用户名代替
        if (i == R.id.my_avatar || i == R.id.tx_username || i == R.id.tx_login_time || i == R.id.id_sticky_top) {
            startActivity(new Intent(getActivity(), UserMessageActivity.class));
        }

        // 关于
        else if (i == R.id.tx_about) {
            startActivity(new Intent(getActivity(), AboutActivity.class));
        }
        //帮助
        else if (i == R.id.tx_help) {
            startActivity(new Intent(getActivity(), HelpActivity.class));
        }
        //收藏
        else if (i == R.id.tx_collection) {
            try {
                FavoriteComponentProxy.startFavoritesFolderActivity(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        //显示节点
        else if (i == R.id.iv_show_device_node) {
            // Changing device-node display needs confirmation; on confirm the inverted setting is
            // saved, the user is logged out and the app restarts.
            ConfirmDialog anyChatExDialog = new ConfirmDialog();
            anyChatExDialog.setTitle(getString(R.string.setting_show_device_node)).
                    setMessage(getString(R.string.setting_show_device_node_tips)).
                    setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean state = showDeviceNodeSwitch.isChecked();
                            CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(!state, false);
                            showDeviceNodeSwitch.setChecked(!state);
                            UserModuleProxy.instance().asynLogout(new BaseHandler() {
                                @Override
                                public void handleBusiness(Message msg) {
                                    // After logout all activities are finished, the launcher
                                    // intent is started with a cleared task, and the current
                                    // process is killed so the new setting takes effect on a fresh
                                    // start.
                                    ActivityStack.getInstance().finishAll();
                                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            });
                        }
                    }).setNegativeButton(R.string.common_cancel, null).show(getChildFragmentManager(), MineFragment.class.getName());
        }
        //手势密码
        else if (i == R.id.iv_gesture_switch) {
            // Without a gesture, setup starts directly; with one, the pattern must be verified
            // first, and the close request code routes the result to clearing it.
            if (!gestureEnabled) {
                openGestureSetup();
            } else {
                try {
                    VerifyComponentProxy.startVerifyActivityForResultByFragment(this, GESTURE_VERIFY_REQUEST_CODE, GESTURE_VERIFY_CLOSE_REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //手势重绘
        else if (i == R.id.tv_gesture_redraw) {
            try {
                // Redraw also verifies first; the modify request code makes onActivityResult start
                // setup afterwards.
                VerifyComponentProxy.startVerifyActivityForResultByFragment(this, GESTURE_VERIFY_REQUEST_CODE, GESTURE_VERIFY_MODIFY_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //频道上限
        else if (v == channelMaxLayout) {
            showChannelMaxDialog();
        }
        //云台步长
        else if (v == cloudStepLayout) {
            showCloudStepDialog();
        }
        //本地文件
        else if (v == localAllText) {
            try {
                LocalFileComponentProxy.startLocalFileActivity(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //我的分享
        else if (v.getId() == R.id.lly_myshare) {
            // Tapping the entry clears the unread dot before opening the share page.
            myShareReadSign.setVisibility(View.INVISIBLE);
            try {
                VideoShareComponentProxy.startShareActivity(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //推送通知
        else if (v == pushNotificationLayout) {

            startActivity(new Intent(getActivity(), NoticeActivity.class));
        }
    }

    /**
     * 显示频道上限弹框
     */
    private void showChannelMaxDialog() {
        // The dialog is created once and reused, so its listener stays attached for later
        // openings.
        if (channelMaxDialog == null) {
            channelMaxDialog = BottomWheelDialog.newInstance
                    (getString(R.string.setting_play_channel_max)
                            , Arrays.asList(CHANNEL_MAX_VALUES)
                            , feedbackHelper.getDialogStyle()
                            , Gravity.BOTTOM | Gravity.CENTER);
            channelMaxDialog.setOnWheelSelectListener(new BottomWheelDialog.OnWheelSelectListener() {
                @Override
                public void onItemSelected(int selectIndex) {
                    // The wheel index maps straight into the option array, e.g. index 3 gives
                    // "64", which is stored as a string under the per-user key.
                    String value = CHANNEL_MAX_VALUES[selectIndex];
                    channelMaxIndex = selectIndex;
                    channelMaxText.setText(value);
                    PreferenceHelper.getInstance(getActivity()).putString(buildUserKey("Key_ChannelMax"), value);
                }

                @Override
                public void onItemScrolled(int selectedIndex) {

                }
            });
        }
        // Both checks keep rapid taps from showing the same dialog twice.
        if (!channelMaxDialog.isAdded()) {
            if (!channelMaxDialog.isDialogShowing()) {
                channelMaxDialog.show(getChildFragmentManager(), "bottomWheelDialog_channelmax");
                // Restores the saved choice as the wheel's starting position.
                if (channelMaxIndex <= CHANNEL_MAX_VALUES.length) {
                    channelMaxDialog.setSelection(channelMaxIndex);
                }
            }
        }
    }

    /**
     * 云台步长
     */
    private void showCloudStepDialog() {
        if (cloudStepDialog == null) {
            cloudStepDialog = BottomWheelDialog.newInstance
                    (getString(R.string.setting_tilt_step)
                            , Arrays.asList(TILT_STEP_VALUES)
                            , feedbackHelper.getDialogStyle()
                            , Gravity.BOTTOM | Gravity.CENTER);
            cloudStepDialog.setOnWheelSelectListener(new BottomWheelDialog.OnWheelSelectListener() {
                @Override
                public void onItemSelected(int selectIndex) {
                    String value = TILT_STEP_VALUES[selectIndex];
                    // The chosen label is parsed back into the step, so index 0 gives step 1 and
                    // index 7 gives step 8.
                    cloudStep = Integer.valueOf(value);
                    cloudStepText.setText(value);
                    CommonModuleProxy.getInstance().setPtzSetp(ptzConfigKey, Integer.parseInt(value));
                }

                @Override
                public void onItemScrolled(int selectedIndex) {

                }
            });
        }
        if (!cloudStepDialog.isAdded()) {
            if (!cloudStepDialog.isDialogShowing()) {
                cloudStepDialog.show(getChildFragmentManager(), "bottomWheelDialog_cloudstep");
                // Steps are 1-based while wheel positions are 0-based, hence the minus one: step 8
                // selects index 7.
                if (cloudStep <= TILT_STEP_VALUES.length) {
                    cloudStepDialog.setSelection(cloudStep - 1);
                }
            }
        }
    }

    /**
     * 打开手势密码框
     */
    private void openGestureSetup() {
        try {
            if (gestureModifyMode) {
                VerifyComponentProxy.startGestureSettingActivityForResultLandByFragment(this, false, GESTURE_VERIFY_REQUEST_CODE);
            } else {
                VerifyComponentProxy.startGestureSettingActivityForResultByFragment(this, false, GESTURE_VERIFY_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called when the fragment is visible to the user and
     * actively running. Resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A stop-triggered refresh happens only when the page is visible and was already shown
        // once; both permission branches end up loading the files.
        if (visibleToUser && !firstVisible && pendingRefresh) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadLocalFiles();
            } else {
                reloadLocalFiles();
            }
        } else if (pendingPermissionCheck) {
            pendingPermissionCheck = false;
            reloadLocalFiles();
        }
        // Cleared on every resume so one stop causes at most one reload.
        pendingRefresh = false;
    }

    /**
     * Called when the Fragment is no longer started.  This is generally
     * tied to {@link Activity#onStop() Activity.onStop} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Flags a refresh only when another activity covered this one, for example after opening
        // the file browser.
        if (getActivity() != ActivityStack.getInstance().getTopActivity()) {
            pendingRefresh = true;
        }
    }

    /**
     * Set a hint to the system about whether this fragment's UI is currently visible
     * to the user. This hint defaults to true and is persistent across fragment instance
     * state save and restore.
     * <p>An app may set this to false to indicate that the fragment's UI is
     * scrolled out of visibility or is otherwise not directly visible to the user.
     * This may be used by the system to prioritize operations such as fragment lifecycle updates
     * or loader ordering behavior.</p>
     *
     * @param isVisibleToUser true if this fragment's UI is currently visible to the user (default),
     *                        false if it is not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded before the isAdded check so onResume sees the latest visibility even if the
        // fragment was not yet added.
        visibleToUser = isVisibleToUser;
        if (!isAdded()) {
            return;
        }

        if (isVisibleToUser) {
            if (scrollView != null) {
                // Scrolled down, the status bar uses the faded title color; at the top, or before
                // the view exists, it uses C9.
                if (scrollView.getScrollY() > 0) {
                    StatusBarUtils.setStatusBarColor(getActivity(), titleColor, true);
                } else {
                    StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.C9), false);
                }
            } else {
                StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.C9), false);
            }
            // On first visibility the title bar starts hidden until the sticky header moves.
            if (firstVisible) {
                titleBar.setAlpha(0f);
                titleBar.setVisibility(View.GONE);
            }
        } else {
            // When hidden after having been shown, the status bar is reset to C0.
            if (!firstVisible) {
                StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.C0), true);
            }
        }
        // The first visibility loads files and clears firstVisible; each later visibility reloads
        // them as well.
        if (isVisibleToUser && firstVisible) {
            firstVisible = false;
            reloadLocalFiles();
        } else if (isVisibleToUser) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                reloadLocalFiles();
            } else {
                loadLocalFiles();
            }
        }
        // A visibility change already refreshed the files, so no pending refresh is kept.
        pendingRefresh = false;
    }

    /**
     * Updates the switch and the per-user preference; setting the same checked state does not call
     * onCheckedChanged again, so calling this from there does not loop.
     */
    public void setOrganizationRefresh(boolean organizationRefreshChecked) {
        organizationRefreshSwitch.setChecked(organizationRefreshChecked);
        PreferenceHelper.getInstance(getActivity()).putBoolean(buildUserKey("Key_Grouptreerefresh"), organizationRefreshChecked);
    }

    @Override
    public void onPositionChanged(int position) {
        // Shows the "all files" link in place of the grid and notifies the adapter of the list as
        // it stands.
        fileGridView.setVisibility(View.GONE);
        localAllText.setVisibility(View.VISIBLE);
        fileGridAdapter.notifyDataSetChanged();
    }
}
