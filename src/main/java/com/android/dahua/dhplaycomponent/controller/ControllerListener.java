/*
 * Sits between the play windows and the app. Play status codes first drive the controller's
 * loading mark and play status. Every event then goes to one of three optional listeners: state
 * events to a ControlListener, stream events to a PlayStatusListener, PTZ events to a
 * DisplayCallback. After release, all fields are null and events are dropped.
 */
package com.android.dahua.dhplaycomponent.controller;

import com.android.dahua.dhplaycomponent.ControlListener;
import com.android.dahua.dhplaycomponent.DisplayCallback;
import com.android.dahua.dhplaycomponent.PlayController;
import com.android.dahua.dhplaycomponent.PlayStatusListener;
import com.android.dahua.dhplaycomponent.common.PlayErrorCode;
import com.android.dahua.dhplaycomponent.common.PtzDirection;
import com.android.dahua.dhplaycomponent.common.ZoomState;
import com.android.dahua.dhplaycomponent.constant.PlayStatus;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;

/**
 * All play window events: updates the controller (loading, refresh, slot flags), then passes them
 * to the app's state, stream and PTZ listeners.
 */
public class ControllerListener implements IWindowListener {
    /**
     * Null after release; the status handlers check it before use.
     */
    private PlayController controller;
    /**
     * Each listener is optional and is checked before every forward.
     */
    private ControlListener stateListener;
    private PlayStatusListener streamListener;
    private DisplayCallback playInfoListener;

    public ControllerListener(PlayController controller) {
        this.controller = controller;
    }

    public void setStateListener(ControlListener listener) {
        this.stateListener = listener;
    }

    public void setStreamListener(PlayStatusListener listener) {
        this.streamListener = listener;
    }

    public void setPlayInfoListener(DisplayCallback listener) {
        this.playInfoListener = listener;
    }

    /**
     * A stopped window loses its loading mark; no listener is told.
     */
    public void onWindowStopped(int winIndex) {
        if (controller != null) {
            controller.hideLoadingState(winIndex);
        }
    }

    public void onCleared() {
    }

    /**
     * Gives the same result as onWindowSelected, for callers that change the selection themselves.
     */
    public void notifyWindowChanged(int winIndex) {
        if (stateListener != null) {
            stateListener.onWindowSelected(winIndex);
        }
    }

    /**
     * Drops all references, so later window events reach no one.
     */
    public void release() {
        controller = null;
        stateListener = null;
        streamListener = null;
        playInfoListener = null;
    }

    @Override
    public void onWindowSelected(int winIndex) {
        if (stateListener != null) {
            stateListener.onWindowSelected(winIndex);
        }
    }

    @Override
    public void onSelectWinIndexChange(int srcWinIndex, int desWinIndex) {
        if (stateListener != null) {
            stateListener.onSelectWinIndexChange(srcWinIndex, desWinIndex);
        }
    }

    @Override
    public void onSplitNumber(int splitNumber, int selectedWinIndex, int pageIndex, int pageCount) {
        if (stateListener != null) {
            stateListener.onSplitNumber(splitNumber, selectedWinIndex, pageIndex, pageCount);
        }
    }

    @Override
    public void onPageChange(int newPage, int pageCount, int selectedWinIndex) {
        if (stateListener != null) {
            stateListener.onPageChange(newPage, pageCount, selectedWinIndex);
        }
    }

    @Override
    public void onWindowDbClick(int winIndex, int pageIndex) {
        if (stateListener != null) {
            // Both spellings get the same double click.
            stateListener.onWindowDbClick(winIndex, pageIndex);
            stateListener.onWindowDBClick(winIndex, pageIndex);
        }
    }

    @Override
    public void onControlClick(int winIndex, ControlType type) {
        if (stateListener != null) {
            stateListener.onControlClick(winIndex, type);
        }
    }

    @Override
    public void onMoveWindowBegin(int winIndex) {
        if (stateListener != null) {
            stateListener.onMoveWindowBegin(winIndex);
        }
    }

    @Override
    public void onMovingWindow(int winIndex, float x, float y) {
        if (stateListener != null) {
            stateListener.onMovingWindow(winIndex, x, y);
        }
    }

    @Override
    public boolean onMoveWindowEnd(int winIndex, float x, float y) {
        // Answers false when no state listener is set.
        return stateListener != null && stateListener.onMoveWindowEnd(winIndex, x, y);
    }

    @Override
    public void onPlayStatus(int winIndex, PlayErrorCode code, int param) {
        if (controller != null) {
            // eStreamStartRequest shows the loading mark and ePlayFirstFrame hides it. ePlayFailed
            // or eBadFile hides it and reports ePlayFailed. eNetworkaAbort reports the abort but
            // leaves the loading mark as it is. Other codes do not touch the controller.
            if (code == PlayErrorCode.eStreamStartRequest) {
                controller.showLoadingState(winIndex);
            } else if (code == PlayErrorCode.ePlayFirstFrame) {
                controller.hideLoadingState(winIndex);
            } else if (code == PlayErrorCode.ePlayFailed || code == PlayErrorCode.eBadFile) {
                controller.hideLoadingState(winIndex);
                controller.onPlayStatus(winIndex, PlayStatus.ePlayFailed);
            } else if (code == PlayErrorCode.eNetworkaAbort) {
                controller.onPlayStatus(winIndex, PlayStatus.eNetworkaAbort);
            }
        }
        // The stream listener gets every code, mapped or not, under all three method names.
        if (streamListener != null) {
            streamListener.onPlayStatus(winIndex, code, param);
            streamListener.onPlayerStatus(winIndex, code, param);
            streamListener.onPlayerStatusCallback(winIndex, code, param);
        }
    }

    @Override
    public void onPlayTime(int winIndex, long totalTime, long progress) {
        if (streamListener != null) {
            // The same report goes out twice, with the total and the progress in opposite orders.
            streamListener.onPlayerTime(winIndex, totalTime, progress);
            streamListener.onPlayTime(winIndex, progress, totalTime);
        }
    }

    @Override
    public void onFileTime(int winIndex, long begin, long end) {
        if (streamListener != null) {
            streamListener.onFileTime(winIndex, begin, end);
        }
    }

    @Override
    public void onFrameTime(int winIndex, long frameTime) {
        if (streamListener != null) {
            streamListener.onFrameTime(winIndex, frameTime);
        }
    }

    @Override
    public void onPtzControl(int winIndex, PtzDirection direction, boolean stop, boolean longPress) {
        // PTZ events skip the controller and go only to the PTZ listener.
        if (playInfoListener != null) {
            playInfoListener.onPtzControl(winIndex, direction, stop, longPress);
        }
    }

    @Override
    public void onZoomChange(int winIndex, float scale, PtzDirection state, ZoomState running) {
        if (playInfoListener != null) {
            playInfoListener.onZoomChange(winIndex, scale, state, running);
        }
    }
}
