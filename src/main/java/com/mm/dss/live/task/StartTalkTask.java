/*
 * Starts two-way audio talk with a camera on a background thread. doInBackground takes a free
 * PlaySDK port and requests the talk stream with a callback that feeds received audio into that
 * port. It then opens and plays the port with sound, and opens local recording whose callback
 * sends each recorded block back through DPSDK. The result reaches the listener in onPostExecute
 * on the main thread.
 */
package com.mm.dss.live.task;

import android.os.AsyncTask;

import com.company.PlaySDK.IPlaySDK;
import com.dh.DpsdkCore.Audio_Fun_Info_t;
import com.dh.DpsdkCore.Get_TalkStream_Info_t;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.mm.Api.DSSRTCamera;
import com.mm.dss.application.DssApplication;
import com.mm.dss.entity.DssPlayBackVo;

/**
 * 语音对讲的Task
 */
public class StartTalkTask extends AsyncTask<Integer, Integer, Integer>
{
    private DSSRTCamera         mCamera;
    private StartTalkTask$StartTalkListener mListener;
    private static final int    TIME_OUT    = 10000;
    private static final int    TALK_TYPE   = 2;
    private static final int    AUDIO_TYPE  = 2;
    private static final int    TRANS_TYPE  = 1;
    private static final int    SAMPLE_TYPE = 8000;
    private static final int    BITS_TYPE   = 16;

    /**
     * Only the camera id is copied from the playback entry into a new DSSRTCamera.
     */
    public StartTalkTask(DssPlayBackVo camera, StartTalkTask$StartTalkListener listener)
    {
        this.mCamera = new DSSRTCamera();
        this.mCamera.setCameraID(camera.getCameraId());
        this.mListener = listener;
    }

    @Override
    protected Integer doInBackground(Integer... params)
    {
        // The SDK handle comes from the application-wide value that DPSDKTask fills through
        // DPSDK_Create.
        int nHandle = DssApplication.get().getReValue().nReturnValue;
        // 想要使用PlayToolSDK进行数据传递，需要先获得这个sdk的端口号
        int hPlay = IPlaySDK.PLAYGetFreePort();
        // 正式请求对讲功能
        Get_TalkStream_Info_t talkStreamData = new Get_TalkStream_Info_t();
        talkStreamData.szCameraId = mCamera.getCameraID().getBytes();
        talkStreamData.nAudioType = AUDIO_TYPE;
        talkStreamData.nBitsType = BITS_TYPE;
        talkStreamData.nSampleType = SAMPLE_TYPE;
        talkStreamData.nTalkType = TALK_TYPE;
        talkStreamData.nTransType = TRANS_TYPE;
        // The callback is bound to hPlay here, before the port is opened below, so incoming data
        // is aimed at that port; TIME_OUT (10000) is passed as the last argument.
        IDpsdkCore.DPSDK_GetTalkStream(nHandle, new Return_Value_Info_t(), talkStreamData,
                new StartTalkTask$GetTalkStreamCallback(hPlay), TIME_OUT);
        // 数据回调函数在StartTalkTask$GetTalkStreamCallback中
        IPlaySDK.PLAYOpenStream(hPlay, null, 0, 1024 * 1024);
        // When PLAYPlay returns 0, the port is released and hPlay becomes -1, and that is the
        // value PLAYPlaySound then receives.
        if (IPlaySDK.PLAYPlay(hPlay, null) == 0)
        {
            IPlaySDK.PLAYReleasePort(hPlay);
            hPlay = -1;
        }
        IPlaySDK.PLAYPlaySound(hPlay);//准备播放对方发送回来的音频流
        // 获取的音频数据
        final Audio_Fun_Info_t openAudioIn = new Audio_Fun_Info_t();
        // Must run before PLAYOpenAudioRecord so the recording callback has the SDK's audio
        // callback info from the first block.
        IDpsdkCore.DPSDK_GetSdkAudioCallbackInfo(nHandle, openAudioIn);
        IPlaySDK.PLAYOpenAudioRecord(
                new StartTalkTask$OpenAudioCallFunction(nHandle, openAudioIn),
                BITS_TYPE, SAMPLE_TYPE, 1024, 0);
        // Returns 0 in every case, so the listener always receives 0.
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result)
    {
        // With no listener the result is dropped.
        if (mListener != null)
        {
            mListener.onStartTalkResult(result);
        }
    }
}
