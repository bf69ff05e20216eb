/*
 * Shows a dialog anchored to the bottom of the screen with back, capture, record and sound
 * buttons, plus three tabbed setting pages for the fisheye install types: ceiling, floor and wall.
 * The host can set recording, modes, sound availability, size and callback at any time. Each
 * setter stores the value and updates views that already exist, and initViews applies the stored
 * values when the view is built. Choosing a correction mode on any page moves the tabs and pager
 * to the matching install type, pushes the selection to every page and reports it through the
 * callback. Button clicks flip local flags before notifying the callback, and onStart sizes the
 * window from the stored dialog size.
 */
package com.android.dahua.dhplaymodule.common.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.dahua.dhplaycomponent.common.FisheyeCalibrateMode;
import com.android.dahua.dhplaycomponent.common.FisheyeMountMode;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.FisheyeSettingFragment;
import com.android.dahua.dhplaymodule.common.PromptPagerAdapter;
import com.android.dahua.dhplaymodule.utils.EncodeUtils;
import com.mm.android.commonlib.widget.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Section: PlayOnline模块
 * <p>
 */
public class FisheyeDialog extends DialogFragment implements View.OnClickListener {
    /**
     * The order here fixes the tab positions: 0 is ceiling, 1 is floor and 2 is wall.
     * selectMountMode and the tab listener use the same indices, and initTabs and notifyPages loop
     * over this array's length.
     */
    private static final int[] installTypeNames = {R.string.play_online_fish_eye_install_type_ceil, R.string
            .play_online_fish_eye_install_type_floor, R.string.play_online_fish_eye_install_type_wall};

    /**
     * Its only use here is receiving a window size in initTabs.
     */
    private com.android.dahua.dhplaycomponent.FisheyeController playController = new com.android.dahua.dhplaycomponent.FisheyeController();

    private View rootView;

    //操作按钮
    private ImageView backButton;
    private ImageView captureButton;
    private ImageView recordButton;
    private ImageView soundButton;

    private TabLayout tabLayout;
    private ControlScrollViewPager viewPager;
    private PromptPagerAdapter pagerAdapter;

    public interface FisheyeCallback {
        void onDismissed();

        void onCapture();

        void onRecordToggled();

        void onSoundChanged(boolean isOpen);

        void onModeChanged(int mountMode, int calibrateMode);
    }

    private FisheyeCallback callback;

    private boolean recording = false;
    private boolean audioEnabled = false;
    /**
     * setSoundEnabled keeps this false whenever audioEnabled is false; onClick toggles it.
     */
    private boolean soundOn = false;

    /**
     * These defaults reach the pages through applyInitialMode when setModes was not called before
     * the view was created.
     */
    private int mountMode = FisheyeMountMode.getValue(FisheyeMountMode.FISHEYEMOUNT_MODE_CEIL);
    private int calibrateMode = FisheyeCalibrateMode.getValue(FisheyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL);

    /**
     * onCreate fills these from the display metrics; they are not read elsewhere in this class.
     */
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected float density = 0;
    /**
     * A zero in either size means no explicit size, so onStart falls back to full width and
     * wrapped height.
     */
    private int dialogWidth = 0;
    private int dialogHeight = 0;

    /**
     * Maps a mount-mode value to a tab index: floor gives 1, wall gives 2, and any other value,
     * including ceiling, gives 0. It moves both the tab indicator and the pager. The null checks
     * let it run before the views exist.
     */
    private void selectMountMode(int newMode) {
        int tabIndex = 0;
        if (newMode == FisheyeMountMode.getValue(FisheyeMountMode.FISHEYEMOUNT_MODE_FLOOR)) {
            tabIndex = 1;
        }
        if (newMode == FisheyeMountMode.getValue(FisheyeMountMode.FISHEYEMOUNT_MODE_WALL)) {
            tabIndex = 2;
        }
        if (tabLayout != null) {
            tabLayout.setScrollPosition(tabIndex, 0.0f, true);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * Gives every page the same mount and calibrate pair so all pages reflect the current choice.
     * It depends on pagerAdapter, which initTabs creates, and casts each item to
     * FisheyeSettingFragment.
     */
    private void notifyPages(int mountMode, int calibrateMode) {
        for (int i = 0; i < installTypeNames.length; i++) {
            FisheyeSettingFragment tab = (FisheyeSettingFragment) pagerAdapter.getItem(i);
            tab.setSelection(mountMode, calibrateMode);
        }
    }

    public void setCallback(FisheyeCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the flag so initViews can apply it later, and updates the button now if it already
     * exists.
     */
    public void setRecording(boolean recording) {
        this.recording = recording;
        if (recordButton != null) {
            recordButton.setSelected(recording);
        }
    }

    /**
     * Only stores the pair. It reaches the tabs and pages through applyInitialMode when the view
     * is created, so a call made after that changes no views.
     */
    public void setModes(int mountMode, int calibrateMode) {
        this.mountMode = mountMode;
        this.calibrateMode = calibrateMode;
    }

    /**
     * Sound can only be on when audio is available; for example, (false, true) stores soundOn as
     * false. The click listener is attached only when audio is enabled, and nothing here removes
     * it.
     */
    public void setSoundEnabled(boolean audioEnabled, boolean soundOn) {
        this.audioEnabled = audioEnabled;
        this.soundOn = this.audioEnabled & soundOn;

        if (soundButton != null) {
            soundButton.setSelected(this.soundOn);
            soundButton.setEnabled(this.audioEnabled);
            if (this.audioEnabled) {
                soundButton.setOnClickListener(this);
            }
        }
    }

    /**
     * The size is stored for onStart and also applied at once if the dialog window already exists.
     */
    public void setDialogSize(int width, int height) {
        this.dialogHeight = height;
        this.dialogWidth = width;
        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            Window dialogWindow = this.getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            lp.height = height;
            dialogWindow.setAttributes(lp);
        }
    }

    private void applyInitialMode() {
        selectMountMode(mountMode);
        notifyPages(mountMode, calibrateMode);
    }

    /**
     * Needs rootView to be inflated first. initTabs must come before applyInitialMode, because
     * applying the mode needs the tabs, the pager and the adapter.
     */
    private void initViews() {
        backButton = (ImageView) rootView.findViewById(R.id.iv_play_online_fisheye_back_dialog);
        captureButton = (ImageView) rootView.findViewById(R.id.iv_play_online_fisheye_capture_dialog);
        recordButton = (ImageView) rootView.findViewById(R.id.iv_play_online_fisheye_record_dialog);
        recordButton.setSelected(recording);
        soundButton = (ImageView) rootView.findViewById(R.id.iv_play_online_fisheye_sound_dialog);
        soundButton.setSelected(soundOn);
        soundButton.setEnabled(audioEnabled);

        backButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        if (audioEnabled) {
            soundButton.setOnClickListener(this);
        }

        initTabs();
        applyInitialMode();
    }

    /**
     * Builds one setting page per install type, passing the loop index 0 to 2 to setMountMode. It
     * then connects the pages to the pager and the tab bar through PromptPagerAdapter.
     */
    private void initTabs() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < installTypeNames.length; i++) {
            titles.add(getContext().getString(installTypeNames[i]));
            FisheyeSettingFragment settingFragment = new FisheyeSettingFragment();
            settingFragment.setVertical(true);
            settingFragment.setMountMode(i);
            settingFragment.setCorrectModeListener(new FisheyeSettingFragment.OnCorrectModeSelectedListener() {
                @Override
                public void onCorrectModeSelected(int mountMode, int calibrateMode) {
                    // A choice on any page syncs the tab and pager, updates every page and only
                    // then tells the host.
                    selectMountMode(mountMode);
                    notifyPages(mountMode, calibrateMode);
                    if (callback != null) {
                        callback.onModeChanged(mountMode, calibrateMode);
                    }
                }
            });
            fragmentList.add(settingFragment);
        }
        tabLayout = (TabLayout) rootView.findViewById(R.id.tb_play_online_fisheye_dialog);
        viewPager = (ControlScrollViewPager) rootView.findViewById(R.id.csvp_play_online_fisheye_dialog);

        if (null != tabLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
            // The tab bar takes two thirds of the screen width; for example, 1080 px gives 720 px.
            layoutParams.width = EncodeUtils.getScreenWidth(getContext()) * 2 / 3;
            tabLayout.setLayoutParams(layoutParams);
            tabLayout.addTab(tabLayout.newTab().setText(installTypeNames[0]), true);
            tabLayout.addTab(tabLayout.newTab().setText(installTypeNames[1]), false);
            tabLayout.addTab(tabLayout.newTab().setText(installTypeNames[2]), false);
            pagerAdapter = new PromptPagerAdapter(getChildFragmentManager(), fragmentList, titles);

            viewPager.setAdapter(pagerAdapter);
            // The offscreen limit equals the page count, which is 3, so all pages stay created
            // while tabs are switched.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            // From here on the tab titles come from the adapter's titles list.
            tabLayout.setupWithViewPager(viewPager);

            EncodeUtils.getScreenHeight(getContext());
            int screenWidth = EncodeUtils.getScreenWidth(getContext());
            // The height is three quarters of the width; for example, 1080 gives 810. It is passed
            // first, with the width second.
            int height = screenWidth * 3 / 4;
            boolean wideViewLimit = false;
            playController.setWindowSize(height, screenWidth, wideViewLimit);

            // Maps a tab position back to a mount mode, the inverse of selectMountMode. This path
            // only moves the tabs and pager; it does not update the pages or call the callback.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int selectMode = tab.getPosition();
                    int mountMode = FisheyeMountMode.getValue(FisheyeMountMode.FISHEYEMOUNT_MODE_CEIL);
                    if (selectMode == 1) {
                        mountMode = FisheyeMountMode.getValue(FisheyeMountMode.FISHEYEMOUNT_MODE_FLOOR);
                    }
                    if (selectMode == 2) {
                        mountMode = FisheyeMountMode.getValue(FisheyeMountMode.FISHEYEMOUNT_MODE_WALL);
                    }
                    selectMountMode(mountMode);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play_online_fisheye_back_dialog) {
            dismiss();
        } else if (v.getId() == R.id.iv_play_online_fisheye_capture_dialog) {
            if (callback != null) {
                callback.onCapture();
            }
        } else if (v.getId() == R.id.iv_play_online_fisheye_record_dialog) {
            // The flag is flipped locally before the host is told, and the host can correct it
            // through setRecording.
            recording = !recording;
            recordButton.setSelected(recording);
            if (callback != null) {
                callback.onRecordToggled();
            }
        } else if (v.getId() == R.id.iv_play_online_fisheye_sound_dialog) {
            // Clicks reach this branch only when audio was enabled, because only then is the
            // listener attached.
            soundOn = !soundOn;
            soundButton.setSelected(soundOn);
            if (callback != null) {
                callback.onSoundChanged(soundOn);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        this.density = dm.density;
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The title feature has to be requested before the dialog gets its content, which is why
        // it happens here before inflation.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the not-touch-modal flag below, touches outside the dialog do not close it
        // and pass through to the window behind.
        this.getDialog().setCanceledOnTouchOutside(false);
        if (this.getDialog().getWindow() != null) {
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            // Let touches outside the dialog reach the window behind it
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // With this flag the window is told about touches outside its bounds.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
        rootView = inflater.inflate(R.layout.play_online_fisheye_ver_dialog, null);

        initViews();
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismissed();
        }
    }

    /**
     * A dim amount of 0 leaves the screen behind the dialog undimmed. The stored size is applied
     * here because the window exists by this point.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0f;
        if (dialogWidth == 0 || dialogHeight == 0) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = dialogWidth;
            lp.height = dialogHeight;
        }
        window.setAttributes(lp);
    }
}
