/*
 * Callback interface for status, group and grant changes, registered via
 * DeviceManager.AddListener.
 */
package com.jalnovo.dcmbase.deviceinfo;

public interface DeviceStatusListener
{
    //状态改变
    void OnStatusChange(String CameraID, int m_CameraState, int m_DevState);
    //分组改变
    void OnGroupChange(int nodeType ,String nodeCode);
    //授权改变
    void OnGrantChange();
}
