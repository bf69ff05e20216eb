/*
 * Declares the common-module operations that CommonModuleImpl implements and CommonModuleProxy
 * forwards to: environment setup, host, push, PTZ step, device-tree display, domain lookup,
 * platform values and general JSON requests. In the implementation initEnvironment must run first,
 * since most settings are persisted through the application context it stores.
 */
package com.android.business.common;

import android.content.Context;

import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushInterface;
import com.android.business.push.export.PushWatcher;

import java.util.List;

import org.json.JSONObject;

public interface CommonModuleInterface {

    void setIMEI(String mac);

    /**
     * Takes the Application context; in CommonModuleImpl any other context throws, and push types
     * and the MQ flag must be set beforehand to be applied.
     */
    public EnvironmentInfo initEnvironment(Context context) throws Exception;

    public EnvironmentInfo getEnvInfo();

    void queryAllDomainInfo() throws BusinessException;

    /**
     * In CommonModuleImpl an unknown id returns the DSSPlantForm domain type instead of failing.
     */
    int getDomainTypeByDomainID(int domain_id) throws BusinessException;

    void enablePushNotification(boolean enable);

    boolean isPushNotificationEnabled();

    void setPlatform(String platform);

    void setPlatformVersion(String platformVersion);

    void setPtzStep(String username, int ptzStep);

    /**
     * Reads the step saved for this name, falling back to the in-memory step when the stored value
     * reads 0.
     */
    int getPtzStep(String username);

    /**
     * 设置用户录像组织树是否显示设备节点
     * 
     * @param b 是否显示设备节点
     * @param bSave 是否同时更新当前值
     */
    void setGroupTreeShowDevNode(boolean b, boolean bSave);

    /**
     * 录像组织树是否有显示设备节点的的配置
     */
    boolean hasGroupTreeDevNodeShowCfg();

    /**
     * 录像组织树是否显示设备节点
     */
    boolean isGroupTreeShowDevNode();

    void setSubscribeMsg(int type,boolean isSubscribe);

    /**
     * 获取平台类型
     */
    int getPlatformType();

    /**
     * 获取平台
     *
     */
    String getPlatform();

    /**
     * 获取平台版本
     */
    String getPlatformVersion();

    /**
     * 设置webport
     */
    void setWebPort(int webPort);

    /**
     * 获取webport
     */
    int getWebPort();

    void configExtraModule(List<Integer> exModule);

    List<Integer> getConfigExtraModule();

    long getDPSDKEntity() throws BusinessException;

    void setDeviceTreeCompress(boolean isCompress);

    boolean setJpushWatcher(PushWatcher watcher);

    void initPushTypes(List<PushInterface.PushType> pushTypes);

    void initSDKType(String packageName) throws BusinessException;

    void setMQEnable(boolean mqEnable);

    /**
     * 获取告警图片FTP相关信息
     */
    FtpServerInfo getAlarmImgFtpInfo();


    void addAppModule(int moduuleId);

    /**
     * 普通的Http json交互
     * @param method
     * @param jsonParam
     * @param mdlType
     * @param transtype
     */
    String generalJsonTransport(String method, JSONObject jsonParam, int mdlType,
                                           int transtype) throws  BusinessException;


    EnvironmentInfo setHost(String host);

    /**
     * Saves host and port joined as "host:port".
     */
    EnvironmentInfo setHost(String host, int port);
}
