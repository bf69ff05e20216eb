/*
 * Contract for reading and adding recent channels, implemented over the database layer.
 */
package com.android.dahua.recentplaymodule.api;

import com.android.business.entity.RecentChannel;

import java.util.List;

public interface RecentChannelService {
    List<RecentChannel> getRecentChannels();
    RecentChannel addRecentChannel(RecentChannel recentChannel);
}
