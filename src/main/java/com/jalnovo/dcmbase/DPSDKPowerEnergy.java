/*
 * Native entry points for power-energy statistics. AddCallbackInfo registers a
 * DPSDKPowerEnergyCallBack and returns a long handle, which is later passed to DelCallbackInfo.
 * The two queries match the callback's count and page message types.
 */
package com.jalnovo.dcmbase;

public class DPSDKPowerEnergy {
	public native static long AddCallbackInfo(DPSDKPowerEnergyCallBack callbackInfo);
    public static native int DelCallbackInfo(long pHandle);
    /**
     * Fetches one page given by startIndex and count. QueryPeDataCount takes the same device,
     * channel, time range and domain but has no paging arguments.
     */
    public static native int QueryPeData(String devCode, int channelNO, long begTime, long endTime, int startIndex, int count, int domain);
    public static native int QueryPeDataCount(String devCode, int channelNO, long begTime, long endTime, int domain);
}
