/*
 * Opens the group tree store in its own file, business_tree_playback.db, which holds only playback
 * tree groups.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.PlaybackGroupIdInfo;

/** The groups of the playback tree (see GroupTreeDao). */
public class PlaybackGroupDao extends GroupTreeDao<PlaybackGroupIdInfo> {
    public PlaybackGroupDao(Context context) {
        super(context, "playback");
    }
}
