/*
 * Gives callers one entry point to privilege queries through a singleton whose private constructor
 * binds privilegeModule to PrivilegeModuleImpl's instance; each method then forwards to it. Named
 * helpers such as hasMonitorRight or hasTalkRight fix the right-type code passed to
 * hasRightByChannelUuID, so callers pass only a channel uuid. The two asyn methods wrap a query in
 * a BaseRunnable and report its list to the given BaseHandler as a message with what 1.
 */
package com.android.business.group;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.ShareInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 权限管理相关
 */
public class PrivilegeModuleProxy {
    /**
     * Set once in the constructor and never reassigned in this class, so every call below goes to
     * the PrivilegeModuleImpl singleton.
     */
    private PrivilegeModuleInterface privilegeModule = null;

    /**
     * Class-holder idiom: the instance, and with it the PrivilegeModuleImpl binding, is created on
     * the first call.
     */
    public static PrivilegeModuleProxy getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        static PrivilegeModuleProxy instance = new PrivilegeModuleProxy();
    }

    /**
     * mBaseHandler返回msg.what = 1时，msg.obj：List<ShareInfo> 返回授权用户列表
     */
    public void asynGetAuthorityUserList(final String chnlUuid, final BaseHandler mBaseHandler) {
        // Only the BaseRunnable is constructed here; the query itself runs in doBusiness. Its list
        // goes back through obtainMessage(1, list).sendToTarget(), so the handler reads the list
        // from msg.obj when msg.what is 1. A BusinessException from the query leaves doBusiness
        // before any message is sent.
        new BaseRunnable(mBaseHandler) {

            @Override
            public void doBusiness() throws BusinessException {
                List<ShareInfo> list = privilegeModule.getAuthorityUserList(chnlUuid);
                mBaseHandler.obtainMessage(1, list).sendToTarget();
            }
        };
    }

    /**
     * mBaseHandler返回msg.what = 1时，msg.obj：List<UserRoleInfo> 权限信息列表
     */
    public void asynGetRoleInfo(final BaseHandler mBaseHandler) {
        // Follows the same pattern as asynGetAuthorityUserList, except that getRoleInfo declares
        // no checked exception, so doBusiness has no throws clause.
        new BaseRunnable(mBaseHandler) {

            @Override
            public void doBusiness() {
                List<UserRoleInfo> list = privilegeModule.getRoleInfo();
                mBaseHandler.obtainMessage(1, list).sendToTarget();
            }
        };
    }

    /**
     * Exposes the bound implementation for queries this class does not wrap, such as
     * hasGroupPrivilege or a synchronous getRoleInfo.
     */
    public PrivilegeModuleInterface getBusiness() {
        return privilegeModule;
    }

    /**
     * 是否有删除设备权限
     * @param devUuid 设备uuid
     * @return true-有删除权限
     * @throws BusinessException
     */
    public boolean hasDelDevPrivilege(String devUuid) throws BusinessException {
        return privilegeModule.hasDelDevPrivilege(devUuid);
    }

    /**
     * 判断是否拥有播放录像权限
     */
    public boolean hasRecordPlayRight(String chnuuid) {
        // Code 2 is the playback right type listed on hasRightByChannelUuID in
        // PrivilegeModuleInterface; hasMonitorRight passes 1 the same way.
        return privilegeModule.hasRightByChannelUuID(chnuuid, 2);
    }

    /**
     * 判断是否拥有监控权限类型
     */
    public boolean hasMonitorRight(String chnuuid) {
        return privilegeModule.hasRightByChannelUuID(chnuuid, 1);
    }

    /**
     * 查询是否与当前通道绑定拥有的权限
     *
     * @param uuid, 通道uuid
     * @param rightType, 权限类型
     */
    public boolean hasRightByChannelUuId(String uuid, int rightType) {
        return privilegeModule.hasRightByChannelUuID(uuid, rightType);
    }

    /**
     * 查询是否与当前设备绑定拥有的权限
     *
     * @param uuid, 设备uuid
     * @param rightType, 权限类型
     */
    public boolean hasRightsByDevUuId(String uuid, int rightType) {
        return privilegeModule.hasRightByDevUuID(uuid, rightType);
    }

    /**
     * 判断是否拥有云台控制权限
     */
    public boolean hasPTZControlRight(String chnuuid) {
        // The right-type code 8 is fixed here. Like 65536 and 16384 below, it goes unchanged to
        // hasRightByChannelUuID.
        return privilegeModule.hasRightByChannelUuID(chnuuid, 8);
    }

    /**
     * 判断是否拥有预置点控制权限
     */
    public boolean hasPrePointControlRight(String chnuuid) {
        return privilegeModule.hasRightByChannelUuID(chnuuid, 65536);
    }

    /**
     * 判断用户是否有操纵通道权限
     *
     * @param cstmUuid 自定义树uuid
     * @param nRight 请求的操纵权限类型
     * @return true-有权限
     */
    public boolean hasPrivilegeByChnlUuid(String cstmUuid, int nRight) {
        return privilegeModule.hasPrivilegeByChnlUuid(cstmUuid, nRight);
    }

    /**
     * 获取用户是否有操纵通道权限忽略授权
     *
     * @param channelUuid 请求通道UUID
     * @param nRight      请求的操纵权限
     * @return true-有权限
     */
    public boolean hasPrivilegeByChnlUuidNoAuthorize(String channelUuid, int nRight) {
        return privilegeModule.hasPrivilegeByChnlUuidNoAuthorize(channelUuid, nRight);
    }

    /**
     * 判断用户是否有操纵设备权限
     *
     * @param deviceUuid 设备uuid
     * @param nRight 权限id
     * @return true-有权限
     */
    public boolean hasPrivilegeByDevUuid(String deviceUuid, int nRight) {
        return privilegeModule.hasPrivilegeByDevUuid(deviceUuid, nRight);
    }

    /**
     * 获取用户是否有操作设备权限忽略授权
     *
     * @param deviceUuid 请求设备id
     * @param nRight     请求的操作设备权限
     * @return true-有权限
     */
    public boolean hasPrivilegeByDevUuidNoAuthorize(String deviceUuid, int nRight) {
        return privilegeModule.hasPrivilegeByDevUuidNoAuthorize(deviceUuid, nRight);
    }

    /**
     * 获取当前用户是否有权播放视频流
     *
     * @param cstmUuid 设备树节点Uuid
     * @return 当有权播放返回true,否则,返回false
     */
    public boolean hasPrivilegePlayRealStreamByChnlUuid(String cstmUuid) {
        return privilegeModule.hasPrivilegePlayRealStreamByChnlUuid(cstmUuid);
    }

    /**
     * 当前用户是否有对讲权限
     *
     * @return 当有权返回true, 否则, 返回false
     */
    public boolean hasTalkRight(String cstmUuid) {
        // Although the parameter is named cstmUuid, it is passed as the channel uuid of
        // hasRightByChannelUuID together with code 16384.
        return privilegeModule.hasRightByChannelUuID(cstmUuid, 16384);
    }

    /**
     * Binds the implementation before getInstance can return, so no method here sees
     * privilegeModule as null.
     */
    private PrivilegeModuleProxy() {
        privilegeModule = PrivilegeModuleImpl.getInstance();
    }
}
