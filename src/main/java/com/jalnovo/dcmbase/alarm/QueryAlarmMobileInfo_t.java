/*
 * Element type for AlarmQuerySession.GetAllAlarmMobileInfos; its fields have package access and
 * there is no constructor, so strings start as "" and numbers as 0.
 */
package com.jalnovo.dcmbase.alarm;

public class QueryAlarmMobileInfo_t
{
	long	iId;
	String codeDev = "";
	String strDevName = "";
	int iChannelNo;
	String strChannelName = "";
	int iAlarmType;
	int enumAlarmLevel;
	int iEventType;
	String strDesc = "";
	String strHandleUser = "";
	long	iHappenTime;
	long	iHandleTime;
	String codeAlarm = "";
	int enumState;
	String strUrl = "";
	int iPicSize;
}
