/*
 * Contract only, with no behaviour of its own: folders are addressed by path strings or FolderDBO,
 * and channels by their ID within a folder. Channel adds return the ChannelDBO, while the other
 * writes return a boolean.
 */
package com.android.business.favorite;

import com.android.business.entity.ChannelDBO;
import com.android.business.entity.FolderDBO;

import java.util.List;

/**
 * The local favourites store: folders and the channels kept in them.
 */
public interface FavoriteDBInterface {

    ChannelDBO addChannel(FolderDBO folderDBO, String channelID, String chlName, String strCurrentPath, String strParentID);

    /**
     * Same as the overload above, with a capability value passed through as a long.
     */
    ChannelDBO addChannel(FolderDBO folderDBO, String channelID, String chlName, String strCurrentPath, String strParentID, long capablity);

    /**
     * A folder can be added either from a parent path and a current path with an int argument, or
     * from a single path.
     */
    boolean addFolder(String strParentPath, String strCurrentPath, int iClosePath);

    boolean addFolder(String strPath);

    boolean changeChannelFolderPath(FolderDBO folderDBO, String newPath);

    boolean changeFolderName(FolderDBO folderDBO, String strCurrentPath, String strParentID);

    boolean checkChannelIsExists(FolderDBO folderDBO, String channelID);

    boolean deleteChannel(ChannelDBO channelDBO);

    boolean deleteFolder(FolderDBO folderDBO);

    List<ChannelDBO> getAllChannels();

    List<ChannelDBO> getChannels(FolderDBO folderDBO);

    List<FolderDBO> getChildFolders(String strParentID);

    FolderDBO getFolderDBO(String strCurrentPath);

    List<FolderDBO> getFolders();
}
