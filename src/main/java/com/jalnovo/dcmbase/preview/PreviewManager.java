/*
 * Native static lifecycle hooks for preview; mNativeHandle starts at 0 and is exposed through
 * getNativeHandle.
 */
package com.jalnovo.dcmbase.preview;

public class PreviewManager
{
	public static long mNativeHandle;
	 
	native public static void Bind(long handle);
	
	native public static void InitLogical();

	native public static void nativeInit();
	
	native public static void nativeUnInit();
	 
	public static long getNativeHandle()
	{
		return mNativeHandle;
	}
	 
	static
	{
		mNativeHandle = 0L;
	}

}
