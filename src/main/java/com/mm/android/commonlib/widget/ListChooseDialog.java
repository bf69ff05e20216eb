/*
 * Single choice on the shared picker wheel: setSelectedIndex moves the wheel and remembers the
 * current item, and onPicked compares the confirmed index with it to report the change.
 */
package com.mm.android.commonlib.widget;

import java.util.List;

/**
 * Choice of one item from a list (e.g. play speeds); OK reports the new item as selected and the
 * one it replaces as unselected.
 */
public class ListChooseDialog extends PickerDialogFragment {
    public interface OnItemChooseListener {
        void onItemSelected(int result);

        void onItemUnselected(int result);
    }

    private OnItemChooseListener listener;
    /**
     * -1 means nothing is chosen yet, so the first pick reports no unselect.
     */
    private int selected = -1;

    public ListChooseDialog() {
    }

    public ListChooseDialog(String title, List<String> items) {
        setItems(title, items);
    }

    public void setOnItemChooseListener(OnItemChooseListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selected = index;
        select(index);
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    @Override
    void onPicked(int index) {
        int old = selected;
        selected = index;
        // selected is updated even without a listener, and picking the same item again reports
        // nothing. Example: with selected 2, OK on 4 gives onItemUnselected(2) then
        // onItemSelected(4).
        if (listener == null || old == index) return;
        if (old >= 0) listener.onItemUnselected(old);
        listener.onItemSelected(index);
    }
}
