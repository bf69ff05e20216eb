/*
 * Callback receiving the DPSDK creation return code from DPSDKTask.
 */
package com.mm.dss.login.task;

/**
 * 创建DPSDK初始化的回调接口
 * 
 */
public interface DPSDKTask$CreateDPSDKListener
{
    public void onCreateSDKResult(int nRet);
}
