/*
 * Gives read access to the stored group tree through a lazily created singleton. It implements
 * GroupSrcInterface by passing each call straight to the shared GroupDBOprMgr, so it returns
 * exactly what that class returns, including its null results.
 */
package com.android.business.groupsource.persistence;

import com.android.business.entity.GroupInfo;
import com.android.business.groupsource.GroupSrcInterface;

import java.util.List;

public class GroupDBReader implements GroupSrcInterface {
    private static class Instance {
        static GroupDBReader instance = new GroupDBReader();
    }

    public static GroupDBReader instance() {
        return Instance.instance;
    }

    private GroupDBOprMgr s_GroupDBOpr = null;

    /**
     * Package-private, so code in this package can create further readers; each one still shares
     * the single GroupDBOprMgr.
     */
    GroupDBReader() {
        s_GroupDBOpr = GroupDBOprMgr.getInstance();
    }

    @Override
    public List<GroupInfo> getChildGroups(String groupType, String groupId) {
        return s_GroupDBOpr.getChildGroups(groupType, groupId);
    }

    @Override
    public GroupInfo getGroup(String groupId) {
        return s_GroupDBOpr.getGroupInfo(groupId);
    }

    @Override
    public GroupInfo getNextSiblingGroup(String groupType, String groupId, GroupInfo groupInfo) {

        return s_GroupDBOpr.getNextSiblingGroup(groupType, groupId, groupInfo);
    }

    /**
     * number is passed on as the count of siblings and must be zero or more.
     */
    @Override
    public List<GroupInfo> getNextSiblingGroups(String groupType, String groupId, GroupInfo groupInfo,
            int number) {
        return s_GroupDBOpr.getNextSiblingGroups(groupType, groupId,groupInfo, number);
    }

    @Override
    public GroupInfo getRoot() {
        return s_GroupDBOpr.getRootGroup();
    }

    @Override
    public boolean hasGroupTreeData() {
        return s_GroupDBOpr.hasGroupTreeData();
    }
}
