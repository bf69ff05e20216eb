/*
 * Java face of one native alarm query, obtained from AlarmManager.CreateAlarmQuerySession; each
 * call works through the private mNativeHandle. Observers are keyed: the long that
 * RegisterObserver returns is what UnRegisterObserver takes.
 */
package com.jalnovo.dcmbase.alarm;

import java.util.Vector;

public class AlarmQuerySession
{
	private long					mNativeHandle;
	
	public native long RegisterObserver(AlarmQueryObserver pObserver);
	public native int UnRegisterObserver(long key);
	public native int Query(int uiCount, int iWay);
	public native Alarm_Info_t GetAlarmInfoByAlarmID(String strAlarmId);
	public native int SetQueryParam(QueryAlarmInfo_t pParam);
	public native int QueryByCode(Vector<String> vecCode);
	//获取某一状态的所有报警信息
	public native void GetAllAlarmMobileInfos(int iWay, Vector<QueryAlarmMobileInfo_t> pVector);
}
