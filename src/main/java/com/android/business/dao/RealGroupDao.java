/*
 * Opens the group tree store in its own file, business_tree_real.db, which holds only real tree
 * groups.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.RealGroupIdInfo;

/** The groups of the real tree (see GroupTreeDao). */
public class RealGroupDao extends GroupTreeDao<RealGroupIdInfo> {
    public RealGroupDao(Context context) {
        super(context, "real");
    }
}
