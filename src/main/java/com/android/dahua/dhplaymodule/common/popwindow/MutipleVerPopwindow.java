/*
 * Turns a list of strings into OptionPopup rows and passes the tapped row's 0-based index straight
 * to the listener, with no offset.
 */
package com.android.dahua.dhplaymodule.common.popwindow;

import android.content.Context;

import com.android.dahua.dhplaymodule.common.popup.OptionPopup;

import java.util.List;

/**
 * A vertical popup of options (one row per item); the chosen row's index goes to the listener.
 */
public class MutipleVerPopwindow extends OptionPopup {

    public interface onMutiplePopupWindowListener {
        void onPopWindowClicked(int index);
    }

    private final onMutiplePopupWindowListener listener;

    private MutipleVerPopwindow(Context context, List<String> items, onMutiplePopupWindowListener listener) {
        // The list is copied into an array for the varargs constructor; an empty list gives a
        // popup without rows.
        super(context, items.toArray(new String[0]));
        this.listener = listener;
    }

    public static MutipleVerPopwindow newInstance(Context context, List<String> items, onMutiplePopupWindowListener listener) {
        return new MutipleVerPopwindow(context, items, listener);
    }

    /** Marks the row of the current value. */
    public void setCurrentIndex(int index) {
        // An index outside the rows highlights nothing.
        setSelectedIndex(index);
    }

    @Override
    protected void onOption(int index) {
        if (listener != null) {
            listener.onPopWindowClicked(index);
        }
    }
}
