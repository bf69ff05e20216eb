/*
 * Stores recently played channels per user and server through an ORMLite DAO, keeping at most 50
 * rows per user and server pair. A channel that is added again replaces its earlier row instead of
 * being stored twice. The user id and server IP are captured once in the constructor and filter
 * every query afterwards.
 */
package com.android.dahua.recentplaymodule.dao;

import android.content.Context;

import com.android.business.common.CommonModuleImpl;
import com.android.business.database.dao.BaseDao;
import com.android.business.entity.RecentChannel;
import com.android.business.user.UserModuleProxy;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RecentChannelDao extends BaseDao{
    protected Dao<RecentChannel,Integer> recentChannelDao;

    private String userId;
    private String serverIp;

    public RecentChannelDao(Context context) {
        super(context);
        try {
            // On SQLException the trace is printed and the DAO field stays null, so any later
            // query on it throws NullPointerException.
            recentChannelDao = helper.getDao(RecentChannel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // If either lookup throws, the exception is ignored and userId or serverIp keeps whatever
        // value it had, null at first.
        try {
            userId = String.valueOf(UserModuleProxy.instance().getUserInfo().getUserId());
            serverIp = CommonModuleImpl.getInstance().getEnvInfo().getServerIp();
        }catch (Exception e){

        }
    }

    public RecentChannel addRecentChannel(RecentChannel recentChannel) {
        // Rows are stamped with the captured user and server before any lookup, so the stored row
        // matches the filters used by both queries.
        recentChannel.setIp(serverIp);
        recentChannel.setUserName(userId);
        RecentChannel recentChannel2 = null;
        try {
            recentChannel2 = recentChannelDao.queryBuilder().where().eq("channelId",recentChannel.getChannelId())
                    .and().eq("userName", userId).and().eq("ip",serverIp).queryForFirst();
            // An existing row for this channel is deleted before the new one is inserted, so
            // re-adding a channel never creates a second row and the count stays the same.
            if (recentChannel2 != null) {
                recentChannelDao.delete(recentChannel2);
                recentChannel2 = recentChannelDao.createIfNotExists(recentChannel);
            } else {
                List<RecentChannel> list = recentChannelDao.queryBuilder().orderBy("time", false).where()
                        .eq("userName", userId).and().eq("ip",recentChannel.getIp()).query();
                long count = list.size();
                // The list is sorted by time descending, so the last element is the oldest; with
                // 50 rows, that one is removed and the insert brings the count back to 50.
                if (count >= 50) {
                    recentChannelDao.delete(list.get((int) count - 1));
                }
                recentChannel2 = recentChannelDao.createIfNotExists(recentChannel);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null when an SQLException occurred.
        return recentChannel2;
    }

    public List<RecentChannel> getRecentChannels() {
        List<RecentChannel> list = new ArrayList<RecentChannel>();
        try {
            list = recentChannelDao.queryBuilder().orderBy("time", false).where()
                    .eq("userName", userId).and().eq("ip",serverIp).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Newest first; an empty list when the query fails.
        return list;
    }
}
