/*
 * Getter-only view of one alarm scheme held natively, returned by AlarmManager.CreateAlarmScheme
 * and released with DestroyAlarmScheme. Every getter is a native call through the private
 * mNativeHandle, so each value is read at call time. AlarmScheme_t is the plain-data counterpart
 * that AlarmManager.Save takes.
 */
package com.jalnovo.dcmbase.alarm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class AlarmScheme
{
	private long			mNativeHandle;
		    
	public native boolean IsSoundLoop();							//是否声音循环
	public native boolean IsDivideTime();							//是否分时报警级别
	//返回分时报警的等级
	public native Vector<AlarmSchemePeriod_t> GetDivideTimePeriod();
	public native int GetDefaultLevel();							//获取默认报警等级
	public native HashMap<Integer,AlarmSchemeSound_t> GetDefaultSound();	//获取与时间无关的部分
    
	public native String GetName();
	public native String GetDesc();
	public native boolean IsFlashInMap();							//电子地图闪烁
	public native int GetSoundLoopCount();							//声音循环次数
	public native boolean IsAutoShowPicture();						//自动显示报警图片
	public native int GetTimeTemplateID();							//获取时间模板ID
	//返回所有的报警类型以及相应的操作
	public native ArrayList<AlarmSchemeSource_t> GetAlarmSource();
	public native int GetDBID();
	public native int GetAlarmSchemeStatus();//获取报警方案的状态
	public native boolean IsUserDefinedAlarmSound();					//是否用户定制声音
		
	
	
	/**
	 * Returns a key; pass it to DeleteListen to stop AlarmSchemeObserver callbacks.
	 */
	public native long	AddListen(AlarmSchemeObserver pObserver);
	public native int	DeleteListen(long key);
}
