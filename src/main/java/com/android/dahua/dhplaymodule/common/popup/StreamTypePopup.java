package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;

import com.android.dahua.dhplaymodule.R;

/**
 * Stream popup of the pad live view: main, assist or third stream; only the streams the channel has
 * (streamCount) can be chosen, the selected one (1..3) is marked.
 */
public class StreamTypePopup extends OptionPopup {
    public interface StreamSelectListener {
        void onMainSelected();

        void onAssistSelected();

        void onThirdSelected();
    }

    private final StreamSelectListener listener;

    private StreamTypePopup(Context context, int streamCount, int selectedStream, StreamSelectListener listener) {
        super(context, context.getString(R.string.play_online_stream_main), context.getString(R.string.play_online_stream_assist),
                context.getString(R.string.play_online_stream_third));
        this.listener = listener;
        for (int i = 0; i < getOptionCount(); i++) {
            setOptionEnabled(i, i < Math.max(1, streamCount));
        }
        setSelectedIndex(selectedStream - 1);
    }

    public static StreamTypePopup create(Context context, int streamCount, int selectedStream, StreamSelectListener listener) {
        return new StreamTypePopup(context, streamCount, selectedStream, listener);
    }

    @Override
    protected void onOption(int index) {
        if (listener == null) {
            return;
        }
        if (index == 0) {
            listener.onMainSelected();
        } else if (index == 1) {
            listener.onAssistSelected();
        } else {
            listener.onThirdSelected();
        }
    }
}
