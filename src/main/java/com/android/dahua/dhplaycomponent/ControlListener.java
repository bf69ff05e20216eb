/*
 * Every method is an empty default and onMoveWindowEnd answers false, so a screen's subclass
 * overrides only the window events it needs. ControllerListener forwards the play window's
 * selection, split, page, double-click, control and move events here; the gesture methods are
 * plain hooks.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;

/**
 * Window events of the play windows (selection, split, pages, moving, fisheye gestures); the screens
 * override what they use.
 */
public abstract class ControlListener {
    /**
     * winIndex is the window's index as the play window reports it.
     */
    public void onWindowSelected(int winIndex) {
    }

    /**
     * Reports the old and the new selected window when the selection moves.
     */
    public void onSelectWinIndexChange(int srcWinIndex, int desWinIndex) {
    }

    /**
     * Gives the new windows-per-page count along with the selected window, the current page and
     * the page count.
     */
    public void onSplitNumber(int splitNumber, int winIndex, int pageIndex, int pageCount) {
    }

    public void onPageChange(int newPage, int pageCount, int winIndex) {
    }

    /**
     * ControllerListener calls this and onWindowDBClick for the same double click, so a subclass
     * should override only one of the two.
     */
    public void onWindowDbClick(int winIndex, int pageIndex) {
    }

    public void onWindowDBClick(int winIndex, int pageIndex) {
    }

    public void onControlClick(int winIndex, ControlType type) {
    }

    public void onMoveWindowBegin(int winIndex) {
    }

    public void onMovingWindow(int winIndex, float x, float y) {
    }

    /**
     * ControllerListener hands this value back to the play window as the result of the drag; false
     * is also its answer when no listener is set.
     */
    public boolean onMoveWindowEnd(int winIndex, float x, float y) {
        return false;
    }

    public void onWindowTouch(int winIndex, float x, float y) {
    }

    public void onStartSitPosition(int winIndex, float x, float y) {
    }

    public void onStopSitPosition(int winIndex, float x, float y) {
    }

    public void onFisheyeStart(int winIndex) {
    }

    public void onFisheyeStop(int winIndex) {
    }

    public void onFisheyeUserClick(int winIndex, float x, float y) {
    }

    public void onFisheyeMoveBegin(int winIndex, float x, float y) {
    }

    public void onFisheyeMoving(int winIndex, float x, float y) {
    }

    public void onFisheyeMoveEnd(int winIndex, float x, float y) {
    }

    public void onFisheyeZoom(int winIndex, float scale) {
    }
}
