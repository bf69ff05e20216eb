/*
 * Plays a local media file through the PlaySDK native player onto a SurfaceView and reports the
 * file's time span and the end of playback to a window listener. play() takes a free port, binds
 * the surface, registers the time, end and decode callbacks, then opens and starts the file.
 * close() stops and releases all of these and sets the port to -1. The start time captured by the
 * time callback is kept in mFileStartTime so that seek() can turn absolute times into file
 * offsets.
 */
package com.mm.dss.player;

import android.util.Log;
import android.view.SurfaceView;

import com.company.PlaySDK.IPlaySDK;
import com.company.PlaySDK.IPlaySDKCallBack;

import java.util.Calendar;

public class LocalFilePlayer extends BasePlayer {
    public LocalFilePlayer(BasePlayInfo playInfo, SurfaceView playSurface, IWindowListener windowListener) {
        super(playInfo, playSurface, windowListener);
    }

    @Override
    public boolean play() {
        // Reset here so that a seek made before the time callback fires measures from zero.
        mFileStartTime = 0L;
        mPlayInfo.iPlayPort = IPlaySDK.PLAYGetFreePort();
        if (mPlayInfo.iPlayPort <= 0) {
            return false;
        }

        IPlaySDK.InitSurface(mPlayInfo.iPlayPort, mPlaySurface);

        // The SDK reports times in seconds. Multiplying by 1000L as a long keeps the millisecond
        // values from overflowing an int.
        IPlaySDK.PLAYSetFileTimeDoneCallBack(mPlayInfo.iPlayPort, new IPlaySDKCallBack.fFileTimeDoneCBFun() {
            @Override
            public void invoke(int nPort, int nStarTime, int nEndTime, long pUser) {
                if (mWindowListener != null) {
                    mFileStartTime = nStarTime;
                    Calendar fileBeginTime = Calendar.getInstance();
                    fileBeginTime.setTimeInMillis(nStarTime * 1000L);
                    Calendar fileEndTime = Calendar.getInstance();
                    fileEndTime.setTimeInMillis(nEndTime * 1000L);
                    mWindowListener.onFileTime(mPlayInfo.iWndIndex, fileBeginTime, fileEndTime);
                }
            }
        }, 0L);

        IPlaySDK.PLAYSetFileEndCallBack(mPlayInfo.iPlayPort, new IPlaySDKCallBack.fpFileEndCBFun() {
            @Override
            public void invoke(int nPort, long pUserData) {
                // Events from any port other than the current one are ignored.
                if (mWindowListener != null && nPort == mPlayInfo.iPlayPort) {
                    mWindowListener.onPlayFinished(mPlayInfo.iWndIndex);
                }
            }
        }, 0L);

        IPlaySDK.PLAYSetDecodeCallBack(mPlayInfo.iPlayPort, mCBDecode, 0L);
        // A zero result means the open failed, and close() then releases the port and surface
        // already set up.
        if (IPlaySDK.PLAYOpenFile(mPlayInfo.iPlayPort, ((LocalFilePlayInfo) mPlayInfo).strFilePath) == 0) {
            close();
            return false;
        }
        IPlaySDK.PLAYPlay(mPlayInfo.iPlayPort, mPlaySurface);
        if (mPlayInfo.bSoundOn) {
            playAudio();
        }
        return true;
    }

    @Override
    public boolean close() {
        if (mPlayInfo.iPlayPort > 0) {
            IPlaySDK.PLAYStopSoundShare(mPlayInfo.iPlayPort);
            IPlaySDK.PLAYStop(mPlayInfo.iPlayPort);
            IPlaySDK.PLAYCloseFile(mPlayInfo.iPlayPort);
            IPlaySDK.UinitSurface(mPlayInfo.iPlayPort);
            IPlaySDK.PLAYReleasePort(mPlayInfo.iPlayPort);
            mPlayInfo.iPlayPort = -1;
        }
        return false;
    }

    /**
     * A pause flag of 0 resumes playback and 1 pauses it.
     */
    @Override
    public void resume() {
        IPlaySDK.PLAYPause(mPlayInfo.iPlayPort, (short) 0);
    }

    @Override
    public void pause() {
        IPlaySDK.PLAYPause(mPlayInfo.iPlayPort, (short) 1);
    }

    /**
     * For example, a file starting at 1000 s with time 1005000 gives 1005000 - 1000000 = 5000 ms.
     */
    @Override
    public void seek(long time) {
        // Convert absolute time in ms to an offset from the file's start time (seconds).
        IPlaySDK.PLAYSetPlayedTimeEx(mPlayInfo.iPlayPort, (int) (time - mFileStartTime * 1000L));
    }

    @Override
    public void setPlaySpeed(float speed) {
        // The result is only logged and is never returned to the caller.
        int ret = IPlaySDK.PLAYSetPlaySpeed(mPlayInfo.iPlayPort, speed);
        Log.i("","speedspeed = "+ret+ "mPlayInfo.iPlayPort"+ mPlayInfo.iPlayPort);
        Log.v("","speedspeed = "+ speed);
    }
}
