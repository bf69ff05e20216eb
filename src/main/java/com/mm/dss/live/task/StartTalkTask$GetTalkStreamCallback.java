/*
 * Receives incoming talk audio from DPSDK_GetTalkStream and feeds each data block into the PlaySDK
 * port given at construction, where it is played.
 */
package com.mm.dss.live.task;

import com.company.PlaySDK.IPlaySDK;
import com.dh.DpsdkCore.fMediaDataCallback;

/**
 * DPSDK_GetTalkStream中的fMediaDataCallback接口实现类
 * 
 * 当收到对方发送过来的数据时，将数据放到播放端口中
 * <p>
 * {@link IPlaySDK#PLAYInputData(int, byte[], int)}
 * 
 */
class StartTalkTask$GetTalkStreamCallback implements fMediaDataCallback
{

    private int mPort;

    public StartTalkTask$GetTalkStreamCallback(int port)
    {
        this.mPort = port;
    }

    @Override
    public void invoke(int streamHandle, int streamType, int dataType, byte[] pReserved, int reservedDataLen, byte[] pData,
            int dataLen)
    {
        // Only pData and dataLen are used; the handle, the types and the reserved bytes are
        // ignored.
        IPlaySDK.PLAYInputData(mPort, pData, dataLen);
    }

}
