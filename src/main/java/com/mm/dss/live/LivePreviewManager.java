/*
 * Runs live video preview across the cells of a paged PlayWindow grid. It opens channels into
 * windows with a stream type chosen from each channel's encoder info, keeps toolbar flash states
 * in step with audio, talk and recording, and forwards PTZ commands. Window indices are global,
 * and page p covers indices from pageCellNumber*p up to, but not including, pageCellNumber*(p+1).
 * setPlayerComponent must be called before almost every other method, since they dereference
 * mPlayerComponent; setHandler may be skipped because sendMessage drops messages for a null
 * handler. PTZ and talk-start work runs on a thread pool that only the Activity constructor
 * creates, and those tasks write the shared mCurrentWinId field.
 */
package com.mm.dss.live;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.jalnovo.common.utils.ToastUtils;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.EncChannelInfo_t;
import com.jalnovo.dcmbase.group.GroupManager;
import com.jalnovo.dcmbase.ptz.PtzManager;
import com.mm.dss.R;
import com.mm.dss.application.AppDefine;
import com.mm.dss.exception.IDpsdkCoreException;
import com.mm.dss.exception.PlayerComponentException;
import com.mm.dss.player.BasePlayInfo;
import com.mm.dss.player.CellWindow;
import com.mm.dss.player.PlayWindow;
import com.mm.dss.player.RealPlayInfo;
import com.mm.dss.util.LogUtil;
import com.mm.dss.util.SDCardUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class LivePreviewManager {
    private static final String TAG = "LivePreivewManager";
    /**
     * Holds the selected window index. addChannel, onCloudClick and closeAllTalk re-read it from
     * the player before use, and the PTZ tasks also write it from pool threads.
     */
    private int mCurrentWinId;
    private Activity mActivity = null;
    private Context context;
    private Toast mBaseToast = null;
    private PlayWindow mPlayerComponent = null;
    private Handler mHandler = null;

    public void setPlayerComponent(PlayWindow mPlayerComponent) {
        this.mPlayerComponent = mPlayerComponent;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    private ExecutorService mExecutorService = null;
    /**
     * Single-bit mask (bit 8) tested against a channel's uUnitCapability in addStreamChlImp. When
     * the bit is clear, a requested VCS stream is dropped.
     */
    private static final long U_DEV_CAPABILITY_TRAN_CODE = 0x0000000000000100;
    /**
     * Upper bound for the downward scan in getWindowsNum, so windows 0 through 255 are checked.
     */
    private static final int WINDOWSNUM = 256;
    /**
     * Shared instance created by getInstance and released by clearAll.
     */
    private static LivePreviewManager livePreivewManager = null;

    /**
     * Leaves mExecutorService null, so an instance built this way must not reach onSlipping,
     * onCloudZoomClick or startTalk, which submit to the pool.
     */
    public LivePreviewManager() {
        this.mCurrentWinId = 0;
    }

    public LivePreviewManager(Activity activity) {
        this.mCurrentWinId = 0;
        this.mActivity = activity;
        // Pool size scales with the CPU count; for example, 4 CPUs gives 12 worker threads for PTZ
        // and talk tasks.
        this.mExecutorService = Executors.newFixedThreadPool(AppDefine.CPU_NUMS * 3);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The activity argument
     * is used only on the first call; later calls ignore it and return the existing instance.
     */
    public synchronized static LivePreviewManager getInstance(Activity activity) {
        if (LivePreviewManager.livePreivewManager == null) {
            LivePreviewManager.livePreivewManager = new LivePreviewManager(activity);
        }
        return LivePreviewManager.livePreivewManager;
    }

    /**
     * Returns the highest occupied window index plus one, not the number of occupied windows. If
     * only window 5 holds play info, the result is 6; with every window empty the loop finishes
     * and returns 0.
     */
    public int getWindowsNum() {
        int windowsNum = 0;
        for (int i = LivePreviewManager.WINDOWSNUM - 1; i >= 0; i--) {
            if (mPlayerComponent.getPlayInfo(i) != null) {
                windowsNum = (i + 1);
                break;
            }
        }
        return windowsNum;
    }

    public boolean IsPlaying(final int i) {
        return mPlayerComponent.isPlaying(i);
    }

    /**
     * Checks only windows on the current page. The device id is the part of strCameraId before the
     * first '$', so a camera id of "A$1$0" matches device "A". A toast is shown for each window
     * closed, so several matching windows give several toasts.
     */
    public void deviceOfflineCallback(String szDeviceId) {
        final int j = mPlayerComponent.getPageCellNumber();
        int nCurPage = mPlayerComponent.getCurrentPage();
        int beginindex = j * nCurPage;
        int endindex = j * (nCurPage + 1);
        String szWndDeviceId;
        for (int i = beginindex; i < endindex; i++) {
            BasePlayInfo playInfo = mPlayerComponent.getPlayInfo(i);
            if (playInfo != null) {
                szWndDeviceId = playInfo.strCameraId.split("\\$")[0];
                if (this.IsPlaying(i) && szWndDeviceId.equals(szDeviceId)) {
                    mPlayerComponent.close(i);
                    ToastUtils.show(this.mActivity, R.string.live_channel_removed);
                }
            }
        }
    }

    /**
     * closeAll runs first because addChannelsImp places the channel at list position i into window
     * i, starting from 0.
     */
    public void addChannels(final List<ChannelInfo_t> channelTrees) {
        mPlayerComponent.closeAll();
        addChannelsImp(channelTrees);
    }

    /**
     * Each channel defaults to stream type 2. When its encoder reports enumEncdevStream 1, it
     * plays on stream 1 instead, message 138 is posted for that window, and one toast is shown
     * after the loop however many channels changed.
     */
    private void addChannelsImp(final List<ChannelInfo_t> channelTrees) {
        final int j = mPlayerComponent.getPageCellNumber();
        int nCurPage = mPlayerComponent.getCurrentPage();
        int num = j * nCurPage;
        int maxnum = j * (nCurPage + 1);
        boolean isChangeStream = false;
        for (int i = 0; i < channelTrees.size(); i++) {
            ChannelInfo_t mChannelInfo = channelTrees.get(i);
            RealPlayInfo info = new RealPlayInfo();
            info.strCameraId = mChannelInfo.codeChannel;
            info.iWndIndex = i;
            int substreamTmp = 2;
            EncChannelInfo_t pInfo = GroupManager.GetEncChannelInfoByCode(info.strCameraId);
            if (pInfo != null && pInfo.enumEncdevStream == 1) {
                substreamTmp = 1;
                sendMessage(mHandler, 138, info.iWndIndex);
                isChangeStream = true;
            }
            info.iStreamType = substreamTmp;
            mPlayerComponent.play(info);
            // The open button is hidden only for windows on the current page; with 4 cells on page
            // 1, that is windows 4 to 7, while the other windows are still played.
            if (i >= num && i < maxnum) {
                mPlayerComponent.getWindow(i).hideOpenBtn();
            }
        }
        if (isChangeStream) {
            ToastUtils.show(this.mActivity, R.string.live_change_stream);
        }
    }

    /**
     * Takes the same VideoPlayChannelInfo shape that getAllVideoChlInfo produces, and closes all
     * windows first so that list position i maps to window i.
     */
    public void addSteamChlList(final List<VideoPlayChannelInfo> channelList) {
        mPlayerComponent.closeAll();
        addStreamChlImp(channelList);
    }

    /**
     * A channel with no encoder info is skipped and its window stays empty, yet the index still
     * advances, so later channels keep their positions.
     */
    private void addStreamChlImp(final List<VideoPlayChannelInfo> channelList) {
        final int j = mPlayerComponent.getPageCellNumber();
        int nCurPage = mPlayerComponent.getCurrentPage();
        int num = j * nCurPage;
        int maxnum = j * (nCurPage + 1);
        for (int i = 0; i < channelList.size(); i++) {
            VideoPlayChannelInfo videoChaInfo = channelList.get(i);
            RealPlayInfo info = new RealPlayInfo();
            info.strCameraId = videoChaInfo.channelId;
            info.iWndIndex = i;
            int nSteamType = videoChaInfo.nStreamType;
            int isVCSSteam = videoChaInfo.isVCSStream;
            String strVCSResolution = videoChaInfo.strResolution;
            EncChannelInfo_t pInfo = GroupManager.GetEncChannelInfoByCode(info.strCameraId);
            if (pInfo != null) {
                if (pInfo != null) {
                    long uUnitCapability = pInfo.uUnitCapability;
                    boolean isTransbility = false;
                    isTransbility = (uUnitCapability & U_DEV_CAPABILITY_TRAN_CODE) > 0;

                    // A VCS request on a channel lacking the capability bit falls back to plain
                    // stream 2.
                    if (!isTransbility && 1 == isVCSSteam) {
                        nSteamType = 2;
                        isVCSSteam = 0;
                    }
                    // 通道最大支持码流＜通道播放码流，播放码流=通道最大支持码流
                    int nDevSupportStream = pInfo.enumEncdevStream;

                    // For example, a requested 3 against an enumEncdevStream of 2 plays as 2.
                    // Because the VCS fallback above runs first, such a request ends as the
                    // smaller of 2 and the device value.
                    if (nDevSupportStream < nSteamType) {
                        nSteamType = nDevSupportStream;
                    }
                }

                info.iStreamType = nSteamType;
                info.iUsedVcs = isVCSSteam;
                info.vresolution = strVCSResolution;

                mPlayerComponent.play(info);
                if (i >= num && i < maxnum) {
                    mPlayerComponent.getWindow(i).hideOpenBtn();
                    // Message 138 is posted only for current-page windows that ended on a stream
                    // other than 2 or on VCS.
                    if (nSteamType != 2 || isVCSSteam == 1) {
                        sendMessage(mHandler, 138, info.iWndIndex);
                    }
                }
            }
        }
    }

    /**
     * Plays into the currently selected window. Unlike the batch paths, it shows the stream-change
     * toast at once and sets the toolbar title from the channel's strChnlName.
     */
    public void addChannel(final ChannelInfo_t mChannelInfo) {
        this.mCurrentWinId = mPlayerComponent.getSelectedWindowIndex();
        RealPlayInfo info = new RealPlayInfo();
        info.strCameraId = mChannelInfo.codeChannel;
        info.iWndIndex = this.mCurrentWinId;
        int substreamTmp = 2;
        EncChannelInfo_t pInfo = GroupManager.GetEncChannelInfoByCode(info.strCameraId);
        if (pInfo != null) {
            if (pInfo.enumEncdevStream == 1) {
                substreamTmp = 1;
                ToastUtils.show(this.mActivity, R.string.live_change_stream);
                sendMessage(mHandler, 138, this.mCurrentWinId);
            }
        }
        info.iStreamType = substreamTmp;
        mPlayerComponent.play(info);
        mPlayerComponent.getWindow(this.mCurrentWinId).hideOpenBtn();

        mPlayerComponent.setToolbarText(this.mCurrentWinId, mChannelInfo.strChnlName);
    }

    /**
     * Returns "" rather than null when the window is empty or the camera has no encoder entry. The
     * encoder entry is read through a ChannelInfo_t variable, so EncChannelInfo_t is a subtype of
     * it.
     */
    public String getChannelName(int nCurrWindow) {
        String name = "";
        BasePlayInfo playInfo = mPlayerComponent.getPlayInfo(nCurrWindow);
        if (playInfo != null) {
            ChannelInfo_t pInfo = GroupManager.GetEncChannelInfoByCode(playInfo.strCameraId);
            if (pInfo != null) {
                name = pInfo.strChnlName;
            }
        }
        return name;
    }

    /**
     * Returns 0 when the window is empty or the channel is unknown, so every rights check on such
     * a window fails unless routineRights is 0.
     */
    public long getChannelRight(int nCurrWindow) {
        long originalRights = 0L;
        BasePlayInfo playInfo = mPlayerComponent.getPlayInfo(nCurrWindow);
        if (playInfo != null) {
            ChannelInfo_t pInfo = GroupManager.GetEncChannelInfoByCode(playInfo.strCameraId);
            if (pInfo != null) {
                originalRights = pInfo.uRight;
            }
        }
        return originalRights;
    }

    /**
     * True only when every bit of routineRights is set. With rights 0b1011, routine 0b0011 masks
     * to 0b0011 and passes, while routine 0b0100 masks to 0 and fails; a routineRights of 0 always
     * passes.
     */
    public boolean getChannelRight(int nCurrWindow, long routineRights) {
        long originalRights = getChannelRight(nCurrWindow);
        originalRights = originalRights & routineRights;
        return originalRights == routineRights;
    }

    /**
     * Returns null for an empty window; otherwise returns the text before the first '$', as in
     * deviceOfflineCallback.
     */
    public String getDeviceId(int nWndId) {
        BasePlayInfo playInfo = mPlayerComponent.getPlayInfo(nWndId);
        return playInfo == null ? null : playInfo.strCameraId.split("\\$")[0];
    }

    /**
     * Used on a page change. It first stops audio and talk on the page being left (lastPage), then
     * refreshes cell buttons, titles and flashes on nCurPage. Flash index 0 pairs with audio, 1
     * with talk and 2 with recording.
     */
    public void initWindowComponent(int nPageCellNumber, int nCurPage, int lastPage)
            throws IDpsdkCoreException {
        int count = nPageCellNumber * lastPage;
        int count2 = nPageCellNumber * (lastPage + 1);

        for (int i = count; i < count2; i++) {
            if (mPlayerComponent.getPlayInfo(i) != null) {
                if (isSoundOn(i)) {
                    mPlayerComponent.stopAudio(i);
                    mPlayerComponent.stopToolbarBtnFlash(i, 0);
                }

                if (isTalking(i)) {
                    stopTalk(i);
                    mPlayerComponent.stopToolbarBtnFlash(i, 1);
                }
            }
        }

        // Second pass: the range is recomputed for the page now shown.
        count = nPageCellNumber * nCurPage;
        count2 = nPageCellNumber * (nCurPage + 1);

        for (int j = count; j < count2; j++) {
            BasePlayInfo playInfo = mPlayerComponent.getPlayInfo(j);
            if (playInfo != null) {
                CellWindow cellWindow =
                        mPlayerComponent.getWindow(j);
                if (cellWindow != null) {
                    cellWindow.hideRefreshBtn();
                    cellWindow.hideOpenBtn();

                }

                String chlName = getChannelName(j);
                // getChannelName never returns null, so a window without encoder info gets an
                // empty toolbar title.
                if (chlName != null) {
                    mPlayerComponent.setToolbarText(j, chlName);
                }

                // The selected window keeps the flashes of features still active and loses the
                // rest; every other occupied window has all three cleared.
                if (j == mPlayerComponent.getSelectedWindowIndex()) {
                    if (!isSoundOn(j)) {
                        mPlayerComponent.stopToolbarBtnFlash(j, 0);
                    }

                    if (!isTalking(j)) {
                        mPlayerComponent.stopToolbarBtnFlash(j, 1);
                    }

                    if (!isRecording(j)) {
                        mPlayerComponent.stopToolbarBtnFlash(j, 2);
                    }
                } else {
                    mPlayerComponent.stopToolbarBtnFlash(j, 0);
                    mPlayerComponent.stopToolbarBtnFlash(j, 1);
                    mPlayerComponent.stopToolbarBtnFlash(j, 2);
                }
            }
        }
    }

    /**
     * Same stop logic as the first pass of initWindowComponent, but on the current page, and it
     * leaves nCurrenWindow running.
     */
    public void initDBWindowComponent(int nPageCellNumber, int nCurPage,
                                      int nCurrenWindow)
            throws IDpsdkCoreException {
        int count = nPageCellNumber * nCurPage;

        int count2 = nPageCellNumber * (nCurPage + 1);
        for (int i = count; i < count2; i++) {
            if ((mPlayerComponent.getPlayInfo(i) != null)
                    && (i != nCurrenWindow)) {
                if (isSoundOn(i)) {
                    mPlayerComponent.stopAudio(i);
                    mPlayerComponent.stopToolbarBtnFlash(i, 0);
                }

                if (isTalking(i)) {
                    stopTalk(i);
                    mPlayerComponent.stopToolbarBtnFlash(i, 1);
                }
            }
        }
    }

    public void initToolbar(int nCurrWindow) {
        mPlayerComponent.stopToolbarBtnFlash(nCurrWindow, 0);
        mPlayerComponent.stopToolbarBtnFlash(nCurrWindow, 1);
        mPlayerComponent.stopToolbarBtnFlash(nCurrWindow, 2);
    }

    /**
     * Gate before a capture or recording. It needs an activity, a playing window, a usable SD card
     * and at least 10*1024*1024 = 10,485,760 bytes free. A window that is not playing fails
     * without a toast; the storage failures show one.
     */
    public boolean checkFirst(int index) {
        boolean isOK = true;
        if (mActivity != null) {
            if (!IsPlaying(index)) {
                isOK = false;
            } else {
                int ret = SDCardUtil.isSDCardUseable() ? 0 : -1;
                if (ret != 0) {
                    ToastUtils.show(this.mActivity, R.string.live_sdcard_disable_use);
                    isOK = false;
                } else if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024L) //小于10MB
                {
                    ToastUtils.show(this.mActivity, R.string.live_capture_fail_for_memory);
                    isOK = false;
                }
            }
        } else {
            isOK = false;
        }

        return isOK;
    }

    public boolean isRecording(int index) {
        return mPlayerComponent.isRecording(index);
    }

    /**
     * Starts flash index 2, the recording flash that onStopRecordClick and initToolbar clear.
     */
    public void onRecordSuccess(int nSelIndex) {
        mPlayerComponent.startToolbarBtnFlash(nSelIndex, 2);
    }

    public void onStopRecordClick(int nSelIndex) {
        mPlayerComponent.stopRecord(nSelIndex);
        mPlayerComponent.stopToolbarBtnFlash(nSelIndex, 2);
    }

    /**
     * Re-reads the selected window before toggling PTZ, so the toggle follows the current
     * selection rather than the last one stored.
     */
    public void onCloudClick(boolean isPTZ) {
        this.mCurrentWinId = mPlayerComponent.getSelectedWindowIndex();
        if (!isPTZ) {
            mPlayerComponent.disablePTZ(this.mCurrentWinId);
        } else {
            mPlayerComponent.enablePTZ(this.mCurrentWinId);
        }
    }

    /**
     * Returns at once; the selected window is read when the task runs, not when this is called.
     * The step is set before the direction command, and the Future is only logged.
     */
    public void onSlipping(int iTilt, boolean bStop, int speed) {
        final int direction = iTilt;
        final boolean stop = bStop;
        final int steps = speed;
        Runnable cloudRunnable = new Runnable() {
            @Override
            public void run() {
                mCurrentWinId = mPlayerComponent.getSelectedWindowIndex();
                BasePlayInfo playInfo = mPlayerComponent.getPlayInfo(mCurrentWinId);
                if (playInfo != null) {
                    PtzManager.SetStep(playInfo.strCameraId, steps);
                    PtzManager.ControlDirection(playInfo.strCameraId, direction, stop);
                }
            }
        };

        Future ret = mExecutorService.submit(cloudRunnable);
        LogUtil.infoLog(TAG, "onSlipping ret:" + ret);
    }

    /**
     * Zoom, focus or aperture commands go through the pool like onSlipping. A controlType outside
     * 1 to 3 only sets the step, and the return codes are only logged.
     */
    public void onCloudZoomClick(int iZoomType, int field, int steps, boolean stop) {
        final int controlType = iZoomType;
        final int command = field;
        final boolean bStop = stop;
        final int step = steps;
        Runnable cloudRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.infoLog(TAG, "onCloudZoomClick " + "controlType:"
                        + controlType + "command: " + command + "stop: " + bStop);
                mCurrentWinId = mPlayerComponent.getSelectedWindowIndex();
                BasePlayInfo playInfo = mPlayerComponent.getPlayInfo(mCurrentWinId);
                if (playInfo == null) {
                    LogUtil.debugLog(TAG, "Not open yet");
                } else {

                    int zoomRet = 0;
                    int focusRet = 0;
                    int apertureRet = 0;

                    PtzManager.SetStep(playInfo.strCameraId, step);
                    // 1: zoom, 2: focus, 3: aperture
                    switch (controlType) {
                        case 1:
                            zoomRet = PtzManager.ChangeZoom(playInfo.strCameraId, command, bStop);
                            Log.i("LivePreviewManager", "onCloudZoomClick~ zoomRet　＝" + zoomRet);
                            break;
                        case 2:
                            focusRet = PtzManager.ChangeFocus(playInfo.strCameraId, command, bStop);
                            Log.i("LivePreviewManager", "onCloudZoomClick~ focusRet　＝" + focusRet);
                            break;
                        case 3:
                            apertureRet = PtzManager.ChangeAperture(playInfo.strCameraId, command, bStop);
                            Log.i("LivePreviewManager", "onCloudZoomClick~ apertureRet =" + apertureRet);
                            break;
                    }

                }
            }
        };
        Future ret = mExecutorService.submit(cloudRunnable);
        LogUtil.infoLog(TAG, "onCloudZoomClick ret:" + ret);
    }

    public void onStorageClick() {
    }

    /**
     * Keeps a single audio source: other audio and talk are closed before this window's audio
     * starts. closeAllTalk spares the selected window, not necessarily mCurrentWinId here.
     */
    public void openAudio(int mCurrentWinId) {
        closeAllAudio();
        closeAllTalk();

        mPlayerComponent.playAudio(mCurrentWinId);
        mPlayerComponent.startToolbarBtnFlash(mCurrentWinId, 0);
    }

    public void closeAudio(int mCurrentWinId) {
        mPlayerComponent.stopAudio(mCurrentWinId);
        mPlayerComponent.stopToolbarBtnFlash(mCurrentWinId, 0);
    }

    /**
     * The flash reset loop covers only current-page windows that still report sound, and it runs
     * before the player closes audio so that isSoundOn still reflects the old state.
     */
    public void closeAllAudio() {
        int j;
        int nCurPage = mPlayerComponent.getCurrentPage();
        int nPageCellNumber = mPlayerComponent.getPageCellNumber();
        int count = nPageCellNumber * nCurPage;

        int count2 = nPageCellNumber * (nCurPage + 1);
        for (j = count; j < count2; j++) {
            if (isSoundOn(j)) {
                mPlayerComponent.stopToolbarBtnFlash(j, 0);
            }
        }

        mPlayerComponent.closeAllAudio();
    }

    /**
     * Stops talk on every current-page window except the selected one, and leaves toolbar flashes
     * untouched.
     */
    public void closeAllTalk() {
        int nCurPage = mPlayerComponent.getCurrentPage();
        int nPageCellNumber = mPlayerComponent.getPageCellNumber();
        mCurrentWinId = mPlayerComponent.getSelectedWindowIndex();
        int count = nPageCellNumber * nCurPage;

        int count2 = nPageCellNumber * (nCurPage + 1);
        int j = count;
        for (j = count; j < count2; j++) {
            if ((j != mCurrentWinId) && (isTalking(j))) {
                stopTalk(j);
            }
        }
    }

    public boolean isSoundOn(int nWndid) {
        return mPlayerComponent.isSoundOn(nWndid);
    }


    public boolean isTalking(int nCurrWindow) {
        return mPlayerComponent.isTalking(nCurrWindow);
    }

    /**
     * Asynchronous. After closing talk and audio, the task polls every 100 ms, up to 100 times
     * (about 10 seconds), until no current-page window reports talking, then starts talk on index
     * either way.
     */
    public void startTalk(final int index) {
        // 先关闭已开启的对讲
        closeAllTalk();
        closeAllAudio();

        Runnable videoRunnable = new Runnable() {
            @Override
            public void run() {
                int count;
                boolean bState = true;
                //等待对讲关闭
                for (count = 100; count > 0; count--) {
                    bState = false;

                    //判断是否存在对讲
                    int nCurPage = mPlayerComponent.getCurrentPage();
                    int nPageCellNumber = mPlayerComponent.getPageCellNumber();
                    int nBeginWnd = nPageCellNumber * nCurPage;
                    int nEndWnd = nPageCellNumber * (nCurPage + 1);
                    int i;
                    for (i = nBeginWnd; i < nEndWnd; i++) {
                        if (isTalking(i)) {
                            bState = true;
                            break;
                        }
                    }

                    if (!bState) {
                        break;
                    }

                    // An interrupt is printed and ignored, so polling continues until the count
                    // runs out.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mPlayerComponent.startTalk(index);
            }
        };
        Future ret = mExecutorService.submit(videoRunnable);
    }


    public void stopTalk(int nCurrWindow) {
        mPlayerComponent.stopTalk(nCurrWindow);
    }

    /**
     * Only reports whether a switch is needed and clears the VCS fields; iStreamType is left
     * unchanged and nothing is replayed. A window on stream 2 without VCS asked for 2 returns
     * false, while one using VCS returns true whatever stream is asked for.
     */
    public boolean changeStream(int nWindowId, int nStreamType) {
        boolean isChanged = false;

        BasePlayInfo playInfo = mPlayerComponent.getPlayInfo(nWindowId);
        if (playInfo != null) {
            if (playInfo.iUsedVcs != 0 || playInfo.iStreamType != nStreamType) {
                playInfo.iUsedVcs = 0;
                playInfo.vresolution = "";
                isChanged = true;
            }
        }

        return isChanged;
    }

    /**
     * Reopens the window with the new settings by closing it and replaying the same play-info
     * object with updated fields. Nothing happens if the window is empty.
     */
    public void onStreamClick(int nWindowId, int nStreamType, int nIsVcsStream,
                              String strResolution) throws PlayerComponentException {
        BasePlayInfo playInfo = mPlayerComponent.getPlayInfo(nWindowId);
        if (playInfo != null) {
            mPlayerComponent.close(nWindowId);
            playInfo.strCameraId = playInfo.strCameraId;
            playInfo.iWndIndex = nWindowId;
            playInfo.iStreamType = nStreamType;
            playInfo.iUsedVcs = nIsVcsStream;
            playInfo.vresolution = strResolution;
            mPlayerComponent.play(playInfo);

            CellWindow pCellWindow = mPlayerComponent.getWindow(nWindowId);
            if (pCellWindow != null) {
                pCellWindow.hideRefreshBtn();
                pCellWindow.showWaitProgress();
            }
        }
    }

    /**
     * Empty windows report 2, the same default stream that the add methods start from.
     */
    public int getStreamType(int nWindowId) {
        int nWinStream = 2;

        BasePlayInfo playInfo = getPlayInfo(nWindowId);
        if (playInfo != null) {
            nWinStream = playInfo.iStreamType;
        }

        return nWinStream;
    }

    public final BasePlayInfo getPlayInfo(int wndid) {
        BasePlayInfo playInfo = mPlayerComponent.getPlayInfo(wndid);
        return playInfo;
    }

    /**
     * ulMessageID 消息ＩＤ ulSender 发送者 ulParam 参数
     **/
    public void sendMessage(Handler handler, int ulMessageID, int ulSender) {
        // Message.obtain takes a message from the platform pool; with a null handler nothing is
        // obtained or sent. Only what and arg1 are set.
        Message msg;
        if (handler != null) {
            msg = Message.obtain();
            msg.what = ulMessageID;
            msg.arg1 = ulSender;
            handler.sendMessage(msg);
        }
    }

    /**
     * Same as the two-int form, with ulParam carried in msg.obj.
     */
    public void sendMessage(Handler handler, int ulMessageID, int ulSender,
                            Object ulParam) {
        Message msg;
        if (handler != null) {
            msg = Message.obtain();
            msg.what = ulMessageID;
            msg.arg1 = ulSender;
            msg.obj = ulParam;
            handler.sendMessage(msg);
        }
    }

    /**
     * Same as the two-int form, with hParam carried in msg.arg2.
     */
    public void sendMessage(Handler handler, int ulMessageID, int ulSender,
                            int hParam) {
        Message msg;
        if (handler != null) {
            msg = Message.obtain();
            msg.what = ulMessageID;
            msg.arg1 = ulSender;
            msg.arg2 = hParam;
            handler.sendMessage(msg);
        }
    }

    /**
     * Drops the activity reference and the shared instance, so the next getInstance call builds a
     * new manager with a new thread pool.
     */
    public static void clearAll() {
        if (LivePreviewManager.livePreivewManager != null) {
            LivePreviewManager.livePreivewManager.mActivity = null;
            LivePreviewManager.livePreivewManager = null;
        }
    }

    /**
     * True only when a known channel reports enumEncdevStream of 2 or more; an unknown channel
     * gives false.
     */
    public boolean isSupportSubStream(String strCamerId) {
        EncChannelInfo_t pEncChannelInfo = GroupManager.GetEncChannelInfoByCode(strCamerId);
        if (pEncChannelInfo != null) {
            if (pEncChannelInfo.enumEncdevStream <= 1) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 for an unknown channel, otherwise the raw enumEncdevStream value.
     */
    public int supportStreamTag(String strCamerId) {
        EncChannelInfo_t pEncChannelInfo = GroupManager.GetEncChannelInfoByCode(strCamerId);
        if (pEncChannelInfo != null) {
            return pEncChannelInfo.enumEncdevStream;
        }
        return -1;
    }

    /**
     * 该函数用于获取当前所有播放视频的通道信息
     */
    public ArrayList<VideoPlayChannelInfo> getAllVideoChlInfo() {
        // Scans pageCount*4 windows, using a fixed 4 per page rather than getPageCellNumber; 3
        // pages means windows 0 to 11. Empty windows are skipped, so the list is compacted and
        // loses window positions. A VCS window is reported as stream 2 with isVCSStream 1.
        ArrayList<VideoPlayChannelInfo> videoChlList = new ArrayList<>();
        int totalPage = mPlayerComponent.getPageCount();
        int totalWindow = totalPage * 4;
        for (int i = 0; i < totalWindow; i++) {
            VideoPlayChannelInfo videoChlInfo = new VideoPlayChannelInfo();
            BasePlayInfo playInfo = mPlayerComponent.getPlayInfo(i);
            if (playInfo != null && !playInfo.strCameraId.equals("")) {
                videoChlInfo.channelId = playInfo.strCameraId;
                if (playInfo.iUsedVcs == 1) {
                    videoChlInfo.nStreamType = 2;
                } else {
                    videoChlInfo.nStreamType = playInfo.iStreamType;
                }
                videoChlInfo.isVCSStream = playInfo.iUsedVcs;
                videoChlInfo.strResolution = playInfo.vresolution;
                videoChlList.add(videoChlInfo);
            }
        }

        return videoChlList;
    }
}
