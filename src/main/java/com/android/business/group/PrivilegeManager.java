/*
 * Answers rights questions from the channels ChannelModuleImpl has loaded: the channel and device
 * checks share two helpers, while the share, role and delete-device queries return fixed answers.
 */
package com.android.business.group;

import com.android.business.device.ChannelModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ShareInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * Rights checks on the loaded channels: a right is a mask over a channel's rights bits
 * (1 live, 2 playback, 0x2000 video talk, ...); a device has a right when one of its channels has it.
 */
public class PrivilegeManager {
    /**
     * Created eagerly when the class loads, and shared by every caller.
     */
    private static final PrivilegeManager INSTANCE = new PrivilegeManager();

    public static PrivilegeManager getInstance() {
        return INSTANCE;
    }

    /** Users the channel is shared with: the platform keeps no shares. */
    public List<ShareInfo> getAuthorityUserList(String channelUuid) throws BusinessException {
        // Always returns a fresh empty list; nothing here throws despite the throws clause.
        return new ArrayList<>();
    }

    /** Roles of the user: the platform gives none. */
    public List<UserRoleInfo> getRoleInfo() {
        return new ArrayList<>();
    }

    /** Deleting devices is not done from the app. */
    public boolean hasDelDevPrivilege(String devUuid) throws BusinessException {
        return false;
    }

    public boolean hasRightByChannelUuID(String channelUuid, int right) {
        ChannelInfo c = ChannelModuleImpl.getInstance().getChannel(channelUuid);
        // One shared bit is enough: rights 0x3 with right 2 gives 3 & 2 = 2, so true, while right
        // 0x2000 gives 0, so false. An unknown channel gives false.
        return c != null && (c.getRights() & right) != 0;
    }

    public boolean hasRightByDevUuID(String deviceUuid, int right) {
        try {
            // A device whose channel list is empty, or can't be read, has no right.
            for (ChannelInfo c : ChannelModuleImpl.getInstance().getChannelList(deviceUuid)) {
                if ((c.getRights() & right) != 0) {
                    return true;
                }
            }
        } catch (BusinessException e) {
            return false;
        }
        return false;
    }

    public boolean hasPrivilegeByChnlUuid(String channelUuid, int right) {
        return hasRightByChannelUuID(channelUuid, right);
    }

    /**
     * Gives the same answer as hasPrivilegeByChnlUuid, since there is no separate authorisation
     * step here.
     */
    public boolean hasPrivilegeByChnlUuidNoAuthorize(String channelUuid, int right) {
        return hasRightByChannelUuID(channelUuid, right);
    }

    public boolean hasPrivilegeByDevUuid(String deviceUuid, int right) {
        return hasRightByDevUuID(deviceUuid, right);
    }

    /**
     * Gives the same answer as hasPrivilegeByDevUuid.
     */
    public boolean hasPrivilegeByDevUuidNoAuthorize(String deviceUuid, int right) {
        return hasRightByDevUuID(deviceUuid, right);
    }

    public boolean hasPrivilegePlayRealStreamByChnlUuid(String channelUuid) {
        // Bit 1 is the live right.
        return hasRightByChannelUuID(channelUuid, 1);
    }
}
