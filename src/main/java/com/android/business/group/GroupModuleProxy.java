/*
 * Wraps the group module behind one eagerly created instance. The synchronous calls forward to
 * GroupModuleInterface and turn failures into null or an empty list. The asynchronous calls wrap
 * the module call in a BaseRunnable bound to the caller's handler and post the result as a
 * message. The search variants gather the candidate device or channel ids themselves, hand them to
 * the module with an empty list to fill, and post that list.
 */
package com.android.business.group;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.device.ChannelModuleImpl;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screens call on the group (organisation tree) module: synchronous look-ups, and asynchronous
 * pages and searches answered on a BaseHandler (what 1 with the list; searches answer what 3).
 */
public class GroupModuleProxy {
    private static final GroupModuleProxy INSTANCE = new GroupModuleProxy();
    /**
     * Bound once when the proxy is created, so every call goes to the same GroupModuleImpl
     * instance.
     */
    private final GroupModuleInterface groupModule = GroupModuleImpl.getInstance();

    public static GroupModuleProxy getInstance() {
        return INSTANCE;
    }

    /**
     * Callers that use this bypass the proxy's error handling and receive BusinessException
     * directly.
     */
    public GroupModuleInterface getBusiness() {
        return groupModule;
    }

    public void init() {
        groupModule.init();
    }

    public void setLoadByGroupId(boolean loadByGroupId) {
        groupModule.setLoadByGroupId(loadByGroupId);
    }

    /** A group by id; null gives the root group; null when unknown. */
    public DataInfo getGroupInfoByUuid(String groupId) {
        // Only BusinessException is caught here; any other unchecked exception still reaches the
        // caller.
        try {
            return groupModule.getGroupInfo(groupId);
        } catch (BusinessException e) {
            return null;
        }
    }

    /** The names of the groups from the root down to the channel's group (empty when unknown). */
    public List<String> getChannelGroupNamePathes(String channelId) {
        try {
            // BusinessException is a RuntimeException, so module errors and any other unchecked
            // failure alike end as a fresh empty list.
            return groupModule.getChannelGroupPath(channelId);
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** The names of the groups from the root down to the device's group (empty when unknown). */
    public List<String> getDevChannelGroupNamePathes(DataInfo device) {
        try {
            // A null device throws NullPointerException here, which the RuntimeException catch
            // also turns into an empty list.
            return groupModule.getDeviceGroupPath(device.getUuid());
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Returns null on BusinessException, unlike the path look-ups above, so callers must tell null
     * apart from an empty list.
     */
    public List<ChannelInfo> getCustomTreeChannelListOfDev(String treeKey, String deviceId) {
        try {
            return groupModule.getCustomTreeChannelsOfDev(treeKey, deviceId);
        } catch (BusinessException e) {
            return null;
        }
    }

    /** A page of a group's children in the tree of the key (after lastData, up to pageSize). */
    public void asynGetGroupTreePageData(final String treeKey, final String groupId, final DataInfo lastData, final int pageSize,
                                         final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // A BusinessException thrown here leaves doBusiness before any message is sent, so
                // the handler gets no what 1.
                List<DataInfo> list = groupModule.getGroupTreePageData(treeKey, groupId, lastData, pageSize);
                // The list is copied so the handler holds its own list, and a null result becomes
                // an empty list.
                handler.obtainMessage(1, list == null ? new ArrayList<DataInfo>() : new ArrayList<>(list)).sendToTarget();
            }
        };
    }

    /** The sub-groups of a group (null: the top groups) in the tree of the key. */
    public void asynGetGroupList(final int treeKey, final String groupId, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Unlike the page call, the result is posted as returned: it is not copied and may
                // be null.
                handler.obtainMessage(1, groupModule.getGroupList(String.valueOf(treeKey), groupId)).sendToTarget();
            }
        };
    }

    /** A page of a group's devices or channels in the tree of the key. */
    public void asynBatchLoadGroupDevChannelDepth(final int treeKey, final String groupId, final DataInfo lastData, final int pageSize,
                                                  final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The int tree key is sent as text, so 2 becomes "2"; the result is posted without
                // a copy.
                handler.obtainMessage(1, groupModule.getGroupPageDevOrChlDepth(String.valueOf(treeKey), groupId, lastData, pageSize))
                        .sendToTarget();
            }
        };
    }

    /**
     * Builds the candidate ids for channel searches from every channel ChannelModuleImpl returns,
     * keeping its order and using getChnSncode as the id.
     */
    private List<String> allChannelIds() {
        List<String> ids = new ArrayList<>();
        for (ChannelInfo c : ChannelModuleImpl.getInstance().getAllChannelList(false)) {
            ids.add(c.getChnSncode());
        }
        return ids;
    }

    /** Channels of the tree whose name contains the key (what 3 with the list). */
    public void asynSearchGroupTreeChannelsDepth(final String treeKey, final String groupId, final String key, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ArrayList<ChannelInfo> found = new ArrayList<>();
                // The boolean result is ignored; matches are read from found, which the module
                // fills.
                groupModule.searchTreeChannelsInList(found, treeKey, allChannelIds(), key);
                handler.obtainMessage(3, found).sendToTarget();
            }
        };
    }

    /** Devices of the tree whose name contains the key (what 3 with the list). */
    public void asynSearchGroupTreeDevDepth(final String treeKey, final String groupId, final String key, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ArrayList<DataInfo> found = new ArrayList<>();
                // The candidates are every device id that GroupDeviceIdRelation holds.
                groupModule.searchTreeDevsInList(found, treeKey, GroupDeviceIdRelation.instance().getAllDevices(), key);
                handler.obtainMessage(3, found).sendToTarget();
            }
        };
    }

    /** Devices and channels of the tree whose name contains the key (what 3 with the list). */
    public void asynSearchGroupTreeDevChlDepth(final String treeKey, final String groupId, final String key, final BaseHandler handler) {
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                ArrayList<DataInfo> found = new ArrayList<>();
                groupModule.searchTreeDevsInList(found, treeKey, GroupDeviceIdRelation.instance().getAllDevices(), key);
                ArrayList<ChannelInfo> channels = new ArrayList<>();
                groupModule.searchTreeChannelsInList(channels, treeKey, allChannelIds(), key);
                // Devices come first and matching channels are appended, so one what 3 message
                // carries both; for example, one device match and two channel matches post a list
                // of three, with the device at index 0.
                found.addAll(channels);
                handler.obtainMessage(3, found).sendToTarget();
            }
        };
    }
}
