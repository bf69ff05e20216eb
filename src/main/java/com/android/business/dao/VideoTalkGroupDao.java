/*
 * Opens the group tree store in its own file, business_tree_videotalk.db, which holds only
 * videotalk tree groups.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.VideoTalkGroupIdInfo;

/** The groups of the videotalk tree (see GroupTreeDao). */
public class VideoTalkGroupDao extends GroupTreeDao<VideoTalkGroupIdInfo> {
    public VideoTalkGroupDao(Context context) {
        super(context, "videotalk");
    }
}
