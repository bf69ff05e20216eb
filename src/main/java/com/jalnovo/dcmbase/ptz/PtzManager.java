package com.jalnovo.dcmbase.ptz;

public class PtzManager
{
	/**
	 * Static and shared; holds 0 from class load until assigned.
	 */
	public static long mNativeHandle;

	native public static void Bind(long handle);
	
	native public static void InitLogical();
 
	public static long getNativeHandle()
	{
		return mNativeHandle;
	}
	
	static
	{
		mNativeHandle = 0L;
	}
	
	native public static void nativeInit();
	
	native public static void nativeUnInit();
	
	native public static boolean hasPtzRight(String codeId);
	
	/**
	 * The boolean starts the movement or stops it, despite its i prefix. The same applies to zoom,
	 * focus and aperture.
	 */
	native public static int ControlDirection(String strID, int iDirection, boolean iStartOrStop);

	native public static int SetStep(String strID, int iStep);
	
	native public static int ChangeZoom(String strID, int iSpeed, boolean iStartOrStop);
	
	native public static int ChangeFocus(String strID, int iSpeed, boolean iStartOrStop);

	native public static int ChangeAperture(String strID, int iSpeed, boolean iStartOrStop);

}
