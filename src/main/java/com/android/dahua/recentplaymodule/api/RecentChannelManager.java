/*
 * Keeps one RecentChannelManager per user and server, recreated whenever that pair changes. The
 * manager passes adds and lookups of recent channels to a RecentChannelServiceImpl built from the
 * context it was created with. It also builds JPEG cover paths in a private app directory.
 */
package com.android.dahua.recentplaymodule.api;

import android.content.Context;

import com.android.business.common.CommonModuleImpl;
import com.android.business.entity.RecentChannel;
import com.android.business.user.UserModuleProxy;

import java.io.File;
import java.util.List;

public class RecentChannelManager {
    private RecentChannelService service;
    public RecentChannelManager(Context context){
        service = new RecentChannelServiceImpl(context);
    }
    private static RecentChannelManager instance;
    private static String instanceUser;
    public static RecentChannelManager getInstance(Context context) {
        // The storage keeps the user id and server of its creation, so another login gets its own.
        String user = currentUser();
        // A changed key replaces the instance, so the old manager and its service are dropped.
        if (instance == null || !user.equals(instanceUser)) {
            instance = new RecentChannelManager(context);
            instanceUser = user;
        }
        return instance;
    }

    private static String currentUser() {
        try {
            return UserModuleProxy.instance().getUserInfo().getUserId() + "@" + CommonModuleImpl.getInstance().getEnvInfo().getServerIp();
        } catch (Exception e) {
            return "";
        }
    }

    public RecentChannel addRecentChannel(RecentChannel recentChannel) {
       return service.addRecentChannel(recentChannel);
    }

    public String getCoverPath(Context context,String newPhoteName) {
        // getDir creates the private directory if it is missing; the name cam1 gives
        // <dir>/cam1.jpg.
        String dir = context.getDir("Cover", Context.MODE_PRIVATE).getAbsolutePath();
        return  dir +File.separator+newPhoteName + ".jpg";
    }

    public List<RecentChannel> getRecentChannels(){
        return service.getRecentChannels();
    }
}
