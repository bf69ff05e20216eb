/*
 * Static native bridge for door commands and card queries: both take a FModuleListener, while
 * AddListener returns a handle that DeleteListen takes to remove it.
 */
package com.jalnovo.dcmbase.fmodule;

public class FModuleManager {
    public static native void nativeInit();
    public static native void nativeUnInit();
	public static native void  Bind(long o );
	public static native void  InitLogical();
	public static native int     SetDoorCmd(String in_sCode, int command, long in_uParam, long in_uTime, FModuleListener FModuleListener);
	public static native int    QueryCardInfo(String in_sCode, String in_sCardNo, FModuleListener FModuleListener);
	public static native long  AddListener(FModuleListener FModuleListener);
	public static native int     DeleteListen(long dwHandle);
    
	public static long getNativeHandle() {
		return mNativeHandle;
	}

	/**
	 * Read by getNativeHandle; no Java code in this class writes it.
	 */
	public static long mNativeHandle;
}
