/*
 * Handle to one device: code and name come from GetDevInfo, which asks GroupLogical, while type,
 * encoder channels and observers are native.
 */
package com.jalnovo.dcmbase.group;

public  class Device
{
    private long mNativeHandle;
    /**
     * Calls GetDevInfo on every use, so reading both code and name does two lookups.
     */
    public  String GetDeviceCode() {//!< 设备编号
        return GetDevInfo().codeDevice;
    }
    public  String       GetDeviceName() {//!< 设备名称
        return GetDevInfo().strName;
    }
    public  native int       GetDeviceType() ;//!< 设备类型
    public  native EncChannelInfo_t[] GetEncChannelInfo();
    public  Device_Info_t GetDevInfo() {
        return GroupLogical.devInfo(this);
    }
    public native long  RegisterObserver(DeviceObserver obListener);
    public native boolean UnRegisterObserver(long dwHandle);
    public native Channel CreateChannel( String codeChannel);
    

    public Channel[] CreateAllSubChannel(int[] enumChnlType) {
        return GroupLogical.channels(this, enumChnlType);
    }
}
