/*
 * Integer status codes for cameras and channels, each nonzero value a single bit.
 */
package com.jalnovo.dcmbase.deviceinfo;

public class CameraStatus_e
{
    public final static int CAMERA_STATUS_NORMAL = 0x0;  //正常
    public final static int CAMERA_STATUS_GATE_UP = 0x2;  //挡车杆升
    public final static int CAMERA_STATUS_GATE_DOWN = 0x4; //挡车杆降
    public final static int CAMERA_STATUS_GATE_STOP = 0x8; //挡车杆停
    /**
     * Channel codes reuse the camera bits, so 0x2 means gate up or door open depending on which
     * group it came from.
     */
    public static final int CHANNEL_STATUS_DISCONNECT = 0x1;     ///<通道断开连接
    public static final int CHANNEL_STATUS_DOOR_OPEN = 0x2;     ///<门禁开
    public static final int CHANNEL_STATUS_DOOR_CLOSE = 0x4;    ///<门禁关
}
