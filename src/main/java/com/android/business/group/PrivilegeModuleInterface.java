package com.android.business.group;

import com.android.business.entity.ShareInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 权限管理相关
 */
public interface PrivilegeModuleInterface {

    /**
     * 查询对当前登录用户授权的用户列表
     *
     * @param chnuuid 通道uuid
     * @return 授权信息列表
     * @throws BusinessException
     */
    List<ShareInfo> getAuthorityUserList(String chnuuid) throws
            BusinessException;

    /**
     * 获取角色信息
     *
     * @return 角色信息列表
     */
    List<UserRoleInfo> getRoleInfo();

    /**
     * 是否有删除设备权限
     *
     * @param devUuid 设备uuid
     * @return true-有删除权限
     * @throws BusinessException
     */
    boolean hasDelDevPrivilege(String devUuid) throws BusinessException;

    /**
     * 判断用户是否有操纵组权限
     *
     * @param groupUuid 组uuid
     * @param privilege 请求的操纵的权限
     * @return true-有权限
     */
    boolean hasGroupPrivilege(String groupUuid, int privilege);

    /**
     * 判断用户是否有操纵通道权限
     *
     * @param cstmUuid 自定义树uuid
     * @param nRight   请求的操纵权限类型
     * @return true-有权限
     */
    boolean hasPrivilegeByChnlUuid(String cstmUuid, int nRight);

    /**
     * 获取用户是否有操纵通道权限忽略授权
     *
     * @param channelUuid 请求通道UUID
     * @param nRight      请求的操纵权限
     * @return true-有权限
     */
    boolean hasPrivilegeByChnlUuidNoAuthorize(String channelUuid, int nRight);

    /**
     * 判断用户是否有操纵设备权限
     *
     * @param deviceUuid 设备uuid
     * @param nRight     权限id
     * @return true-有权限
     */
    boolean hasPrivilegeByDevUuid(String deviceUuid, int nRight);

    /**
     * 获取用户是否有操作设备权限忽略授权
     *
     * @param deviceUuid 请求设备id
     * @param nRight     请求的操作设备权限
     * @return true-有权限
     */
    boolean hasPrivilegeByDevUuidNoAuthorize(String deviceUuid, int nRight);

    /**
     * 获取当前用户是否有权播放视频流
     *
     * @param cstmUuid 设备树节点Uuid
     * @return 当有权播放返回true；否则，返回false
     */
    boolean hasPrivilegePlayRealStreamByChnlUuid(String cstmUuid);

    /**
     * 查询是否与当前通道绑定拥有的权限
     *
     * @param uuid      通道uuid
     * @param rightType 权限类型：1监视，2回放
     */
    boolean hasRightByChannelUuID(String uuid, int rightType);

    /**
     * 查询是否与当前设备绑定拥有的权限
     *
     * @param uuid      设备uuid
     * @param rightType 权限类型
     */
    boolean hasRightByDevUuID(String uuid, int rightType);

    /**
     * 查询是否与当前设备是否拥有监控权限
     *
     * @param uuid 设备uuid
     */
    boolean hasVideoRightByDevUuID(String uuid);
}
