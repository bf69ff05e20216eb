/*
 * Common query contract met by the database and cache group readers that GroupSrcManager switches
 * between: child listing, single-group lookup, sibling paging after a previous sibling, root
 * access and a data-present check.
 */
package com.android.business.groupsource;

import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 组织树数据源通用API定义
 */
public interface GroupSrcInterface {
    List<GroupInfo> getChildGroups(String groupId, String filterFstId) throws BusinessException;
    GroupInfo getGroup(String groupId) throws BusinessException;
    GroupInfo getNextSiblingGroup(String groupId, String fstId, GroupInfo previousSibling) throws BusinessException;
    List<GroupInfo> getNextSiblingGroups(String groupId, String filterFstId, GroupInfo preSibling, int count) throws BusinessException;
    GroupInfo getRoot();
    boolean hasGroupTreeData();
}
