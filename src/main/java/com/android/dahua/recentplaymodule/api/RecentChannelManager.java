/*
 * Gives callers one shared entry point to the recent-channel store. Reads and writes pass through
 * RecentChannelService down to the database layer, and the class also builds file paths for
 * channel cover images.
 */
package com.android.dahua.recentplaymodule.api;

import android.content.Context;

import com.android.business.entity.RecentChannel;

import java.io.File;
import java.util.List;

public class RecentChannelManager {
    private RecentChannelService service;
    public RecentChannelManager(Context context){
        service = new RecentChannelServiceImpl(context);
    }
    private static RecentChannelManager instance;
    /**
     * Creates the shared instance lazily on first call. Later calls return that first instance and
     * ignore their context argument.
     */
    public static RecentChannelManager getInstance(Context context) {
        if (instance == null) {
            instance = new RecentChannelManager(context);
        }
        return instance;
    }

    public RecentChannel addRecentChannel(RecentChannel recentChannel) {
       return service.addRecentChannel(recentChannel);
    }

    public String getCoverPath(Context context,String newPhoteName) {
        // getDir creates the app-private Cover directory if it is absent, so the returned path's
        // parent exists; for example, name "c1" yields that directory plus "/c1.jpg".
        String dir = context.getDir("Cover", Context.MODE_PRIVATE).getAbsolutePath();
        return  dir +File.separator+newPhoteName + ".jpg";
    }

    public List<RecentChannel> getRecentChannels(){
        return service.getRecentChannels();
    }
}
