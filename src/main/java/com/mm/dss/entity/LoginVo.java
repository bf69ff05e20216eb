/*
 * Holds the server address and the login credentials, together with remember and already-loaded
 * flags. From these it decides whether the server is configured and whether auto login can go
 * ahead.
 */
package com.mm.dss.entity;

import android.text.TextUtils;

public class LoginVo {
	private String mIp;
	private String mPort;
	private String mUserName;
	private String mPassword;
	private String mIMEINo;
	private boolean isRemember = false;
	/**
	 * Set only through the seven-argument constructor or setLoadedAlready; otherwise it stays
	 * false.
	 */
	private boolean isLoadedAlready = false;

	/**
	 * Leaves the IMEI null and both flags false.
	 */
	public LoginVo(String ip, String port, String userName, String password) {
		super();
		this.mIp = ip;
		this.mPort = port;
		this.mUserName = userName;
		this.mPassword = password;
	}
	public LoginVo(String ip, String port, String userName, String password, String imeiNo, boolean isRemember, boolean isAlready) {
		super();
		this.mIp = ip;
		this.mPort = port;
		this.mUserName = userName;
		this.mPassword = password;
		this.mIMEINo = imeiNo;
		this.isRemember = isRemember;
		this.isLoadedAlready = isAlready;
	}
	public boolean isLoadedAlready() {
		return isLoadedAlready;
	}
	public void setLoadedAlready(boolean isLoadedAlready) {
		this.isLoadedAlready = isLoadedAlready;
	}
	public String getIp() {
		return mIp;
	}
	public void setIp(String mIp) {
		this.mIp = mIp;
	}
	public String getPort() {
		return mPort;
	}
	public void setPort(String mPort) {
		this.mPort = mPort;
	}
	public String getUserName() {
		return mUserName;
	}
	public void setUserName(String mUserName) {
		this.mUserName = mUserName;
	}
	public String getPassword() {
		return mPassword;
	}
	public String getIMEINo() {
		return mIMEINo;
	}
	public void setPassword(String mPassword) {
		this.mPassword = mPassword;
	}
	public void setIMEINo(String IMEINo) {
		this.mIMEINo = IMEINo;
	}
	public void setRememberPassword(boolean isRemember) {
		this.isRemember = isRemember;
	}
	/**
	 * True only when both port and IP are non-empty; TextUtils.isEmpty treats null and "" alike.
	 */
	public boolean isIpConfigded() {
		return (!TextUtils.isEmpty(mPort)) && (!TextUtils.isEmpty(mIp));
	}
	
	public boolean isRemember() {
		return true;
	}
	
	/**
	 * Needs the server to be configured and both the user name and the password to be non-empty.
	 * For example, an IP and port that are set with an empty password give false.
	 */
	public boolean canAutoLogin() {
		return isRemember() && isIpConfigded() && (!TextUtils.isEmpty(mUserName)) && (!TextUtils.isEmpty(mPassword)); 
	}
}
