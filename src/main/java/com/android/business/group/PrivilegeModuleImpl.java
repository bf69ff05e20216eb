/*
 * Serves as the single PrivilegeModuleInterface implementation reached through getInstance. Every
 * privilege query except the group check goes straight to PrivilegeManager's singleton, and its
 * answer comes back unchanged. The class keeps no state of its own, so results and
 * BusinessExceptions come from PrivilegeManager.
 */
package com.android.business.group;

import com.android.business.entity.ShareInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public class PrivilegeModuleImpl implements PrivilegeModuleInterface{

    /**
     * Returns the holder's instance. The JVM creates it when Instance is first touched, so
     * construction is lazy and happens once even under concurrent calls.
     */
    public static PrivilegeModuleInterface getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        static PrivilegeModuleImpl instance = new PrivilegeModuleImpl();
    }

    @Override
    public List<ShareInfo> getAuthorityUserList(String chnlUuid) throws BusinessException {
        return PrivilegeManager.getInstance().getAuthorityUserList(chnlUuid);
    }

    @Override
    public List<UserRoleInfo> getRoleInfo() {
        return PrivilegeManager.getInstance().getRoleInfo();
    }

    @Override
    public boolean hasDelDevPrivilege(String devUuid) throws BusinessException {
        return PrivilegeManager.getInstance().hasDelDevPrivilege(devUuid);
    }

    /**
     * Answers false for every group uuid and right without asking PrivilegeManager, so callers
     * always see the group as not permitted.
     */
    @Override
    public boolean hasGroupPrivilege(String groupUuid, int right) {
        return false;
    }

    @Override
    public boolean hasPrivilegeByChnlUuid(String cstmUuid, int right) {
        return PrivilegeManager.getInstance().hasPrivilegeByChnlUuid(cstmUuid, right);
    }

    @Override
    public boolean hasPrivilegeByChnlUuidNoAuthorize(String channelUuid, int nRight) {
        return PrivilegeManager.getInstance().hasPrivilegeByChnlUuidNoAuthorize(channelUuid, nRight);
    }

    @Override
    public boolean hasPrivilegeByDevUuid(String devUuid, int right) {
        return PrivilegeManager.getInstance().hasPrivilegeByDevUuid(devUuid, right);
    }

    @Override
    public boolean hasPrivilegeByDevUuidNoAuthorize(String deviceUuid, int nRight) {
        return PrivilegeManager.getInstance().hasPrivilegeByDevUuidNoAuthorize(deviceUuid, nRight);
    }

    @Override
    public boolean hasPrivilegePlayRealStreamByChnlUuid(String chnlUuid) {
        return PrivilegeManager.getInstance().hasPrivilegePlayRealStreamByChnlUuid(chnlUuid);
    }

    @Override
    public boolean hasRightByChannelUuID(String uuid, int rightType) {
        return PrivilegeManager.getInstance().hasRightByChannelUuID(uuid,rightType);
    }

    @Override
    public boolean hasRightByDevUuID(String uuid, int rightType) {
        return PrivilegeManager.getInstance().hasRightByDevUuID(uuid,rightType);
    }

    /**
     * Reuses PrivilegeManager's device right check with the fixed right type 3, so a device uuid
     * "d1" becomes hasRightByDevUuID("d1", 3).
     */
    @Override
    public boolean hasVideoRightByDevUuID(String uuid) {
        return PrivilegeManager.getInstance().hasRightByDevUuID(uuid, 3);
    }

    /**
     * Private so that the holder's instance is the only one.
     */
    private PrivilegeModuleImpl() {}

}
