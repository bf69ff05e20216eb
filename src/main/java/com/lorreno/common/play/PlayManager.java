/*
 * Each instance owns at most one play SDK port, held in mPort. mPort is -1 while closed, is set
 * only after play has opened and started the port, and is cleared by stop. Every public call is
 * synchronized on the instance, so the shared player thread and the UI never use the port at the
 * same time. Speed is kept across opens, while recording, frame stepping and dragging end with
 * stop.
 */
package com.lorreno.common.play;

import android.view.SurfaceView;

import com.company.PlaySDK.IPlaySDK;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The player of one window of the player component: opens its url on a play SDK port (a local file
 * path is played as a file, anything else as a stream fed to the port), and passes the window's
 * controls (pause, speed, sound, snapshot, record, frame step, electronic zoom and drag) to that port.
 * The *Async calls run in order on one player thread shared by all windows.
 * Int results: 0 success, -1 failure.
 */
public class PlayManager {

	private static final int PLAY_BUFFER = 2 * 1024 * 1024;
	/** A recording needs at least 20 MB free on the card, as the playback screen asks. */
	private static final long RECORD_MIN_FREE = 20 * 1024 * 1024L;
	private static final int PIC_JPEG = 1;

	/**
	 * One static thread serves all instances, so async plays and stops from every window run one
	 * at a time, in the order they were submitted.
	 */
	private static final ExecutorService sPlayThread = Executors.newSingleThreadExecutor();

	private final String mUrl;
	private SurfaceView mSurface;
	private int mPort = -1;
	/**
	 * Set by play and read by close to choose PLAYCloseFile or PLAYCloseStream, so it must match
	 * how the port was opened.
	 */
	private boolean mIsFile;
	private float mSpeed = 1f;
	private boolean mRecording;
	/**
	 * True after playNextFrame has paused the port for stepping; resume, playContinuousFrame, play
	 * and stop clear it.
	 */
	private boolean mFrameStep;
	private float mZoomBeginScale = 1f;
	private boolean mTranslating;

	public PlayManager(String url) {
		mUrl = url;
	}

	/** The window's surface (a SurfaceView) this player draws on; handed to the port when it is open. */
	public synchronized void setSurfaceView(Object obj) {
		if (obj instanceof SurfaceView) {
			mSurface = (SurfaceView) obj;
			// With a port open the surface is bound now; otherwise play binds it when it opens
			// one.
			if (mPort > 0) {
				IPlaySDK.InitSurface(mPort, mSurface);
			}
		}
	}

	public synchronized int play() {
		// A second play while a port is open returns success and opens nothing.
		if (mPort > 0) {
			return 0;
		}
		if (mUrl == null) {
			return -1;
		}
		int port = IPlaySDK.PLAYGetFreePort();
		if (port <= 0) {
			return -1;
		}
		if (mSurface != null) {
			IPlaySDK.InitSurface(port, mSurface);
		}
		String path = mUrl.startsWith("file://") ? mUrl.substring("file://".length()) : mUrl;
		mIsFile = new File(path).isFile();
		int opened = mIsFile ? IPlaySDK.PLAYOpenFile(port, path)
				: IPlaySDK.PLAYOpenStream(port, null, 0, PLAY_BUFFER);
		// The open calls return 0 on failure. The port is released so it is not left taken, and
		// mPort stays -1.
		if (opened == 0) {
			IPlaySDK.PLAYReleasePort(port);
			return -1;
		}
		if (!mIsFile) {
			IPlaySDK.PLAYSetStreamOpenMode(port, 1);
		}
		if (IPlaySDK.PLAYPlay(port, mSurface) == 0) {
			// close undoes the open, the surface binding and the port together.
			close(port);
			return -1;
		}
		IPlaySDK.PLAYSetPlaySpeed(port, mSpeed);
		mPort = port;
		mFrameStep = false;
		return 0;
	}

	public void playAsync() {
		sPlayThread.execute(new Runnable() {
			public void run() {
				play();
			}
		});
	}

	public synchronized int stop() {
		if (mPort <= 0) {
			return -1;
		}
		// Recording stops first, while the port is still valid; the -1 that stopRecord returns
		// when nothing is recording is ignored.
		stopRecord();
		IPlaySDK.PLAYStopSoundShare(mPort);
		IPlaySDK.PLAYStop(mPort);
		close(mPort);
		mPort = -1;
		mFrameStep = false;
		mTranslating = false;
		return 0;
	}

	public void stopAsync() {
		sPlayThread.execute(new Runnable() {
			public void run() {
				stop();
			}
		});
	}

	/**
	 * Tears down in reverse order of play's setup: the file or stream, then the surface, then the
	 * port.
	 */
	private void close(int port) {
		if (mIsFile) {
			IPlaySDK.PLAYCloseFile(port);
		} else {
			IPlaySDK.PLAYCloseStream(port);
		}
		IPlaySDK.UinitSurface(port);
		IPlaySDK.PLAYReleasePort(port);
	}

	public synchronized void pause() {
		if (mPort > 0) {
			IPlaySDK.PLAYPause(mPort, (short) 1);
		}
	}

	public synchronized void resume() {
		if (mPort > 0) {
			mFrameStep = false;
			IPlaySDK.PLAYPause(mPort, (short) 0);
		}
	}

	/** Moves a file to the given second of its play time (streams are positioned by their source). */
	public synchronized void seek(long time) {
		if (mPort > 0 && mIsFile && time >= 0) {
			IPlaySDK.PLAYSetPlayedTimeEx(mPort, (int) (time * 1000));
		}
	}

	public synchronized int playAudio() {
		return mPort > 0 && IPlaySDK.PLAYPlaySoundShare(mPort) != 0 ? 0 : -1;
	}

	public synchronized int stopAudio() {
		return mPort > 0 && IPlaySDK.PLAYStopSoundShare(mPort) != 0 ? 0 : -1;
	}

	public synchronized void setPlaySpeed(float speed) {
		if (speed <= 0) {
			return;
		}
		mSpeed = speed;
		if (mPort > 0) {
			IPlaySDK.PLAYSetPlaySpeed(mPort, speed);
		}
	}

	public synchronized float getPlaySpeed() {
		return mSpeed;
	}

	/** Writes a JPEG picture of the window to the file. */
	public synchronized int snapPic(String fileName) {
		return mPort > 0 && IPlaySDK.PLAYCatchPicEx(mPort, fileName, PIC_JPEG) != 0 ? 0 : -1;
	}

	/** Records the stream to the file; refused while recording or with less than 20 MB free. */
	public synchronized int startRecord(String fileName, int recordType, long freeBytes) {
		// Refused with no open port, while already recording, or when the caller's free-space
		// figure is under 20971520 bytes, e.g. 15 MB.
		if (mPort <= 0 || mRecording || freeBytes < RECORD_MIN_FREE) {
			return -1;
		}
		if (IPlaySDK.PLAYStartDataRecord(mPort, fileName, recordType, null, 0) == 0) {
			return -1;
		}
		mRecording = true;
		return 0;
	}

	public synchronized int stopRecord() {
		if (!mRecording) {
			return -1;
		}
		// The flag is cleared before the SDK call, so startRecord can begin again even if this
		// stop fails.
		mRecording = false;
		return IPlaySDK.PLAYStopDataRecord(mPort) != 0 ? 0 : -1;
	}

	public synchronized boolean isRecording() {
		return mRecording;
	}

	/** Frame by frame: the picture stays still between steps, each step redraws the next frame. */
	public synchronized void playNextFrame() {
		if (mPort > 0) {
			// Only the first step pauses; later steps just refresh.
			if (!mFrameStep) {
				IPlaySDK.PLAYPause(mPort, (short) 1);
				mFrameStep = true;
			}
			IPlaySDK.PLAYRefreshPlay(mPort);
		}
	}

	/** Leaves frame by frame play: the picture runs on. */
	public synchronized void playContinuousFrame() {
		// Does nothing outside frame stepping, so it never undoes a plain pause.
		if (mPort > 0 && mFrameStep) {
			mFrameStep = false;
			IPlaySDK.PLAYPause(mPort, (short) 0);
		}
	}

	public synchronized void translate(float x, float y) {
		if (mPort > 0) {
			IPlaySDK.PLAYTranslate(mPort, x, y, 0);
		}
	}

	public synchronized float getTranslateX() {
		return IPlaySDK.PLAYGetTranslateX(mPort, 0);
	}

	public synchronized float getTranslateY() {
		return IPlaySDK.PLAYGetTranslateY(mPort, 0);
	}

	public synchronized void scale(int scale) {
		if (mPort > 0 && scale > 0) {
			IPlaySDK.PLAYScale(mPort, scale, 0);
		}
	}

	public synchronized float getScale() {
		return IPlaySDK.PLAYGetScale(mPort, 0);
	}

	public synchronized void setIdentity() {
		if (mPort > 0) {
			IPlaySDK.PLAYSetIdentity(mPort, 0);
		}
	}

	/** A pinch starts: later scales are taken relative to the picture's scale now. */
	public synchronized void doEZoomBegin() {
		mZoomBeginScale = getScale();
	}

	/** The pinch's scale so far; the picture is never made smaller than the whole window. */
	public synchronized void doEZooming(float scale) {
		if (mPort <= 0 || scale <= 0) {
			return;
		}
		// The target is the begin scale times the pinch, at least 1, and the SDK gets its ratio to
		// the present scale. For example, begin 2, pinch 1.5 and present 2.5 give target 3 and
		// ratio 1.2; pinch 0.3 from begin 2 gives 0.6, raised to 1.
		float target = Math.max(1f, mZoomBeginScale * scale);
		IPlaySDK.PLAYScale(mPort, target / getScale(), 0);
	}

	/** A pinch ends: back at the whole picture, any offset is dropped too. */
	public synchronized void doEZoomEnd() {
		if (mPort > 0 && getScale() <= 1f) {
			IPlaySDK.PLAYSetIdentity(mPort, 0);
		}
	}

	/** A drag moves the picture only while it is zoomed in; false lets the window handle the drag. */
	public synchronized boolean doTranslateBegin() {
		// Decided once per drag: moves are passed on only if the picture was zoomed past 1x when
		// the drag began.
		mTranslating = mPort > 0 && getScale() > 1f;
		return mTranslating;
	}

	public synchronized void doTranslating(float dx, float dy) {
		if (mTranslating) {
			IPlaySDK.PLAYTranslate(mPort, dx, dy, 0);
		}
	}

	public synchronized boolean doTranslateEnd() {
		// Reports whether this drag moved the picture, then resets for the next drag.
		boolean was = mTranslating;
		mTranslating = false;
		return was;
	}
}
