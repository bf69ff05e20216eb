/*
 * Chooses which group reader answers tree queries. The reader starts as the database reader.
 * checkGroupDataSource switches it to the cache reader when the database holds no tree data, and
 * the GroupBuilder build-finished callback switches it back to the database. Queries with an empty
 * group id always go to the cache reader. Otherwise an empty filterFstId is replaced by the
 * current reader's root uuid before the call is passed on. getGroup prefers the cache whenever the
 * cache holds data.
 */
package com.android.business.groupsource;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.business.device.GroupChannelIdRelation;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.builder.GroupBuilder;
import com.android.business.groupsource.cache.GroupCacheManager;
import com.android.business.groupsource.cache.GroupCacheReader;
import com.android.business.groupsource.persistence.GroupDBReader;

import java.util.List;

/**
 * 根据具体情况选择组织树数据来源
 */

public class GroupSrcManager {
    private GroupSrcInterface mDBGroupReader = GroupDBReader.instance();
    private GroupSrcInterface mCacheGroupReader = GroupCacheReader.instance();
    /**
     * The active reader. It is written by checkGroupDataSource and by the build-finished callback.
     */
    private GroupSrcInterface mReader = mDBGroupReader;

    public static GroupSrcManager getInstance() {
        return GroupSrcManager.Instance.instance;
    }

    public void checkGroupDataSource() {
        if (mDBGroupReader.hasGroupTreeData()) {
            mReader = mDBGroupReader;
            mReader.getRoot();
        } else {
            mReader = mCacheGroupReader;
        }
    }

    public void clearCache(){
        GroupCacheManager.getInstance().clearGroupData();
    }

    public List<GroupInfo> getChildGroups(@Nullable String groupId, String filterFstId) throws BusinessException {
        // An empty or null id is passed unchanged to the cache reader, which ignores the current
        // reader choice.
        if (TextUtils.isEmpty(groupId)) {
            return mCacheGroupReader.getChildGroups(groupId, filterFstId);
        } else {
            String uuid;
            // For example, filterFstId "" gives uuid = the current reader's root uuid, while "abc"
            // is used as it is.
            if (TextUtils.isEmpty(filterFstId)) {
                GroupInfo info = mReader.getRoot();
                uuid = info.getUuid();
            } else {
                uuid = filterFstId;
            }
            return mReader.getChildGroups(groupId, uuid);
        }
    }

    public GroupInfo getGroup(String groupId) throws BusinessException {
        // The cache wins whenever it has data, even while mReader is the database reader.
        if (mCacheGroupReader.hasGroupTreeData()) {
            return mCacheGroupReader.getGroup(groupId);
        } else {
            // Neither source can answer here, since the cache is empty and is also the active
            // reader, so BusinessException with code 5 is thrown.
            if (mReader == mCacheGroupReader) {
                throw new BusinessException(5);
            }
            return mReader.getGroup(groupId);
        }
    }
    public List<String> getGroupPathList(String groupId) throws BusinessException {
        // Group paths always come from the cache manager, whichever reader is active.
        return GroupCacheManager.getInstance().getParentGroupNameList(groupId);
    }

    public List<GroupInfo> getNextPageGroups(@Nullable String groupId, String filterFstId, GroupInfo preSibling, int
            count) throws BusinessException {
        if (TextUtils.isEmpty(groupId)) {
            // null is passed instead of the empty groupId, and filterFstId is passed without the
            // root substitution.
            return mCacheGroupReader.getNextSiblingGroups(null, filterFstId, preSibling, count);
        } else {
            String uuid;
            if (TextUtils.isEmpty(filterFstId)) {
                GroupInfo info = mReader.getRoot();
                uuid = info.getUuid();
            } else {
                uuid = filterFstId;
            }
            return mReader.getNextSiblingGroups(groupId, uuid, preSibling, count);
        }
    }

    public GroupInfo getNextSiblingGroup(@Nullable String groupId, String filterFstId, GroupInfo previousSibling) throws BusinessException {
        if (TextUtils.isEmpty(groupId)) {
            return mCacheGroupReader.getNextSiblingGroup(groupId, filterFstId, previousSibling);
        } else {
            String uuid;
            if (TextUtils.isEmpty(filterFstId)) {
                GroupInfo info = mReader.getRoot();
                uuid = info.getUuid();
            } else {
                uuid = filterFstId;
            }
            return mReader.getNextSiblingGroup(groupId, uuid, previousSibling);
        }
    }

    public GroupInfo getRoot() {
        return mReader.getRoot();
    }

    public boolean isGroupLoading() {
        // Loading means the active reader has no tree data yet.
        return !mReader.hasGroupTreeData();
    }

    public boolean isGroupsChannelListEmpty() {
        // True only when the group-to-channel relation holds no entries at all.
        return GroupChannelIdRelation.instance().getSize() == 0;
    }

    private GroupSrcManager() {
        // Registered once, in the singleton's constructor. After each tree build, reads move to
        // the database reader.
        GroupBuilder.instance().setListener(new GroupBuilder.GroupBuildListener() {
            @Override
            public void groupBuildFinishedNotify() {
                mReader = mDBGroupReader;
            }});
    }

    private static class Instance {
        static GroupSrcManager instance = new GroupSrcManager();
    }
}
