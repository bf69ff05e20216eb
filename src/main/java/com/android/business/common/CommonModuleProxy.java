/*
 * Gives app code one lazily created entry point to the common module: each call forwards to the
 * CommonModuleImpl singleton, and a few methods add their own work. The asyn methods wrap the call
 * in a BaseRunnable built with the caller's handler and post results as message what 1. Alarm
 * acceptance is delegated to MessageModuleProxy. The device-state notify flag is kept in
 * preferences under a key local to this class, using the application context that initEnvironment
 * stored.
 */
package com.android.business.common;

import android.content.Context;

import com.android.business.entity.EnvironmentInfo;
import com.android.business.message.MessageModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.android.business.entity.FtpServerInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushInterface;

import java.util.List;

import org.json.JSONObject;

public class CommonModuleProxy {
    /**
     * Lock for the double-checked creation in getInstance; the volatile field ensures a thread
     * that sees it non-null also sees the fully built proxy.
     */
    private static final Object _CommonModuleProxyLock = new Object();
    private static volatile CommonModuleProxy _CommonModuleProxy;

    private static final String NOTIFY_DEV_STATE = "NOTIFY_DEV_STATE";
    private CommonModuleInterface commonModule = CommonModuleImpl.getInstance();


    public static CommonModuleProxy getInstance() {
        if (_CommonModuleProxy == null) {
            synchronized (_CommonModuleProxyLock) {
                if (_CommonModuleProxy == null) {
                    _CommonModuleProxy = new CommonModuleProxy();
                }
            }
        }
        return _CommonModuleProxy;
    }

    private CommonModuleProxy() {
    }

    public EnvironmentInfo initEnvironment(Context context) throws Exception {
        return commonModule.initEnvironment(context);
    }

    /**
     * 获取系统相关信息
     * 
     * @return EnvironmentInfo
     */
    public EnvironmentInfo getEnvironmentInfo() {
        return commonModule.getEnvInfo();
    }

    /**
     * 设置服务器地址
     * 
     * @param ip ip:port
     */
    @Deprecated
    public EnvironmentInfo setHost(String ip) {
        // The port must already be part of the string; the module saves it exactly as given.
        return commonModule.setHost(ip);
    }

    public void setIMEI(String mac) {
        commonModule.setIMEI(mac);
    }

    /**
     * 设置推送通知
     * 
     * @param enable true or false
     */
    public void enablePushNotification(boolean enable) {
        commonModule.enablePushNotification(enable);
    }

    /**
     * 获得推送状态
     * 
     * @return boolean
     */
    public boolean isPushNotificationEnabled() {
        return commonModule.isPushNotificationEnabled();
    }

    public int getPlatformType() {
        return commonModule.getPlatformType();
    }

    /**
     * 获取平台
     */
    public String getPlatform() {
        return commonModule.getPlatform();
    }

    /**
     * 设置平台
     * @param platform
     */
    public void setPlatform(String platform) {
        commonModule.setPlatform(platform);
    }

    public void setPlatformSDKPackageName(String platformSDKPackageName) throws BusinessException
    {
        commonModule.initSDKType(platformSDKPackageName);
    }



    /**
     * 获取平台版本
     */
    public String getPlatformVersion() {
        return commonModule.getPlatformVersion();
    }

    /**
     * 设置平台版本
     * @param platformVersion
     */
    public void setPlatformVersion(String platformVersion) {
        commonModule.setPlatformVersion(platformVersion);
    }

    /***
     * 与服务器通信，发送普通json
     *
     * @param method 请求的方法名称
     * @param jsonParam json的参数
     * @param mdlType  模式类型
     * @param transtype  透传方式
     * @param handler 处理接口
     */

    public void asynSendGeneralJson(final String method, final JSONObject jsonParam,
                                         final int mdlType, final int transtype, BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String res=commonModule.generalJsonTransport(method, jsonParam, mdlType, transtype);
                // The reply string, which may be null, is posted as message what 1; the handler is
                // used without a null check here.
                handler.obtainMessage(1, res).sendToTarget();
            }
        };
    }
    /**
     * 设置云台步长
     * @param strSN 设备SN
     * @param ptzStep 云台步长
     */
    public void setPtzSetp(String strSN, int ptzStep) {
        // The SN is used as the preference name, so the step is stored under strSN+PTZ_STEP.
        commonModule.setPtzStep(strSN, ptzStep);
    }

    /**
     * 获取云台步长
     * @param strSN 设备SN
     * @return 云台步长
     */
    public int getPtzStepConfig(String strSN) {
       return commonModule.getPtzStep(strSN);
    }

    /**
     * 设置是否录像组织树显示设备节点
     * @param b   是否显示设备节点
     * @param isSave 是否同时更新当前值
     */
    public void setGroupTreeShowDeviceNode(boolean b, boolean isSave) {
        // Always saves b; isSave only controls whether the in-memory flag changes immediately.
        commonModule.setGroupTreeShowDevNode(b, isSave);
    }


    /**
     * 录像组织树是否有显示设备节点的配置
     */
    public boolean hasGroupTreeShowDevNodeConfig(){
        return commonModule.hasGroupTreeDevNodeShowCfg(); 
    }

    /**
     * 是否录像组织树显示设备节点
     */
    public boolean getGroupTreeShowDeviceNode() {
       return commonModule.isGroupTreeShowDevNode();
    }


    /**
     * 配置是否订阅指定消息
     * @param type 消息类型
     * @param isSubscribe
     */
    public void setSubscribeMsg(int type,boolean isSubscribe){
        commonModule.setSubscribeMsg(type,isSubscribe);
    }

    public void setMQEnable(boolean enable) {
        commonModule.setMQEnable(enable);
    }

    /**
     * 异步获取域类型
     * @param domainId
     * @param handler
     */
    public void asynGetDomainTypeByDomainID(final int domainId, final BaseHandler handler){
        new BaseRunnable(handler){
            @Override
            public void doBusiness() throws BusinessException {
                int domainType=commonModule.getDomainTypeByDomainID(domainId);
                // The domain type is posted boxed as Integer with what 1; unknown ids arrive as
                // the DSSPlantForm type.
                handler.obtainMessage(1, Integer.valueOf(domainType)).sendToTarget();
            }
        };
    }

    /**
     * 查询所有域信息
     * @param handler
     */
    public void asynQueryAllDomainInfo(final BaseHandler handler){
        new BaseRunnable(handler){
            @Override
            public void doBusiness() throws BusinessException {
                // Only fills the module's domain cache; this body posts no result message.
                commonModule.queryAllDomainInfo();
            }
        };
    }

    /***
     * 获取告警的ftp信息
     */
    public FtpServerInfo getAlarmImgFtpInfo(){
        return commonModule.getAlarmImgFtpInfo();
    }

    public CommonModuleInterface getBusiness(){
        return commonModule;
    }

    public void initPushTypes(List<PushInterface.PushType> pushTypes) {
        commonModule.initPushTypes(pushTypes);
    }

    public void setDeviceTreeCompress(boolean isCompress) {
        commonModule.setDeviceTreeCompress(isCompress);
    }

    /**
     * 获取dpsdk的handle
     */
    public long getDPSDKEntity() throws BusinessException{
        return commonModule.getDPSDKEntity();
    }


    public void addAppModule(int moduleId){
        commonModule.addAppModule(moduleId);
    }

    /**
     * 判断是否配置了门禁模块
     */
    public boolean isConfigDoorModule(){
        try {
            List<Integer> integerList=commonModule.getConfigExtraModule();
            // True only when an extra-module list exists and contains id 5; no list yet means
            // false.
            if(integerList!=null){
                return integerList.contains(5);
            }
        }catch (BusinessException e){
            e.printStackTrace();
        }
        return false;
    }

    /*设置webport*/
    public void setWebPort(int webport) {
        commonModule.setWebPort(webport);
    }

    /*获取webport*/
    public int getWebPort() {
        return commonModule.getWebPort();
    }

    /** Whether alarms are received (some base alarm group subscribed). */
    public boolean getAcceptAlarmConfig() {
        return MessageModuleProxy.instance().isSubscribeAlarm();
    }

    /** Subscribes (accept) or unsubscribes every base alarm group; a given handler gets what 1 when done. */
    public void setAcceptAlarmConfig(final boolean accept, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                MessageModuleProxy.instance().setSubscribeAlarm(accept);
                // Unlike the other asyn methods, a null handler is allowed and simply gets no
                // message; the message obj is the boxed accept flag.
                if (handler != null) {
                    handler.obtainMessage(1, accept).sendToTarget();
                }
            }
        };
    }

    /** Whether the device tree follows device state changes (a stored setting, off until set). */
    public boolean isNotifyDevState() {
        // Reads through the application context stored by initEnvironment, so it needs
        // initialization first.
        return PreferenceHelper.getInstance(commonModule.getEnvInfo().getApplication()).getBoolean(NOTIFY_DEV_STATE, false);
    }

    public void setNotifyDevState(boolean notify) {
        // Stored under this class's own key, persisted across restarts and read back by
        // isNotifyDevState.
        PreferenceHelper.getInstance(commonModule.getEnvInfo().getApplication()).putBoolean(NOTIFY_DEV_STATE, notify);
    }
}
