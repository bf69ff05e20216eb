/*
 * Callback contract for listeners added through AlarmScheme.AddListen; Param.enumState carries one
 * of the two Notify_State_e codes.
 */
package com.jalnovo.dcmbase.alarm;

public interface AlarmSchemeObserver
{
	public class Notify_State_e
	{
		public final static int	ACTIVE_MODIFY		= 0;
		public final static int	UNACTIVE_MODIFY		= 1;
	}
	public class Param
	{
		public int enumState;
		public int iResult;
		public long iSchemeId;
		/**
		 * Package access: listeners outside this package cannot read strName or strIP.
		 */
		String strName;
		String strIP;
	}		
	//DCM方案修改或者删除
	public void NotifyAlarmSchemeState(Param param);
}
