/*
 * Empty defaults for record, talk and sound changes of a play window; subclasses override the
 * events they care about.
 */
package com.android.dahua.dhplaycomponent;

/**
 * Record, talk and sound state changes of the play windows.
 */
public abstract class RecordListener {
    public void onRecordStart(int winIndex) {
    }

    public void onRecordStop(int winIndex) {
        // A subclass may override either name. If it overrides onRecordStop without calling super,
        // onRecordStopped is skipped.
        onRecordStopped(winIndex);
    }

    public void onRecordStopped(int winIndex) {
    }

    public void onTalkStart(int winIndex) {
    }

    public void onTalkStop(int winIndex) {
        // Same pairing as for recording: onTalkStop reaches onTalkStopped only through this
        // default.
        onTalkStopped(winIndex);
    }

    public void onTalkStopped(int winIndex) {
    }

    public void onAudioPlay(int winIndex) {
    }

    public void onAudioStop(int winIndex) {
    }
}
