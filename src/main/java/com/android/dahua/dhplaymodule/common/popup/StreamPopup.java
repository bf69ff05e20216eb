/*
 * Three stream rows: main, assist and third. The tapped row's index plus one is reported as the
 * stream type, and setStreamType greys out the rows beyond the channel's stream count.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;

import com.android.dahua.dhplaymodule.R;

/**
 * Stream of the selected channel: main (1), assist (2) or third (3); only the streams the channel has
 * can be chosen.
 */
public class StreamPopup extends OptionPopup {
    public interface OnStreamSelectedListener {
        void onStreamSelected(int streamType);
    }

    private final OnStreamSelectedListener listener;
    private boolean selfEnabled = true;

    private StreamPopup(Context context, OnStreamSelectedListener listener) {
        super(context, context.getString(R.string.play_online_stream_main), context.getString(R.string.play_online_stream_assist),
                context.getString(R.string.play_online_stream_third));
        this.listener = listener;
    }

    public static StreamPopup create(Context context, OnStreamSelectedListener listener) {
        return new StreamPopup(context, listener);
    }

    /** How many streams the channel has (1..3). */
    public void setStreamType(int streamCount) {
        for (int i = 0; i < getOptionCount(); i++) {
            // A count below 1 still enables the main row. With count 2, rows 0 and 1 stay enabled
            // and the third turns grey; counts above 3 enable all rows.
            setOptionEnabled(i, i < Math.max(1, streamCount));
        }
    }

    public void setSelectedStream(int streamType) {
        // Stream types 1 to 3 map to rows 0 to 2; other values highlight no row.
        setSelectedIndex(streamType - 1);
    }

    /** Whether choosing the stream already shown is reported again. */
    public void setSelfEnabled(boolean enabled) {
        this.selfEnabled = enabled;
    }

    @Override
    protected void onOption(int index) {
        if (listener != null) {
            listener.onStreamSelected(index + 1);
        }
    }
}
