package com.android.dahua.dhplaycomponent.controller;

import com.android.dahua.dhplaycomponent.ErrorCallback;
import com.android.dahua.dhplaycomponent.PlayController;
import com.android.dahua.dhplaycomponent.audiotalk.AudioTalker;
import com.android.dahua.dhplaycomponent.common.TalkStatus;

/**
 * Passes one window's talk results to the app's talk listener.
 */
public class TalkCallback implements AudioTalker.TalkListener {
    private final int winIndex;
    private final ErrorCallback listener;
    private final PlayController controller;

    public TalkCallback(int winIndex, ErrorCallback listener, PlayController controller) {
        this.winIndex = winIndex;
        this.listener = listener;
        this.controller = controller;
    }

    @Override
    public void onTalkResult(TalkStatus status, String message) {
        if (listener != null) {
            listener.onTalkStatus(winIndex, status, message, 0);
        }
    }
}
