/*
 * Offers the talk target of a channel as two rows, device then channel, on top of OptionPopup's
 * row handling. A tap marks the row, closes the popup and reports its index plus one, so 1 means
 * device and 2 means channel; nothing is reported when no listener was given.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;

import com.android.dahua.dhplaymodule.R;

/**
 * Talk target of the selected channel: the device (1) or the channel (2).
 */
public class StreamModePopup extends OptionPopup {
    public interface OnTalkModeSelectedListener {
        void onTalkModeSelected(int type);
    }

    private final OnTalkModeSelectedListener listener;

    private StreamModePopup(Context context, OnTalkModeSelectedListener listener) {
        super(context, context.getString(R.string.play_online_talk_device), context.getString(R.string.play_online_talk_channel));
        this.listener = listener;
    }

    public static StreamModePopup create(Context context, OnTalkModeSelectedListener listener) {
        return new StreamModePopup(context, listener);
    }

    @Override
    protected void onOption(int index) {
        if (listener != null) {
            listener.onTalkModeSelected(index + 1);
        }
    }
}
