/*
 * Wraps StreamPopup creation, setting the enabled streams and the marked one. It turns the popup's
 * numeric choice into one of three listener calls.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;

/**
 * Stream popup of the pad live view: the live view's StreamPopup (main, assist or third stream; only
 * the streams the channel has (streamCount) can be chosen, the selected one (1..3) is marked), its
 * choice told as one call per stream.
 */
public final class StreamTypePopup {
    public interface StreamSelectListener {
        void onMainSelected();

        void onAssistSelected();

        void onThirdSelected();
    }

    private StreamTypePopup() {
    }

    public static StreamPopup create(Context context, int streamCount, int selectedStream, final StreamSelectListener listener) {
        StreamPopup popup = StreamPopup.create(context, new StreamPopup.OnStreamSelectedListener() {
            @Override
            public void onStreamSelected(int streamType) {
                if (listener == null) {
                    return;
                }
                // Type 1 calls onMainSelected and 2 calls onAssistSelected; any other value, 3
                // included, calls onThirdSelected.
                if (streamType == 1) {
                    listener.onMainSelected();
                } else if (streamType == 2) {
                    listener.onAssistSelected();
                } else {
                    listener.onThirdSelected();
                }
            }
        });
        // The returned object is the StreamPopup itself, so callers can change these settings
        // later.
        popup.setStreamType(streamCount);
        popup.setSelectedStream(selectedStream);
        return popup;
    }
}
