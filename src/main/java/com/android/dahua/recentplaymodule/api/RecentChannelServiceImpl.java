/*
 * Implements RecentChannelService by passing every call straight to a RecentChannelDao built from
 * the given context, with no caching or extra checks.
 */
package com.android.dahua.recentplaymodule.api;

import android.content.Context;

import com.android.business.entity.RecentChannel;
import com.android.dahua.recentplaymodule.dao.RecentChannelDao;

import java.util.List;

public class RecentChannelServiceImpl implements RecentChannelService{
    private RecentChannelDao dao;
    public RecentChannelServiceImpl(Context context) {
        // Each service instance owns its own DAO.
        dao = new RecentChannelDao(context);
    }

    @Override
    public List<RecentChannel> getRecentChannels() {
        return dao.getRecentChannels();
    }

    @Override
    public RecentChannel addRecentChannel(RecentChannel recentChannel) {
        return dao.addRecentChannel(recentChannel);
    }

}
