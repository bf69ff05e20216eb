/*
 * Opens the group tree store in its own file, business_tree_door.db, which holds only door tree
 * groups.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.DoorGroupIdInfo;

/** The groups of the door tree (see GroupTreeDao). */
public class DoorGroupDao extends GroupTreeDao<DoorGroupIdInfo> {
    public DoorGroupDao(Context context) {
        super(context, "door");
    }
}
