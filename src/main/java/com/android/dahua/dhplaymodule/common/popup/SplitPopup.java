/*
 * Five rows labelled with window counts; the chosen row index plus one is reported as the split
 * mode.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;

/**
 * Split modes of the live view: mode 1..5 shows 1, 4, 8, 9 or 16 windows.
 */
public class SplitPopup extends OptionPopup {
    public interface OnSplitSelectedListener {
        void onSplitSelected(int newMode);
    }

    private final OnSplitSelectedListener listener;

    private SplitPopup(Context context, OnSplitSelectedListener listener) {
        super(context, "1", "4", "8", "9", "16");
        this.listener = listener;
    }

    public static SplitPopup create(Context context, OnSplitSelectedListener listener) {
        return new SplitPopup(context, listener);
    }

    /** Modes above maxMode cannot be chosen. */
    public void setMaxMode(int maxMode) {
        // Row i is mode i+1; with maxMode 3 the rows 1, 4 and 8 stay enabled, and 9 and 16 turn
        // grey.
        for (int i = 0; i < getOptionCount(); i++) {
            setOptionEnabled(i, i + 1 <= maxMode);
        }
    }

    public void setSelectedMode(int mode) {
        // Mode 1 selects row 0; mode 0 gives -1 and clears the highlight.
        setSelectedIndex(mode - 1);
    }

    @Override
    protected void onOption(int index) {
        if (listener != null) {
            listener.onSplitSelected(index + 1);
        }
    }
}
