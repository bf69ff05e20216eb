package com.jalnovo.dcmbase.login;

public class LoginManager
{
	/**
	 * Static handle shared by every caller of this class; it holds 0 from class load until
	 * something assigns it.
	 */
	public static long mNativeHandle;
	
	native public static void Bind(long handle);
	
	native public static void InitLogical();
	
	native public static long RegisterObserver(LoginObserver loginOb);
	
	/**
	 * Takes the handle that RegisterObserver returned.
	 */
	native public static int UnRegisterObserver(long handle);
	
	native public static void nativeInit();
	
	native public static void nativeUnInit();

	native public static int  GetLoginResultInfo(LoginResultInfo loginInfo);
	
	native public static int  GetFtpServerInfo(FtpServerInfo_t ftpInfo);
	
	native public static int QueryFtpRelativePath();
	
	native public static int Login(LoginInfo loginInfo);

	native public static int Logout();
	
	native public static int ChangeUserPassword(String oldpassword, String newpassword);
	 
	public static long getNativeHandle()
	{
		return mNativeHandle;
	}
	 
	static
	{
		mNativeHandle = 0L;
	}

	/**
	 * Status codes; -1 means no status yet, 0 means success, and 3 asks for a password change.
	 */
	public static final int LOGIN_STATUS_NULL = -1;
	public static final int LOGIN_STATUS_OK = 0;	
	public static final int LOGIN_STATUS_FAILED = 1;
	public static final int LOGIN_STATUS_CMS_OFFLINE = 2;		
	public static final int LOGIN_STATUS_CHANGE_PWD = 3;		//需要修改密码

}
