/* Stand-in for the video player SDK's play window listener: the events the play window reports. */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import com.android.dahua.dhplaycomponent.common.PlayErrorCode;
import com.android.dahua.dhplaycomponent.common.PtzDirection;
import com.android.dahua.dhplaycomponent.common.ZoomState;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;

public interface IWindowListener {
    void onWindowSelected(int winIndex);

    void onSelectWinIndexChange(int srcWinIndex, int desWinIndex);

    void onSplitNumber(int splitNumber, int selectedWinIndex, int pageIndex, int pageCount);

    void onPageChange(int newPage, int pageCount, int selectedWinIndex);

    void onWindowDbClick(int winIndex, int pageIndex);

    void onControlClick(int winIndex, ControlType type);

    void onMoveWindowBegin(int winIndex);

    void onMovingWindow(int winIndex, float x, float y);

    boolean onMoveWindowEnd(int winIndex, float x, float y);

    void onPlayStatus(int winIndex, PlayErrorCode code, int param);

    void onPlayTime(int winIndex, long totalTime, long progress);

    /** The time span (seconds) of a file or recording that starts to play. */
    void onFileTime(int winIndex, long begin, long end);

    void onFrameTime(int winIndex, long frameTime);

    void onPtzControl(int winIndex, PtzDirection direction, boolean stop, boolean longPress);

    void onZoomChange(int winIndex, float scale, PtzDirection state, ZoomState running);
}
