// Stand-in for the DPSDK talk request structure com.dh.DpsdkCore.Get_TalkStream_Info_t.
package com.dh.DpsdkCore;

public class Get_TalkStream_Info_t {
	public byte[] szCameraId;
	public int nAudioType;
	public int nBitsType;
	public int nSampleType;
	public int nTalkType;
	public int nTransType;
}
