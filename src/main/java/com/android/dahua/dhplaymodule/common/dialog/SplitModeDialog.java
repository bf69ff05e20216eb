/*
 * Shows a bottom dialog with four buttons for choosing how many video windows to display.
 * setAvailableMode stores the highest allowed split code and setSelectedMode stores the current
 * one. Each of these updates the views if they exist, and onCreateView applies both stored values
 * again after inflating. A click reports the code to the listener and closes the dialog. The codes
 * 1, 2, 4 and 5 stand for 1, 4, 9 and 16 windows.
 */
package com.android.dahua.dhplaymodule.common.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dahua.dhcommon.utils.DimenUtils;
import com.android.dahua.dhplaymodule.R;

/**
 * Section: PlayOnline模块
 * <p>
 */
public class SplitModeDialog extends DialogFragment implements View.OnClickListener {
    /**
     * With the default code 5 all four buttons are enabled unless setAvailableMode is called.
     */
    private int defaultMode = 5;
    /**
     * Defaults to 0, which matches no case in setSelectedMode, so no button is highlighted.
     */
    private int selectedMode;
    private View rootView;
    private SplitModeListener listener;

    private ImageView frame1Button;
    private ImageView frame4Button;
    private ImageView frame9Button;
    private ImageView frame16Button;

    private TextView frame1Text;
    private TextView frame4Text;
    private TextView frame9Text;
    private TextView frame16Text;

    public interface SplitModeListener {
        void onModeSelected(int splitMode);
    }

    /**
     * Clears all four buttons and text colors first, then highlights only the matching one; for
     * example, 4 selects the 9-window button and colors its label. An unrecognized code leaves
     * everything cleared.
     */
    public void setSelectedMode(int mode) {
        this.selectedMode = mode;
        // Before the view exists the mode is only stored, and onCreateView applies it later.
        if (frame1Button == null || frame4Button == null || frame9Button == null || frame16Button == null) {
            return;
        }
        frame1Button.setSelected(false);
        frame4Button.setSelected(false);
        frame9Button.setSelected(false);
        frame16Button.setSelected(false);

        frame1Text.setTextColor(getContext().getResources().getColor(R.color.text_color_000000));
        frame4Text.setTextColor(getContext().getResources().getColor(R.color.text_color_000000));
        frame9Text.setTextColor(getContext().getResources().getColor(R.color.text_color_000000));
        frame16Text.setTextColor(getContext().getResources().getColor(R.color.text_color_000000));

        switch (mode) {
            case 1:
                frame1Button.setSelected(true);
                frame1Text.setTextColor(getContext().getResources().getColor(R.color.text_color_1d76d9));
                break;
            case 2:
                frame4Button.setSelected(true);
                frame4Text.setTextColor(getContext().getResources().getColor(R.color.text_color_1d76d9));
                break;
            case 4:
                frame9Button.setSelected(true);
                frame9Text.setTextColor(getContext().getResources().getColor(R.color.text_color_1d76d9));
                break;
            case 5:
                frame16Button.setSelected(true);
                frame16Text.setTextColor(getContext().getResources().getColor(R.color.text_color_1d76d9));
                break;
            default:
                break;
        }
    }


    public void setListener(SplitModeListener listener) {
        this.listener = listener;
    }

    /**
     * The code acts as an upper bound: the matching button and every smaller layout are enabled
     * and the larger ones disabled. For example, 2 enables the 1- and 4-window buttons. An
     * unrecognized code leaves the enabled states unchanged.
     */
    public void setAvailableMode(int mode) {
        this.defaultMode = mode;
        if (frame1Button == null || frame4Button == null || frame9Button == null || frame16Button == null) {
            return;
        }
        switch (mode) {
            case 1:
                frame1Button.setEnabled(true);
                frame4Button.setEnabled(false);
                frame9Button.setEnabled(false);
                frame16Button.setEnabled(false);
                break;
            case 2:
                frame1Button.setEnabled(true);
                frame4Button.setEnabled(true);
                frame9Button.setEnabled(false);
                frame16Button.setEnabled(false);
                break;
            case 4:
                frame1Button.setEnabled(true);
                frame4Button.setEnabled(true);
                frame9Button.setEnabled(true);
                frame16Button.setEnabled(false);
                break;
            case 5:
                frame1Button.setEnabled(true);
                frame4Button.setEnabled(true);
                frame9Button.setEnabled(true);
                frame16Button.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click neither reports a mode nor closes the dialog.
        if (listener == null) {
            return;
        }
        // Split mode codes: 1, 2, 4, 5 for 1, 4, 9 and 16 windows
        if (v.getId() == R.id.ver_frame1) {
            listener.onModeSelected(1);
        } else if (v.getId() == R.id.ver_frame4) {
            listener.onModeSelected(2);
        } else if (v.getId() == R.id.ver_frame9) {
            listener.onModeSelected(4);
        } else if (v.getId() == R.id.ver_frame16) {
            listener.onModeSelected(5);
        }
        // Reached after any click once a listener is set, so the dialog closes right after
        // reporting.
        dismiss();
    }

    /**
     * onCreate fills these from the display metrics; they are not read elsewhere in this class.
     */
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected float density = 0;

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
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.getDialog().getWindow() != null) {
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        rootView = inflater.inflate(R.layout.play_online_frame_ver_dialog, null);

        frame1Button = (ImageView) rootView.findViewById(R.id.ver_frame1);
        frame4Button = (ImageView) rootView.findViewById(R.id.ver_frame4);
        frame9Button = (ImageView) rootView.findViewById(R.id.ver_frame9);
        frame16Button = (ImageView) rootView.findViewById(R.id.ver_frame16);

        frame1Text = (TextView) rootView.findViewById(R.id.ver_frame1_text);
        frame4Text = (TextView) rootView.findViewById(R.id.ver_frame4_text);
        frame9Text = (TextView) rootView.findViewById(R.id.ver_frame9_text);
        frame16Text = (TextView) rootView.findViewById(R.id.ver_frame16_text);

        frame1Button.setOnClickListener(this);
        frame4Button.setOnClickListener(this);
        frame9Button.setOnClickListener(this);
        frame16Button.setOnClickListener(this);

        // Both calls read values that may have been stored before the view existed.
        setAvailableMode(defaultMode);
        setSelectedMode(selectedMode);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The final height is a fixed 160 dp converted to pixels, which replaces the WRAP_CONTENT
        // value set just above.
        lp.height = DimenUtils.dpToPx(getContext(), 160);
        window.setAttributes(lp);
    }
}
