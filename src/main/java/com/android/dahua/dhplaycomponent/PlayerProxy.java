package com.android.dahua.dhplaycomponent;

import android.content.Context;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.slot.CameraSlot;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.util.List;

/**
 * Thin facade over one PlayController. The core is null until ensureCore or attachWindow runs, and
 * again after release. Every other method checks for null and returns a fixed default instead of
 * throwing, so calls made before attaching quietly do nothing.
 */
public class PlayerProxy {

    private PlayController core = null;

    /**
     * Creates the controller lazily and never replaces an existing one, so calling attachWindow
     * again re-initialises the same controller.
     */
    public void ensureCore() {
        if (core == null) {
            core = new PlayController();
        }
    }

    /**
     * This is the only public path that both creates the core and initialises it with the window.
     * Call it before any setter or query.
     */
    public void attachWindow(Context context, int characteristic, int state, PlayWindow playWindow) {
        ensureCore();
        if (core == null) {
            return;
        }

        core.init(context, characteristic, state, playWindow);

    }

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

    public boolean isAllStopped() {
        if (core == null) {
            return false;
        }
        return core.allStopped();
    }

    public boolean isAudioPlaying() {
        if (core == null) {
            return false;
        }
        return core.hasAudioPlaying();
    }

    /**
     * With no core, every int-returning method here answers 1. Callers that inspect the result
     * cannot tell "not attached" apart from a core that itself returns 1.
     */
    public int openStream(int index, String path, boolean sound) {

        if (core == null) {
            return 1;
        }

        return core.snapShot(index, path, sound);

    }

    public int openStreams(int index, String[] paths, int cameraType, boolean soundOn) {
        if (core == null) {
            return 1;
        }

        return core.startRecord(index, paths, cameraType, soundOn);
    }

    public int startAudioTalk(int index, AudioBaseTalk audioTalk) {
        if (core == null) {
            return 1;
        }
        return core.startAudioTalk(index, audioTalk);
    }

    public int closeStream(int characteristic) {
        if (core == null) {
            return 1;
        }
        return core.stopPlay(characteristic);
    }

    public int openTalk(int characteristic) {
        if (core == null) {
            return 1;
        }
        return core.startTalk(characteristic);
    }

    public int closeTalk(int characteristic) {
        if (core == null) {
            return 1;
        }
        return core.stopTalk(characteristic);
    }

    public int removeCamera(int channel) {
        if (core == null) {
            return 1;
        }
        return core.removeWindowCamera(channel);
    }

    public int openSound(int characteristic) {
        if (core == null) {
            return 1;
        }
        return core.startAudio(characteristic);

    }

    public int closeSound(int characteristic) {
        if (core == null) {
            return 1;
        }
        return core.stopAudio(characteristic);
    }

    public int snapStart(int characteristic) {
        if (core == null) {
            return 1;
        }
        return core.startPlay(characteristic);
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
     * Callbacks set before the core exists are dropped, not queued. Register them after
     * attachWindow.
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

    public void setErrorCallback(ErrorCallback errorCallback) {
        if (core == null) {
            return;
        }
        core.setTalkListener(errorCallback);
    }

    public void setStateCallback(RecordListener stateCallback) {
        if (core == null) {
            return;
        }
        core.setRecordListener(stateCallback);
    }

    public void setPlayCallback(PlayStatusListener playCallback) {
        if (core == null) {
            return;
        }
        core.setStreamListener(playCallback);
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
        core.stopAll();
    }

    public void setAllMuted(boolean isMute) {
        if (core == null) {
            return;
        }
        core.setRetainEmpty(isMute);
    }

    /**
     * widthpercent may be omitted; it then reaches the core as a zero-length array.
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
        core.refreshPageWindows(true);
    }

    public void startAll() {
        if (core == null) {
            return;
        }
        core.clearAll(false);
    }

    /**
     * Destroys the controller before dropping the reference. Afterwards every call falls back to
     * its default until attachWindow creates a new core.
     */
    public void release() {
        if (core != null) {
            core.destroy();
        }
        core = null;
    }

    /**
     * Turns electronic zoom back on and forces slot audio off, which undoes the states that open
     * sets for the same channel. The int result of setEZoomEnabled is ignored here.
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
     * Order matters: any non-unit zoom scale is reset before electronic zoom is disabled. After
     * that, the fisheye step decides the rest.
     */
    public boolean open(int channel) {
        if (core == null) {
            return false;
        }
        // reset a zoomed view before leaving electronic zoom
        if (core.getEZoomScale(channel) != 1.0F) {
            core.resetEZoom(channel);
        }
        // Electronic zoom is disabled only after the reset, so the reset runs while zoom is still
        // enabled.
        core.setEZoomEnabled(channel, false);
        // The fisheye result is used twice: it sets the slot audio flag and is the return value. A
        // false result leaves audio off for this channel.
        boolean recorderStatu = core.enableFishEyeMode(channel);
        core.setSlotAudioOn(channel, recorderStatu);
        return recorderStatu;
    }

    public boolean checkPoint(int slotIndex, int iRegionLeft, int iRegionTop, int showSize) {
        if (core == null) {
            return false;
        }
        return core.fishEyeCheckPoint(slotIndex, iRegionLeft, iRegionTop, showSize);
    }

    public boolean checkRegion(int slotIndex, int iRegionLeft, int iRegionTop, int showSize, int[][] pos) {
        if (core == null) {
            return false;
        }
        return core.fishEyeDragPic(slotIndex, iRegionLeft, iRegionTop, showSize, pos);
    }

    public boolean checkRegionGet(int slotIndex, int iRegionLeft, int iRegionTop, int iRegionRight, int showSize, int[][] srcCorrds, int[][] dstCorrds) {
        if (core == null) {
            return false;
        }
        return core.fishEyeGetOptInfo(slotIndex, iRegionLeft, iRegionTop, iRegionRight, showSize, srcCorrds, dstCorrds);
    }

    public boolean checkRegionEx(int slotIndex, int iRegionLeft, int iRegionTop, int iRegionRight, int showSize, int[][] pos) {
        if (core == null) {
            return false;
        }
        return core.fishEyeExtend(slotIndex, iRegionLeft, iRegionTop, iRegionRight, showSize, pos);
    }

    public boolean checkRegionScale(int slotIndex, int iRegionLeft, int iRegionTop, int showSize, int[][] pos) {
        if (core == null) {
            return false;
        }
        return core.fishEyeScale(slotIndex, iRegionLeft, iRegionTop, showSize, pos);
    }

    public boolean checkChannelMode(int index, int wndScreenMode, int setNum) {
        if (core == null) {
            return false;
        }
        return core.fishEyeSetOptInfo(index, wndScreenMode, setNum);
    }

    public boolean checkRegionPair(int slotIndex, int iRegionLeft, int iRegionTop, int[][] transformCoordsyy) {
        if (core == null) {
            return false;
        }
        return core.fishEyeRotate(slotIndex, iRegionLeft, iRegionTop, transformCoordsyy);
    }

    public void setChannelMode(int changeMode) {
        if (core == null) {
            return;
        }
        core.resumeWindow(changeMode);
    }

    /**
     * No core gives 0, the same value a core might report for an unset timestamp.
     */
    public long getChannelTimestamp(int channel) {
        if (core == null) {
            return 0;
        }
        return core.getSlotTimestamp(channel);
    }

    /**
     * No core gives -1, unlike the 0 returned by most other numeric getters here.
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
        core.selectWindow(indexChangeLive);
    }

    /**
     * The 0 returned without a core cannot be told apart from a core reporting index 0.
     */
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
        return core.getStreamType(channel);
    }

    public int getChannelRotation(int channel) {
        if (core == null) {
            return 0;
        }
        return core.getStreamType2(channel);
    }

    /**
     * -1 is returned both without a core and whenever the core finds no match.
     */
    public int getFirstChannel() {
        if (core == null) {
            return -1;
        }
        return core.findFirstTalking();
    }

    public int getActiveCount() {
        if (core == null) {
            return 0;
        }
        return core.getCurrentPage();
    }

    /**
     * Like getFirstChannel, -1 stands for "no core" as well as for whatever the core returns when
     * nothing is found.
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

    public void setFullScreen(boolean on) {
        if (core == null) {
            return;
        }
        core.setWindowSwapInMoving(on);
    }

    /**
     * Unlike closeChannel, this passes the setEZoomEnabled result back to the caller.
     */
    public int setWindowAccept(int index, boolean accept) {
        if (core == null) {
            return 1;
        }
        return core.setEZoomEnabled(index, accept);
    }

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
        return core.isSlotAudioOn(channel);
    }

    public boolean isChannelTalking(int channel) {
        if (core == null) {
            return false;
        }
        return core.isSlotTalking(channel);
    }

    public boolean isChannelSnapshot(int channel) {
        if (core == null) {
            return false;
        }
        return core.isSlotSnapshot(channel);
    }

    public boolean isChannelSoundOn(int channel) {
        if (core == null) {
            return false;
        }
        return core.isSlotSoundOn(channel);
    }

    public boolean isChannelEnable(int index) {
        if (core == null) {
            return false;
        }
        return core.pauseChange(index);
    }

    public boolean isChannelStart(int index) {
        if (core == null) {
            return false;
        }
        return core.isPlaying(index);
    }

    /**
     * True only when some window is maximized and that window is the selected one. When nothing is
     * maximized, every channel answers false, including the selected one.
     */
    public boolean isChannelMaximized(int channel) {
        if (core == null) {
            return false;
        }
        boolean hasOpen = core.isWindowMaximized();
        // The selected index is read only after the maximized check, so it is never consulted when
        // no window is maximized.
        if (hasOpen){
            return channel == core.getSelectedWindowIndex();
        }
        return false;
    }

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
        core.setSlotHidden(index, showDelete);
    }

    public void setChannelPaused(int index, boolean accept) {
        if (core == null) {
            return;
        }
        core.setSlotPaused(index, accept);
    }

    public void setChannelQuality(int channel) {
        if (core == null) {
            return;
        }
        core.notifyWindowChanged(channel);
    }

    public void setChannelName(int channel, String name) {
        if (core == null) {
            return;
        }
        core.releaseCustomView(channel, name);
    }

    public void setStartTime(int index, long startTime) {
        if (core == null) {
            return;
        }
        core.setStartTime(index, startTime);

    }

    public void setChannelSpeed(int currentItem, float speed) {
        if (core == null) {
            return;
        }
        core.setPlaySpeed(currentItem, speed);
    }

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

    public void setStreamSource(int channel, String source) {
        if (core == null) {
            return;
        }
        core.showCustomView(channel, source);
    }

    public void setFilePath(int channel, String filePath) {
        if (core == null) {
            return;
        }
        core.hideCustomView(channel, filePath);
    }

    public void setWindowRect(int channel, WinCoordinateInfo wndInf) {
        if (core == null) {
            return;
        }
        core.setCoordinateData(channel, wndInf);
    }

    public int setChannelSmooth(int wndIndex, boolean enable) {
        if (core == null) {
            return 1;
        }
        return core.setSitPosition(wndIndex, enable);
    }

    public void zoomChange(int indexChangeLive)  {
        if (core == null) {
            return;
        }
        core.setIdentity(indexChangeLive);
    }

}
