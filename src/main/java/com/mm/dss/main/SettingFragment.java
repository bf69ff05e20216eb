/*
 * Drives the settings screen: it inflates the layout, binds its views, fills them from stored
 * settings and routes each tap to a toggle, a step picker, another activity or a logout
 * confirmation. onCreate fills mDisplayMetrics first. onCreateView then calls initViews, initData
 * and initEvents in that order, and onViewCreated pads the layout with an empty view. The screen
 * width in mDisplayMetrics sets the header image size. The same imgParams object is reused by the
 * stretch logic: onTouch enlarges the header while the scroll view is at the top, and animToNormal
 * shrinks it back on release. mUserKey is built in initData and is the key for both reading and
 * writing the PTZ step.
 */
package com.mm.dss.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.business.common.CommonModuleImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhplaymodule.common.popwindow.MutipleVerPopwindow;
import com.example.dhcommonlib.util.PreferencesHelper;
import com.mm.android.commonlib.base.BaseFragment;
import com.mm.android.commonlib.widget.DialogHelper;
import com.mm.dss.R;
import com.mm.dss.app.DSSApplication;
import com.mm.dss.common.DSSHandler;
import com.talberel.favoritecomponent.FavoriteFolderActivity;
import com.talberel.login.LoginActivity;
import com.mm.dss.setting.AboutActivity;
import com.talberel.settingcomponet.HelpActivity;

import java.util.Arrays;

/**
 * Acts as the click listener for every tappable row and toggle, the touch listener for the scroll
 * view, and the callback for the step popup.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, MutipleVerPopwindow.onMutiplePopupWindowListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = SettingFragment.class.getSimpleName();

    /**
     * 阻力系数
     */
    public static final float RATIO_SIZE = 0.5f;

    /**
     * 放大比例
     */
    public static final int IMAGE_MULT_SIZE = 1;

    /**
     * 缩小比例
     */
    public static final int IMAGE_DIVIDE_SIZE = 2;

    /**
     * Static, so it holds the button from whichever view was created most recently; initViews
     * reassigns it on each onCreateView.
     */
    public static ImageView btn_switch_alarm_status;

    private ScrollView scroll_view;
    private LinearLayout root_layout;
    private LinearLayout header_layout;
    private ImageView img_header_bg, img_user_photo;
    private View empty_view;
    private TextView tx_user_name, tv_setting_tilt_step, btn_logout;
    private LinearLayout ll_setting_file, ll_setting_collection, ll_setting_about, ll_setting_tilt_step, ll_setting_help;
    private ImageView btn_show_device_node;
    private LinearLayout layout_auto_refresh;
    private ImageView mAutoRefreshTree;
    private AlertDialog.Builder builder;

    /**
     * header图片布局参数
     */
    private ViewGroup.LayoutParams imgParams = null;
    /**
     * Filled in onCreate; its widthPixels is the base for every header width and height computed
     * here.
     */
    private DisplayMetrics mDisplayMetrics;

    /**
     * Saved to preferences under "Local_File_Version" when pluginlSuccess runs.
     */
    private int mLocalFileVersion = 0;     //本地文件版本号

    /**
     * 是否滑动
     */
    private boolean mIsScrolling;

    /**
     * 当前的y坐标
     */
    private float mCurrentY;
    /**
     * Built in initViews from array; the chosen index comes back through onPopWindowClicked.
     */
    private MutipleVerPopwindow mStepWindow;
    /**
     * The PTZ step choices; a popup index maps to the element at that index, and getDefaultValue
     * maps the shown text back to an index.
     */
    private static final String[] array = new String[]{"1", "2", "3", "4", "5", "6", "7", "8"};
    /**
     * The server IP followed directly by the user id, e.g. "host" and "42" give "host42", so each
     * server and user pair keeps its own PTZ step.
     */
    private String mUserKey;

    /**
     * Stores the two strings in the fragment arguments under "param1" and "param2".
     */
    public static SettingFragment newInstance(String param1, String param2) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onCreateView, because initViews calls calculateHeaderView, which
        // reads widthPixels.
        mDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Views must be bound before initData writes into them and before initEvents attaches
        // listeners to them.
        initViews(view);
        initData();
        initEvents();
        return view;
    }

    private void initViews(View view) {
        scroll_view = view.findViewById(R.id.scroll_view);
        root_layout = view.findViewById(R.id.root_layout);
        header_layout = view.findViewById(R.id.header_layout);
        img_header_bg = view.findViewById(R.id.img_header_bg);
        img_user_photo = view.findViewById(R.id.img_user_photo);
        tx_user_name = view.findViewById(R.id.tx_user_name);
        ll_setting_file = view.findViewById(R.id.ll_setting_file);
        ll_setting_collection = view.findViewById(R.id.ll_setting_collection);
        ll_setting_tilt_step = view.findViewById(R.id.ll_setting_tilt_step);
        tv_setting_tilt_step = view.findViewById(R.id.tv_setting_tilt_step);

        btn_switch_alarm_status = view.findViewById(R.id.btn_switch_alarm_status);
        btn_show_device_node = view.findViewById(R.id.btn_show_device_node);
        ll_setting_help = view.findViewById(R.id.ll_setting_help);
        ll_setting_about = view.findViewById(R.id.ll_setting_about);
        btn_logout = view.findViewById(R.id.btn_logout);
        empty_view = view.findViewById(R.id.empty_view);
        layout_auto_refresh = view.findViewById(R.id.layout_auto_refresh);
        mAutoRefreshTree = view.findViewById(R.id.btn_auto_refresh_node);
        // calculateHeaderView sizes the header image once, at rest; the same params object is
        // later stretched by onTouch.
        initStepWindow();
        calculateHeaderView();
    }


    private void initData() {
        UserInfo userInfo = null;
        try {
            userInfo = UserModuleProxy.instance().getUserInfo();
            tx_user_name.setText(userInfo.getName());
            // mUserKey is only set when getUserInfo returns without throwing.
            mUserKey = CommonModuleImpl.getInstance().getEnvInfo().getServerIp() + userInfo.getUserId();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // The stored step is shown as plain text; getDefaultValue later matches this text against
        // array.
        int ptzStep = CommonModuleProxy.getInstance().getPtzStepConfig(mUserKey);
        tv_setting_tilt_step.setText(ptzStep + "");
        initAlarmSubscribeButton();
        initDeviceNodeShowButton();
        initNotifyDevStateButton();

    }

    private void initEvents() {
        // All these views share one onClick, which tells them apart by view id.
        setOnClickListener(this, tx_user_name, ll_setting_file, ll_setting_collection, ll_setting_tilt_step, btn_switch_alarm_status, btn_show_device_node, ll_setting_help,
                ll_setting_about, btn_logout, mAutoRefreshTree);
        // Touches on the scroll view feed the header-stretch logic in onTouch.
        scroll_view.setOnTouchListener(this);
    }

    private void initStepWindow() {
        mStepWindow = MutipleVerPopwindow.newInstance(getActivity(), Arrays.asList(array), this);
    }


    private void initAlarmSubscribeButton() {
        btn_switch_alarm_status.setSelected(CommonModuleProxy.getInstance().getAcceptAlarmConfig());
    }


    private void initDeviceNodeShowButton() {
        btn_show_device_node.setSelected(CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode());
    }

    private void initNotifyDevStateButton() {
        mAutoRefreshTree.setSelected(CommonModuleProxy.getInstance().isNotifyDevState());
    }

    private void showStepWindow() {

        // Preselects the row that matches the step currently shown, then anchors the popup under
        // the auto-refresh row.
        mStepWindow.setCurrentIndex(getDefaultValue());
        mStepWindow.showAsDropDown(layout_auto_refresh);

    }

    private void changeAlarmSubcribeStatus(boolean isChecked) {
        //报警订阅
        MessageModuleProxy.instance().setSubscribeAlarm(isChecked);
    }

    //启动apk中Activity
    private void startAARLocalFileApp() {
        // Targets an activity class inside this app's own package; if it is not declared there,
        // the exception is caught and a toast is shown instead.
        Intent otherIntent = new Intent();
        otherIntent.setComponent(new ComponentName(getActivity().getPackageName(), "com.android.dahua.localfilemodule.main.LocalFileActivity"));//后一个参数是包名加类名
        otherIntent.putExtra("LocalFile_Apk_HostAPP_Package_Name", getActivity().getPackageName());
        try {
            startActivity(otherIntent);
        } catch (ActivityNotFoundException e) {
            toast(R.string.common_plugin_activity_start_failed);
        }
    }

    /**
     * 启动Apk中Activity
     */
    private void startLocalFileApp() {
        Intent otherIntent = new Intent();
        // Unlike startAARLocalFileApp, this targets a separate installed package, again falling
        // back to a toast if it cannot be started.
        otherIntent.setClassName("com.android.dahua.localfile", "com.android.dahua.localfilemodule.main.LocalFileActivity");
        otherIntent.putExtra("LocalFile_Apk_HostAPP_Package_Name", getActivity().getPackageName());
        try {
            startActivity(otherIntent);
        } catch (ActivityNotFoundException e) {
            toast(R.string.common_plugin_activity_start_failed);
        }
    }

    //插件成功
    private void pluginlSuccess() {
        //成功了，清除文件
        DSSApplication.getApplication().deleteLocalAppFile();
        // The stored file is deleted first, on the calling thread; the dialog, preferences and
        // activity start are then posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dissmissProgressDialog();
                //保存安装标记
                PreferencesHelper.getInstance(getActivity()).set("Local_File_Apk_Install", true);
                //保存版本号
                PreferencesHelper.getInstance(getActivity()).set("Local_File_Version", mLocalFileVersion);
                // The install flag and version are saved before the separate package's activity is
                // launched.
                startLocalFileApp();
            }
        });
    }

    private void pluginlFailed() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dissmissProgressDialog();
                toast(R.string.common_loading_error);
            }
        });
    }

    /**
     * 注销
     */
    private void logout() {
        // When the logout call reports back, the app-wide finish flag is set and the process is
        // restarted.
        UserModuleProxy.instance().asynLogoutClearPswd(new DSSHandler() {
            @Override
            public void handleBusiness(Message msg) {
                DSSApplication.isFinish = true;
                restartApp();
            }
        });
    }

    /**
     * 启动登录页面
     */
    private void gotoLogin() {
        // The host activity is finished so that the login screen replaces it.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    /**
     * 重启自己
     */
    private void restartApp() {
        // Gets this package's own launch intent; CLEAR_TASK drops the existing task before the
        // activity starts.
        Intent intent = getActivity().getBaseContext().getPackageManager().
                getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Killing the current process makes the relaunched activity start in a new process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after the view hierarchy exists, so root_layout can be measured.
        calculateEmptyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取当前控件的默认值
     */
    private int getDefaultValue() {
        // Returns the index of the shown step in array, or 0 if nothing matches: "3" gives 2, and
        // "9" falls back to 0.
        int defaultValue = 0;
        String step = tv_setting_tilt_step.getText().toString();
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(step)) {
                defaultValue = i;
                break;
            }
        }
        return defaultValue;
    }


    private void calculateHeaderView() {
        imgParams = img_header_bg.getLayoutParams();
        imgParams.width = mDisplayMetrics.widthPixels;
        // The header keeps a 2:1 ratio: a width of 1080 gives a height of 1080 * 1 / 2 = 540.
        imgParams.height = mDisplayMetrics.widthPixels * IMAGE_MULT_SIZE / IMAGE_DIVIDE_SIZE;
        img_header_bg.setLayoutParams(imgParams);
    }

    private void calculateEmptyView() {
        // An UNSPECIFIED spec lets root_layout report its full natural content height, unbounded
        // by the screen.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        root_layout.measure(width, height);
        int exactlyHeight = root_layout.getMeasuredHeight();
        Log.d(TAG, "Calculate" + "exactlyHeight" + exactlyHeight);
        //取状态栏高度
        int statusBarHeight;
        // Reads the system status bar height by resource name; if no such resource exists, it uses
        // the app's own default dimension.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarId);
            Log.d(TAG, "Calculate" + "statusBarHeight" + statusBarHeight);
        } else {
            statusBarHeight = (int) getResources().getDimension(R.dimen.status_bar_default_height);
        }
        // The visible area is the screen height minus the bottom bar and the status bar.
        int totalHeight = (int) (mDisplayMetrics.heightPixels - getResources().getDimension(R.dimen.activity_home_bottom_height) - statusBarHeight);
        Log.d(TAG, "Calculate" + "totalHeight  " + totalHeight + "" + "mDisplayMetrics.heightPixels  " + mDisplayMetrics.heightPixels + "" + "mDisplayMetrics.density  " + mDisplayMetrics.density);
        // Only short content is padded: with totalHeight 1700 and content 1500, the empty view
        // becomes 1700 - 1500 + 4 = 204, so the content ends up 4px taller than the area.
        if (exactlyHeight < totalHeight) {
            double offsetHeight = totalHeight - exactlyHeight + 4;
            ViewGroup.LayoutParams emptyParams = empty_view.getLayoutParams();
            emptyParams.height = (int) offsetHeight;
            empty_view.setLayoutParams(emptyParams);
        }
    }


    /**
     * 由拉伸效果恢复成原来的大小的动画展示,属性动画：ValueAnimator.ofFloat
     */
    private void animToNormal() {
        //拿到宽高当前值
        final float currentWidth = imgParams.width;
        // The start values are whatever size the stretch left behind.
        final float currentHeight = imgParams.height;
        //原始宽高
        final float originalWidth = mDisplayMetrics.widthPixels;
        // The integer arithmetic runs before the float conversion, so an odd width is rounded
        // down: 1081 gives 540.
        final float originalHeight = mDisplayMetrics.widthPixels * IMAGE_MULT_SIZE / IMAGE_DIVIDE_SIZE;
        // Animates a fraction from 0 to 1 over 200 ms, and each frame moves the size that fraction
        // of the way back to the original.
        ValueAnimator animator = ObjectAnimator.ofFloat(0F, 1F).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                // At fraction 0.5, a width of 1280 on a 1080 screen becomes 1280 - 200 * 0.5 =
                // 1180.
                imgParams.width = (int) (currentWidth - (currentWidth - originalWidth) * scale);
                imgParams.height = (int) (currentHeight - (currentHeight - originalHeight) * scale);
                img_header_bg.setLayoutParams(imgParams);
            }
        });
        animator.start();
    }

    @Override
    public void onPopWindowClicked(int index) {
        // The popup index selects the step text, which is shown and then stored as an int under
        // mUserKey.
        String currentStep = array[index];
        tv_setting_tilt_step.setText(currentStep);
        //记住当前步长
        CommonModuleProxy.getInstance().setPtzSetp(mUserKey, Integer.parseInt(currentStep));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This fallback makes sure onTouch has layout params to edit.
        if (imgParams == null) {
            imgParams = img_header_bg.getLayoutParams();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //处于顶部时才允许拉伸
                if (!mIsScrolling) {
                    // A stretch can only begin while the scroll view is at the very top; the first
                    // qualifying move records the starting finger position.
                    if (scroll_view.getScrollY() != 0) {
                        break;
                    }
                    mCurrentY = event.getY();
                }
                // Finger travel is halved, so a 200px pull gives 100, and on a 1080 screen the
                // header becomes 1180 by 590.
                int distanceY = (int) ((event.getY() - mCurrentY) * RATIO_SIZE);
                // An upward move gives a negative distance and falls through to break.
                if (distanceY >= 0) {
                    mIsScrolling = true;
                    //根据滑动的距离修改ImageView的宽高。
                    imgParams.width = mDisplayMetrics.widthPixels + distanceY;
                    imgParams.height = (mDisplayMetrics.widthPixels + distanceY) * IMAGE_MULT_SIZE / IMAGE_DIVIDE_SIZE;
                    img_header_bg.setLayoutParams(imgParams);
                    // Consuming the event stops the scroll view from scrolling while the header is
                    // being stretched.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                //如果是由放大状态切换到初始状态，需要用到动画实现。
                mIsScrolling = false;
                animToNormal();
                break;
            default:
                break;
        }
        // Returning false passes every unconsumed event on to the ScrollView's normal scrolling.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_setting_file:
                startAARLocalFileApp();
                break;
            case R.id.ll_setting_collection:
                startActivity(new Intent(getActivity(), FavoriteFolderActivity.class));
                break;
            case R.id.btn_switch_alarm_status:
                onAlarmBtnCheckedChanged();
                break;
            case R.id.ll_setting_tilt_step:
                showStepWindow();
                break;
            case R.id.btn_show_device_node:
                onDeviceShowCheckedChanged();
                break;
            case R.id.btn_auto_refresh_node:
                // The stored flag is set to the opposite of the state read before the toggle,
                // matching the new selected state.
                boolean isAutoRefresh = mAutoRefreshTree.isSelected();
                mAutoRefreshTree.setSelected(!isAutoRefresh);
                CommonModuleProxy.getInstance().setNotifyDevState(isAutoRefresh ? false : true);
                break;
            case R.id.ll_setting_help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.ll_setting_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.btn_logout:
                // The confirm dialog builder is created once and reused; only the positive button
                // logs out, and the negative button does nothing.
                if (builder == null) {
                    //弹框确认是否注销
                    builder = DialogHelper.getConfirmDialog(getActivity(),
                            getString(R.string.setting_logout_or_not),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    logout();
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                }
                builder.show();
                break;
            default:
                break;
        }
    }


    public void onAlarmBtnCheckedChanged() {
        // The inverted state is sent to the alarm subscription before the button shows it.
        boolean bSelect = btn_switch_alarm_status.isSelected();
        changeAlarmSubcribeStatus(!bSelect);
        btn_switch_alarm_status.setSelected(!bSelect);
    }

    public void onDeviceShowCheckedChanged() {
        boolean bSelect = btn_show_device_node.isSelected();
        // Stores the inverted device-node setting, passing false as the second argument, then
        // updates the button and shows a tip.
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(!bSelect, false);
        btn_show_device_node.setSelected(!bSelect);
        toast(R.string.setting_show_device_node_tips);
    }
}
