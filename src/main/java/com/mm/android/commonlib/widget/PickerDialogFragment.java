/*
 * Holds the title, item list and current index for its subclasses and builds the dialog from them
 * in onCreateDialog. select and the wheel's change listener keep index in step with the wheel, so
 * a rebuilt dialog starts where the user left off. OK reads the wheel and calls onPicked, while
 * cancel only dismisses.
 */
package com.mm.android.commonlib.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared body of the wheel and list pickers: a titled dialog with one wheel over the items and an
 * OK button. Turning the wheel reports onChanged, OK reports onPicked with the wheel's index.
 */
abstract class PickerDialogFragment extends DialogFragment {
    String title;
    List<String> items = new ArrayList<>();
    int index;
    private NumberPicker wheel;

    void setItems(String title, List<String> items) {
        this.title = title;
        // The list is copied, so later changes to the caller's list don't reach the wheel; null
        // keeps the current list.
        if (items != null) this.items = new ArrayList<>(items);
    }

    void select(int index) {
        this.index = index;
        // Before onCreateDialog there is no wheel yet, and the stored index is applied when the
        // wheel is built.
        if (wheel != null) wheel.setValue(index);
    }

    abstract void onPicked(int index);

    void onChanged(int index) {
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        wheel = new NumberPicker(getContext());
        wheel.setMinValue(0);
        // An empty list still gets the range 0 to 0. Labels are set only when there are items,
        // since the platform wheel needs at least one label per value in its range.
        wheel.setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) wheel.setDisplayedValues(items.toArray(new String[0]));
        wheel.setWrapSelectorWheel(false);
        // Clamps a stored index that runs past the list: index 7 with five items starts at 4.
        wheel.setValue(Math.min(index, wheel.getMaxValue()));
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            index = newVal;
            onChanged(newVal);
        });
        return new AlertDialog.Builder(getContext()).setTitle(title).setView(wheel)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onPicked(wheel.getValue()))
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
