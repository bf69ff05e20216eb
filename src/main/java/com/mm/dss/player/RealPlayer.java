/*
 * Drives live preview of one camera in one window: play() builds a Preview, registers the caller's
 * observer and this player's talk listener, and opens the video on the given surface; close()
 * undoes those steps in reverse. Two-way talk runs through TalkManager, with
 * mPlayInfo.iTalkSessionId as the shared state: a positive value means a talk is active, and -1 is
 * written whenever one ends. The talk listener reacts to asynchronous talk notifications,
 * restarting, stopping or reporting to the window listener. Audio, recording, snapshot, zoom and
 * pan calls are forwarded to the Preview and do nothing while none is open.
 */
package com.mm.dss.player;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jalnovo.dcmbase.SurfaceInfo;
import com.jalnovo.dcmbase.preview.PictureSize;
import com.jalnovo.dcmbase.preview.Preview;
import com.jalnovo.dcmbase.preview.PreviewObserver;
import com.jalnovo.dcmbase.preview.VideoParam_t;
import com.jalnovo.dcmbase.talkstream.TalkManager;
import com.jalnovo.dcmbase.talkstream.TalkParam;
import com.jalnovo.dcmbase.talkstream.TalkStreamObserver;

/** 实时播放类
 */
public class RealPlayer extends BasePlayer
{

    /**
     * Null before play() and after close(); every other method checks it and then does nothing or
     * returns false or 1.
     */
    private Preview mRealPreview;
    /**
     * Handle returned by TalkManager.AddListen in play(), given back to DeleteListen in close().
     */
    private long mTalkListenerHandle = 0L;

    protected TalkStreamObserver mTalkStreamListener = new TalkStreamObserver()
    {

    	public void NotifyTalkState(TalkStreamObserver.Param param)
    	{
    		// Only states 0, 1, 3 and 4 are handled; any other state is ignored.
    		switch(param.enumState)
    		{
    		//开始对讲通知
            case 0:
            	Log.v("", "mPlayInfo.iTalkSessionId = " + mPlayInfo.iTalkSessionId + 
            			" nSessionId = " + param.iSessionId + " result = " + param.iResult);
            	// Acts only on notifications for this player's current talk session.
            	if(param.iSessionId == mPlayInfo.iTalkSessionId)
            	{
				// 参数无效时按通知中的音频参数重新开始对讲
				if(param.iResult == DPSDK_RET_TALK_INNVALIDPARAM)
				{
					// startTalk() does nothing while isTalking() is true, so an active talk must
					// end first.
					if(RealPlayer.this.isTalking())
					{
						RealPlayer.this.stopTalk();
						mPlayInfo.iTalkSessionId = -1; 
					}
					TalkParam tp = new TalkParam();
					// Current parameters are read first so that only the three audio fields taken
					// from the notification change and all other settings are kept.
					TalkManager.GetTalkParam(tp);
					tp.audioType = (int)param.nAudioType;
					tp.bitsPerSam = (int)param.nBitsPerSam;
					tp.samPerSec = (int)param.nSamPerSec;
					TalkManager.SetTalkParam(tp);
					RealPlayer.this.startTalk();
				} else {
                	// Any other result, including success, goes to the window listener as
                	// onTalkResult(result, window index).
                	if(mWindowListener != null)
                	{
                		mWindowListener.onTalkResult(param.iResult, mPlayInfo.iWndIndex);
                	}                	
                } 
            	}
                break;
            // 停止对话回调消息
            case 1:
            	// Stop notifications are matched against the tag this player passed to StartTalk,
            	// not against the session id; notifications with other tags return at once.
            	if(param.callbackstate != mCallbackstate)
                {
                    return;
                }
            	//结束对讲
                mPlayInfo.iTalkSessionId = -1;
                if(mWindowListener != null)
                {
                	mWindowListener.onStopTalkResult(0, mPlayInfo.iWndIndex);
                }
            	break;
            // 对端异常失败通知
            case 3:
            	if(param.iSessionId != mPlayInfo.iTalkSessionId)
            	{
            		break;
            	}
            	//结束对讲
            	RealPlayer.this.stopTalk();
            	mPlayInfo.iTalkSessionId = -1;
            	if(mWindowListener != null)
            	{
            		// A peer failure is reported through onTalkResult with the fixed code -107100,
            		// not through onStopTalkResult.
            		mWindowListener.onTalkResult(-107100, mPlayInfo.iWndIndex);
            	}            	
                break;
            // 结束对讲并通知停止结果
            case 4:
            	if(param.iSessionId != mPlayInfo.iTalkSessionId)
            	{
            		break;
            	}
            	// Ends the talk here and reports stop result 0 to the window listener.
            	RealPlayer.this.stopTalk();
            	mPlayInfo.iTalkSessionId = -1;
            	if(mWindowListener != null)
            	{
            		mWindowListener.onStopTalkResult(0, mPlayInfo.iWndIndex);
            	}
                break;
    		default:
    			break;
    		}
    	}
    }; 
    // 对讲回调结构体标识
    private long mCallbackstate; 
    // 当前已创建的标识个数
    private static long s_callbackstate = 0;  
    // 对讲参数无效的返回码
    private static final int DPSDK_RET_TALK_INNVALIDPARAM = 17;
    /**  初始化  
     */
    public RealPlayer(RealPlayInfo playInfo, SurfaceView playSurface, IWindowListener windowListener)
    {
        super(playInfo, playSurface, windowListener);
        // Gives each instance its own tag, used by startTalk() and by the stop-notification check.
        mCallbackstate= createCallbackstate();
    }
    
    private synchronized long createCallbackstate()
    {
    	// Pre-increment, so the first player gets 1 and the second 2; since the counter starts at
    	// 0, no tag is 0.
    	return ++s_callbackstate;
    }

    /**  开始实时播放  
     */
    public boolean play(PreviewObserver listener)
    {
        //注册回调
        mRealPreview = new Preview();
        // The observer is registered before OpenVideo so that no early callback is missed.
        mListenerHandle = mRealPreview.RegisterObserver(listener);
        //对讲回调
        mTalkListenerHandle = TalkManager.AddListen(mTalkStreamListener);
        mSurfaceInfo = new SurfaceInfo();
        mSurfaceInfo.initSurfaceInfo(mPlaySurface);
        VideoParam_t videoParam_t = new VideoParam_t();
        videoParam_t.codeId = mPlayInfo.strCameraId;
        videoParam_t.iStreamType = mPlayInfo.iStreamType;
        videoParam_t.pHWnd = mSurfaceInfo;
        // The resolution is set only when one was supplied; otherwise VideoParam_t keeps its
        // default.
        if(mPlayInfo.vresolution != null)
        {
        	videoParam_t.strResolution = mPlayInfo.vresolution;
        	
        }
        videoParam_t.iUsedVcs = mPlayInfo.iUsedVcs;
        mRealPreview.SetVideoParam(videoParam_t);
        Log.i("RealPlayer","iUsedVcs =" + videoParam_t.iUsedVcs + ",strResolution =" + videoParam_t.strResolution + ",iStreamType = " + videoParam_t.iStreamType);
        //打开句柄，并播放视频解码
        mPlayInfo.iSessionId= mRealPreview.OpenVideo();
        // A positive session id means the video opened. A zero or negative value is passed
        // unchanged to onPlayerResult, whose argument order is (window index, value), the reverse
        // of onTalkResult.
        if (mPlayInfo.iSessionId> 0)
        {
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

        // Does nothing when play() never ran or close() already ran; true is returned in both
        // cases.
        if (null != mRealPreview)
        {
            // 反注册监听器
            mRealPreview.UnRegisterObserver(mListenerHandle);
            //对讲回调删除
            TalkManager.DeleteListen(mTalkListenerHandle);
            // 关闭视频
            mRealPreview.CloseVideo();
            // 销毁句柄
            mRealPreview.Destroy();
            // -1 marks no open session or port for the rest of the player.
            mPlayInfo.iSessionId = -1;
            mPlayInfo.iPlayPort = -1;
            //销毁surface相关
            mSurfaceInfo.uinitSurface();
            mSurfaceInfo = null;
            mRealPreview = null;
        }
        return true;
    }
    /**   开启语音对讲
     */
    public int startTalk()
    {
    	int result = -107002;
        if (!isTalking())
        {
        	// The device id is the part of the camera id before the first '$'; for "D1$1$0$3" this
        	// is "D1". A '$' at index 0 leaves the whole id unchanged.
        	int sepIndex = mPlayInfo.strCameraId.indexOf('$');
        	String deviceId = mPlayInfo.strCameraId;
            if(sepIndex>0)
            {
            	deviceId = mPlayInfo.strCameraId.substring(0, sepIndex);
            }
        	mPlayInfo.iTalkSessionId = TalkManager.StartTalk(deviceId,1,mCallbackstate);
            // Returns 0 on success and -107002 otherwise. When a talk is already active, that code
            // is returned without a listener callback; when StartTalk fails, the listener gets the
            // failed session value.
            if (mPlayInfo.iTalkSessionId > 0)
            {
            	result = 0;
            }
            else
            {
            	 if (null != mWindowListener)
                 {
            		 mWindowListener.onTalkResult(mPlayInfo.iTalkSessionId, mPlayInfo.iWndIndex);
                 }    
            }            
        }
        return result;
    }

    /**  停止语音对讲
     */
    public int stopTalk()
    {
    	int result = 0;
    	if(!isTalking()){
    		// Returns -107002 when no talk is active. Otherwise it returns 0 whatever StopTalk
    		// returns; that value is only logged.
    		result = -107002;
    	}else{
    		int sepIndex = mPlayInfo.strCameraId.indexOf('$');
    		String deviceId = mPlayInfo.strCameraId;
    		if(sepIndex>0)
    		{
             deviceId = mPlayInfo.strCameraId.substring(0, sepIndex);
    		}
    		int ret = TalkManager.StopTalk(deviceId,1,mPlayInfo.iTalkSessionId);
    		Log.i("realplayer","StopTalk~ ret =" + ret + ", mPlayInfo.iTalkSessionId = " + mPlayInfo.iTalkSessionId );
    		// Cleared even if StopTalk failed, so isTalking() turns false at once.
    		mPlayInfo.iTalkSessionId= -1;
    	}
        return result;
    }

    /**   判断是否开启语音对讲
     */
    public boolean isTalking()
    {
    	Log.i("realplay", "isTalking~ mPlayInfo.iTalkSessionId = " + mPlayInfo.iTalkSessionId);
        // Both 0 and -1 count as not talking.
        if ( mPlayInfo.iTalkSessionId > 0)
        {
        	return true;
        }
        else
        {
        	return false;
        }
    }

    /**   停止声音
     */
    public void stopAudio()
    {
        if (null != mRealPreview)
        {
            mRealPreview.StopSound();
        }

    }
    /**  播放声音
     */
    public boolean playAudio()
    {
        if (null != mRealPreview)
        {
            // True only when OpenSound returns 0.
            return 0 == mRealPreview.OpenSound();
        }
        return false;
    }
    /**   是否开启了声音
     */
    public boolean isSoundOn()
    {
        if (null == mRealPreview)
        {
            return false;
        }
        return mRealPreview.IsOpenSound();
    }
    /**
     * surface改变的处理
     */
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        if (null != mRealPreview)
        {
            mRealPreview.OnSurfaceViewChanged(width, height);
        }
    }
    /**
     * surface创建处理
     */
    public void onSurfaceCreated(SurfaceHolder holder)
    {
    }
    
    /**
     * 截图
     */
    public boolean snapShot(String strPath)
    {
        if (null == mRealPreview)
        {
            return false;
        }
        // True is returned once a preview exists. strPath is not used; the capture call takes no
        // path.
        mRealPreview.CapturePicture();
        return true;
    }
    /**
     *  录像
     */
    public boolean startRecord(String strPath)
    {
        if (null == mRealPreview)
        {
            return false;
        }
        mRealPreview.SetRecordPath(strPath);
        // Keeps the StartRecord result so that stopRecord() only stops a recording that actually
        // started.
        mIsRecording = mRealPreview.StartRecord();
        return mIsRecording;
    }
    /**
     *  停止录像
     */
    public boolean stopRecord()
    {
        if (null == mRealPreview)
        {
            return false;
        }
        if(!mIsRecording)
            return false;
        mIsRecording = false;
        mRealPreview.StopRecord();
        return true;
    }
    // 放大效果
    public void zoomIn(double scale)
    {
    	if (null != mRealPreview)
        {
    		// The limit is checked on the scale before this call, so it decides whether to apply
    		// the step, not where the step ends.
    		if(mRealPreview.GetScale() < 4)
    		{
    			mRealPreview.SetScale((float)scale);
    			mRealPreview.RefreshPlay();
    		}
        }
    }
    
    // 缩小效果
    public void zoomOut(double scale)
    {
    	if (null != mRealPreview)
        {
    		float current = mRealPreview.GetScale();
    		// Zooming out is only applied while the current scale is above 0.2.
    		if(current >0.2)
    		{
    			mRealPreview.SetScale((float)scale);
    			mRealPreview.RefreshPlay();
    		}
        }
    }
    
    // 缩小结束，恢复原大小
    public void zoomEnd()
    {
    	if (null != mRealPreview)
        {
    		float current = mRealPreview.GetScale();
    		// Only a scale below 1 is corrected, by passing its reciprocal; for example, a current
    		// scale of 0.5 passes 2.
    		if(current < 1)
    		{
    			mRealPreview.SetScale(1/current);
    		}
        }
    }
    // 平移开始，判断平移开始时是否靠近边缘
    public void translateBegin()
    {
    	if (null != mRealPreview)
        {
    		float scale = getScale();
    		float x = mRealPreview.GetTranslateX();
    		// Near an edge means scale - |x| is within 0.1 of 1. Example: scale 2 and x -0.95 give
    		// 2 - 0.95 - 1 = 0.05, so true; translate() then still lets dx move outward.
    		mIsMoveStartNearEdge = (Math.abs(scale - Math.abs(x) - 1) < 0.1);
        }
    }
    
    // 平移效果，已到边缘时不再向外平移
    public void translate(float dx, float dy)
    {
    	if (null != mRealPreview)
        {
	    	float scale = getScale();
	    	float x = mRealPreview.GetTranslateX();
	    	float y = mRealPreview.GetTranslateY();
			float diffX = scale - Math.abs(x);
			float diffY = scale - Math.abs(y);
			// A gap shows once scale - |offset| drops below 1, and a delta with the same sign as
			// the offset (positive product) would widen it. Example: scale 2, y 1.2, dy 0.3 give
			// diff 0.8 and product 0.36, so dy becomes 0.
			if(diffY < 1 && dy * y > 0)
			{
				dy = 0;
			}
			// The horizontal limit is skipped when the gesture began near an edge, as set in
			// translateBegin().
			if(!mIsMoveStartNearEdge && diffX < 1 && dx * x > 0)
			{
				dx = 0;
			}
			mRealPreview.Translate(dx, dy);
			mRealPreview.RefreshPlay();
        }
    }
    
    // 平移结束，如果屏幕出现空隙，则让图片填满空隙
    public void translateEnd()
    {
    	if (null != mRealPreview)
        {
        	float scale = getScale();
        	float x = mRealPreview.GetTranslateX();
        	float y = mRealPreview.GetTranslateY();
			float diffX = scale - Math.abs(x);
			float diffY = scale - Math.abs(y);
			float dx = 0;
			float dy = 0;
			// When a gap shows, the offset is moved to magnitude scale - 1. Example: scale 2 and x
			// 1.3 give middle 1 and dx -0.3; x -1.3 gives dx 0.3.
			if(diffX < 1)
			{
				float middle = scale - 1;
				dx = x < 0 ? (Math.abs(x) - middle) : (middle - x);
				mRealPreview.Translate(dx, 0);
			}
			if(diffY < 1)
			{
				float middle = scale - 1;
				dy = y < 0 ? (Math.abs(y) - middle) : (middle - y);
				mRealPreview.Translate(0, dy);
			}
        }
    }
    // 获得当前已缩放的比例
    public float getScale()
    {
    	// Returns 1 when no preview is open, so the pan arithmetic treats the view as unscaled.
    	return null == mRealPreview ? 1 : mRealPreview.GetScale();
    }
    // 恢复默认状态（无缩放，平移）
    public void setIdentity()
    {
    	if (null != mRealPreview)
        {
    		mRealPreview.SetIdentity();
        }
    }
    public void getPictureSize(PictureSize ps)
    {
    	if (null != mRealPreview)
        {
    		mRealPreview.GetPictureSize(ps);
        }
    }
}
