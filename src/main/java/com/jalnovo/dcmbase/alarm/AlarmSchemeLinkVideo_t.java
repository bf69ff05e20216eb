/*
 * Linked-video entry kept in AlarmSchemeSource_t.listLinkVideo and
 * Alarm_Info_t.mapAlarmLinkVideoInfo.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmSchemeLinkVideo_t
{
	public String	codeChannelId;
	public String	strVideoDeviceName;
	public int		iPrePoint;
	public int		iStayTime;
	public int		enumLinkVideoStatus;       //联动视频状态
	public int		iWndIndex;				//指定视频上墙方式时，视频所在的窗口索引
	
	public AlarmSchemeLinkVideo_t()
	{
		Init();
	}
	
	private void Init()
	{
		codeChannelId		= "";
		strVideoDeviceName	= "";
		iPrePoint			= 0;
		iStayTime			= 0;
		// Starts at -1, not 0, so a default entry never names the first window.
		iWndIndex			= -1;
		enumLinkVideoStatus	= 0;
	}
}
