/*
 * Bottom picker built on PickerDialogFragment: newInstance sets its items, its dialog theme and
 * its window gravity. The parent's onPicked and onChanged hooks are forwarded to one
 * OnWheelSelectListener.
 */
package com.mm.android.commonlib.widget;

import android.app.Dialog;
import android.os.Bundle;

import java.util.List;

/**
 * Wheel of choices shown at the bottom (gravity) in the given dialog style; turning reports
 * onItemScrolled, OK reports onItemSelected.
 */
public class BottomWheelDialog extends PickerDialogFragment {
    public interface OnWheelSelectListener {
        void onItemSelected(int selectIndex);

        void onItemScrolled(int selectedIndex);
    }

    private OnWheelSelectListener listener;
    private int gravity;

    public static BottomWheelDialog newInstance(String title, List<String> items, int style, int gravity) {
        BottomWheelDialog dialog = new BottomWheelDialog();
        dialog.setItems(title, items);
        // STYLE_NORMAL keeps the standard frame; style is the theme resource for the dialog.
        dialog.setStyle(STYLE_NORMAL, style);
        dialog.gravity = gravity;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A gravity of 0 leaves the window where the theme puts it.
        if (dialog.getWindow() != null && gravity != 0) dialog.getWindow().setGravity(gravity);
        return dialog;
    }

    public void setOnWheelSelectListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    public void setSelection(int index) {
        select(index);
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    @Override
    void onPicked(int index) {
        // With no listener set, the picked index is dropped.
        if (listener != null) listener.onItemSelected(index);
    }

    @Override
    void onChanged(int index) {
        // Called as the wheel turns, before any confirmation; with no listener the index is
        // dropped.
        if (listener != null) listener.onItemScrolled(index);
    }
}
