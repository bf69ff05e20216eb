/*
 * Hosts a DragLayout in a dialog that fills the screen and lets the user drag its content between
 * a top and a bottom settle point. The chained setters only store values, and onCreateView reads
 * them once, so they must be called before the fragment creates its view. onCreateView inflates
 * the layout, makes any title click dismiss, installs the state listener and attaches the stored
 * views. onStart then resizes the window and swaps its flags, saving the old ones for
 * restoreWindowFlags. onDestroyView drops the stored views, and onDismiss forwards to the state
 * listener's onDismissed.
 */
package com.android.dahua.map.widget;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.dahua.map.R;
import com.velvara.ui.title.CommonTitle;

public class DragDialogFragment extends DialogFragment {
    private View rootView;
    private CommonTitle titleBar;
    private DragLayout dragLayout;
    private View dividerView;
    private View bottomView, topView;

    private DragTouchListener touchListener;
    private DragStateListener stateListener;
    /**
     * Holds the window flags as they were just before onStart replaced them; it stays 0 until
     * onStart has run, so restoring earlier clears every flag.
     */
    private int savedWindowFlags;
    protected int screenWidth = 0, screenHeight = 0;//屏幕的宽高
    protected float density = 0;//像素密度
    private boolean fullScreen = false;

    public void clearTopView() {
        topView = null;
    }

    public void clearBottomView() {
        bottomView = null;
    }

    /**
     * Writes back the flags saved in onStart, which undoes the FLAG_NOT_FOCUSABLE set there; it
     * goes through getDialog(), so the dialog must exist.
     */
    public void restoreWindowFlags() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.flags = savedWindowFlags;
            window.setAttributes(wlp);
        }
    }

    public DragDialogFragment setTopView(View titleView) {
        this.topView = titleView;
        return this;
    }

    public DragDialogFragment setStateListener(DragStateListener stateListener) {
        this.stateListener = stateListener;
        return this;
    }

    public DragDialogFragment setTouchListener(DragTouchListener touchListener) {
        this.touchListener = touchListener;
        return this;
    }

    public DragDialogFragment setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /**
     * Reveals the title bar and its divider; the default state listener calls this when the layout
     * settles at the bottom.
     */
    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the dialog content is set, and that happens
        // after onCreateView returns, so this is the latest point to request them.
        getDialog().requestWindowFeature(fullScreen ? Window.FEATURE_OPTIONS_PANEL : Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background (color 0) leaves only the inflated layout visible around
            // the dragged content.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        rootView = inflater.inflate(R.layout.fragment_drag_dialog, null);
        dragLayout = rootView.findViewById(R.id.drag_layout);
        titleBar = rootView.findViewById(R.id.title_map_drag);
        dividerView = rootView.findViewById(R.id.divider_title);
        // The click listener ignores the id, so any title element dismisses the dialog.
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                dismiss();
            }

        });
        // The listener is bound to dragLayout only here, so one set after the view exists reaches
        // the layout only when the view is created again; onDismiss still uses it either way.
        if (stateListener != null) {
            dragLayout.setOnStateListener(stateListener);
        } else {
            // This default listener shows the title bar when the layout settles at the bottom and
            // dismisses the dialog when it settles at the top, and it allows both settles.
            dragLayout.setOnStateListener(new DragStateListener() {
                @Override
                public void onDismissed() {
                }

                @Override
                public boolean canSettleBottom() {
                    showTitleBar();
                    return true;
                }

                @Override
                public boolean canSettleTop() {
                    dismiss();
                    return true;
                }
            });
        }
        if (touchListener != null) {
            dragLayout.setOnTouchEventListener(touchListener);
        }
        if (topView != null) {
            dragLayout.addBottomView(topView);
        }
        if (bottomView != null) {
            dragLayout.addContentView(bottomView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the views dropped, a recreated view starts without them unless setTopView is called
        // again.
        clearTopView();
        clearBottomView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (stateListener != null) {
            stateListener.onDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.windowAnimations = R.style.dialog_anim_translate;
            wlp.dimAmount = 0f;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The flags are saved before they are overwritten; because onStart runs on every
            // start, a later start saves whatever flags are current at that point.
            savedWindowFlags = wlp.flags;
            // Assigning rather than OR-ing replaces every existing flag with FLAG_NOT_FOCUSABLE
            // alone, so the window takes no key focus.
            wlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(wlp);
        }
    }

    /**
     * Adds onDismissed, which onDismiss calls, to the layout's settle callbacks.
     */
    public interface DragStateListener extends DragLayout.DragStateListener {
        void onDismissed();
    }
}
