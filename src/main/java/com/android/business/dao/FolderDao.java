/*
 * Manages favourite folders through the ORMLite DAO of the shared favourites database. Each folder
 * is looked up by its path, stored as folderName, and links to its parent through parentPath. The
 * class also holds the channel DAO, so deleting a folder removes the channels filed under it.
 * Errors are logged and answered as false, null or an empty list.
 */
package com.android.business.dao;

import android.content.Context;

import com.android.business.entity.ChannelDBO;
import com.android.business.entity.FolderDBO;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Folders of the local favourites store; a folder's name is its path and is unique. */
public class FolderDao {
    private Dao<FolderDBO, Long> dao;
    private Dao<ChannelDBO, Long> channels;

    public FolderDao(Context context) {
        try {
            dao = FavoriteDBHelper.getHelper(context).getDao(FolderDBO.class);
            channels = FavoriteDBHelper.getHelper(context).getDao(ChannelDBO.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean addFolder(String strParentPath, String strCurrentPath, int iClosePath) {
        // Refuses a null or empty path, and a path already used by another folder.
        if (strCurrentPath == null || strCurrentPath.isEmpty() || getFolderDBO(strCurrentPath) != null) {
            return false;
        }
        try {
            return dao.create(new FolderDBO(strCurrentPath, strParentPath, iClosePath)) == 1;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean addFolder(String strPath) {
        // Creates a top-level folder with parent path "", which getChildFolders(null) also
        // queries, and iClosePath 0.
        return addFolder("", strPath, 0);
    }

    public boolean changeFolderName(FolderDBO folderDBO, String strCurrentPath, String strParentID) {
        if (folderDBO == null || strCurrentPath == null || strCurrentPath.isEmpty()) {
            return false;
        }
        FolderDBO other = getFolderDBO(strCurrentPath);
        // Renaming a folder to its own current name is allowed; only a different folder that
        // already holds the name blocks it.
        if (other != null && other.getId() != folderDBO.getId()) {
            return false;
        }
        // The passed object is changed before the write, so it keeps the new name even if the
        // update fails.
        folderDBO.setFolderName(strCurrentPath);
        if (strParentID != null) {
            folderDBO.setParentPath(strParentID);
        }
        try {
            return dao.update(folderDBO) == 1;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the folder and the channels kept in it. */
    public boolean deleteFolder(FolderDBO folderDBO) {
        if (folderDBO == null) {
            return false;
        }
        try {
            // Channels are deleted first so none stay pointing at a removed folder id; the two
            // deletes are separate statements.
            channels.delete(channels.queryForEq("folderId", folderDBO.getId()));
            return dao.deleteById(folderDBO.getId()) == 1;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<FolderDBO> getChildFolders(String strParentID) {
        try {
            // Null is treated as "", the parent path of top-level folders.
            return dao.queryForEq("parentPath", strParentID == null ? "" : strParentID);
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public FolderDBO getFolderDBO(String strCurrentPath) {
        try {
            List<FolderDBO> list = dao.queryForEq("folderName", strCurrentPath);
            return list.isEmpty() ? null : list.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<FolderDBO> getFolders() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
