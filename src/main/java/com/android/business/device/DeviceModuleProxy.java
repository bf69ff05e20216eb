/*
 * Wraps the device module singleton for callers, offering asynchronous variants that each build a
 * BaseRunnable bound to a BaseHandler and report back through handler messages, along with
 * synchronous pass-throughs. Success messages use what 1 with the result as obj, except in
 * asynRefreshDevice and asynWaitOnline, which send empty messages. The uuid-based media key calls
 * first resolve the uuid to a DeviceInfo with getDevice and then query by that device's serial
 * code.
 */
package com.android.business.device;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.velvara.logmodule.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceModuleProxy{

    /**
     * Set once in the private constructor to the DeviceModuleImpl singleton; every call in this
     * class goes through it.
     */
    private DeviceModuleInterface deviceModule = null;

    public static DeviceModuleProxy getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        static DeviceModuleProxy instance = new DeviceModuleProxy();
    }

    public void asynGetCurrentMediaVK(final String devUuid,final BaseHandler handler){
        // Nothing here calls run or submits the runnable; constructing the BaseRunnable with the
        // handler is the only step taken.
        new  BaseRunnable(handler) {
                @Override
                public void doBusiness() throws BusinessException{
                    
                    //devUuid to devSnCode and then query currentMediaVK
                    DeviceInfo tempDeviceInfo = DeviceModuleProxy.this.getDevice(devUuid);
                    // If getDevice throws, doBusiness sends no message and the BusinessException
                    // propagates out of doBusiness to BaseRunnable.
                    VictoryKey currentMediaVK = deviceModule.getCurrentMediaVK(tempDeviceInfo.getSnCode());
                    
                    handler.obtainMessage(1, currentMediaVK).sendToTarget();
                }
        };
    }
    
    public void asynGetCurrentMediaVKs(final List<String> devUuids, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Keyed by the given uuid, so a repeated uuid yields a single entry. The map is
                // sent only after every lookup succeeds, and one failed getDevice aborts the whole
                // batch without a partial map.
                HashMap<String, VictoryKey> vkMap = new HashMap<String, VictoryKey>();
                
                for (String tempUuid : devUuids) {
                    DeviceInfo tempDeviceInfo = DeviceModuleProxy.this.getDevice(tempUuid);
                    VictoryKey tempVk = deviceModule.getCurrentMediaVK(tempDeviceInfo
                            .getSnCode());
                    vkMap.put(tempUuid, tempVk);
                }
                
                handler.obtainMessage(1, vkMap).sendToTarget();
            }
        };
    }
    
    public void asynGetDeviceInfo(final String devUuid, final BaseHandler handler) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                // The module gives null when the remote query does not return exactly one device,
                // so the message obj may be null.
                DeviceInfo tempDeviceInfo = deviceModule.asynGetDeviceInfo(devUuid);
                handler.obtainMessage(1, tempDeviceInfo).sendToTarget();
            }

        };
    }

    public void asynGetMediaVKs(final String devUuid, final long startTime, final long endTime, final BaseHandler handler){
        new  BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException{
                DeviceInfo tempDeviceInfo = DeviceModuleProxy.this.getDevice(devUuid);
                List<VictoryKey> result = deviceModule.getMediaVKs(tempDeviceInfo.getSnCode(), startTime, endTime);
                handler.obtainMessage(1, result).sendToTarget();
            }

        };
    }

    public void asynInit(final BaseHandler handler){
        new BaseRunnable(handler) {
                @Override
                public void doBusiness(){
                    boolean result = deviceModule.Init();
                    handler.obtainMessage(1, result).sendToTarget();
                }
       };
    }
    
    public void asynIsOnline(final String devUuid, final BaseHandler handler){
        final String deviceSnCode = devUuid;
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                boolean result = deviceModule.isOnline(deviceSnCode);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    public void asynRefreshDevice(final String devUuid, final BaseHandler handler) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                boolean ret = deviceModule.refreshDevice(devUuid);
                // The refresh result is coded in what alone: 1 for true and 2 for false, with no
                // obj.
                handler.sendEmptyMessage(ret ? 1
                        : 2);
            }
        };
    }

    public void asynUninit(final BaseHandler handler){
        new BaseRunnable(handler) {
                @Override
                public void doBusiness(){
                    boolean result = deviceModule.Uninit();
                    handler.obtainMessage(1, result).sendToTarget();
                }
        };
    }

    public void asynWaitOnline(final String devUuid, final BaseHandler handler){
        final String deviceSnCode = devUuid;
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                // Polls every 2000 ms while handler.canRun() holds, and sends a single empty
                // what-1 message once the device reports online. If canRun turns false first, the
                // loop ends without sending any message.
                while (handler.canRun()) {
                    boolean result = deviceModule.isOnline(deviceSnCode);
                    if (result == false) {//如果设备当前为离线，则睡眠2000ms继续判断；否则直接返回结果
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            // An interrupt is only printed; the loop keeps polling.
                            e.printStackTrace();
                        }
                    } else {
                        handler.sendEmptyMessage(1);
                        break;
                    }
                }
            }
                
        };
    }

    public void clearCacheDevices(){
        // Destroying the cached devices and then resetting the flag means isAllDevLoadFinished
        // reports false until a later load sets it again.
        deviceModule.destroyAllDevice();
        deviceModule.setAllDevLoadFinished(false);
    }

    public int getAllDeviceCount(){
        return deviceModule.getAllDeviceCount();
    }
    
    public ArrayList<DeviceInfo> getAllDeviceList(){
        LogHelper.debug(getClass().getSimpleName(), "getAllDeviceList");
        return deviceModule.getAllDeviceList();
    }

    public DeviceModuleInterface getBusiness() {
        return deviceModule;
    }

    public DeviceInfo getDevice(String devUuid) throws BusinessException {
        return deviceModule.getDevice(devUuid);
    }

    public DeviceInfo getDeviceBySnCode(String devSnCode) throws BusinessException{
        return deviceModule.getDeviceBySnCode(devSnCode);
    }

    public int getDeviceCountByType(DeviceType devType){
        return deviceModule.getDeviceCountByType(devType);
    }

    public String getDeviceUuidBySnCode(String devSnCode) throws BusinessException{
        // Looks the device up by serial code and returns its uuid; a BusinessException from the
        // lookup propagates to the caller.
        String uuid = deviceModule.getDeviceBySnCode(devSnCode).getUuid();
        return uuid;
    }

    public void init(){
        // Starts DeviceManager through addWatcher; this path is separate from asynInit, which only
        // calls Init.
        deviceModule.addWatcher();
    }

    public boolean isMultiChannel(String devUuid) throws BusinessException{
        return deviceModule.isMultiChannel(devUuid);
    }

    private DeviceModuleProxy() {
        deviceModule = DeviceModuleImpl.getInstance();
    }

}
