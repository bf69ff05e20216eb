/*
 * Stores favourite channels through the ORMLite DAO of the shared favourites database, linking
 * each row to a folder by the folder's id. Adding first checks for the same channel id in that
 * folder, and renaming a folder rewrites the parent name of its channels. Every method answers
 * null, false or an empty list on a database error instead of throwing.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.ChannelDBO;
import com.android.business.entity.FolderDBO;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Channels of the local favourites store; a channel is kept at most once per folder. */
public class ChannelDao {
    private Dao<ChannelDBO, Long> dao;

    public ChannelDao(Context context) {
        try {
            // Taken from the FavoriteDBHelper singleton; a failure here makes construction throw
            // IllegalStateException.
            dao = FavoriteDBHelper.getHelper(context).getDao(ChannelDBO.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Same as the full overload with a capability of 0.
     */
    public ChannelDBO addChannel(FolderDBO folderDBO, String channelID, String chlName, String strCurrentPath, String strParentID) {
        return addChannel(folderDBO, channelID, chlName, strCurrentPath, strParentID, 0);
    }

    /** Adds the channel to the folder; null when there is no folder or the channel is already in it. */
    public ChannelDBO addChannel(FolderDBO folderDBO, String channelID, String chlName, String strCurrentPath,
                                 String strParentID, long capablity) {
        // The duplicate check is a separate query that runs before the insert.
        if (folderDBO == null || channelID == null || checkChannelIsExists(folderDBO, channelID)) {
            return null;
        }
        ChannelDBO channel = new ChannelDBO(folderDBO.getId(), channelID, chlName, strCurrentPath, strParentID, capablity);
        try {
            // create answers the number of rows written; anything other than 1 is reported as
            // null, the same as a SQL error.
            return dao.create(channel) == 1 ? channel : null;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The channels of the folder now show the new path. */
    public boolean changeFolderName(FolderDBO folderDBO, String newPath) {
        if (folderDBO == null) {
            return false;
        }
        try {
            // Each channel is written one at a time. An error stops the loop and answers false,
            // and the channels already updated stay changed.
            for (ChannelDBO channel : getChannels(folderDBO)) {
                channel.setParentName(newPath);
                dao.update(channel);
            }
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when a row has both this folder id and this channel id. A null folder or a query error
     * answers false, so addChannel then goes ahead.
     */
    public boolean checkChannelIsExists(FolderDBO folderDBO, String channelID) {
        if (folderDBO == null) {
            return false;
        }
        try {
            return !dao.queryBuilder().where().eq("folderId", folderDBO.getId()).and().eq("channelId", channelID)
                    .query().isEmpty();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteChannel(ChannelDBO channelDBO) {
        try {
            // True only when exactly one row with the channel's id was removed; a null channel
            // answers false without touching the database.
            return channelDBO != null && dao.deleteById(channelDBO.getId()) == 1;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<ChannelDBO> getAllChannels() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<ChannelDBO> getChannels(FolderDBO folderDBO) {
        if (folderDBO == null) {
            return new ArrayList<>();
        }
        try {
            return dao.queryForEq("folderId", folderDBO.getId());
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
