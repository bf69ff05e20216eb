/*
 * Mutable holder for an FTP server URL, user name and password; each field starts as an empty
 * string, not null.
 */
package com.jalnovo.dcmbase.login;

public class FtpServerInfo_t
{
	public String strUrl = "";
	public String strUser = "";
	public String strPassword = "";
}
