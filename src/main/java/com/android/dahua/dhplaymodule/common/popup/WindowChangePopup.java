/*
 * Offers four window counts as rows and reports the count of the tapped row, not its index,
 * through the listener.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;

/**
 * Windows per page of the live view: 1, 4, 9 or 16.
 */
public class WindowChangePopup extends OptionPopup {
    public interface OnWindowCountSelectedListener {
        void onWindowCountSelected(int type);
    }

    /**
     * Indexed by row, in the same order as the labels passed to super; tapping the last row (index
     * 3) reports 16.
     */
    private static final int[] COUNTS = {1, 4, 9, 16};
    private final OnWindowCountSelectedListener listener;

    private WindowChangePopup(Context context, OnWindowCountSelectedListener listener) {
        super(context, "1", "4", "9", "16");
        this.listener = listener;
    }

    public static WindowChangePopup create(Context context, OnWindowCountSelectedListener listener) {
        return new WindowChangePopup(context, listener);
    }

    @Override
    protected void onOption(int index) {
        if (listener != null) {
            listener.onWindowCountSelected(COUNTS[index]);
        }
    }
}
