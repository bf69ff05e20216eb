package com.jalnovo.dcmbase.group;

/**
 * All methods are native. UnRegisterObserver reports failure as a boolean.
 */
public  class Device
{
    /**
     * Private and never assigned by Java code here.
     */
    private long mNativeHandle;
    public  native String GetDeviceCode() ;//!< 设备编号
    public  native String       GetDeviceName() ;//!< 设备名称
    public  native int       GetDeviceType() ;//!< 设备类型
    public  native EncChannelInfo_t[] GetEncChannelInfo();
    public  native Device_Info_t GetDevInfo();
    public native long  RegisterObserver(DeviceObserver obListener);
    public native boolean UnRegisterObserver(long dwHandle);
    public native Channel CreateChannel( String codeChannel);
    

    public native Channel[] CreateAllSubChannel(int[] enumChnlType);
}
