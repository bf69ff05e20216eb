/*
 * Forwards each locally recorded audio block from PlaySDK's recording callback to
 * DPSDK_SendAudioData on the given SDK handle.
 */
package com.mm.dss.live.task;

import com.company.PlaySDK.IPlaySDKCallBack$pCallFunction;
import com.dh.DpsdkCore.Audio_Fun_Info_t;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Send_Audio_Data_Info_t;

/**
 * 实现IPlaySDKCallBack.pCallFunction接口，这是本地录音时的回调函数
 */
class StartTalkTask$OpenAudioCallFunction implements IPlaySDKCallBack$pCallFunction
{
    private Send_Audio_Data_Info_t mSendInfo;

    private Audio_Fun_Info_t       mAudioFunInfo;
    private int                    mHandle;

    /**
     * openAudioIn is filled by DPSDK_GetSdkAudioCallbackInfo before recording opens, and its
     * callback and user parameter are copied into every send.
     */
    public StartTalkTask$OpenAudioCallFunction(int nHandle, Audio_Fun_Info_t openAudioIn)
    {
        this.mHandle = nHandle;
        this.mAudioFunInfo = openAudioIn;
    }

    @Override
    public void invoke(byte[] pData, int tDataFrameInfoLen, long timeStamp)
    {
        // 本地录音数据，通过DPSDK_SendAudioData发送出去
        mSendInfo = new Send_Audio_Data_Info_t(tDataFrameInfoLen);
        // mSendInfo is replaced on every call and holds only the latest block.
        mSendInfo.pData = pData;
        mSendInfo.nLen = tDataFrameInfoLen;
        mSendInfo.pCallBackFun = mAudioFunInfo.pCallBackFun;
        mSendInfo.pUserParam = mAudioFunInfo.pUserParam;
        // Type 2, 16 bits and 8000 samples equal AUDIO_TYPE, BITS_TYPE and SAMPLE_TYPE in
        // StartTalkTask, so sent audio uses the same format as the requested talk stream and the
        // opened recording.
        mSendInfo.nAudioType = 2;
        mSendInfo.nTalkBits = 16;
        mSendInfo.nSampleRate = 8000;
        IDpsdkCore.DPSDK_SendAudioData(mHandle, mSendInfo);
    }
}
