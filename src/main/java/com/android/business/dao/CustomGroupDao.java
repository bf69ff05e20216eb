/*
 * Opens the group tree store in its own file, business_tree_custom.db, which holds only custom
 * tree groups.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.CustomFilterGroupIdInfo;

/** The groups of the custom tree (see GroupTreeDao). */
public class CustomGroupDao extends GroupTreeDao<CustomFilterGroupIdInfo> {
    public CustomGroupDao(Context context) {
        super(context, "custom");
    }
}
