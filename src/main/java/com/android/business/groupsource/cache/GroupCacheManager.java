/*
 * Holds the organisation tree in memory as an insertion-ordered map from group id to Group, plus a
 * root reference, and mirrors each group's device and channel ids into the shared relation
 * singletons. loadAllGroup replaces everything from the platform; loadGroupInfo, reLoadGroup and
 * deleteGroup patch single groups afterwards. Every read and write of the map and root runs under
 * this object's lock, and the network queries happen before that lock is taken.
 */
package com.android.business.groupsource.cache;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The organisation tree in memory: the groups loaded from the platform, and for each group the ids of its
 * devices and channels (GroupDeviceIdRelation, GroupChannelIdRelation).
 */
public class GroupCacheManager {
    private static final GroupCacheManager INSTANCE = new GroupCacheManager();

    /**
     * Keeps the platform's order, which getAllGroupInfo and ties in getChildGroups follow; a
     * repeated id overwrites the value but keeps its first position.
     */
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private Group root;
    /**
     * Volatile so that isLoadingAllGroup can read it without the lock while a load runs on another
     * thread.
     */
    private volatile boolean loadingAll;

    public static GroupCacheManager getInstance() {
        return INSTANCE;
    }

    private GroupCacheManager() {
    }

    /** Loads every group visible to the user from the platform, replacing the cache. */
    public void loadAllGroup() throws BusinessException {
        // Raised before the network query and lowered in finally, so the flag is true for the
        // whole load and false again even when the load throws.
        loadingAll = true;
        try {
            List<GroupInfo> list = DataAdapterImpl.getInstance().queryGroup(null);
            if (list == null || list.isEmpty()) {
                // A null or empty answer fails before anything is cleared, so the previous cache
                // survives.
                throw new BusinessException(10);
            }
            synchronized (this) {
                clearGroupData();
                for (GroupInfo info : list) {
                    put(info);
                }
                // The first group the platform returns becomes the root.
                root = groups.get(list.get(0).getGroupId());
            }
        } finally {
            loadingAll = false;
        }
    }

    private void put(GroupInfo info) {
        groups.put(info.getGroupId(), new Group(info));
        // put also overwrites the group's entries in the shared relation maps, so a reload updates
        // device and channel membership too.
        GroupDeviceIdRelation.instance().setDevices(info.getGroupId(), info.getDevList());
        GroupChannelIdRelation.instance().setChannels(info.getGroupId(), info.getChannelList());
    }

    /** Reloads one group (its name and its device and channel ids) from the platform. */
    public void loadGroupInfo(String groupId) throws BusinessException {
        GroupInfo info = DataAdapterImpl.getInstance().queryGroupInfo(groupId);
        synchronized (this) {
            Group old = groups.get(groupId);
            if (old != null) {
                // The cached parent id and child flag win over the fetched ones, so a reload keeps
                // the group in its place in the tree.
                info.setGroupParentId(old.mData.getGroupParentId());
                info.setHasChild(old.mData.isHasChild());
            }
            put(info);
        }
    }

    /** Loads a new group under its parent. */
    public void reLoadGroup(String groupId, String parentId) throws BusinessException {
        loadGroupInfo(groupId);
        synchronized (this) {
            // The parent id is set even when that parent is not cached; only a cached parent gets
            // its child flag raised.
            groups.get(groupId).mData.setGroupParentId(parentId);
            Group parent = groups.get(parentId);
            if (parent != null) {
                parent.mData.setHasChild(true);
            }
        }
    }

    public boolean isLoadingAllGroup() {
        return loadingAll;
    }

    public synchronized Group getRootGroup() throws BusinessException {
        if (root == null) {
            throw new BusinessException(5);
        }
        return root;
    }

    public synchronized Group getGroup(String groupId) throws BusinessException {
        Group g = groupId == null ? null : groups.get(groupId);
        if (g == null) {
            throw new BusinessException(5);
        }
        return g;
    }

    public synchronized boolean containGroup(String groupId) {
        // An empty or null id asks whether any tree is loaded at all.
        return TextUtils.isEmpty(groupId) ? root != null : groups.containsKey(groupId);
    }

    public synchronized boolean hasData() {
        return root != null;
    }

    public synchronized List<GroupInfo> getAllGroupInfo() {
        List<GroupInfo> list = new ArrayList<>();
        for (Group g : groups.values()) {
            list.add(g.mData);
        }
        return list;
    }

    /** The child groups of a group, by their sort. */
    public synchronized List<GroupInfo> getChildGroups(String parentId) {
        List<GroupInfo> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (parentId != null && parentId.equals(g.mData.getGroupParentId())) {
                list.add(g.mData);
            }
        }
        // Collections.sort is stable, so equal sort values keep cache order; e.g. sorts 3, 1, 1
        // come out 1, 1, 3, with the two 1s in map order. A null parent id matches nothing and
        // gives an empty list.
        Collections.sort(list, new Comparator<GroupInfo>() {
            @Override
            public int compare(GroupInfo a, GroupInfo b) {
                return Integer.compare(a.getSort(), b.getSort());
            }
        });
        return list;
    }

    /** Removes a group and its child groups. */
    public synchronized void deleteGroup(String groupId) throws BusinessException {
        // Fails with code 5 for an unknown id before anything is removed. The recursion then
        // removes descendants before the group itself, re-entering this same lock.
        getGroup(groupId);
        for (GroupInfo child : getChildGroups(groupId)) {
            deleteGroup(child.getGroupId());
        }
        groups.remove(groupId);
        GroupDeviceIdRelation.instance().removeGroup(groupId);
        GroupChannelIdRelation.instance().removeGroup(groupId);
        if (root != null && groupId.equals(root.mData.getGroupId())) {
            root = null;
        }
    }

    public synchronized void clearGroupData() {
        groups.clear();
        root = null;
        // Clearing also wipes the shared relation singletons, not only this cache.
        GroupDeviceIdRelation.instance().clear();
        GroupChannelIdRelation.instance().clear();
    }

    /** The names of the groups from the root down to this group. */
    public synchronized List<String> getParentGroupNameList(String groupId) throws BusinessException {
        List<String> names = new ArrayList<>();
        Group g = getGroup(groupId);
        while (g != null) {
            // Walks parent ids upward, inserting each name at the front, and stops at a null
            // parent or one not cached; e.g. HQ > East > Floor1, asked for Floor1, gives [HQ,
            // East, Floor1].
            names.add(0, g.mData.getGroupName());
            String parent = g.mData.getGroupParentId();
            g = parent == null ? null : groups.get(parent);
        }
        return names;
    }
}
