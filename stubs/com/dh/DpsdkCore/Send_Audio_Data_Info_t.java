// Stand-in for the DPSDK audio data structure com.dh.DpsdkCore.Send_Audio_Data_Info_t.
package com.dh.DpsdkCore;

public class Send_Audio_Data_Info_t {
	public byte[] pData;
	public int nLen;
	public long pCallBackFun;
	public long pUserParam;
	public int nAudioType;
	public int nTalkBits;
	public int nSampleRate;

	public Send_Audio_Data_Info_t(int len) {
		pData = new byte[len];
		nLen = len;
	}
}
