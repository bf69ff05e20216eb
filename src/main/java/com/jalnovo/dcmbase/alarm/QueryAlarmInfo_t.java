/*
 * Filter for an alarm query, set with AlarmQuerySession.SetQueryParam; uiDealWith defaults to 16,
 * as AlarmConfirmInfo_t.iDealWith does.
 */
package com.jalnovo.dcmbase.alarm;

public class QueryAlarmInfo_t {
	public String codeChannelId = "";
	public long iStartTime = 0;
	public long iEndTime = 0;
	public int uiDealWith = 16;
	public int iAlarmSource = 1;	
	public int iAlarmType = 0;
	public int uiDeviceType = 1;
	public int uiChannelAlarmType = 0;
	public int iExpandFlag = 0;
	public boolean bZhbj = false;//是否是综合报警
	public int iUnitType = 0;

}
