/*
 * Coordinates a multi-cell video grid: it binds cameras to window indexes of a PlayWindow, keeps
 * one CameraSlot of state flags per bound window in a concurrent map, and forwards play, stop,
 * pause, record, snapshot, audio, talk, PTZ, zoom and fish-eye calls to the window while keeping
 * those flags and the toolbar flashes in step. init must run first, because it sizes the window
 * and creates the ControllerListener that the listener setters and stop notifications go through.
 * Cell positions and window indexes differ: page methods walk positions page by page and turn each
 * one into a slot key with getWinIndex. Only one AudioTalker exists at a time, so starting talk
 * stops window audio everywhere and playing window audio ends any talk. Status changes go out
 * through RecordListener and ControllerListener, and loading and refresh button updates are posted
 * to a Handler.
 */
package com.android.dahua.dhplaycomponent;

import android.content.Context;
import android.os.Handler;

import com.android.dahua.dhplaycomponent.audiotalk.AudioTalker;
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.constant.PlayStatus;
import com.android.dahua.dhplaycomponent.constant.StreamConfig;
import com.android.dahua.dhplaycomponent.controller.CameraSlot;
import com.android.dahua.dhplaycomponent.controller.ControllerListener;
import com.android.dahua.dhplaycomponent.controller.TalkCallback;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 播放控制器：不要继承这个类
 */
public class PlayController {

	/**
	 * The grid view that every call is forwarded to. Only init sets it, so the methods that use it
	 * without a null check need init to have run.
	 */
	private PlayWindow playWindow;
	private CaptureHelper captureHelper;
	/**
	 * The single talk session shared by all windows. startTalk creates it, and stopTalkingWindow
	 * tears it down and nulls it whatever window index that call receives.
	 */
	private AudioTalker audioTalker;
	/**
	 * Passed into each TalkCallback built in startTalk, so set it before startTalk: a later change
	 * does not reach a session that is already running.
	 */
	private ErrorCallback talkListener;
	/**
	 * Keyed by window index, not cell position, and each slot's winIndex matches its key. Being
	 * concurrent, the map tolerates slots being changed or removed during the many entry-set
	 * loops, though its iteration order is not sorted.
	 */
	private ConcurrentHashMap<Integer, CameraSlot> cameraSlots = new ConcurrentHashMap<Integer, CameraSlot>();
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that
	 * constructed this controller. Construct on the UI thread so the posted window updates run
	 * there.
	 */
	private Handler handler = new Handler();
	/**
	 * Created in init and released in destroy; while it is null, the three listener setters and
	 * the stop notifications do nothing.
	 */
	private ControllerListener windowListener;//所有播放有关的状态变化的回调
	/**
	 * Gates every toolbar-button flash start and stop in this class, and starts out false.
	 */
	private boolean flashEnabled = false;
	private boolean stopping = false;
	/**
	 * Copied into each slot's renderHidden flag on stop, so refreshPage and showPageCells keep
	 * those renders hidden instead of showing them again.
	 */
	private boolean closeUserFunction = false;
	/**
	 * Read only by showWaitProgress; while it is false the loading spinner is never shown.
	 */
	private boolean waitProgressEnabled = true;
	private RecordListener recordListener;

	/**
	 * Toolbar button ids passed to start/stopToolbarBtnFlash: recording flashes in Shining mode,
	 * while talk and sound use Normal.
	 */
	private int recordFlashId = 0;
	private int talkFlashId = 1;
	private int soundFlashId = 2;

	/**
	 * 初始化控制器，和window绑定，内含有listener回调
	 *
	 * @param width
	 * @param height
	 * @param window
	 */
	public void init(Context context, int width, int height, PlayWindow window) {
		// Order matters: the window is sized with a zero toolbar before the listener is attached,
		// and the helper is created here so snapShot can notify captures.
		captureHelper = new CaptureHelper(context);
		this.playWindow = window;
		this.playWindow.init(width, height, 0);
		this.playWindow.setToolbarHeight(0);
		// The listener holds this controller so window events can call back into it.
		// setStreamListener, setStateListener and setPlayInfoListener only take effect after this
		// line has run.
		windowListener = new ControllerListener(this);
		this.playWindow.setWindowListener(windowListener);
	}

	/**
	 * 设置分屏
	 *
	 * @param splitX
	 * @param splitY
	 */
	public void setSplitMode(int splitX, int splitY) {
		this.playWindow.setSplitMode(splitX, splitY);
	}


	/**
	 * 停止录制、声音、对讲和云台，并隐藏画面
	 *
	 * @param windowIndex
	 */

	private void stopWindow(int windowIndex) {
		// Tears down one window when it leaves the visible page but keeps the camera bound;
		// unbound windows are ignored. Unlike stopPlayback, it ends with hiding the render and
		// does not stop the stream itself.
		if (cameraSlots.containsKey(windowIndex)) {
			if (cameraSlots.get(windowIndex).isRecording()) {
				stopRecordingWindow(windowIndex);
				cameraSlots.get(windowIndex).setRecording(false);
				if (flashEnabled) {
					playWindow.stopToolbarBtnFlash(windowIndex, recordFlashId, FlashMode.Shining);
				}

				RecordListener listener = this.recordListener;
				if (listener != null) {
					listener.onRecordStop(windowIndex);
				}
			}
			if (cameraSlots.get(windowIndex).isAudioPlaying()) {
				stopAudioWindow(windowIndex);
				// On success stopAudioWindow clears soundOn. Setting it back to true remembers
				// that sound was on, so refreshPage and showPageCells restart audio when this
				// window is shown again while selected.
				cameraSlots.get(windowIndex).setSoundOn(true);
				if (flashEnabled) {
					playWindow.stopToolbarBtnFlash(windowIndex, soundFlashId, FlashMode.Normal);
				}
			}
			if (cameraSlots.get(windowIndex).isTalking()) {
				stopTalkingWindow(windowIndex);
				cameraSlots.get(windowIndex).setTalking(false);
				if (flashEnabled) {
					playWindow.stopToolbarBtnFlash(windowIndex, talkFlashId, FlashMode.Normal);
				}
			}

			// setPtzMode(false) also re-enables e-zoom and clears the sit position.
			if (cameraSlots.get(windowIndex).isPtzOn()) {
				setPtzMode(windowIndex, false);
				cameraSlots.get(windowIndex).setPtzOn(false);
			}

			playWindow.hidePlayRander(windowIndex);
			// The listener is called before the playing and paused flags are cleared, so during
			// the callback the slot still reads as playing.
			if (windowListener != null) {
				windowListener.onWindowStopped(windowIndex);
			}
			cameraSlots.get(windowIndex).setPlaying(false);
			cameraSlots.get(windowIndex).setPaused(false);
		}
	}

	/**
	 * 隐藏刷新按钮
	 *
	 * @param windowIndex
	 */
	private void hideRefreshButton(int windowIndex) {
		// This helper and the three below act only on bound windows whose view is a CellWindow
		// with a cell play window; any other window is skipped without notice.
		if (cameraSlots.containsKey(windowIndex)) {
			IWindow win = playWindow.getWindow(windowIndex);
			if (win != null && win instanceof CellWindow && ((CellWindow) win).getCellPlayWin() != null) {
				win.hideRefreshBtn();
			}
		}
	}

	private void hideWaitProgress(int windowIndex) {
		if (cameraSlots.containsKey(windowIndex)) {
			IWindow win = playWindow.getWindow(windowIndex);
			if (win != null && win instanceof CellWindow && ((CellWindow) win).getCellPlayWin() != null) {
				win.hideWaitProgress();
			}
		}
	}

	private boolean isOfflineDevice(int windowIndex) {
		if (cameraSlots.containsKey(windowIndex)) {
			// Offline state comes from the slot extra "is_offline_device". A missing or
			// non-Boolean value counts as online.
			Object r = cameraSlots.get(windowIndex).getExtra("is_offline_device");
			if (r != null && r instanceof Boolean) {
				return (Boolean) r;
			}
		}
		return false;
	}

	/**
	 * 显示刷新按钮，离线设备不显示
	 */
	private void showRefreshButton(int windowIndex) {
		if (cameraSlots.containsKey(windowIndex)) {
			IWindow win = playWindow.getWindow(windowIndex);
			// Offline devices never get the refresh button.
			if (win != null && win instanceof CellWindow && ((CellWindow) win).getCellPlayWin() != null
					&& isOfflineDevice(windowIndex) == false) {
				win.showRefreshBtn();
			}
		}
	}

	/**
	 * 显示菊花
	 *
	 * @param windowIndex
	 */
	private void showWaitProgress(int windowIndex) {
		if (cameraSlots.containsKey(windowIndex) && waitProgressEnabled == true) {
			IWindow win = playWindow.getWindow(windowIndex);
			if (win != null && win instanceof CellWindow && ((CellWindow) win).getCellPlayWin() != null) {
				win.showWaitProgress();
			}
		}
	}

	/**
	 * 获取正在播放的窗口
	 *
	 * @return
	 */
	private List<Integer> getPlayingWindows() {
		// Builds a new list, so callers can stop windows while walking the result without
		// iterating the map at the same time.
		List<Integer> result = new ArrayList<Integer>();
		Set<Entry<Integer, CameraSlot>> entrys = cameraSlots.entrySet();
		for (Entry<Integer, CameraSlot> entry : entrys) {
			CameraSlot slot = entry.getValue();
			if (slot.isPlaying()) {
				result.add(Integer.valueOf(slot.winIndex));
			}
		}
		return result;
	}

	/**
	 * 获取当前选中的window
	 *
	 * @return
	 */
	public int getSelectedWindowIndex() {
		return playWindow.getSelectedWindowIndex();
	}

	/**
	 * 录制回调
	 *
	 * @param listener
	 */
	public void setRecordListener(RecordListener listener) {
		this.recordListener = listener;
	}

	/**
	 * 对讲回调
	 *
	 * @param listener
	 */
	public void setTalkListener(ErrorCallback listener) {
		this.talkListener = listener;
	}

	/**
	 * @param listener
	 */
	public void setStreamListener(PlayStatusListener listener) {
		// Does nothing before init, because windowListener is created there; the same holds for
		// the two setters below.
		if (windowListener != null) {
			windowListener.setStreamListener(listener);
		}
	}

	/**
	 * 设置状态回调
	 *
	 * @param listener
	 */
	public void setStateListener(ControlListener listener) {
		if (windowListener != null) {
			windowListener.setStateListener(listener);
		}
	}

	/**
	 * 设置信息回调
	 *
	 * @param listener
	 */
	public void setPlayInfoListener(DisplayCallback listener) {
		if (windowListener != null) {
			windowListener.setPlayInfoListener(listener);
		}
	}

	public void setWindowSwapInMoving(boolean swapInMoving) {
		if (playWindow != null) {
			playWindow.setWindowSwapInMoving(swapInMoving);
		}
	}

	public boolean isSlotSoundOn(int winIndex) {
		// Unbound windows report false, here and in isSlotFrozen.
		if (cameraSlots.containsKey(winIndex) == false) {
			return false;
		}
		return cameraSlots.get(winIndex).isSoundOn();
	}

	public boolean isSlotFrozen(int winIndex) {
		if (cameraSlots.containsKey(winIndex) == false) {
			return false;
		}
		return cameraSlots.get(winIndex).isFrozen();
	}

	public void setIdentity(int userId) {
		if (playWindow != null) {
			playWindow.setIdentity(userId);
		}
	}

	public int getStreamType2(int winIndex) {
		// Defaults to the main-stream value. Only DPS, Express and cloud real-time cameras
		// override it, and a DPS camera with no real info keeps the main stream. Unbound windows
		// and other camera types return the default.
		int r = StreamConfig.eMain.getValue();
		if (cameraSlots.containsKey(winIndex)) {
			Camera cam = cameraSlots.get(winIndex).getCamera();
			if (cam instanceof DPSRTCamera) {
				DPSRTCamera dpsRTCamera = (DPSRTCamera) cam;
				if (dpsRTCamera.getCameraParam().getRealInfo() != null) {
					r = dpsRTCamera.getCameraParam().getRealInfo().getStreamType();
				} else {
					r = StreamConfig.eMain.getValue();
				}
			} else if (cam instanceof ExpressRTCamera) {
				ExpressRTCamera dpsRTCamera = (ExpressRTCamera) cam;
				r = dpsRTCamera.getCameraParam().getStreamType();
			} else if (cam instanceof CloudBaseRTCamera) {
				CloudBaseRTCamera cloudbaseRTCamera = (CloudBaseRTCamera) cam;
				r = cloudbaseRTCamera.getCameraParam().getStreamType();
			}
		}
		return r;
	}

	/**
	 * 获取窗口索引
	 *
	 * @param index
	 * @return
	 */
	public int getWindowIndex(int index) {
		// Maps a cell position to the window index shown there; the page loops below use it to
		// turn positions into slot keys.
		return playWindow.getWinIndex(index);
	}

	public void onWindowClick(int winIndex) {
		this.playWindow.onWindowUserClick(winIndex);
	}

	/**
	 * @param value
	 */
	public void setCloseUserFunction(boolean value) {
		// Ignored entirely before init. Once stored, the value becomes each stopped slot's
		// renderHidden flag.
		if (playWindow != null) {
			this.closeUserFunction = value;
			playWindow.setCloseUserFunction(value);
		}
	}

	/**
	 * 获取当前分屏是第几页
	 *
	 * @return
	 */
	public int getCurrentPage() {
		return playWindow.getCurrentPage();
	}

	/***********************************分屏、切换、加载、添加、移除**********************************************/

	/**
	 * pageMode：0 停止当前页并加载新页，1 停止选中窗口以外正在播放的窗口，2 只加载新页
	 */
	public void refreshPage(int nextPage, int currentPage, int pageMode) {

		// The page range is derived as page times cells per page. Example: with 4 cells,
		// currentPage 1, nextPage 2 and mode 0, the windows at positions 4–7 are stopped, then
		// positions 8–11 are shown.
		int totalCells = this.playWindow.getPageCellNumber();

		if (pageMode == 1) {
			// Mode 1 keeps only the selected window running. The list is a snapshot, so stopWindow
			// does not disturb the loop.
			List<Integer> winIndexList = getPlayingWindows();
			for (int winIndex : winIndexList) {
				if (winIndex != getSelectedWindowIndex()) {
					stopWindow(winIndex);
				}
			}
		}

		if (pageMode == 0) {
			int startCellIndex = (currentPage + 0) * totalCells;
			int endCellIndex = (currentPage + 1) * totalCells;
			for (int i = startCellIndex; i < endCellIndex; i++) {
				int winIndex = playWindow.getWinIndex(i);
				stopWindow(winIndex);
			}
		}

		// Loading only shows the render and marks the slot playing and unpaused; it does not start
		// a stream. Slots whose render was hidden on stop stay hidden.
		if (pageMode == 0 ||
			pageMode == 2) {
			int startCellIndex = nextPage * totalCells;
			int endCellIndex = (nextPage + 1) * totalCells;
			for (int i = startCellIndex; i < endCellIndex; i++) {
				int winIndex = playWindow.getWinIndex(i);
				if (cameraSlots.containsKey(winIndex)) {
					if (cameraSlots.get(winIndex).isRenderHidden()) {
						playWindow.hidePlayRander(winIndex);
					} else {
						playWindow.showPlayRander(winIndex);
						cameraSlots.get(winIndex).setPlaying(true);
						cameraSlots.get(winIndex).setPaused(false);

						// Audio comes back only in the selected window, and only if sound was left
						// on; stopWindow keeps soundOn true for this purpose.
						if (cameraSlots.get(winIndex).isSoundOn() && getSelectedWindowIndex() == winIndex) {
							playAudioWindow(winIndex);
							cameraSlots.get(winIndex).setAudioPlaying(true);
							if (flashEnabled) {
								playWindow.startToolbarBtnFlash(winIndex, soundFlashId, FlashMode.Normal);
							}
						}
					}
				}
			}
		}
	}

	public void refreshPageWindows() {
		int currentPage = this.playWindow.getCurrentPage();
		int totalCells = this.playWindow.getPageCellNumber();
		// Example: page 2 with 4 cells per page covers positions 8 up to 12, exclusive.
		int start = currentPage * totalCells;
		int end = (currentPage + 1) * totalCells;
		//1、开始 当前页的所有窗口
		for (int i = start; i < end; i++) {
			int winIndex = playWindow.getWinIndex(i);
			if (cameraSlots.containsKey(winIndex)) {
				CameraSlot cameraSlot = cameraSlots.get(winIndex);
				// Only slots that are not already playing are started, so repeated calls do not
				// restart live streams.
				if (!cameraSlot.isPlaying()) {
					startPlayback(winIndex);
				}
			}
		}
		//2、停止不在当前页的窗口
		Set<Entry<Integer, CameraSlot>> entrys = cameraSlots.entrySet();
		for (final Entry<Integer, CameraSlot> entry : entrys) {
			CameraSlot slot = entry.getValue();
			int winIndex = slot.getWinIndex();
			// getWinPosition is the reverse of getWinIndex. Any slot outside [start, end) is
			// stopped asynchronously; for a slot that is not playing, that call only clears its
			// talk, recording, audio and PTZ before returning.
			int positionIndex = playWindow.getWinPosition(winIndex);
			if (positionIndex >= start && positionIndex < end) {
				continue;
			} else {
				stopPlaybackAsync(winIndex);
			}
		}
	}

	public void showPageCells(int startCellIndex, int totalCells, int pageSize, int currentPage) {
		// When startCellIndex is at least pageSize it is treated as a group number. The positions
		// from startCellIndex*totalCells to the next multiple are shown, and nothing is stopped.
		// Example: startCellIndex 4 with totalCells 4 shows positions 16–19.
		if (startCellIndex >= pageSize) {
			int end = (startCellIndex + 1) * totalCells;
			for (int i = startCellIndex * totalCells; i < end; i++) {
				int winIndex = playWindow.getWinIndex(i);
				if (cameraSlots.containsKey(winIndex)) {
					if (cameraSlots.get(winIndex).isRenderHidden()) {
						playWindow.hidePlayRander(winIndex);
					} else {
						playWindow.showPlayRander(winIndex);
						cameraSlots.get(winIndex).setPlaying(true);
						cameraSlots.get(winIndex).setPaused(false);

						if (cameraSlots.get(winIndex).isSoundOn() && getSelectedWindowIndex() == winIndex) {
							playAudioWindow(winIndex);
							cameraSlots.get(winIndex).setAudioPlaying(true);
							if (flashEnabled) {
								playWindow.startToolbarBtnFlash(winIndex, soundFlashId, FlashMode.Normal);
							}
						}
					}
				}
			}
		} else {
			// Otherwise the method walks the whole current page of pageSize positions, shows the
			// group [startCellIndex*totalCells, +totalCells) and stops the rest. Example:
			// startCellIndex 1, totalCells 4, pageSize 16, currentPage 0 shows positions 4–7 and
			// stops 0–3 and 8–15.
			int startIndex = (startCellIndex) * totalCells;
			int endIndex = (startCellIndex + 1) * totalCells;
			int end = (currentPage + 1) * pageSize;
			for (int i = currentPage * pageSize; i < end; i++) {
				int winIndex = playWindow.getWinIndex(i);
				if (i >= startIndex && i < endIndex) {
					if (cameraSlots.containsKey(winIndex)) {
						if (cameraSlots.get(winIndex).isRenderHidden()) {
							playWindow.hidePlayRander(winIndex);
						} else {
							playWindow.showPlayRander(winIndex);
							cameraSlots.get(winIndex).setPlaying(true);
							cameraSlots.get(winIndex).setPaused(false);

							if (cameraSlots.get(winIndex).isSoundOn() && getSelectedWindowIndex() == winIndex) {
								playAudioWindow(winIndex);
								cameraSlots.get(winIndex).setAudioPlaying(true);
								if (flashEnabled) {
									playWindow.startToolbarBtnFlash(winIndex, soundFlashId, FlashMode.Normal);
								}
							}
						}
					}
				} else {
					stopWindow(winIndex);
				}
			}
		}
	}

	public void enableZoom(int windowIndex) {
		if (playWindow == null) {
			return;
		}
		// E-zoom and fish-eye exclude each other: enabling one disables the other, as in
		// enableFishEyeMode below.
		playWindow.enableEZoom(windowIndex);
		playWindow.disableFishEye(windowIndex);
	}

	public boolean enableFishEyeMode(int windowIndex) {
		if (playWindow == null) {
			return false;
		}
		playWindow.disableEZoom(windowIndex);
		return playWindow.enableFishEye(windowIndex);
	}

	public int setEZoomEnabled(int windowIndex, boolean value) {
		// Returns 1 when there is no window or no bound slot, and 0 otherwise. Turning e-zoom on
		// also turns PTZ off, which mirrors setPtzMode.
		if (playWindow == null || !cameraSlots.containsKey(windowIndex)) {
			return 1;
		}
		if (value) {
			playWindow.enableEZoom(windowIndex);
			playWindow.disablePTZ(windowIndex);
			cameraSlots.get(windowIndex).setPtzOn(false);
		} else {
			playWindow.disableEZoom(windowIndex);
		}
		return 0;
	}

	public int setPtzMode(int windowIndex, boolean value) {
		// PTZ and e-zoom swap. PTZ on disables e-zoom; PTZ off re-enables e-zoom and also clears
		// the sit position. Return codes match setEZoomEnabled.
		if (playWindow == null || !cameraSlots.containsKey(windowIndex)) {
			return 1;
		}
		if (value) {
			playWindow.enablePTZ(windowIndex);
			playWindow.disableEZoom(windowIndex);
			cameraSlots.get(windowIndex).setPtzOn(true);
		} else {
			playWindow.disablePTZ(windowIndex);
			playWindow.enableEZoom(windowIndex);
			cameraSlots.get(windowIndex).setPtzOn(false);

			setSitPosition(windowIndex, false);//sit
		}
		return 0;
	}

	public int setSitPosition(int winIndex, boolean enabled) {

		if (playWindow == null || !cameraSlots.containsKey(winIndex)) {
			return 1;
		}

		// The slot flag is stored before the window is told, and it is set even if the window call
		// has no effect.
		cameraSlots.get(winIndex).setSitPosition(enabled);
		if (enabled) {
			playWindow.enableSitPostion(winIndex);
		} else {
			playWindow.disableSitPostion(winIndex);
		}
		return 0;
	}

	/***********************************分屏、切换、加载、添加、移除**********************************************/

	/*****************************************************多窗口接口*******************************************************/

	/**
	 * 窗口参与对讲
	 *
	 * @param
	 * @param
	 */
	public int startTalk(int winIndex, AudioBaseTalk talkParam) {
		//停止所有窗口的对讲
		{
			// Any running talk is ended first. The talker is shared, so the first
			// stopTalkingWindow call on a talking slot tears the session down for every window.
			Set<Entry<Integer, CameraSlot>> entrys = cameraSlots.entrySet();
			for (Entry<Integer, CameraSlot> entry : entrys) {
				CameraSlot slot = entry.getValue();
				if (slot.isTalking()) {
					stopTalkingWindow(slot.getWinIndex());
				}
			}
		}

		{
			//停止所有窗口的声音
			Set<Entry<Integer, CameraSlot>> entrys = cameraSlots.entrySet();
			// Talk and window audio exclude each other. Every playing audio is stopped, and
			// soundOn is cleared on every slot, so page refreshes will not restart audio during
			// talk.
			for (Entry<Integer, CameraSlot> entry : entrys) {
				CameraSlot slot = entry.getValue();

				if (slot.isAudioPlaying()) {
					stopAudioWindow(slot.getWinIndex());
					slot.setAudioPlaying(false);
					if (flashEnabled) {
						playWindow.stopToolbarBtnFlash(winIndex, soundFlashId, FlashMode.Normal);
					}
				}
				slot.setSoundOn(false);
			}
		}

		// A fresh talker replaces any previous one. Its callback receives this window index, the
		// current talkListener and this controller.
		audioTalker = new AudioTalker(talkParam);
		audioTalker.setListener(new TalkCallback(winIndex, talkListener, this));

		// This only opens the session; the slot is not marked talking until startSampleAudio
		// succeeds. On failure, stopTalkingWindow destroys the new talker and 1 is returned; that
		// teardown happens only when winIndex is bound.
		int result = audioTalker.startTalk();
		if (result == 0) {
			if (flashEnabled) {
				playWindow.startToolbarBtnFlash(winIndex, talkFlashId, FlashMode.Normal);
			}
			return 0;
		}
		stopTalkingWindow(winIndex);
		return 1;
	}

	public boolean startSampleAudio(int winIndex) {
		// This is the second step after startTalk and needs the talker that call created; without
		// it the method returns false. Microphone capture must succeed before sound playback
		// starts, the slot is marked talking and onTalkStart fires.
		if (audioTalker != null) {
			int result = audioTalker.startSampleAudio();//采声音
			if (result == 0) {
				audioTalker.playSound();//播放声音
				if (cameraSlots.containsKey(winIndex)) {
					cameraSlots.get(winIndex).setTalking(true);
				}
				if (flashEnabled) {
					playWindow.startToolbarBtnFlash(winIndex, talkFlashId, FlashMode.Normal);
				}
				RecordListener listener = this.recordListener;
				if (listener != null) {
					listener.onTalkStart(winIndex);
				}
				return true;
			}
		}
		return false;

	}

	/**
	 * 窗口播放声音
	 *
	 * @param winIndex
	 */
	public int playAudioWindow(int winIndex) {
		// Returns 1 before init.
		if (this.playWindow == null) {
			return 1;
		}

		{//对讲要停下来
			// Before playing, audio in other windows is stopped and any talk session is ended, so
			// at most one window plays audio and talk never runs alongside it.
			Set<Entry<Integer, CameraSlot>> entrys = cameraSlots.entrySet();
			for (Entry<Integer, CameraSlot> entry : entrys) {
				CameraSlot slot = entry.getValue();
				if (slot.isAudioPlaying()) {
					if (slot.getWinIndex() != winIndex) {
						stopAudioWindow(slot.getWinIndex());
					}
				}
				if (slot.isTalking()) {
					int result = stopTalkingWindow(slot.getWinIndex());
					if ((cameraSlots.containsKey(slot.getWinIndex())) && result == 0) {
						cameraSlots.get(slot.getWinIndex()).setTalking(false);
						if (flashEnabled) {
							playWindow.stopToolbarBtnFlash(winIndex, talkFlashId, FlashMode.Normal);
						}
					}
				}
			}
		}

		// The flag, flash and onAudioPlay apply only to a bound slot, but a 0 from the window
		// still makes this method return 0 for an unbound index.
		int result = playWindow.playAudio(winIndex);
		if (result == 0) {
			if (cameraSlots.containsKey(winIndex)) {
				cameraSlots.get(winIndex).setAudioPlaying(true);
				if (flashEnabled) {
					playWindow.startToolbarBtnFlash(winIndex, soundFlashId, FlashMode.Normal);
				}
				RecordListener listener = this.recordListener;
				if (listener != null) {
					listener.onAudioPlay(winIndex);
				}
			}
			return 0;
		}
		return 1;
	}

	/**
	 * 窗口开始录制
	 *
	 * @param winIndex
	 * @param recFileNames
	 * @param recordSpeed
	 * @param recordAsMp4
	 * @return
	 */
	public int startRecord(int winIndex, String[] recFileNames, int recordSpeed, boolean recordAsMp4) {
		if (this.playWindow == null) {
			return 1;
		}
		int result = 1;
		// recFileNames[0] names the recording and [1] the snapshot taken just before it, so the
		// array needs at least two entries. The snapshot's result is ignored, and toSend is false,
		// so no capture notice is sent.
		snapShot(winIndex, recFileNames[1], false);
		if (cameraSlots.containsKey(winIndex)) {
			// An unbound window keeps result 1, which keeps the slot lookup below from running.
			result = playWindow.startRecord(winIndex, recFileNames[0], recordSpeed, recordAsMp4);
		}
		if (result == 0) {
			cameraSlots.get(winIndex).setRecording(true);
			if (flashEnabled) {
				playWindow.startToolbarBtnFlash(winIndex, recordFlashId, FlashMode.Shining);
			}
			RecordListener listener = this.recordListener;
			if (listener != null) {
				listener.onRecordStart(winIndex);
			}
		}
		return result;
	}

	/**
	 * 窗口平台快照
	 *
	 * @param winIndex
	 * @param toSend
	 * @return
	 */
	public int snapShot(int winIndex, final String fileName, boolean toSend) {

		if (this.playWindow == null) {
			return 1;
		}

		int result = 1;
		// Returns 1 before init or for an unbound window. notifyCaptured runs only when the
		// snapshot returns 0 and toSend is true.
		if (cameraSlots.containsKey(winIndex)) {
			result = playWindow.snapShot(winIndex, fileName);
		} else {
			result = 1;
		}
		if (result == 0 && toSend) {
			captureHelper.notifyCaptured();
		}
		return result;

	}

	/**
	 * 停止
	 *
	 * @param winIndex
	 */
	public int stopPlayback(int winIndex) {

		// Talk, recording and audio are stopped first, even when the stream is not playing; each
		// of these calls skips unbound windows.
		stopTalkingWindow(winIndex);
		stopRecordingWindow(winIndex);
		stopAudioWindow(winIndex);

		if (cameraSlots.containsKey(winIndex) && cameraSlots.get(winIndex).isPtzOn()) {
			setPtzMode(winIndex, false);
			cameraSlots.get(winIndex).setPtzOn(false);
		}
		int result = 0;
		// A bound slot that is not playing returns 0 here, after its side streams were stopped. An
		// unbound window also ends with 0, and it still notifies the listener.
		if (cameraSlots.containsKey(winIndex) && !cameraSlots.get(winIndex).isPlaying()) {
			return 0;
		}

		if (cameraSlots.containsKey(winIndex)) {
			// Synchronous stop. Its result is what this method returns, and removeWindowCamera
			// only unbinds when it is 0.
			result = playWindow.stop(winIndex);
		}

		if (cameraSlots.containsKey(winIndex)) {
			// The hidden flag follows closeUserFunction, which decides whether page reloads show
			// this render again.
			cameraSlots.get(winIndex).setRenderHidden(closeUserFunction);
		}
		if (windowListener != null) {
			windowListener.onWindowStopped(winIndex);
		}

		if (cameraSlots.containsKey(winIndex)) {
			cameraSlots.get(winIndex).setPlaying(false);
		}
		if (cameraSlots.containsKey(winIndex)) {
			cameraSlots.get(winIndex).setRecordNotify(false);
		}
		if (cameraSlots.containsKey(winIndex)) {
			cameraSlots.get(winIndex).setPaused(false);
		}
		// Offers a restart through the refresh button; offline devices are skipped inside the
		// helper.
		showRefreshButton(winIndex);
		return result;
	}

	/**
	 * async模式
	 *
	 * @param winIndex
	 */
	public void stopPlaybackAsync(int winIndex) {

		// Same steps as stopPlayback, but it calls stopAsync and returns nothing, so callers never
		// see a stop result.
		stopTalkingWindow(winIndex);
		stopRecordingWindow(winIndex);
		stopAudioWindow(winIndex);

		if (cameraSlots.containsKey(winIndex) && cameraSlots.get(winIndex).isPtzOn()) {
			setPtzMode(winIndex, false);
			cameraSlots.get(winIndex).setPtzOn(false);
		}

		if (cameraSlots.containsKey(winIndex) && !cameraSlots.get(winIndex).isPlaying()) {
			return;
		}
		if (cameraSlots.containsKey(winIndex)) {
			playWindow.stopAsync(winIndex);
		}

		if (cameraSlots.containsKey(winIndex)) {
			cameraSlots.get(winIndex).setRenderHidden(closeUserFunction);
		}

		if (windowListener != null) {
			windowListener.onWindowStopped(winIndex);
		}

		if (cameraSlots.containsKey(winIndex)) {
			cameraSlots.get(winIndex).setPlaying(false);
		}
		if (cameraSlots.containsKey(winIndex)) {
			cameraSlots.get(winIndex).setRecordNotify(false);
		}
		if (cameraSlots.containsKey(winIndex)) {
			cameraSlots.get(winIndex).setPaused(false);
		}

		showRefreshButton(winIndex);
	}

	/**
	 * 暂停 开启
	 *
	 * @param winIndex
	 */
	public int resumePlayback(int winIndex) {
		int result = 1;

		// Only a playing, paused slot resumes; every other case returns 1.
		if (cameraSlots.containsKey(winIndex) && cameraSlots.get(winIndex).isPlaying()) {
			if (cameraSlots.get(winIndex).isPaused()) {
				playWindow.resume(winIndex);
				cameraSlots.get(winIndex).setPaused(false);
				result = 0;
			} else {
				result = 1;
			}
		} else {
			result = 1;
		}
		return result;
	}

	/**
	 * 暂停 开启
	 *
	 * @param winIndex
	 */
	public int pausePlayback(int winIndex) {
		int result = 1;

		if (cameraSlots.containsKey(winIndex) && cameraSlots.get(winIndex).isPlaying()) {
			if (!cameraSlots.get(winIndex).isPaused()) {
				// An active recording is stopped before pausing, and onRecordStop fires;
				// resumePlayback does not restart it.
				if (cameraSlots.get(winIndex).isRecording()) {
					stopRecordingWindow(winIndex);
				}
				playWindow.pause(winIndex);
				cameraSlots.get(winIndex).setPaused(true);
				result = 0;
			} else {
				result = 1;
			}
		} else {
			result = 1;
		}
		return result;
	}

	/**
	 * 窗口开始播放
	 *
	 * @param winIndex
	 */
	public int startPlayback(final int winIndex) {

		// playAsync is called even for unbound windows. The flags are set right away, before the
		// stream has actually started, and the method always returns 0.
		playWindow.playAsync(winIndex);
		if (cameraSlots.containsKey(winIndex)) {
			cameraSlots.get(winIndex).setPlaying(true);
		}
		if (cameraSlots.containsKey(winIndex)) {
			cameraSlots.get(winIndex).setPaused(false);
		}
		if (cameraSlots.containsKey(winIndex)) {
			// Clearing renderHidden lets refreshPage and showPageCells show this window again.
			cameraSlots.get(winIndex).setRenderHidden(false);
		}

		return 0;
	}

	/**
	 * 添加到分屏任务
	 *
	 * @param cameraList
	 */
	public int addCameras(List<Camera> cameraList) {

		// A null or empty list returns 1 and leaves the current bindings untouched. Otherwise
		// every window is stopped synchronously and cleared before the new cameras are bound.
		if (cameraList == null || cameraList.size() == 0) {
			return 1;
		}
		clearAll(false);
		for (int i = 0; i < cameraList.size(); i++) {
			Camera camera = cameraList.get(i);
			// List order maps to cell positions: camera i goes to the window at position i.
			// Example: three cameras fill positions 0, 1 and 2.
			int winIndex = playWindow.getWinIndex(i);
			CameraSlot cameraSlot = new CameraSlot();
			cameraSlot.setWinIndex(winIndex);
			cameraSlot.setCamera(camera);
			cameraSlots.put(winIndex, cameraSlot);
			playWindow.addCamera(winIndex, camera);
		}
		return 0;
	}

	/**
	 * 添加到窗口
	 *
	 * @param
	 */
	public int bindCamera(int winIndex, Camera camera) {

		// The new slot starts with default flags, so a rebound window does not keep its earlier
		// playing, sound or recording state.
		CameraSlot cs = new CameraSlot();
		cs.setWinIndex(winIndex);
		cs.setCamera(camera);

		if (cameraSlots.containsKey(winIndex)) {
			// stopPlayback returns early without notifying when the slot is not playing, so this
			// call makes sure the listener hears of every rebind; a playing slot gets the notice
			// twice.
			stopPlayback(winIndex);
			if (windowListener != null) {
				windowListener.onWindowStopped(winIndex);
			}
			cameraSlots.put(winIndex, cs);
			playWindow.replaceCamera(winIndex, camera);
		} else {
			cameraSlots.put(winIndex, cs);
			playWindow.addCamera(winIndex, camera);
		}

		return 0;
	}

	/**
	 * 从窗口中移除任务
	 *
	 * @param
	 * @param
	 */
	public int removeWindowCamera(int winIndex) {

		if (cameraSlots.containsKey(winIndex)) {
			// The camera is unbound only if the synchronous stop returns 0; otherwise the slot
			// stays and the error code is returned. Unbound windows return 1.
			int result = stopPlayback(winIndex);
			if (result == 0) {
				cameraSlots.remove(winIndex);
				playWindow.removeCamera(winIndex);
				if (windowListener != null) {
					windowListener.onWindowStopped(winIndex);
				}
			}
			return result;
		} else {
			return 1;
		}
	}

	/*****************************停止所有*************************************/

	/**
	 * 停止所有窗口的对讲、录制、云台、播放和声音
	 *
	 * @param async
	 * @return
	 */

	public int stopAll(boolean async) {

		Set<Entry<Integer, CameraSlot>> entrys = null;

		// All window audio is closed up front, so the loop below only clears audioPlaying flags
		// instead of calling stopAudioWindow for each slot.
		playWindow.closeAllAudio();

		entrys = cameraSlots.entrySet();
		for (Entry<Integer, CameraSlot> entry : entrys) {
			CameraSlot slot = entry.getValue();
			//停止对讲
			if (slot.isTalking()) {
				// The flag is cleared only on 0, which stopTalkingWindow returns in every case.
				int tResult = stopTalkingWindow(slot.getWinIndex());
				if (tResult == 0) {
					slot.setTalking(false);
					if (flashEnabled) {
						playWindow.stopToolbarBtnFlash(slot.getWinIndex(), talkFlashId, FlashMode.Normal);
					}
				}
			}
			//停止录制
			if (slot.isRecording()) {
				// Recording is stopped directly rather than through stopRecordingWindow, but with
				// the same flag, flash and onRecordStop steps.
				playWindow.stopRecord(slot.getWinIndex());
				slot.setRecording(false);
				if (flashEnabled) {
					playWindow.stopToolbarBtnFlash(slot.getWinIndex(), recordFlashId, FlashMode.Shining);
				}
				RecordListener listener = this.recordListener;
				if (listener != null) {
					listener.onRecordStop(slot.getWinIndex());
				}
			}
			//停止ptz
			if (slot.isPtzOn()) {
				setPtzMode(slot.getWinIndex(), false);
				slot.setPtzOn(false);
			}
			//停止流
			if (slot.isPlaying()) {
				// async chooses between a blocking stop and stopAsync; addCameras goes through
				// clearAll(false) and so takes the blocking path.
				if (async == false) {
					playWindow.stop(slot.getWinIndex());//同步停止
				} else {
					playWindow.stopAsync(slot.getWinIndex());//异步停止
				}
				if (cameraSlots.containsKey(slot.getWinIndex())) {
					cameraSlots.get(slot.getWinIndex()).setRenderHidden(closeUserFunction);
				}
				slot.setPlaying(false);
				slot.setRecordNotify(false);
				showRefreshButton(slot.getWinIndex());
			}

			//停止声音
			slot.setAudioPlaying(false);
			if (flashEnabled) {
				playWindow.stopToolbarBtnFlash(slot.getWinIndex(), soundFlashId, FlashMode.Normal);
			}
		}
		// Always returns 0, whatever the individual stops reported.
		return 0;
	}

	/**
	 * 停止所有并清空窗口
	 */
	public int clearAll(boolean async) {
		// stopAll reads the slots, so it must run before the window's cameras and the map are
		// cleared; onCleared fires last.
		int result = stopAll(async);
		playWindow.clearCameras();
		cameraSlots.clear();
		if (windowListener != null) {
			windowListener.onCleared();
		}
		return result;
	}

	/**
	 * @param selfWidth
	 * @param selfHeight
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean fishEyeCheckPoint(int selfWidth, int selfHeight, int x, int y) {
		if (playWindow == null) {
			return false;
		}
		// Returns false before init, like the other fish-eye forwards below.
		return playWindow.fishEyeCheckPointPosition(selfWidth, selfHeight, x, y);
	}

	public void maximizeWindow(int winIndex) {
		playWindow.maximizeWindow(winIndex);
	}

	public void resumeWindow(int immediately) {
		playWindow.resumeWindow(immediately);
	}

	public boolean isWindowMaximized() {
		return playWindow.isWindowMaximized();
	}

	public float getScale(int winIndex) {
		// Falls back to a scale of 1.0 before init.
		if (playWindow != null) {
			return playWindow.getScale(winIndex);
		}
		return 1.0f;
	}

	public void notifyWindowChanged(int winIndex) {
		if (windowListener != null) {
			windowListener.notifyWindowChanged(winIndex);
		}
	}

	public void setRetainEmpty(boolean value) {
		playWindow.setRetainEmpty(value);
	}

	// 添加播放窗体自定义View
	public void addCustomView(int winIndex, CustomBaseView view, String layoutName, int... visibleSize) {
		if (playWindow != null) {
			playWindow.addCustomView(winIndex, view, layoutName, visibleSize);
		}
	}

	// 释放窗口自定义View
	public void releaseCustomView(int winIndex, String layoutName) {
		if (playWindow != null) {
			playWindow.releaseCutomView(winIndex, layoutName);
		}
	}


	public void showLoadingState(final int winIndex) {
		// Posted to the handler's thread, so this may be called from any thread. The spinner, if
		// enabled, shows and the refresh button hides, but only for a bound cell window.
		handler.post(new Runnable() {
			@Override
			public void run() {
				showWaitProgress(winIndex);
				hideRefreshButton(winIndex);
			}
		});
	}

	public void hideLoadingState(final int winIndex) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				hideWaitProgress(winIndex);
			}
		});
	}

	// 网络中断或播放失败时显示刷新按钮
	public void onPlayStatus(final int winIndex, PlayStatus status) {
		if (status == PlayStatus.eNetworkaAbort || status == PlayStatus.ePlayFailed) {
			// The button update is posted to the handler's thread, so status reports may arrive
			// from any thread; all other statuses are ignored.
			handler.post(new Runnable() {
				@Override
				public void run() {
					showRefreshButton(winIndex);
				}
			});
		}
	}

	public void hideCustomView(int cameraId, String layoutName) {
		if (playWindow != null) {
			playWindow.hideCutomView(cameraId, layoutName);
		}
	}

	public boolean isFishEyeStream(int cameraIndex) {
		if (playWindow != null) {
			return playWindow.isFishEyeStream(cameraIndex);
		}
		return false;
	}

	public void showCustomView(int cameraId, String layoutName) {
		if (playWindow != null) {
			playWindow.showCustomView(cameraId, layoutName);
		}
	}

	public CameraSlot getCameraSlot(int winIndex) {
		// Returns null for unbound windows. Otherwise it returns the slot object held in the map,
		// so changes made to it affect this controller's state.
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			return cameraSlots.containsKey(Integer.valueOf(winIndex)) ? cameraSlots.get(Integer.valueOf(winIndex)) : null;
		}
		return null;
	}

	public boolean hasRecording() {
		Set<Entry<Integer, CameraSlot>> entrys = cameraSlots.entrySet();
		for (Entry<Integer, CameraSlot> entry : entrys) {
			CameraSlot cs = entry.getValue();
			if (cs.isRecording()) {
				return true;
			}
		}
		return false;
	}

	// 没有正在播放的窗口时返回true
	public boolean isAllStopped() {
		// An empty map counts as all stopped.
		Set<Entry<Integer, CameraSlot>> entrys = cameraSlots.entrySet();
		for (Entry<Integer, CameraSlot> entry : entrys) {
			CameraSlot cs = entry.getValue();
			if (cs.isPlaying()) {
				return false;
			}
		}
		return true;
	}

	public boolean isSlotRecording(int winIndex) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			return cameraSlots.containsKey(Integer.valueOf(winIndex)) ? cameraSlots.get(Integer.valueOf(winIndex)).isRecording() : false;
		}
		return false;
	}

	public boolean isSlotPlaying(int winIndex) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			return cameraSlots.containsKey(Integer.valueOf(winIndex)) ? cameraSlots.get(Integer.valueOf(winIndex)).isPlaying() : false;
		}
		return false;
	}

	public boolean isSlotTalking(int winIndex) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			return cameraSlots.containsKey(Integer.valueOf(winIndex)) ? cameraSlots.get(Integer.valueOf(winIndex)).isTalking() : false;
		}
		return false;
	}

	public boolean isSlotPtzOn(int winIndex) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			return cameraSlots.containsKey(Integer.valueOf(winIndex)) ? cameraSlots.get(Integer.valueOf(winIndex)).isPtzOn() : false;
		}
		return false;
	}

	public boolean isSlotEZoomOn(int winIndex) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			return cameraSlots.containsKey(Integer.valueOf(winIndex)) ? cameraSlots.get(Integer.valueOf(winIndex)).isEZoomOn() : false;
		}
		return false;
	}

	public boolean isSlotTalkActive(int winIndex) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			// isTalkActive is a slot flag separate from isTalking; findFirstTalking searches on
			// it.
			return cameraSlots.containsKey(Integer.valueOf(winIndex)) ? cameraSlots.get(Integer.valueOf(winIndex)).isTalkActive() : false;
		}
		return false;
	}

	public boolean isAudioPlaying(int winIndex) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			return cameraSlots.containsKey(Integer.valueOf(winIndex)) ? cameraSlots.get(Integer.valueOf(winIndex)).isAudioPlaying() : false;
		}
		return false;
	}

	public boolean hasAudioPlaying() {
		Set<Entry<Integer, CameraSlot>> entrys = cameraSlots.entrySet();
		for (Entry<Integer, CameraSlot> entry : entrys) {
			CameraSlot cs = entry.getValue();
			if (cs.isAudioPlaying()) {
				return true;
			}
		}
		return false;
	}

	public boolean isSlotSampleAudio(int winIndex) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			return cameraSlots.containsKey(Integer.valueOf(winIndex)) ? cameraSlots.get(Integer.valueOf(winIndex)).isSampleAudio() : false;
		}
		return false;

	}

	public boolean hasTalking() {
		Set<Entry<Integer, CameraSlot>> entrys = cameraSlots.entrySet();
		for (Entry<Integer, CameraSlot> entry : entrys) {
			CameraSlot cs = entry.getValue();
			if (cs.isTalking()) {
				return true;
			}
		}
		return false;
	}

	public boolean isSlotPaused(int winIndex) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			return cameraSlots.containsKey(Integer.valueOf(winIndex)) ? cameraSlots.get(Integer.valueOf(winIndex)).isPaused() : false;
		}
		return false;
	}

	/**
	 * 设置slot的状态
	 */

	public void setSlotAudioOn(int winIndex, boolean value) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			cameraSlots.get(Integer.valueOf(winIndex)).setAudioOn(value);
		}
	}

	public void setSlotSoundOn(int winIndex, boolean value) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			cameraSlots.get(Integer.valueOf(winIndex)).setSoundOn(value);
		}
	}

	public void setRecordNotify(int cameraId, boolean value) {
		// The argument is looked up as a window index in the slot map.
		if (cameraSlots.containsKey(Integer.valueOf(cameraId))) {
			cameraSlots.get(Integer.valueOf(cameraId)).setRecordNotify(value);
		}
	}

	public void setSlotPaused(int winIndex, boolean value) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			cameraSlots.get(Integer.valueOf(winIndex)).setPaused(value);
		}
	}

	public void setSlotFrozen(int winIndex, boolean value) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			cameraSlots.get(Integer.valueOf(winIndex)).setFrozen(value);
		}
	}

	public void setSlotLoading(int winIndex, boolean value) {
		if (cameraSlots.containsKey(Integer.valueOf(winIndex))) {
			// Loading is stored as the playing flag, so a loading window counts as playing for the
			// stop, page and speed methods.
			cameraSlots.get(Integer.valueOf(winIndex)).setPlaying(value);
		}
	}

	public int getPageCount() {
		return playWindow.getPageCount();
	}

	public int getPageCellNumber() {
		return playWindow.getPageCellNumber();
	}

	public int stopTalkingWindow(int winIndex) {
		int result = 0;
		// Any bound window index tears down the one shared talker, whichever window started it,
		// but only that index's slot flag and flash are cleared. Always returns 0, even when
		// nothing was running.
		if (cameraSlots.containsKey(winIndex)) {//必须有窗口
			if (audioTalker != null) {//必须有对讲参数
				audioTalker.stopSampleAudio();
				audioTalker.stopSound();
				audioTalker.stopTalk();
				audioTalker.destroy();
				audioTalker = null;
				if (cameraSlots.containsKey(winIndex)) {
					cameraSlots.get(winIndex).setTalking(false);
				}

				if (flashEnabled) {
					playWindow.stopToolbarBtnFlash(winIndex, talkFlashId, FlashMode.Normal);
				}

				//同时刷新对讲按钮状态
				RecordListener listener = this.recordListener;
				if (listener != null) {
					listener.onTalkStop(winIndex);
				}
			}
		}
		return result;
	}

	/**
	 * 窗口停止声音
	 *
	 * @param winIndex
	 */
	public int stopAudioWindow(int winIndex) {
		// Returns 1 before init, when the slot is not playing audio, or when the window fails to
		// stop. Success clears soundOn as well, so page refreshes will not restart audio;
		// stopWindow sets it back.
		if (this.playWindow == null) {
			return 1;
		}

		if (cameraSlots.containsKey(winIndex) && cameraSlots.get(winIndex).isAudioPlaying()) {
			int result = playWindow.stopAudio(winIndex);
			if (result == 0) {
				cameraSlots.get(winIndex).setSoundOn(false);
				cameraSlots.get(winIndex).setAudioPlaying(false);
				if (flashEnabled) {
					playWindow.stopToolbarBtnFlash(winIndex, soundFlashId, FlashMode.Normal);
				}
				RecordListener listener = this.recordListener;
				if (listener != null) {
					listener.onAudioStop(winIndex);
				}
				return 0;
			}
		}
		return 1;
	}

	public int stopRecordingWindow(int winIndex) {
		// Returns 1 when this window is not recording; the result of stopRecord itself is not
		// checked.
		if (this.playWindow != null && cameraSlots.containsKey(winIndex) && cameraSlots.get(winIndex).isRecording()) {
			playWindow.stopRecord(winIndex);
			cameraSlots.get(winIndex).setRecording(false);
			if (flashEnabled) {
				playWindow.stopToolbarBtnFlash(winIndex, recordFlashId, FlashMode.Shining);
			}

			RecordListener listener = this.recordListener;
			if (listener != null) {
				listener.onRecordStop(winIndex);
			}
			return 0;
		}
		return 1;
	}

	public void setCellWindowCount(int pageSize, int cellWindowCount) {
		playWindow.setCellWindowCount(pageSize, cellWindowCount);
	}

	public void setCellWindowBorderColor(int colorId) {
		playWindow.setCellWindowBorderColor(colorId);
	}

	public void setCoordinateData(int windowType, WinCoordinateInfo data) {
		if (playWindow == null) {
			return;
		}
		playWindow.setCoordinateData(windowType, data);
	}

	public void destroy() {
		// captureHelper is nulled here, so init must run again before snapShot with toSend or
		// another destroy. The window is uninitialised before its listener is detached, and the
		// controller listener is released last.
		captureHelper.release();
		captureHelper = null;
		if (playWindow != null) {
			playWindow.uninit();
			playWindow.setWindowListener(null);
		}
		if (audioTalker != null) {
			audioTalker.destroy();
		}
		if (windowListener != null) {
			windowListener.release();
			windowListener = null;
		}
		talkListener = null;
	}

	public float setPlaySpeed(int winIndex, float fSpeed) {
		// The speed is applied only while the slot is playing; the method returns 0.0f in every
		// case, not the speed that was set.
		if (cameraSlots.containsKey(winIndex) && cameraSlots.get(winIndex).isPlaying()) {
			playWindow.setPlaySpeed(winIndex, fSpeed);
		}
		return 0.0f;
	}

	public int findFirstTalking() {
		// A ConcurrentHashMap does not iterate in sorted order, so "first" is whichever matching
		// slot the map yields first, not the lowest window index; returns -1 when none matches.
		// findFirstPtz works the same way.
		Set<Entry<Integer, CameraSlot>> entrys = cameraSlots.entrySet();
		for (Entry<Integer, CameraSlot> entry : entrys) {
			CameraSlot cs = entry.getValue();
			if (cs.isTalkActive()) {
				return cs.getWinIndex();
			}
		}
		return -1;
	}

	public int findFirstPtz() {
		Set<Entry<Integer, CameraSlot>> entrys = cameraSlots.entrySet();
		for (Entry<Integer, CameraSlot> entry : entrys) {
			CameraSlot cs = entry.getValue();
			if (cs.isPtzOn()) {
				return cs.getWinIndex();
			}
		}
		return -1;
	}

	public float getPlaySpeed(int winIndex) {
		// -1 means the window is unbound or not playing.
		float result = -1;
		if (cameraSlots.containsKey(winIndex) && cameraSlots.get(winIndex).isPlaying()) {
			result = playWindow.getPlaySpeed(winIndex);
		} else {
			result = -1;
		}
		return result;
	}


	public void setEncryptKey(int cameraId, String encryptKey) {
		// Forwarded without any slot check.
		playWindow.setEncryptKey(cameraId, encryptKey);
	}

	public boolean fishEyeMove(int height, int width, int cameraIndex, int direction,
							   int[][] fishEyePointRect) {
		if (playWindow == null) {
			return false;
		}
		return playWindow.fishEyeMove(height, width, cameraIndex, direction, fishEyePointRect);
	}

	public boolean fishEyeRotate(int cellWidth, int cellHeight, int fishEyeMode, int[][] pt) {
		if (playWindow == null) {
			return false;
		}
		return playWindow.fishEyeRotate(cellWidth, cellHeight, fishEyeMode, pt);
	}

	public boolean fishEyeExtend(int height, int width, int cameraIndex, int fishEyeMode, int[][] fishEyePointRect) {
		if (playWindow == null) {
			return false;
		}
		return playWindow.fishEyeExtend(height, width, cameraIndex, fishEyeMode, fishEyePointRect);
	}

	public boolean fishEyeDragPic(int x, int y, int width, int height, int cameraIndex,
								  int[][] fishEyePointRect) {
		if (playWindow == null) {
			return false;
		}
		return playWindow.fishEyeDragPic(x, y, width, height, cameraIndex, fishEyePointRect);
	}

	public boolean fishEyeGetOptInfo(int x, int y, int width, int height, int cameraIndex,
									 int[][] inPoints, int[][] outPoints) {
		if (playWindow == null) {
			return false;
		}
		return playWindow.fishEyeGetOptInfo(x, y, width, height, cameraIndex,
				inPoints, outPoints);
	}

	public boolean fishEyeSetOptInfo(int centerX, int centerY, int viewRad) {
		if (playWindow == null) {
			return false;
		}
		return playWindow.fishEyeSetOptInfo(centerX, centerY, viewRad);
	}

	public void setSlotTimestamp(int winIndex, long timestamp) {
		if (cameraSlots.containsKey(winIndex)) {
			cameraSlots.get(winIndex).setTimestamp(timestamp);
		}
	}

	public long getSlotTimestamp(int winIndex) {
		if (cameraSlots.containsKey(winIndex)) {
			// 0 for unbound windows.
			return cameraSlots.containsKey(Integer.valueOf(winIndex)) ? cameraSlots.get(Integer.valueOf(winIndex)).getTimestamp() : 0l;
		}
		return 0;
	}

	public int seekWindow(int winIndex, long time) {
		// Seeks only while playing, wrapping the raw value in Time for an asynchronous seek;
		// always returns 0, whether or not a seek was issued.
		if (cameraSlots.containsKey(winIndex) && cameraSlots.get(winIndex).isPlaying()) {
			{
				Time localTime = new Time(time);
				playWindow.seekAsync(winIndex, localTime);
			}
		}
		return 0;
	}

	public void swapWindows(int winIndexA, int winIndexB) {
		// Swaps views only in the window; the keys in cameraSlots are not changed here.
		playWindow.swapWindows(winIndexA, winIndexB);
	}

	public void setCurrentPage(int page) {
		playWindow.setCurrentPage(page);
	}

	/**
	 * Position of a window on its time line in seconds, or -1 when nothing plays there.
	 */
	public long getCurrentTime(int winIndex) {
		if (cameraSlots.containsKey(winIndex) && cameraSlots.get(winIndex).isPlaying()) {
			return playWindow.getCurrentTime(winIndex);
		}
		return -1;
	}
}
