/*
 * Empty default for talk results; TalkCallback calls it with userIndex 0.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.TalkStatus;

/**
 * Talk results of a play window.
 */
public abstract class ErrorCallback {
    public void onTalkStatus(int winIndex, TalkStatus status, String statusMessage, int userIndex) {
    }
}
