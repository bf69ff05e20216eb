/*
 * Shows a titled wheel of string choices through PickerDialogFragment and passes the index
 * confirmed with OK to the one OnSelectListener set last.
 */
package com.mm.android.commonlib.widget;

import java.util.List;

/**
 * Wheel of choices under a title; OK reports the chosen index.
 */
public class WheelDialog extends PickerDialogFragment {
    public interface OnSelectListener {
        void onSelected(int index);

        /**
         * Does nothing by default, and nothing here calls it, so a listener only has to implement
         * onSelected.
         */
        default void onScrolled(int index) {
        }
    }

    private OnSelectListener listener;

    public static WheelDialog newInstance(String title, List<String> items) {
        WheelDialog dialog = new WheelDialog();
        dialog.setItems(title, items);
        return dialog;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        select(index);
    }

    @Override
    void onPicked(int index) {
        // With no listener set, the pick is dropped.
        if (listener != null) listener.onSelected(index);
    }
}
