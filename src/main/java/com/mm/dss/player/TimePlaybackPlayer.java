/*
 * Plays recorded video for a time range. play() registers the caller's listener, passes the record
 * file list to PlaybackManager, and requests a stream whose data callback feeds every received
 * buffer into an IPlaySDK port. That port is then opened on the surface and started. Session id
 * and port live in the shared mPlayInfo: positive means open, and -1 is written on close. Speed,
 * pause and resume are always applied to both the stream session and the local port, so the two
 * stay in step.
 */
package com.mm.dss.player;

import android.util.Log;
import android.view.SurfaceView;

import com.company.PlaySDK.IPlaySDK;
import com.jalnovo.dcmbase.playback.PlaybackListener;
import com.jalnovo.dcmbase.playback.PlaybackManager;
import com.jalnovo.dcmbase.playback.fMediaDataCallback;

/** 按时间回放的播放类
 */
public class TimePlaybackPlayer extends BasePlayer
{
    //调用视频回放时实现的回调，将码流送入播放库
    protected fMediaDataCallback mMediaDataCallback = new fMediaDataCallback()
    {
		public void invoke(int decoderhandle, int iMediaType, byte[] codeId,
				int iDataType, byte[] data) {
			 // Only the data buffer is used, and all of it is passed; the other callback arguments
			 // are ignored.
			 IPlaySDK.PLAYInputData(mPlayInfo.iPlayPort, data, data.length);

		}
    };

    /**  初始化  
     */
    public TimePlaybackPlayer(TimePlaybackInfo playInfo, SurfaceView playSurface, IWindowListener windowListener)
    {
        super(playInfo, playSurface, windowListener);
    }

    /**  开始回放播放  
     */
    public boolean play(PlaybackListener listener)
    {
        // 设置回调函数
        mListenerHandle = PlaybackManager.AddListen(listener);
        TimePlaybackInfo info = (TimePlaybackInfo)mPlayInfo;
    	// The file list comes from the earlier query and is set before the stream is requested.
    	PlaybackManager.SetCenterSeriesPlayFiles(info.recordFiles);

        mFileStartTime = info.beginTime;
        //按时间回放，获取session
        mPlayInfo.iSessionId = PlaybackManager.GetStreamByTime(info.recordSource, info.strCameraId, info.beginTime, info.endTime, mMediaDataCallback, info.nQueryId, info.iStreamType);

        // A local port is set up only after the stream session succeeds; on failure, the
        // non-positive id goes to onPlayerResult.
        if (mPlayInfo.iSessionId > 0)
        {        
            // 通过SDK播放
            mPlayInfo.iPlayPort = IPlaySDK.PLAYGetFreePort();
            IPlaySDK.InitSurface(mPlayInfo.iPlayPort, mPlaySurface);
 
            // Opens the port in stream mode with a 2 * 1024 * 1024 = 2097152 byte buffer.
            IPlaySDK.PLAYOpenStream(mPlayInfo.iPlayPort,null, 0, 2 * 1024 * 1024);
 
            IPlaySDK.PLAYSetStreamOpenMode(mPlayInfo.iPlayPort, 1);
            IPlaySDK.PLAYSetDecodeCallBack(mPlayInfo.iPlayPort, mCBDecode,0L);          
            IPlaySDK.PLAYPlay(mPlayInfo.iPlayPort, mPlaySurface);           
            
            //如果初始化参数为打开声音
            if (mPlayInfo.bSoundOn)
            {
                // Sound starts only when the play info asks for it.
                playAudio();
            }
            return true;
        }
        else
        {
            if (mWindowListener != null)
            {
                mWindowListener.onPlayerResult(mPlayInfo.iWndIndex, mPlayInfo.iSessionId);
            }
            return false;
        }
    }

    /**  关闭播放 
     */
    public boolean close()
    {
    	// Does nothing unless a session is open; true is returned either way. The stream and its
    	// file list are released before the port is stopped, closed and freed.
    	if (mPlayInfo.iSessionId > 0)
    	{
            //反注册监听器
            PlaybackManager.DeleteListen(mListenerHandle);

            //关闭回放
            PlaybackManager.CloseStream(mPlayInfo.iSessionId);
            
            TimePlaybackInfo info = (TimePlaybackInfo)mPlayInfo;
            PlaybackManager.ClearCenterPlaySeriesFiles(info.nQueryId);
            
			// 关闭句柄
            IPlaySDK.PLAYStopSoundShare(mPlayInfo.iPlayPort);
            IPlaySDK.PLAYStop(mPlayInfo.iPlayPort);
            IPlaySDK.PLAYCloseStream(mPlayInfo.iPlayPort);
            //销毁surface相关
            IPlaySDK.UinitSurface(mPlayInfo.iPlayPort);
            // 释放端口
            IPlaySDK.PLAYReleasePort(mPlayInfo.iPlayPort);

            mPlayInfo.iSessionId = -1;
            mPlayInfo.iPlayPort = -1;
        }
        return true;
    }
    /***
     * 设置回放播放速度
     */
    public void setPlaySpeed(float speed)
    {
        // The speed is kept so that resume() restarts the stream at the same speed.
        mPlayInfo.speed = speed;
        int iRet  = PlaybackManager.SetPlaybackSpeed(mPlayInfo.iSessionId, speed);
        // The return value is only logged; the local speed is set whatever it is.
        Log.v("", "PlaybackManager.SetPlaybackSpeed iRet = " + iRet);
        IPlaySDK.PLAYSetPlaySpeed(mPlayInfo.iPlayPort, mPlayInfo.speed);
    }
    
    /**
     * 恢复播放
     */
    public void resume()
    {
    	PlaybackManager.ResumeStream(mPlayInfo.iSessionId, mPlayInfo.speed);
    	// 0 lifts the local pause; pause() passes 1 to set it.
    	IPlaySDK.PLAYPause(mPlayInfo.iPlayPort, (short)0);
    }

    /***
     * 暂停播放
     */
    public void pause()
    {
        PlaybackManager.PauseStream(mPlayInfo.iSessionId);
        IPlaySDK.PLAYPause(mPlayInfo.iPlayPort, (short)1);
    }
}
