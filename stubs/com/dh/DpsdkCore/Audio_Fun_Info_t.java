// Stand-in for the DPSDK audio callback structure com.dh.DpsdkCore.Audio_Fun_Info_t.
package com.dh.DpsdkCore;

public class Audio_Fun_Info_t {
	public long pCallBackFun;
	public long pUserParam;
}
