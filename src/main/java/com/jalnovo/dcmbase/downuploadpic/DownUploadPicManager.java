/*
 * Declares native lifecycle calls and a public static handle that getNativeHandle returns
 * unchanged.
 */
package com.jalnovo.dcmbase.downuploadpic;

public class DownUploadPicManager {
    public static long mNativeHandle;
    public static native void nativeInit();
    public static native void nativeUnInit();
    public static native void  Bind(long o );
    public static native void  InitLogical();
    public static long getNativeHandle()
    {
        return mNativeHandle;
    }
}
