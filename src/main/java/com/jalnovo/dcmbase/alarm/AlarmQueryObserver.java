/*
 * Callback contract for an AlarmQuerySession: each update is a Param whose enumState holds one of
 * the three Notify_State_e codes, with the session id, result and count alongside.
 */
package com.jalnovo.dcmbase.alarm;

public abstract interface AlarmQueryObserver
{
	public class Param
	{
		public int	enumState;
		public int	iSessionId;
		public int	iResult;
		public int	iCount;
		public int	iAlarmType;
		public String codeID;
	};
	
	public class Notify_State_e
	{
		public static final int QUERY_RESULT = 0;
		public static final int QUERY_TIME_OUT = 1;
		public static final int QUERY_RESULT_BY_CODE = 2;
		
	};
	
	public void NotifyAlarmQueryState(AlarmQueryObserver.Param param);
}
