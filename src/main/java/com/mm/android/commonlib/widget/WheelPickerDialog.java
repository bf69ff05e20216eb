package com.mm.android.commonlib.widget;

import java.util.List;

/**
 * Wheel of choices under a title; turning the wheel reports onItemChanged, OK reports
 * onItemSelected.
 */
public class WheelPickerDialog extends PickerDialogFragment {
    public interface OnWheelChangeListener {
        void onItemSelected(int position);

        void onItemChanged(int position);
    }

    private OnWheelChangeListener listener;

    public WheelPickerDialog() {
    }

    /** startIndex: the wheel's first position; itemHeight: row height in dp (the platform wheel keeps its own). */
    public WheelPickerDialog(String title, List<String> items, int startIndex, int itemHeight) {
        setItems(title, items);
        select(startIndex);
    }

    public static WheelPickerDialog newInstance(String title, List<String> items, int startIndex, int itemHeight) {
        return new WheelPickerDialog(title, items, startIndex, itemHeight);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentIndex(int index) {
        select(index);
    }

    @Override
    void onPicked(int index) {
        if (listener != null) listener.onItemSelected(index);
    }

    @Override
    void onChanged(int index) {
        if (listener != null) listener.onItemChanged(index);
    }
}
