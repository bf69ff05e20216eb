/*
 * One time band of a scheme's divided-time alarm levels, with hours, minutes and seconds kept as
 * separate ints.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmSchemePeriod_t
{
	public int iBeginHour;
	public int iBeginMin;
	public int iBeginSec;
	public int iEndHour;
	public int iEndMin;
	public int iEndSec;
	public int iAlarmLevel;
	
	public AlarmSchemePeriod_t()
	{
		iBeginHour 		= 0;
		iBeginMin		= 0;
		iBeginSec		= 0;
		// The defaults span the whole day, from 00:00:00 to 23:59:59, at level 1.
		iEndHour		= 23;
		iEndMin			= 59;
		iEndSec			= 59;
		iAlarmLevel		= 1;
	}
}
