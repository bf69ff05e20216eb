/*
 * Shared base for the per-window players: it keeps a BasePlayInfo and drives the play SDK through
 * the port stored there, for snapshots, data recording, shared sound, zoom and pan. The base play,
 * close and talk methods return false or a fixed code, and pause, resume, seek and setPlaySpeed do
 * nothing. The decode callback forwards frame timestamps to the IWindowListener. Pan handling
 * expects translateBegin, then translate calls, then translateEnd.
 */
package com.mm.dss.player;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.company.PlaySDK.IPlaySDK;
import com.company.PlaySDK.IPlaySDKCallBack;
import com.jalnovo.dcmbase.SurfaceInfo;
import com.jalnovo.dcmbase.playback.PlaybackListener;
import com.jalnovo.dcmbase.preview.PictureSize;
import com.jalnovo.dcmbase.preview.PreviewObserver;

import java.util.Calendar;

public abstract class BasePlayer {
	protected static final int MSG_UPDATE_PLAY_TIME = 1;
	protected static final int PLAY_BUFFER = 2 * 1024 * 1024;
	protected static final int MAX_SCALE = 4;
	protected BasePlayInfo mPlayInfo;
	protected IWindowListener mWindowListener;
	protected SurfaceInfo mSurfaceInfo;
	protected SurfaceView mPlaySurface;
	protected boolean mIsRecording;
	protected boolean mIsMoveStartNearEdge;
	protected long mFileStartTime = 0;
	protected long mListenerHandle;
	protected IPlaySDKCallBack.fCBDecode mCBDecode = new IPlaySDKCallBack.fCBDecode() {
		// Time of the last report; it starts when the callback object is created, so nothing is
		// reported during the first second.
		private long mUpdateTime = System.currentTimeMillis();

		@Override
		public void invoke(int nPort, IPlaySDKCallBack.FRAME_DECODE_INFO pDecodeInfo,
				IPlaySDKCallBack.FRAME_INFO_EX pFrameInfo, long nUser) {
			
			// report the decoded frame time at most once per second
			if (mWindowListener != null) {
				if(System.currentTimeMillis() - mUpdateTime > 1000) {
					mUpdateTime = System.currentTimeMillis();
					Calendar c = Calendar.getInstance();
					// The frame month is 1-based while Calendar months are 0-based, so nMonth 3
					// becomes Calendar.MARCH (2); the millisecond field keeps the value
					// getInstance gave it.
					c.set(pFrameInfo.nYear, pFrameInfo.nMonth - 1,
							pFrameInfo.nDay, pFrameInfo.nHour, pFrameInfo.nMinute, pFrameInfo.nSecond);
	
					mWindowListener.onPlayerTime(mPlayInfo.iWndIndex, c);
				}
			}
		}
	};

	public BasePlayer(BasePlayInfo playInfo, SurfaceView playSurface,
			IWindowListener windowListener) {
		super();
		mPlayInfo = playInfo;
		mPlaySurface = playSurface;
		mWindowListener = windowListener;
	}

	public boolean play(PreviewObserver listener) {
		return false;
	}

	public boolean play(PlaybackListener playbackListener) {
		return false;
	}

	public boolean play() {
		return false;
	}

	public boolean close() {
		return false;
	}

	public void onSurfaceCreated(SurfaceHolder holder) {
		// With the default port of -1 no play port exists yet, so the surface is not bound.
		if (mPlayInfo.iPlayPort > 0) {
			IPlaySDK.InitSurface(mPlayInfo.iPlayPort, mPlaySurface);
		}
	}

	public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if (mPlayInfo.iPlayPort > 0) {
			IPlaySDK.PLAYViewResolutionChanged(mPlayInfo.iPlayPort, width,
					height, 0);
		}
	}

	public void OnReGetStreamResult(int errCode, long oldHandle, long newHandle) {
		mPlayInfo.iSessionId = (int) newHandle;
	}

	public boolean snapShot(String fileName) {
		return IPlaySDK.PLAYCatchPicEx(mPlayInfo.iPlayPort, fileName, 1) == 1;
	}

	public boolean startRecord(String fileName) {
		// The flag is set whatever the SDK returns, so isRecording reflects the last start or stop
		// call, not its outcome.
		mIsRecording = true;
		return IPlaySDK.PLAYStartDataRecord(mPlayInfo.iPlayPort, fileName, 0,
				null, 0) == 1;
	}

	public boolean stopRecord() {
		mIsRecording = false;
		return IPlaySDK.PLAYStopDataRecord(mPlayInfo.iPlayPort) == 1;
	}
	
	public boolean isRecording () {
		return mIsRecording;
	}

	public void stopAudio() {
		mPlayInfo.bSoundOn = false;
		IPlaySDK.PLAYStopSoundShare(mPlayInfo.iPlayPort);
	}

	public boolean playAudio() {
		mPlayInfo.bSoundOn = true;
		return IPlaySDK.PLAYPlaySoundShare(mPlayInfo.iPlayPort) == 1;
	}

	public boolean isSoundOn() {
		return mPlayInfo.bSoundOn;
	}

	public void zoomIn(double param) {
		// Zoom-in is applied only while the current scale is below MAX_SCALE (4); at 4 or more the
		// call does nothing.
		if(IPlaySDK.PLAYGetScale(mPlayInfo.iPlayPort, 0) < MAX_SCALE) {
			IPlaySDK.PLAYScale(mPlayInfo.iPlayPort, (float) param, 0);
			IPlaySDK.PLAYRefreshPlay(mPlayInfo.iPlayPort);
		}
	}

	public void zoomOut(double param) {
		float oldScale = IPlaySDK.PLAYGetScale(mPlayInfo.iPlayPort, 0);
		// Zoom-out is applied only while the current scale is above 0.2.
		if(oldScale > 0.2) {
			IPlaySDK.PLAYScale(mPlayInfo.iPlayPort, (float) param, 0);
			IPlaySDK.PLAYRefreshPlay(mPlayInfo.iPlayPort);
		}
	}

	public void zoomEnd() {
		float currentScale = IPlaySDK.PLAYGetScale(mPlayInfo.iPlayPort, 0);
		if(currentScale < 1.0f) {
			// Passes the reciprocal of the current scale, so a scale of 0.5 is passed as 2.0;
			// scales of 1 or more are left alone.
			IPlaySDK.PLAYScale(mPlayInfo.iPlayPort, 1 / currentScale, 0);
		}
	}

	public void translateBegin() {
		float currentScale = getScale();
		float oldx = IPlaySDK.PLAYGetTranslateX(mPlayInfo.iPlayPort, 0);
	    // Near the edge means scale minus the absolute x offset is within 0.1 of 1. For example,
	    // scale 2 with offset 1 gives 0, and translate then lets horizontal moves through.
	    mIsMoveStartNearEdge = (Math.abs(currentScale - Math.abs(oldx)-1.0f) < 0.1);
	}

	public void translate(float x, float y) {
		float currentScale = getScale();
		float oldx = IPlaySDK.PLAYGetTranslateX(mPlayInfo.iPlayPort, 0);
		float oldy = IPlaySDK.PLAYGetTranslateY(mPlayInfo.iPlayPort, 0);
		float deltaX = currentScale - Math.abs(oldx);
		float deltaY = currentScale - Math.abs(oldy);
		float fx = x;
		float fy = y;
		
		// A move is dropped on an axis whose remaining room (scale minus the absolute offset) is
		// under 1 and whose sign matches the current offset. For example, scale 2, oldy 1.2 and fy
		// 0.3 give room 0.8 and product 0.36, so fy becomes 0.
		if (deltaY < 1.0 && fy * oldy > 0) {
			fy = 0;
		}
		if(!mIsMoveStartNearEdge && deltaX < 1.0f && fx * oldx > 0){
			fx = 0;
		}
			IPlaySDK.PLAYTranslate(mPlayInfo.iPlayPort, fx, fy, 0);
			IPlaySDK.PLAYRefreshPlay(mPlayInfo.iPlayPort);
	}

	 public void translateEnd() {
		 float currentScale = getScale();
		 float oldx = IPlaySDK.PLAYGetTranslateX(mPlayInfo.iPlayPort, 0);
		 float oldy = IPlaySDK.PLAYGetTranslateY(mPlayInfo.iPlayPort, 0);
		 float deltaX = currentScale - Math.abs(oldx);
		 float deltaY = currentScale - Math.abs(oldy);
		 // Where room is under 1, the picture is shifted by the signed distance from the offset to
		 // scale - 1 on that side. For example, scale 2 with oldx 1.3 gives -0.3, and oldx -1.3
		 // gives 0.3.
		 if(deltaX < 1.0) {
			 float offset = currentScale - 1.0f;
			 if(oldx < 0) {
				 offset = Math.abs(oldx) + (-offset);
			 } else {
				 offset = offset - oldx;
			 }
			 IPlaySDK.PLAYTranslate(mPlayInfo.iPlayPort, offset, 0, 0);
		 }
		 if(deltaY < 1.0) {
			 float offset = currentScale - 1.0f;
			 if(oldy < 0) {
				 offset = Math.abs(oldy) + (-offset);
			 } else {
				 offset = offset - oldy;
			 }
			 IPlaySDK.PLAYTranslate(mPlayInfo.iPlayPort, 0, offset, 0);
		 }
	 }

	public float getScale() {
		return IPlaySDK.PLAYGetScale(mPlayInfo.iPlayPort, 0);
	}

	public void resume() {

	}

	public void pause() {

	}
	
	public void seek(long sec) {
	}

	public  void setPlaySpeed(float speed) {
		
	}

	public int getSessionId() {
		return mPlayInfo.iSessionId;
	}

	public int startTalk() {
		return -107002;
	}

	public int stopTalk() {
		return -107002;
	}

	public boolean isTalking() {
		return false;
	}
	
	public void setIdentity() {
		IPlaySDK.PLAYSetIdentity(mPlayInfo.iPlayPort, 0);
	}
	
	public void getPictureSize(PictureSize pictureSize) {
	}
}
