/*
 * Per-type sound entry, the value type in the map that AlarmScheme.GetDefaultSound returns.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmSchemeSound_t
{
	public int		iAlarmType;
	public String	strSoundPath;
	public String	strAlarmTypeName;
}
