/*
 * Serves GroupSrcInterface straight from GroupCacheManager. The treeKey argument is ignored, so
 * every tree kind sees the same groups. A null group id stands for the level above the root, whose
 * only child is the root.
 */
package com.android.business.groupsource.cache;

import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.GroupSrcInterface;

import java.util.ArrayList;
import java.util.List;

/** Reads the organisation tree from the in-memory cache (the same groups for every tree kind). */
public class GroupCacheReader implements GroupSrcInterface {
    private static final GroupCacheReader INSTANCE = new GroupCacheReader();

    public static GroupCacheReader instance() {
        return INSTANCE;
    }

    @Override
    public List<GroupInfo> getChildGroups(String treeKey, String groupId) throws BusinessException {
        // Throws code 5 from the cache when no root is loaded.
        if (groupId == null) {
            List<GroupInfo> list = new ArrayList<>();
            list.add(GroupCacheManager.getInstance().getRootGroup().mData);
            return list;
        }
        return GroupCacheManager.getInstance().getChildGroups(groupId);
    }

    @Override
    public GroupInfo getGroup(String groupId) throws BusinessException {
        if (groupId == null) {
            // Unlike the child lookup, a missing root here yields null rather than an exception.
            return getRoot();
        }
        return GroupCacheManager.getInstance().getGroup(groupId).mData;
    }

    @Override
    public GroupInfo getNextSiblingGroup(String treeKey, String groupId, GroupInfo previousSibling) throws BusinessException {
        List<GroupInfo> list = getNextSiblingGroups(treeKey, groupId, previousSibling, 1);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<GroupInfo> getNextSiblingGroups(String treeKey, String groupId, GroupInfo preSibling, int count) throws BusinessException {
        List<GroupInfo> children = getChildGroups(treeKey, groupId);
        // Resumes after preSibling, found by indexOf; a preSibling not among the children gives -1
        // + 1 = 0 and restarts from the first child. E.g. with children [a, b, c]: pre a and count
        // 1 gives [b]; pre c gives from 3 and null; a count of 0 or less takes all the rest.
        int from = preSibling == null ? 0 : children.indexOf(preSibling) + 1;
        if (from >= children.size()) {
            return null;
        }
        // Copied, so callers may change the result without touching the list the cache built.
        return new ArrayList<>(children.subList(from, count <= 0 ? children.size() : Math.min(children.size(), from + count)));
    }

    @Override
    public GroupInfo getRoot() {
        try {
            return GroupCacheManager.getInstance().getRootGroup().mData;
        } catch (BusinessException e) {
            return null;
        }
    }

    @Override
    public boolean hasGroupTreeData() {
        return GroupCacheManager.getInstance().hasData();
    }
}
