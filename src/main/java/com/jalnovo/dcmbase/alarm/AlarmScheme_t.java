/*
 * Editable plain-data form of an alarm scheme, passed with a name to AlarmManager.Save;
 * AlarmScheme exposes the same settings through native getters.
 */
package com.jalnovo.dcmbase.alarm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AlarmScheme_t
{
	public int enumStatus;									
	public int uiDB;										//数据库ID
	public String strSchemeName;
	public String strSchemeDsc;
	public boolean bMapFlash;								//电子地图闪烁
	public boolean bSoundLoop;								//声音循环
	public int iLoopCount;									//声音循环次数
	public boolean bAutoShowPic;							//自动显示报警图片
	public int uidTimeTemplate;
	public List<AlarmSchemeSource_t> listSource;			//报警源列表
	public Vector<AlarmSchemePeriod_t> vecPeriodVector;
	public Map<Integer, AlarmSchemeSound_t> mapSound;
	public int iDivideTime;
	public int iDefaultLevel;
		
	public AlarmScheme_t()
	{
		enumStatus			= 0;
		uiDB				= 0;
		strSchemeName		= "";
		strSchemeDsc		= "";
		bMapFlash			= true;
		bSoundLoop			= false;
		iLoopCount			= -1;
		bAutoShowPic		= false;
		uidTimeTemplate		= 0;
		iDivideTime			= 0;
		iDefaultLevel		= 1;
		
		// A new scheme starts with exactly one period, covering the whole day at level 1 to match
		// iDefaultLevel, so the divided-time list is never empty by default.
		AlarmSchemePeriod_t t = new AlarmSchemePeriod_t(); 
		vecPeriodVector		= new Vector<AlarmSchemePeriod_t>();
		vecPeriodVector.add(t);
		// The sound map and source list start empty rather than null, so callers can add to them
		// at once.
		mapSound = new HashMap<Integer, AlarmSchemeSound_t>();
		listSource = new ArrayList<AlarmSchemeSource_t>();
	}
}
