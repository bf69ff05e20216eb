/*
 * Empty defaults for stream events of the play windows. ControllerListener calls onPlayStatus,
 * onPlayerStatus and onPlayerStatusCallback with the same arguments for each status. For each time
 * report it calls both onPlayerTime and onPlayTime, so a subclass should override one name of each
 * pair.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PlayErrorCode;

/**
 * Stream events of the play windows (status, time); the screens override what they use.
 */
public abstract class PlayStatusListener {
    public void onPlayStatus(int winIndex, PlayErrorCode status, int userIndex) {
    }

    public void onPlayerStatus(int winIndex, PlayErrorCode error, int param) {
    }

    public void onPlayerStatusCallback(int winIndex, PlayErrorCode status, int error) {
    }

    /**
     * Called with the total first and the progress second.
     */
    public void onPlayerTime(int winIndex, long totalTime, long progress) {
    }

    /**
     * Called with the same report in reverse order: the progress first, then the total.
     */
    public void onPlayTime(int winIndex, long time, long totalTime) {
    }

    public void onFrameTime(int winIndex, long frameTime) {
    }

    public void onFileTime(int winIndex, long start, long end) {
    }

    public void onStreamInfo(int streamId, long playId) {
    }

    public void onRegionStatus(int regionSize, int channelIndex, int regionIndex) {
    }
}
