/*
 * Gives the favorites feature one entry point over two DAOs, one for folders and one for channels,
 * each built from the application context supplied by the common module. Every interface method
 * first calls ensureDaos and then passes its arguments unchanged to the matching DAO, returning
 * that DAO's result as is. The two DAO fields are the only state; they can be null after
 * construction and are filled in lazily.
 */
package com.android.business.favorite;

import android.content.Context;

import com.android.business.common.CommonModuleProxy;
import com.android.business.dao.ChannelDao;
import com.android.business.dao.FolderDao;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.FolderDBO;
import com.android.business.exception.BusinessException;

import java.util.List;

public class FavoriteDBImpl implements FavoriteDBInterface {

    private FolderDao folderDao;
    private ChannelDao channelDao;

    /**
     * Builds both DAOs from the same application context. If the environment lookup throws
     * BusinessException, the trace is printed and both fields stay null instead of the constructor
     * failing, which leaves recovery to ensureDaos.
     */
    public FavoriteDBImpl() {
        Context application = null;
        try {
            application = CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication();
            folderDao = new FolderDao(application);
            channelDao = new ChannelDao(application);
        } catch (BusinessException businessException) {
            businessException.printStackTrace();
        }
    }

    /**
     * Rebuilds both DAOs together whenever either one is null, so the pair always shares one
     * context. It is synchronized so two threads reaching it at once do not both create DAOs. If
     * the lookup fails again, the fields stay null and the DAO call that follows in the caller
     * throws NullPointerException.
     */
    private synchronized void ensureDaos() {
        if (folderDao == null || channelDao == null) {
            try {
                Context application = CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication();
                folderDao = new FolderDao(application);
                channelDao = new ChannelDao(application);
            } catch (BusinessException businessException) {
                businessException.printStackTrace();
            }
        }
    }

    @Override
    public ChannelDBO addChannel(FolderDBO folderDBO, String channelID, String chlName,
            String strCurrentPath, String strParentID) {
        ensureDaos();
        return channelDao.addChannel(folderDBO, channelID, chlName, strCurrentPath, strParentID);
    }

    @Override
    public boolean addFolder(String strParentPath, String strCurrentPath, int iClosePath) {
        ensureDaos();
        return folderDao.addFolder(strParentPath, strCurrentPath, iClosePath);
    }

    @Override
    public boolean changeChannelFolderPath(FolderDBO folderDBO, String newPath) {
        // Channel paths are changed through the channel DAO's changeFolderName, with the new path
        // as its second argument.
        ensureDaos();
        return channelDao.changeFolderName(folderDBO, newPath);
    }

    @Override
    public boolean changeFolderName(FolderDBO folderDBO, String strCurrentPath, String strParentID) {
        ensureDaos();
        return folderDao.changeFolderName(folderDBO, strCurrentPath, strParentID);
    }

    @Override
    public boolean checkChannelIsExists(FolderDBO folderDBO, String channelID) {
        ensureDaos();
        return channelDao.checkChannelIsExists(folderDBO, channelID);
    }

    @Override
    public boolean deleteChannel(ChannelDBO channelDBO) {
        ensureDaos();
        return channelDao.deleteChannel(channelDBO);
    }

    @Override
    public boolean deleteFolder(FolderDBO folderDBO) {
        ensureDaos();
        return folderDao.deleteFolder(folderDBO);
    }

    @Override
    public List<ChannelDBO> getAllChannels() {
        ensureDaos();
        return channelDao.getAllChannels();
    }

    @Override
    public List<ChannelDBO> getChannels(FolderDBO folderDBO) {
        ensureDaos();
        return channelDao.getChannels(folderDBO);
    }

    @Override
    public List<FolderDBO> getChildFolders(String strParentID) {
        ensureDaos();
        return folderDao.getChildFolders(strParentID);
    }

    @Override
    public FolderDBO getFolderDBO(String strCurrentPath) {
        ensureDaos();
        return folderDao.getFolderDBO(strCurrentPath);
    }

    @Override
    public List<FolderDBO> getFolders() {
        ensureDaos();
        return folderDao.getFolders();
    }

    @Override
    public ChannelDBO addChannel(FolderDBO folderDBO, String channelID, String chlName,
            String strCurrentPath, String strParentID, long capablity) {
        // Works like the five-argument addChannel but also passes the capability value through to
        // the channel DAO.
        ensureDaos();
        return channelDao.addChannel(folderDBO, channelID, chlName, strCurrentPath, strParentID,
                capablity);
    }

    @Override
    public boolean addFolder(String strPath) {
        ensureDaos();
        return folderDao.addFolder(strPath);
    }
}
