/*
 * Fragment base that answers each IWindowListener callback with a default, so a live-view fragment
 * can override only the window, gesture, stream and talk events it handles. Void callbacks have
 * empty bodies and boolean callbacks return fixed values. Because it extends BaseFragment, a
 * subclass also gets that class's toast, message and fragment helpers.
 */
package com.mm.dss.common.baseclass;

import com.mm.dss.player.CellWindow;
import com.mm.dss.player.IWindowListener;

import java.util.Calendar;

public class BaseLiveListener extends BaseFragment implements IWindowListener {

    @Override
    public void onWindowSelected(int winIndex) {

    }

    @Override
    public void onWindowUnSelected(int winIndex) {

    }

    @Override
    public boolean onWindowDBClick(int winIndex) {
        return false;
    }

    @Override
    public void onMaximineWindowSize(int winIndex) {

    }

    @Override
    public void onResumeWindowSize(int winIndex) {

    }

    /**
     * Long press comes in two forms: this single callback, and the Begin, Pressing and End trio
     * with a direction further down, each with its own default.
     */
    @Override
    public boolean onWindowLongPressed(int winIndex) {
        return false;
    }

    /**
     * Moving is reported as begin, then moving with float offsets, then end; each default stands
     * alone, so a subclass may override any subset.
     */
    @Override
    public void onMoveWindowBegin(int winIndex) {

    }

    @Override
    public void onMovingWindow(int winIndex, float offsetX, float offsetY) {

    }

    @Override
    public boolean onMoveWindowEnd(int winIndex, float offsetX, float offsetY) {
        return false;
    }

    @Override
    public void onControlClick(int winIndex, ControlType type) {

    }

    /**
     * Both the new and the previous cell count and page are passed, so an override can compare
     * layouts without keeping state of its own.
     */
    @Override
    public void onSplitNumber(int nCurCellNumber, int nCurPage,
            int nPreCellNumber, int nPrePage) {

    }

    @Override
    public void onPageChange(int newPage, int pre) {

    }

    @Override
    public void onNoMorePage(boolean isHead) {

    }

    /**
     * Surface callbacks receive the CellWindow along with its index, and the empty defaults keep
     * no reference to it.
     */
    @Override
    public void onSurfaceCreated(CellWindow curWindow, int winIndex) {

    }

    @Override
    public void onSurfaceChanged(CellWindow curWindow, int winIndex) {

    }

    @Override
    public boolean onWindowLongPressBegin(int winIndex, Direction direction) {
        return false;
    }

    @Override
    public boolean onWindowLongPressing(int winIndex, Direction direction) {
        return false;
    }

    @Override
    public boolean onWindowLongPressEnd(int winIndex, Direction direction) {
        return false;
    }

    @Override
    public void onSlippingBegin(int winIndex) {

    }

    @Override
    public boolean onDirectionEvent(Direction direction) {
        return false;
    }

    @Override
    public void onSlippingEnd(int winIndex) {

    }

    /**
     * Zoom comes in two families, EZoom with a float scale and PTZZoom with an int, each with
     * begin, progress and end callbacks.
     */
    @Override
    public void onEZoomBegin(int winIndex) {

    }

    @Override
    public void onEZooming(int winIndex, float scale) {

    }

    @Override
    public void onEZoomEnd(int winIndex) {

    }

    @Override
    public void onPTZZoomBegin(int winIndex) {

    }

    @Override
    public void onPTZZooming(int winIndex, int nScale) {

    }

    @Override
    public void onPTZZoomEnd(int winIndex, int direction) {

    }

    /**
     * The only boolean default in this class that returns true; every other boolean callback here
     * returns false.
     */
    @Override
    public boolean onTranslateBegin(int winIndex) {
        return true;
    }

    @Override
    public void onTranslate(int winInedx, float offsetX, float offsetY) {

    }

    @Override
    public boolean onTranslateEnd(int winIndex) {
        return false;
    }

    @Override
    public void onSelectWinIndexChange(int newWinIndex, int oldWinIndex) {

    }

    @Override
    public void onSwapCell(int srcIndex, int desIndex) {

    }

    /**
     * Playback and file times arrive as Calendar objects, which the defaults ignore.
     */
    @Override
    public void onPlayerTime(int winIndex, Calendar calendar) {

    }

    @Override
    public void onFileTime(int winIndex, Calendar beginCalendar,
            Calendar endCalendar) {

    }

    @Override
    public void onPlayFinished(int winIndex) {

    }

    @Override
    public void onStreamPlayed(int winIndex) {

    }

    @Override
    public void onStreamStartRequest(int winIndex) {

    }

    @Override
    public void onPlayerResult(int winIndex, int nResult) {

    }

    /**
     * Receives an EventType together with a device id string and a description, and returns false
     * by default.
     */
    @Override
    public boolean onEvent(EventType eventCode, String encodeDevId,
            String eventDesc) {
        return false;
    }

    @Override
    public void onNetworkDisconnected(int winIndex) {

    }

    @Override
    public void onBadFile(int winIndex) {

    }

    @Override
    public void onReceiveData(int winIndex, int nStreamLen) {

    }

    @Override
    public void onFrameLost(int winIndex) {

    }

    @Override
    public void onResolutionChanged(int winIndex, int width, int height) {
    }

    @Override
    public void onPlayReady(int winIndex) {
    }

    @Override
    public void onRecordStop(int winIndex, int result) {
    }

    /**
     * Talk and snapshot results come with a result and an error code; unless a subclass overrides
     * these, the reported failures go unnoticed.
     */
    @Override
    public void onTalkResult(int result, int errorCode) {

    }

    @Override
    public void onStopTalkResult(int result, int errorCode) {

    }

    @Override
    public void onSnapShotResult(boolean isSuc, int error) {

    }
}
