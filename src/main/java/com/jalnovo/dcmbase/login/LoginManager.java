/*
 * Static login facade: observer registration, login, logout, password change and the result and
 * FTP queries all pass straight to LoginLogical. mNativeHandle is 0 until nativeInit stores the
 * value from LoginLogical.newHandle, and nativeUnInit sets it back to 0. Bind and InitLogical do
 * nothing here, and QueryFtpRelativePath is the only native method.
 */
package com.jalnovo.dcmbase.login;

public class LoginManager
{
	public static long mNativeHandle;
	
	public static void Bind(long handle) {
	}
	
	public static void InitLogical() {
	}
	
	/**
	 * The returned long is the handle that UnRegisterObserver takes to remove this observer.
	 */
	public static long RegisterObserver(LoginObserver loginOb) {
		return LoginLogical.register(loginOb);
	}
	
	public static int UnRegisterObserver(long handle) {
		return LoginLogical.unregister(handle);
	}
	
	public static void nativeInit() {
		mNativeHandle = LoginLogical.newHandle();
	}
	
	public static void nativeUnInit() {
		mNativeHandle = 0L;
	}

	/**
	 * The caller passes in the object to be filled; the int result comes back unchanged from
	 * LoginLogical.
	 */
	public static int  GetLoginResultInfo(LoginResultInfo loginInfo) {
		return LoginLogical.getLoginResultInfo(loginInfo);
	}
	
	public static int  GetFtpServerInfo(FtpServerInfo_t ftpInfo) {
		return LoginLogical.getFtpServerInfo(ftpInfo);
	}
	
	native public static int QueryFtpRelativePath();
	
	public static int Login(LoginInfo loginInfo) {
		return LoginLogical.login(loginInfo);
	}

	public static int Logout() {
		return LoginLogical.logout();
	}
	
	public static int ChangeUserPassword(String oldpassword, String newpassword) {
		return LoginLogical.changePassword(oldpassword, newpassword);
	}
	 
	public static long getNativeHandle()
	{
		return mNativeHandle;
	}
	 
	/**
	 * Sets the field to 0 explicitly, which is also the Java default for a static long.
	 */
	static
	{
		mNativeHandle = 0L;
	}

	public static final int LOGIN_STATUS_NULL = -1;
	public static final int LOGIN_STATUS_OK = 0;	
	public static final int LOGIN_STATUS_FAILED = 1;
	public static final int LOGIN_STATUS_CMS_OFFLINE = 2;		
	public static final int LOGIN_STATUS_CHANGE_PWD = 3;		//需要修改密码

}
