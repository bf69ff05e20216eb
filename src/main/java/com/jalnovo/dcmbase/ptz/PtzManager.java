/*
 * Static pan-tilt-zoom facade. Direction, zoom, focus and aperture requests all go to
 * PtzLogical.command with a mode string and a start or stop flag, while the step and permission
 * checks use their own PtzLogical calls. mNativeHandle is 1 after nativeInit and 0 before it and
 * after nativeUnInit; Bind and InitLogical do nothing.
 */
package com.jalnovo.dcmbase.ptz;

public class PtzManager
{
	public static long mNativeHandle;

	public static void Bind(long handle) {
	}
	
	public static void InitLogical() {
	}
 
	public static long getNativeHandle()
	{
		return mNativeHandle;
	}
	
	static
	{
		mNativeHandle = 0L;
	}
	
	public static void nativeInit() {
		mNativeHandle = 1L;
	}
	
	public static void nativeUnInit() {
		mNativeHandle = 0L;
	}
	
	public static boolean hasPtzRight(String codeId) {
		return PtzLogical.hasRight(codeId);
	}
	
	/**
	 * iStartOrStop is a boolean despite its prefix, and the zoom, focus and aperture calls take
	 * the same flag.
	 */
	public static int ControlDirection(String strID, int iDirection, boolean iStartOrStop) {
		return PtzLogical.command(strID, "direction", iDirection, iStartOrStop);
	}

	public static int SetStep(String strID, int iStep) {
		return PtzLogical.setStep(strID, iStep);
	}
	
	/**
	 * iSpeed fills the same argument that ControlDirection uses for the direction; only the mode
	 * string differs.
	 */
	public static int ChangeZoom(String strID, int iSpeed, boolean iStartOrStop) {
		return PtzLogical.command(strID, "zoom", iSpeed, iStartOrStop);
	}
	
	public static int ChangeFocus(String strID, int iSpeed, boolean iStartOrStop) {
		return PtzLogical.command(strID, "focus", iSpeed, iStartOrStop);
	}

	public static int ChangeAperture(String strID, int iSpeed, boolean iStartOrStop) {
		return PtzLogical.command(strID, "aperture", iSpeed, iStartOrStop);
	}

}
