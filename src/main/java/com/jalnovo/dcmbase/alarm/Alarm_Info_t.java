/*
 * Full record of one alarm occurrence: device, channel, level and text, vehicle details,
 * picture-server addresses and URLs, the scheme's sound and flash settings, raw alarm and picture
 * bytes, and linked video and action entries keyed by string. It is the type passed to
 * AlarmManager.FindAlarmLinkInfo, returned by AlarmQuerySession.GetAlarmInfoByAlarmID and carried
 * in AlarmManagerObserver.Param.
 */
package com.jalnovo.dcmbase.alarm;

import java.util.HashMap;
import java.util.Map;

public class Alarm_Info_t
{
	public int		uiPlanId;
	public long		iId;						//alarmID
	
	public int		enumState;
	public int		iAlarmType;
	public long		iTime;
	public int		iEventType;					//0,1,2 报警，报警恢复，报警中
	public String	strDevName;
	public String	strChannelName;
	public int		enumAlarmLevel;
	public String	strDesc;
	public String	codeAlarm;
	public String	strMessage;
	public String	codeDept;

	public boolean	bAutoShowPic;
	public int		iCarColor;					//车辆颜色 
	public int 		iCarLicenColor;				//车牌颜色
	public int		iWay;						//车道信息
	
	public int		iPicPort;
	public int		iPicPorty;
	public String	strPTSIp;
	public String	strPTSIpy;
	
	public String	strCarNum;
	public String	strPicUrl[];
	public String	strAlarmSourceId;
	public String	strAlarmSourceName;
		
	public boolean	bPlaySoundLoop;				//报警音循环播放
	public int		iPlaySoundLoopCount;		//报警音循环播放的次数
	public boolean	bEmapFlash;					//电子地图中报警事件闪灼
	public String	strSoundFilePath;			//报警音文件
	
	public boolean	bAlarmSourceLockSwitch;		//是否锁住视频源的切换
	public String	strSchemeName;
	public String	strAlarmSound;
	
	public byte[]	pAlarmData;
	public int		iAlarmDataLen;
	public byte[]	pPicData;
	public int		iPicDataLen;
	
	public Map<String, AlarmSchemeLinkVideo_t> mapAlarmLinkVideoInfo;				//报警联动视频
	public Map<String, AlarmSchemeLinkAction_t> mapAlarmLinkActionInfo;
	
	public Alarm_Info_t()
	{
		uiPlanId		= 0;
		// iId starts at -1, while most other numeric fields start at 0.
		iId				= -1;
		enumState		= 4;
		iAlarmType		= 0;
		iTime			= 0;
		iEventType		= 1;
		strDevName		= "";
		strChannelName	= "";
		enumAlarmLevel	= 1;
		strDesc			= "";
		codeAlarm		= "";
		strMessage		= ""; 
		codeDept		= "";
		bAutoShowPic	= false;
		iCarColor			= 0;
		iCarLicenColor		= 0;
		iWay			= 0;
		 iPicPort			= 0; 
		 iPicPorty			= 0; 
		 strPTSIp			= ""; 
		 strPTSIpy			= ""; 
		 strCarNum			= ""; 
		// Six slots, each null until set; reading strPicUrl[6] or beyond throws
		// ArrayIndexOutOfBoundsException.
		strPicUrl			= new String[6];
		strAlarmSourceId	= ""; 
		strAlarmSourceName	= ""; 
		bPlaySoundLoop		= false;
		iPlaySoundLoopCount	= 0;
		bEmapFlash			= false;
		strSoundFilePath	= "";
		bAlarmSourceLockSwitch	= false;
		strSchemeName		= "";
		strAlarmSound		= "";
		
		mapAlarmLinkVideoInfo = new HashMap<String, AlarmSchemeLinkVideo_t>();
		mapAlarmLinkActionInfo = new HashMap<String, AlarmSchemeLinkAction_t>();
		
		mapAlarmLinkActionInfo.clear();
		mapAlarmLinkVideoInfo.clear();
		
		// The byte arrays start null with lengths of 0; each length is stored apart from its
		// array, so code that sets pAlarmData or pPicData has to update iAlarmDataLen or
		// iPicDataLen to match.
		this.pAlarmData = null;
		this.iAlarmDataLen = 0;
		this.pPicData = null;
		this.iPicDataLen = 0;
	}
}
