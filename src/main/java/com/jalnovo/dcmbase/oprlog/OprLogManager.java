/*
 * Native static entry points for operation logging: listeners are added and removed by a long
 * handle, and UploadOprLog sends one entry with its type, time, user id and device number.
 * mNativeHandle starts at 0.
 */
package com.jalnovo.dcmbase.oprlog;

public class OprLogManager
{
	native public static void Bind(long handle);
	
	native public static void InitLogical();
	
	native public static long AddListener(OprLogListener listener);
	
	native public static int DeleteListener(long handle);
	
	native public static void nativeInit();

	native public static void nativeUnInit();
	
	/**
	 * iOptType takes a LogOptType_e code; lDateTime is a long time value.
	 */
	native public static int UploadOprLog(int iOptType, long lDateTime,String strUserID, String strDevNO);
	 
	public static long mNativeHandle;
	 
	public static long getNativeHandle()
	{
		return mNativeHandle;
	}
	 
	static
	{
		mNativeHandle = 0L;
	}

}
