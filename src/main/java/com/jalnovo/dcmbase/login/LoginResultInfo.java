/*
 * Output record for LoginManager.GetLoginResultInfo, holding user identity, server and user
 * addresses, web port, platform version and a date-time split into separate integer fields.
 */
package com.jalnovo.dcmbase.login;

public class LoginResultInfo
{
	/**
	 * Sets every string to empty and every number to 0, so no field is null before the object is
	 * filled.
	 */
	public LoginResultInfo()
	{
		strUsername = "";
		strPassword = "";
		strUserRank = "";
		strIP = "";
		strUserIP = "";
		iUserId = 0;
		iUserLevel = 0;
		iWebPort = 0;
		strPlatformVersion = "";
		iYear = 0;
		iMonth = 0;
		iDay = 0;
		iHour = 0;
		iMinute = 0;
		iSecond = 0;
		bHideRecRight = false;
	}
	public String strUsername;
	public String strPassword;
	public String strUserRank;
	public String strIP;
	public String strUserIP;
	public int iUserId;
	public int iUserLevel;
	public int iWebPort;
	public String strPlatformVersion;
	public int iYear;
	public int iMonth;
	public int iDay;
	public int iHour;
	public int iMinute;
	public int iSecond;
	public boolean bHideRecRight;
}
