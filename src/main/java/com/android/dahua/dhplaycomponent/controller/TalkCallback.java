/*
 * One TalkCallback serves one window. It is built with that window's index, the app's talk
 * listener and the controller, and it relays each talk result for that window.
 */
package com.android.dahua.dhplaycomponent.controller;

import com.android.dahua.dhplaycomponent.ErrorCallback;
import com.android.dahua.dhplaycomponent.PlayController;
import com.android.dahua.dhplaycomponent.audiotalk.AudioTalker;
import com.android.dahua.dhplaycomponent.common.TalkStatus;

/**
 * Passes one window's talk results to the app's talk listener; a talk that starts first puts its
 * window in the talking state (sampling and playing sound).
 */
public class TalkCallback implements AudioTalker.TalkListener {
    private final int winIndex;
    private final ErrorCallback listener;
    /**
     * It must not be null, because it is used on every successful result.
     */
    private final PlayController controller;

    public TalkCallback(int winIndex, ErrorCallback listener, PlayController controller) {
        this.winIndex = winIndex;
        this.listener = listener;
        this.controller = controller;
    }

    @Override
    public void onTalkResult(TalkStatus status, String message) {
        // The talker reports a sampling start that fails as eSampleAudioFailed.
        if (status == TalkStatus.eTalkSuccess && !controller.startSampleAudio(winIndex)) {
            // A success whose sampling does not start is not passed on. For example, eTalkSuccess
            // with startSampleAudio returning false reports nothing here. Any other status always
            // reaches the listener.
            return;
        }
        if (listener != null) {
            // userIndex is always 0.
            listener.onTalkStatus(winIndex, status, message, 0);
        }
    }
}
