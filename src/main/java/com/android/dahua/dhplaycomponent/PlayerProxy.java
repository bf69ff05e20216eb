/*
 * Fronts a PlayController for a multi-window video player, forwarding playback, recording, talk,
 * audio, zoom, fisheye, paging and layout calls to it, often under several public names for one
 * core call. The controller is created lazily by ensureCore, which attachWindow calls before init.
 * Until then, and after release sets it back to null, most methods do nothing and return a fixed
 * default such as 1, false, 0, -1 or null. The proxy keeps only two pieces of its own state, an
 * auto-maximize set and a seek-time map, and neither is handed to the controller. Callers are
 * expected to run attachWindow first and release last.
 */
package com.android.dahua.dhplaycomponent;

import android.content.Context;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.controller.CameraSlot;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.util.List;

public class PlayerProxy {

    /**
     * Null until ensureCore or attachWindow runs, and again after release; nearly every method
     * tests it first, so a call made out of order returns its default instead of throwing.
     */
    private PlayController core = null;
    /**
     * Window indices flagged through setAutoMaximized; held only in this proxy, untouched by
     * release, and reported as false by isAutoMaximized whenever no controller exists, even if the
     * index is still in the set.
     */
    private final java.util.Set<Integer> autoMaximized = new java.util.HashSet<>();
    /**
     * Per-window seek times written by setSeekTime; kept only in this proxy and not touched by
     * seek or seekTo, which go straight to the controller.
     */
    private final java.util.Map<Integer, Long> seekTimes = new java.util.HashMap<>();

    /**
     * Creates the controller only once; repeat calls keep the existing one. After release, a new
     * call builds a fresh controller that still has to be initialised through attachWindow.
     */
    public void ensureCore() {
        if (core == null) {
            core = new PlayController();
        }
    }

    public void attachWindow(Context context, int characteristic, int state, PlayWindow playWindow) {
        ensureCore();
        if (core == null) {
            return;
        }

        core.init(context, characteristic, state, playWindow);

    }

    /**
     * Maximizes the given channel through the same maximizeWindow call that maximizeWindow below
     * makes.
     */
    public void resetChannel(int channel){
        if(core == null) {
            return;
        }
        core.maximizeWindow(channel);
    }

    public boolean isTalking(){
        if(core == null) {
            return false;
        }
        return core.hasTalking();
    }

    public boolean isRecording() {
        if (core == null) {
            return false;
        }
        return core.hasRecording();
    }

    /**
     * Returns false without a controller, so a proxy that was never attached or was released
     * reports "not all stopped".
     */
    public boolean isAllStopped() {
        if (core == null) {
            return false;
        }
        return core.isAllStopped();
    }

    public boolean isAudioPlaying() {
        if (core == null) {
            return false;
        }
        return core.hasAudioPlaying();
    }

    /**
     * Returns the controller's status code, or 1 when no controller exists, the value most
     * int-returning actions here give in that case.
     */
    public int startRecord(int index, String[] paths, int cameraType, boolean soundOn) {
        if (core == null) {
            return 1;
        }

        return core.startRecord(index, paths, cameraType, soundOn);
    }

    public int startAudioTalk(int index, AudioBaseTalk audioTalk) {
        if (core == null) {
            return 1;
        }
        return core.startTalk(index, audioTalk);
    }

    /**
     * Stops playback for the window, the same core call as stop.
     */
    public int closeStream(int characteristic) {
        if (core == null) {
            return 1;
        }
        return core.stopPlayback(characteristic);
    }

    public int openTalk(int characteristic) {
        if (core == null) {
            return 1;
        }
        // Maps the boolean onto the int convention used elsewhere: true becomes 0 and false
        // becomes 1, the same 1 returned when no controller exists.
        return core.startSampleAudio(characteristic) ? 0 : 1;
    }

    /**
     * Ends talk through stopTalkingWindow, as stopAudioTalk does.
     */
    public int closeTalk(int characteristic) {
        if (core == null) {
            return 1;
        }
        return core.stopTalkingWindow(characteristic);
    }

    public int removeCamera(int channel) {
        if (core == null) {
            return 1;
        }
        return core.removeWindowCamera(channel);
    }

    /**
     * Same core call as openAudio; closeSound and closeAudio likewise share stopAudioWindow.
     */
    public int openSound(int characteristic) {
        if (core == null) {
            return 1;
        }
        return core.playAudioWindow(characteristic);

    }

    public int closeSound(int characteristic) {
        if (core == null) {
            return 1;
        }
        return core.stopAudioWindow(characteristic);
    }

    /**
     * Starts playback for the window, the same call that play and playAsync make.
     */
    public int snapStart(int characteristic) {
        if (core == null) {
            return 1;
        }
        return core.startPlayback(characteristic);
    }

    public int resumePlay(int channel) {
        if (core == null) {
            return 1;
        }
        return core.resumePlayback(channel);
    }

    public int pausePlay(int channel) {
        if (core == null) {
            return 1;
        }
        return core.pausePlayback(channel);
    }

    /**
     * Registers the listener through setStateListener; setControlListener makes the identical
     * call.
     */
    public void setStreamCallback(ControlListener playStatusListener) {
        if (core == null) {
            return;
        }
        core.setStateListener(playStatusListener);
    }

    public void setDisplayCallback(DisplayCallback displayCallback) {
        if (core == null) {
            return;
        }
        core.setPlayInfoListener(displayCallback);
    }

    /**
     * Hands the callback to setTalkListener, the same core call that setTalkListener below makes.
     */
    public void setErrorCallback(ErrorCallback errorCallback) {
        if (core == null) {
            return;
        }
        core.setTalkListener(errorCallback);
    }

    /**
     * Same core call as setRecordListener below.
     */
    public void setStateCallback(RecordListener stateCallback) {
        if (core == null) {
            return;
        }
        core.setRecordListener(stateCallback);
    }

    public int bindCamera(int channel, Camera camera) {
        if (core == null) {
            return 1;
        }
        return core.bindCamera(channel, camera);

    }

    public int bindCameras(List<Camera> cameras) {
        if (core == null) {
            return 1;
        }
        return core.addCameras(cameras);

    }

    public void stopAll() {
        if (core == null) {
            return;
        }
        core.stopAll(false);
    }

    public void setRetainEmpty(boolean retainEmpty) {
        if (core == null) {
            return;
        }
        core.setRetainEmpty(retainEmpty);
    }

    /**
     * Forwards the variable-length width percentages unchanged; addCustomView below uses the
     * overload without them.
     */
    public void setOverlay(int channel, CustomBaseView customBaseView, String attr, int... widthpercent) {
        if (core == null) {
            return;
        }
        core.addCustomView(channel, customBaseView, attr, widthpercent);
    }

    public void clearAll() {
        if (core == null) {
            return;
        }
        core.clearAll(false);
    }

    /**
     * Refreshes the windows of the page rather than starting each one individually; playAll makes
     * the same call.
     */
    public void startAll() {
        if (core == null) {
            return;
        }
        core.refreshPageWindows();
    }

    /**
     * Destroys the controller if one exists and then drops it; autoMaximized and seekTimes keep
     * their entries across this.
     */
    public void release() {
        if (core != null) {
            core.destroy();
        }
        core = null;
    }

    /**
     * Reverses the flags that open sets: electronic zoom back on, enableZoom called, and the
     * slot's audio-on flag cleared, which is the flag isFisheyeOpen and getFisheyeWinIndex read.
     */
    public void closeChannel(int channel) {
        if (core == null) {
            return;
        }
        core.setEZoomEnabled(channel, true);
        core.enableZoom(channel);
        core.setSlotAudioOn(channel, false);
    }


    public void setFlipped(boolean isFlip) {
        if (core == null) {
            return;
        }
        core.setCloseUserFunction(isFlip);
    }


    /**
     * Returns the result of enableFishEyeMode and also stores it as the slot's audio-on flag, so
     * isChannelAudioOn, isFisheyeOpen and getFisheyeWinIndex later report whether fisheye mode was
     * enabled.
     */
    public boolean open(int channel) {
        if (core == null) {
            return false;
        }
        // reset a zoomed view before leaving electronic zoom
        if (core.getScale(channel) != 1.0F) {
            core.enableZoom(channel);
        }
        // Electronic zoom is switched off only after any scale reset and before fisheye mode
        // starts; a scale of exactly 1.0 skips the reset, and 2.0 triggers it first.
        core.setEZoomEnabled(channel, false);
        boolean recorderStatu = core.enableFishEyeMode(channel);
        core.setSlotAudioOn(channel, recorderStatu);
        return recorderStatu;
    }

    public boolean fishEyeCheckPoint(int slotIndex, int iRegionLeft, int iRegionTop, int showSize) {
        if (core == null) {
            return false;
        }
        return core.fishEyeCheckPoint(slotIndex, iRegionLeft, iRegionTop, showSize);
    }

    public boolean fishEyeDragPic(int slotIndex, int iRegionLeft, int iRegionTop, int showSize, int[][] pos) {
        if (core == null) {
            return false;
        }
        // The core receives left, top, showSize, showSize, slotIndex, pos in that order, so
        // showSize fills both of its size arguments.
        return core.fishEyeDragPic(iRegionLeft, iRegionTop, showSize, showSize, slotIndex, pos);
    }

    public boolean fishEyeGetOptInfo(int slotIndex, int iRegionLeft, int iRegionTop, int iRegionRight, int showSize, int[][] srcCorrds, int[][] dstCorrds) {
        if (core == null) {
            return false;
        }
        return core.fishEyeGetOptInfo(slotIndex, iRegionLeft, iRegionTop, iRegionRight, showSize, srcCorrds, dstCorrds);
    }

    public boolean fishEyeExtend(int slotIndex, int iRegionLeft, int iRegionTop, int iRegionRight, int showSize, int[][] pos) {
        if (core == null) {
            return false;
        }
        // The core receives top, left, slotIndex, right and pos in that order, which differs from
        // this method's own parameter order.
        return core.fishEyeExtend(iRegionTop, iRegionLeft, slotIndex, iRegionRight, pos);
    }

    public boolean fishEyeMove(int slotIndex, int iRegionLeft, int iRegionTop, int showSize, int[][] pos) {
        if (core == null) {
            return false;
        }
        // The core receives top before left, then slotIndex, showSize and pos.
        return core.fishEyeMove(iRegionTop, iRegionLeft, slotIndex, showSize, pos);
    }

    public boolean fishEyeSetOptInfo(int index, int wndScreenMode, int setNum) {
        if (core == null) {
            return false;
        }
        return core.fishEyeSetOptInfo(index, wndScreenMode, setNum);
    }

    public boolean fishEyeRotate(int slotIndex, int iRegionLeft, int iRegionTop, int[][] transformCoordsyy) {
        if (core == null) {
            return false;
        }
        return core.fishEyeRotate(slotIndex, iRegionLeft, iRegionTop, transformCoordsyy);
    }

    /**
     * Passes the mode to resumeWindow; restoreWindow and setWindowMax(false) call it with 1.
     */
    public void setChannelMode(int changeMode) {
        if (core == null) {
            return;
        }
        core.resumeWindow(changeMode);
    }

    public long getChannelTimestamp(int channel) {
        if (core == null) {
            return 0;
        }
        return core.getSlotTimestamp(channel);
    }

    /**
     * Reports the play speed, or -1 without a controller, the same as getSpeed.
     */
    public float getChannelRatio(int channel) {
        if (core == null) {
            return -1;
        }
        return core.getPlaySpeed(channel);
    }

    public CameraSlot getChannelInfo(int index) {
        if (core == null) {
            return null;
        }
        return core.getCameraSlot(index);
    }


    /**
     * Gives the page count, but 0 without a controller, whereas getPageCount gives 1 in that case.
     */
    public int getTotalCount() {
        if (core == null) {
            return 0;
        }
        return core.getPageCount();
    }

    public void setCurrentIndex(int indexChangeLive) {
        if (core == null) {
            return;
        }
        core.onWindowClick(indexChangeLive);
    }

    public int getSelectedChannel() {
        if (core == null) {
            return 0;
        }
        return core.getSelectedWindowIndex();
    }

    public int getChannelCount() {
        if (core == null) {
            return 0;
        }
        return core.getPageCellNumber();
    }

    public int getChannelMode(int channel) {
        if (core == null) {
            return 0;
        }
        return core.getStreamType2(channel);
    }

    /**
     * Index of the first talking window as found by the controller, or -1 without one.
     */
    public int getFirstChannel() {
        if (core == null) {
            return -1;
        }
        return core.findFirstTalking();
    }

    /**
     * Returns the current page number, the same value getCurrentPage gives.
     */
    public int getActiveCount() {
        if (core == null) {
            return 0;
        }
        return core.getCurrentPage();
    }

    /**
     * Returns the first window in PTZ mode, the same value as getPtzWinIndex.
     */
    public int getCurrentIndex() {
        if (core == null) {
            return -1;
        }
        return core.findFirstPtz();
    }

    public void switchChannels(int indexStart, int indexEnd) {
        if (core == null) {
            return;
        }
        core.swapWindows(indexStart, indexEnd);
    }

    public void setWindowSwapInMoving(boolean swapInMoving) {
        if (core == null) {
            return;
        }
        core.setWindowSwapInMoving(swapInMoving);
    }

    public int setEZoomEnabled(int index, boolean enabled) {
        if (core == null) {
            return 1;
        }
        return core.setEZoomEnabled(index, enabled);
    }

    /**
     * Sets PTZ mode through the same call that setPtzMode uses.
     */
    public int setWindowPriority(int index, boolean priority) {
        if (core == null) {
            return 1;
        }
        return core.setPtzMode(index, priority);
    }

    public boolean isChannelPaused(int channel) {
        if (core == null) {
            return false;
        }
        return core.isSlotPaused(channel);
    }

    public boolean isChannelAudioPlaying(int channel) {
        if (core == null) {
            return false;
        }
        return core.isAudioPlaying(channel);
    }

    public boolean isChannelEZoomOn(int channel) {
        if (core == null) {
            return false;
        }
        return core.isSlotEZoomOn(channel);
    }

    public boolean isChannelFrozen(int channel) {
        if (core == null) {
            return false;
        }
        return core.isSlotFrozen(channel);
    }

    public boolean isChannelPlaying(int channel) {
        if (core == null) {
            return false;
        }
        return core.isSlotPlaying(channel);
    }

    public boolean isChannelRecording(int channel) {
        if (core == null) {
            return false;
        }
        return core.isSlotRecording(channel);
    }

    public boolean isChannelAudioOn(int channel) {
        if (core == null) {
            return false;
        }
        // Checks the slot for null before reading isAudioOn, so an empty window gives false
        // instead of throwing; isSitPositionOpen and setChannelHidden use the same guard.
        return core.getCameraSlot(channel) != null && core.getCameraSlot(channel).isAudioOn();
    }

    public boolean isChannelTalking(int channel) {
        if (core == null) {
            return false;
        }
        return core.isSlotTalking(channel);
    }

    public boolean isChannelSoundOn(int channel) {
        if (core == null) {
            return false;
        }
        return core.isSlotSoundOn(channel);
    }

    /**
     * Reports the paused state, the same query as isChannelPaused and isPause.
     */
    public boolean isChannelEnable(int index) {
        if (core == null) {
            return false;
        }
        return core.isSlotPaused(index);
    }

    /**
     * Same query as isChannelPlaying, isPlaying and isChannelLive.
     */
    public boolean isChannelStart(int index) {
        if (core == null) {
            return false;
        }
        return core.isSlotPlaying(index);
    }

    /**
     * True only when the controller reports a maximized window and the channel equals the selected
     * index: with window 2 selected and maximized, channel 2 gives true and channel 3 false; with
     * nothing maximized, every index gives false.
     */
    public boolean isChannelMaximized(int channel) {
        if (core == null) {
            return false;
        }
        boolean hasOpen = core.isWindowMaximized();
        if (hasOpen){
            return channel == core.getSelectedWindowIndex();
        }
        return false;
    }

    /**
     * Stores the tag through setEncryptKey, the same call updatePsk makes.
     */
    public void setChannelTag(int channel, String tag) {
        if (core == null) {
            return;
        }
        core.setEncryptKey(channel, tag);
    }

    public void setChannelHidden(int index, boolean showDelete) {
        if (core == null) {
            return;
        }
        if (core.getCameraSlot(index) != null) {
            core.getCameraSlot(index).setRenderHidden(showDelete);
        }
    }

    public void setChannelPaused(int index, boolean accept) {
        if (core == null) {
            return;
        }
        core.setSlotPaused(index, accept);
    }

    public void notifyWindowChanged(int channel) {
        if (core == null) {
            return;
        }
        core.notifyWindowChanged(channel);
    }

    /**
     * Writes the slot timestamp through setSlotTimestamp, as setChannelTime does;
     * getChannelTimestamp reads it through getSlotTimestamp.
     */
    public void setStartTime(int index, long startTime) {
        if (core == null) {
            return;
        }
        core.setSlotTimestamp(index, startTime);

    }

    public void setChannelSpeed(int currentItem, float speed) {
        if (core == null) {
            return;
        }
        core.setPlaySpeed(currentItem, speed);
    }

    /**
     * Passes both arguments straight to setSplitMode, the call that setSplit makes with one
     * computed side length for both.
     */
    public void setChannelSize(int channel, int windowSize) {
        if (core == null) {
            return;
        }
        core.setSplitMode(channel, windowSize);
    }

    public void setChannelSoundOn(int index, boolean enable) {
        if (core == null) {
            return;
        }
        core.setSlotSoundOn(index, enable);
    }

    public void setChannelTime(int index, long startTime) {
        if (core == null) {
            return;
        }
        core.setSlotTimestamp(index, startTime);
    }

    public void setWindowRect(int channel, WinCoordinateInfo wndInf) {
        if (core == null) {
            return;
        }
        core.setCoordinateData(channel, wndInf);
    }

    /**
     * Sets the sit-position flag, the same call that setSitPositionOpen makes.
     */
    public int setChannelSmooth(int wndIndex, boolean enable) {
        if (core == null) {
            return 1;
        }
        return core.setSitPosition(wndIndex, enable);
    }

    /**
     * Passes the index to setIdentity.
     */
    public void zoomChange(int indexChangeLive)  {
        if (core == null) {
            return;
        }
        core.setIdentity(indexChangeLive);
    }


    public void setControlListener(ControlListener listener) {
        if (core == null) {
            return;
        }
        core.setStateListener(listener);
    }

    public void setPlayStatusListener(PlayStatusListener listener) {
        if (core == null) {
            return;
        }
        core.setStreamListener(listener);
    }

    public void setRecordListener(RecordListener listener) {
        if (core == null) {
            return;
        }
        core.setRecordListener(listener);
    }

    public void setTalkListener(ErrorCallback listener) {
        if (core == null) {
            return;
        }
        core.setTalkListener(listener);
    }

    public int getSelectedWinIndex() {
        if (core == null) {
            return 0;
        }
        return core.getSelectedWindowIndex();
    }

    public int getFocusedIndex() {
        if (core == null) {
            return 0;
        }
        return core.getSelectedWindowIndex();
    }

    public void setSelectedWindow(int winIndex) {
        if (core == null) {
            return;
        }
        core.onWindowClick(winIndex);
    }

    /**
     * Without a controller the position comes back unchanged, an identity mapping; getWindowIndex
     * behaves the same way.
     */
    public int getWinIndex(int position) {
        if (core == null) {
            return position;
        }
        return core.getWindowIndex(position);
    }

    public int getWindowIndex(int position) {
        if (core == null) {
            return position;
        }
        return core.getWindowIndex(position);
    }

    public int getCurrentPage() {
        if (core == null) {
            return 0;
        }
        return core.getCurrentPage();
    }

    public void setCurrentPage(int page) {
        if (core == null) {
            return;
        }
        core.setCurrentPage(page);
    }

    /**
     * Returns 1 without a controller, as getPageSize and getSplitNumber do, so loops or divisions
     * over pages see one page of one window rather than zero.
     */
    public int getPageCount() {
        if (core == null) {
            return 1;
        }
        return core.getPageCount();
    }

    public int getPageSize() {
        if (core == null) {
            return 1;
        }
        return core.getPageCellNumber();
    }

    public int getSplitNumber() {
        if (core == null) {
            return 1;
        }
        return core.getPageCellNumber();
    }

    /**
     * Shows {@code windowsPerPage} windows (1, 4, 9, 16 ...) on a page; {@code maxWindows} caps it.
     */
    public void setSplit(int maxWindows, int windowsPerPage) {
        if (core == null) {
            return;
        }
        // Clamps the count to the cap and to at least 1: maxWindows 16 and windowsPerPage 6 give
        // 6, while a zero or negative request gives 1.
        int n = Math.max(1, Math.min(maxWindows, windowsPerPage));
        // Rounds up to the smallest square grid that fits: 6 gives a square root of about 2.449,
        // so a 3 by 3 grid; 4 gives exactly 2; 1 gives 1.
        int side = (int) Math.ceil(Math.sqrt(n));
        core.setSplitMode(side, side);
    }

    public void updateWindowLayout(int windowCount, int windowsPerPage) {
        if (core == null) {
            return;
        }
        // The core takes windowsPerPage first and windowCount second, the reverse of this method's
        // parameters.
        core.setCellWindowCount(windowsPerPage, windowCount);
    }

    public void maximizeWindow(int winIndex) {
        if (core == null) {
            return;
        }
        core.maximizeWindow(winIndex);
    }

    public void restoreWindow(int winIndex) {
        if (core == null) {
            return;
        }
        // Restores through resumeWindow(1), the same call setWindowMax(false) makes.
        core.resumeWindow(1);
    }

    public boolean isWindowMaximized(int winIndex) {
        if (core == null) {
            return false;
        }
        return isChannelMaximized(winIndex);
    }

    public boolean isWindowMax(int winIndex) {
        if (core == null) {
            return false;
        }
        return isChannelMaximized(winIndex);
    }

    public void setWindowMax(int winIndex, boolean max) {
        if (core == null) {
            return;
        }
        if (max) {
            core.maximizeWindow(winIndex);
        } else {
            core.resumeWindow(1);
        }
    }

    /**
     * Reads only the local set, and gives false without a controller even though the set may still
     * hold the index from before release.
     */
    public boolean isAutoMaximized(int winIndex) {
        if (core == null) {
            return false;
        }
        return autoMaximized.contains(winIndex);
    }

    /**
     * Works without a controller, unlike the getter, so a window can be flagged before
     * attachWindow; adding an index twice leaves it in the set once.
     */
    public void setAutoMaximized(int winIndex, boolean value) {
        if (value) {
            autoMaximized.add(winIndex);
        } else {
            autoMaximized.remove(winIndex);
        }
    }

    public boolean isWindowValid(int winIndex) {
        if (core == null) {
            return false;
        }
        return core.getCameraSlot(winIndex) != null;
    }

    public CameraSlot getWindowInfo(int winIndex) {
        if (core == null) {
            return null;
        }
        return core.getCameraSlot(winIndex);
    }

    public void setWindowActive(int winIndex, boolean active) {
        if (core == null) {
            return;
        }
        // Maps activity onto the frozen flag inversely: active true unfreezes the slot, false
        // freezes it.
        core.setSlotFrozen(winIndex, !active);
    }

    public void setWindowLabel(int winIndex, String label, boolean show) {
        if (core == null || core.getCameraSlot(winIndex) == null) {
            return;
        }
        // Stores the label as the slot's "label" extra; windows without a slot were already
        // skipped by the guard above.
        core.getCameraSlot(winIndex).putExtra("label", label);
    }

    public void setSelectedBorderColor(int color) {
        if (core == null) {
            return;
        }
        core.setCellWindowBorderColor(color);
    }

    public void setManualStop(boolean manual) {
        if (core == null) {
            return;
        }
        core.setCloseUserFunction(manual);
    }

    public int addCamera(int winIndex, Camera camera) {
        if (core == null) {
            return 1;
        }
        return core.bindCamera(winIndex, camera);
    }

    /**
     * Clears all windows with the same clearAll(false) call as clearAll and removeAllCameras.
     */
    public void removeAllCamera() {
        if (core == null) {
            return;
        }
        core.clearAll(false);
    }

    public void removeAllCameras() {
        if (core == null) {
            return;
        }
        core.clearAll(false);
    }

    public int play(int winIndex) {
        if (core == null) {
            return 1;
        }
        return core.startPlayback(winIndex);
    }

    /**
     * Starts playback exactly as play does; nothing here moves the work to another thread.
     */
    public int playAsync(int winIndex) {
        if (core == null) {
            return 1;
        }
        return core.startPlayback(winIndex);
    }

    public void playAll() {
        if (core == null) {
            return;
        }
        core.refreshPageWindows();
    }

    public int stop(int winIndex) {
        if (core == null) {
            return 1;
        }
        return core.stopPlayback(winIndex);
    }

    public int pause(int winIndex) {
        if (core == null) {
            return 1;
        }
        return core.pausePlayback(winIndex);
    }

    public int resume(int winIndex) {
        if (core == null) {
            return 1;
        }
        return core.resumePlayback(winIndex);
    }

    public boolean isPause(int winIndex) {
        if (core == null) {
            return false;
        }
        return core.isSlotPaused(winIndex);
    }

    public boolean isPlaying(int winIndex) {
        if (core == null) {
            return false;
        }
        return core.isSlotPlaying(winIndex);
    }

    public boolean isChannelLive(int winIndex) {
        if (core == null) {
            return false;
        }
        return core.isSlotPlaying(winIndex);
    }

    /**
     * Reports isSlotPlaying, the same query as isPlaying and isChannelLive.
     */
    public boolean hasFirstFrame(int winIndex) {
        if (core == null) {
            return false;
        }
        return core.isSlotPlaying(winIndex);
    }

    /**
     * Switches the controller's loading display on or off, while setChannelLoading sets the slot
     * flag through setSlotLoading instead.
     */
    public void setLoading(int winIndex, boolean loading) {
        if (core == null) {
            return;
        }
        if (loading) {
            core.showLoadingState(winIndex);
        } else {
            core.hideLoadingState(winIndex);
        }
    }

    public void setChannelLoading(int winIndex, boolean loading) {
        if (core == null) {
            return;
        }
        core.setSlotLoading(winIndex, loading);
    }

    /**
     * Both seek and seekTo call seekWindow without updating seekTimes, so getSeekTime only returns
     * what setSeekTime stored.
     */
    public int seek(int winIndex, long time) {
        if (core == null) {
            return 1;
        }
        return core.seekWindow(winIndex, time);
    }

    public int seekTo(int winIndex, long time) {
        if (core == null) {
            return 1;
        }
        return core.seekWindow(winIndex, time);
    }

    public long getSeekTime(int winIndex) {
        if (core == null) {
            return 0L;
        }
        // The containsKey check gives 0 for a window that was never set, instead of unboxing a
        // missing null.
        return seekTimes.containsKey(winIndex) ? seekTimes.get(winIndex) : 0L;
    }

    /**
     * Stores the time even without a controller and overwrites any earlier time for the same
     * index.
     */
    public void setSeekTime(int winIndex, long time) {
        seekTimes.put(winIndex, time);
    }

    /**
     * The play position of a window, or null when nothing plays there.
     */
    public PlayTimeInfo getPlayTimeInfo(int winIndex) {
        if (core == null) {
            return null;
        }
        // A negative time counts as nothing playing: -1 gives null, while 0 yields a PlayTimeInfo
        // holding 0.
        long time = core.getCurrentTime(winIndex);
        return time < 0 ? null : new PlayTimeInfo(time);
    }

    /**
     * Immutable holder of one play time; its package-private constructor means only code in this
     * package creates it.
     */
    public static class PlayTimeInfo {
        private final long currentTime;

        PlayTimeInfo(long currentTime) {
            this.currentTime = currentTime;
        }

        public long getCurrentTime() {
            return currentTime;
        }
    }

    public float getSpeed(int winIndex) {
        if (core == null) {
            return -1;
        }
        return core.getPlaySpeed(winIndex);
    }

    public void setSpeed(int winIndex, float speed) {
        if (core == null) {
            return;
        }
        core.setPlaySpeed(winIndex, speed);
    }

    public int snapshot(int winIndex, String path, boolean notify) {
        if (core == null) {
            return 1;
        }
        return core.snapShot(winIndex, path, notify);
    }

    public void updatePsk(int winIndex, String psk) {
        if (core == null) {
            return;
        }
        core.setEncryptKey(winIndex, psk);
    }

    public int getStreamType(int winIndex) {
        if (core == null) {
            return 0;
        }
        return core.getStreamType2(winIndex);
    }

    public int stopRecord(int winIndex) {
        if (core == null) {
            return 1;
        }
        return core.stopRecordingWindow(winIndex);
    }

    public boolean isAudioOpen(int winIndex) {
        if (core == null) {
            return false;
        }
        return core.isAudioPlaying(winIndex);
    }

    public boolean isAudioOpened(int winIndex) {
        if (core == null) {
            return false;
        }
        return core.isAudioPlaying(winIndex);
    }

    public boolean hasAudio(int winIndex) {
        if (core == null) {
            return false;
        }
        return core.isAudioPlaying(winIndex);
    }

    public boolean hasAudioPlaying() {
        if (core == null) {
            return false;
        }
        return core.hasAudioPlaying();
    }

    public int openAudio(int winIndex) {
        if (core == null) {
            return 1;
        }
        return core.playAudioWindow(winIndex);
    }

    public int closeAudio(int winIndex) {
        if (core == null) {
            return 1;
        }
        return core.stopAudioWindow(winIndex);
    }

    public int stopAudio(int winIndex) {
        if (core == null) {
            return 1;
        }
        return core.stopAudioWindow(winIndex);
    }

    public boolean isAudioEnabled(int winIndex) {
        if (core == null) {
            return false;
        }
        return core.isSlotSoundOn(winIndex);
    }

    public void setAudioEnabled(int winIndex, boolean value) {
        if (core == null) {
            return;
        }
        core.setSlotSoundOn(winIndex, value);
    }

    public int stopAudioTalk(int winIndex) {
        if (core == null) {
            return 1;
        }
        return core.stopTalkingWindow(winIndex);
    }

    /**
     * Reads the PTZ flag that setPtzMode and setWindowPriority set.
     */
    public boolean isPtzOpen(int winIndex) {
        if (core == null) {
            return false;
        }
        return core.isSlotPtzOn(winIndex);
    }

    public int setPtzMode(int winIndex, boolean value) {
        if (core == null) {
            return 1;
        }
        return core.setPtzMode(winIndex, value);
    }

    public int getPtzWinIndex() {
        if (core == null) {
            return -1;
        }
        return core.findFirstPtz();
    }

    public boolean isSitPositionOpen(int winIndex) {
        if (core == null) {
            return false;
        }
        return core.getCameraSlot(winIndex) != null && core.getCameraSlot(winIndex).isSitPosition();
    }

    public int setSitPositionOpen(int winIndex, boolean value) {
        if (core == null) {
            return 1;
        }
        return core.setSitPosition(winIndex, value);
    }

    public boolean openFisheye(int winIndex) {
        if (core == null) {
            return false;
        }
        // Does the same as open: resets any zoom scale, disables electronic zoom, enables fisheye
        // and records the result in the slot's audio-on flag.
        return open(winIndex);
    }

    public void closeFisheye(int winIndex) {
        if (core == null) {
            return;
        }
        closeChannel(winIndex);
    }

    public boolean isFisheyeOpen(int winIndex) {
        if (core == null) {
            return false;
        }
        // Reads the audio-on flag in which open stores the fisheye result; there is no separate
        // fisheye state here.
        return isChannelAudioOn(winIndex);
    }

    public int getFisheyeWinIndex() {
        if (core == null) {
            return -1;
        }
        // Scans every window across all pages: 2 pages of 4 cells give indices 0 through 7, and
        // the first whose slot has the audio-on flag set is returned, otherwise -1.
        int total = core.getPageCount() * core.getPageCellNumber();
        for (int i = 0; i < total; i++) {
            if (isChannelAudioOn(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fisheye correction is set through FisheyeController; the play window has no separate mode.
     */
    public void setFisheyeMode(int winIndex, int mountMode, int correctMode) {
    }

    public void addCustomView(int winIndex, CustomBaseView view, String name) {
        if (core == null) {
            return;
        }
        core.addCustomView(winIndex, view, name);
    }

    public void showCustomView(int winIndex, String name) {
        if (core == null) {
            return;
        }
        core.showCustomView(winIndex, name);
    }

    public void hideCustomView(int winIndex, String name) {
        if (core == null) {
            return;
        }
        core.hideCustomView(winIndex, name);
    }

    /**
     * Removes the named view through releaseCustomView, a different core call from the one
     * hideCustomView makes.
     */
    public void removeCustomView(int winIndex, String name) {
        if (core == null) {
            return;
        }
        core.releaseCustomView(winIndex, name);
    }
}
