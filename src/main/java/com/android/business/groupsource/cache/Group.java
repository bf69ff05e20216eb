/*
 * Mutable wrapper the cache stores per id; GroupCacheManager replaces or edits mData in place.
 */
package com.android.business.groupsource.cache;

import com.android.business.entity.GroupInfo;

/** A cached group of the organisation tree. */
public class Group {
    public GroupInfo mData;

    public Group(GroupInfo data) {
        mData = data;
    }
}
