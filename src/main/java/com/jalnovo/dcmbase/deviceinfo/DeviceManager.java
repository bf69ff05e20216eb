/*
 * Static native bridge for device status: AddListener registers a DeviceStatusListener and returns
 * a handle that DeleteListen takes to remove it.
 */
package com.jalnovo.dcmbase.deviceinfo;

public class DeviceManager
{
    /**
     * Read by getNativeHandle; no Java code in this class assigns it.
     */
    public static long mNativeHandle;
    public static native void nativeInit();
    public static native void nativeUnInit();
    public static native void  Bind(long o );
    public static native void  InitLogical();
    public static native int     GetCameraStatus(String caemeraID, int type);
    public static long getNativeHandle()
    {
        return mNativeHandle;
    }

    public static native long  AddListener(DeviceStatusListener DevicestatusListener);
    public static native int   DeleteListen(long dwHandle); //删除监听消息
}
