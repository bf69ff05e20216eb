/*
 * Opens the group tree store in its own file, business_tree_video.db, which holds only video tree
 * groups.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.VideoGroupIdInfo;

/** The groups of the video tree (see GroupTreeDao). */
public class VideoGroupDao extends GroupTreeDao<VideoGroupIdInfo> {
    public VideoGroupDao(Context context) {
        super(context, "video");
    }
}
