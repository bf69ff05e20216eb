/*
 * Linked-action entry kept in AlarmSchemeSource_t.listLinkAction and
 * Alarm_Info_t.mapAlarmLinkActionInfo.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmSchemeLinkAction_t
{
	public String codeChannelId;
	public String strActionDeviceName;
	public int iAutoOpen;
	public int iStayTime;
	public boolean bOpenStatus;
	public long iStartTime;

	public AlarmSchemeLinkAction_t()
	{
		Init();
	}

	/**
	 * iStartTime is not reset here and keeps Java's default of 0.
	 */
	private void Init()
	{
		codeChannelId = "";
		strActionDeviceName = "";
		iAutoOpen = 0;
		iStayTime = 0;
		bOpenStatus = false;
	}
}
