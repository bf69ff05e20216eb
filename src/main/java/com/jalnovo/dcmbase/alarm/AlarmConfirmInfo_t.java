/*
 * Plain data holder for one alarm acknowledgement, passed to AlarmManager.ConfirmAlarm.
 */
package com.jalnovo.dcmbase.alarm;

/**
 * 对应native结构体
 */


public class AlarmConfirmInfo_t {

	public String codeChannelId				= "";
	public long iAlarmTime					= 0;
	/**
	 * Unlike the string fields set to "", the deal-people, memo and user-name strings start as
	 * null until something fills them.
	 */
	public String strDealPeople;
	public String strDealMemo;
	public long iConfirmTime				= 0;
	public long iDealWith					= 16;
	public int iAlarmType					= 0;
	public String strAlarmMessage			= "";
	public String strDealPeople2;
	public String strDealMemo2;
	public String strDealMessage2;
	public int iEventType					= 1;
	public String strAlarmId				= "";
	public String strUserName;
	public boolean bAlarmFlag				= false;
	public long iChnlAlarmLevel				= 0;
	public boolean bCurtainSignal			= false;
	
}
