/*
 * Login request object handed to LoginManager.Login; every string field defaults to empty and
 * iType defaults to 2.
 */
package com.jalnovo.dcmbase.login;

public class LoginInfo
{
	public int iType = 2; 		//0:TYPE_INTERNET，互联网域名登陆 1:TYPE_INTRANET,局域网ip登陆 2:TYPE_INTRANET_DOMAIN,局域网域名登陆 3:TYPE_INTERNET_IP,互联网ip登陆
	/**
	 * Has no initializer, so it stays 0 unless the caller sets it.
	 */
	public int iPort;
	public String strIp = "";
	public String strUsername = "";
	public String strPassword = "";
	public String strPhoneNum = "";
	public String strIMEINo = "";
}
