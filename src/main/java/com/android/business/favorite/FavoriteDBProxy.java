/*
 * Offers favorites database operations in two forms: a blocking method that forwards straight to
 * the FavoriteDBImpl held in mFavoriteImpl, and an Async twin that makes the same blocking call
 * inside doBusiness of a BaseRunnable built around the caller's BaseHandler. Each async body posts
 * its outcome to that handler as a message whose what is 1 and whose obj is the result. Because
 * every operation uses what 1, callers tell operations apart by which handler they passed, not by
 * the code. One shared instance is reached through getInstance, but the public constructor lets
 * others be made, each with its own FavoriteDBImpl.
 */
package com.android.business.favorite;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.FolderDBO;

import java.util.List;

public class FavoriteDBProxy{
    /**
     * Created once per proxy in the constructor, so the DAO setup in FavoriteDBImpl happens when
     * the proxy is built; every method here goes through it.
     */
    private FavoriteDBInterface mFavoriteImpl;

    public FavoriteDBProxy(){
        mFavoriteImpl = new FavoriteDBImpl();
    }
    /**
     * The holder class is loaded, and the instance built, on the first call. The JVM's class
     * initialization makes that creation happen only once, even when threads race.
     */
    public static FavoriteDBProxy getInstance(){
        return Instance.instance;
    }
    static class Instance{
        static FavoriteDBProxy instance = new FavoriteDBProxy();
    }
    /**
     * This blocking form runs on the caller's thread and returns the DAO's ChannelDBO directly.
     */
    public ChannelDBO addChannel(final FolderDBO folderDBO, final String channelID, final String chlName, final String strCurrentPath, final String strParentID){
        return mFavoriteImpl.addChannel(folderDBO, channelID, chlName, strCurrentPath, strParentID);
    }
    public void addChannelAsync(final FolderDBO folderDBO, final String channelID, final String chlName, final String strCurrentPath, final String strParentID, BaseHandler baseHandler){
        // The message obj is the ChannelDBO returned by the DAO, so a receiver must cast obj back
        // to ChannelDBO.
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                ChannelDBO cdbo = addChannel(folderDBO, channelID, chlName, strCurrentPath, strParentID);
                baseHandler.obtainMessage(1, cdbo).sendToTarget();
            }
        };
    }
    public boolean addFolder(final String strParentPath, final String strCurrentPath, final int iClosePath){
        return mFavoriteImpl.addFolder(strParentPath, strCurrentPath, iClosePath);
    }
    /**
     * Takes only a path and posts the boolean from the single-path addFolder; the three-argument
     * async form is further down.
     */
    public void addFolderAsync(final String strPath, BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                boolean result = addFolder(strPath);
                // The primitive boolean is boxed to Boolean when placed in obj, so receivers read
                // it back as Boolean, with what equal to 1.
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }
    public boolean changeChannelFolderPath(final FolderDBO folderDBO, final String newPath){
        return mFavoriteImpl.changeChannelFolderPath(folderDBO, newPath);
    }
    public void changeChannelFolderPathAsync(final FolderDBO folderDBO, final String newPath, BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                boolean result = changeChannelFolderPath(folderDBO, newPath);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }
    public boolean changeFolderName(final FolderDBO folderDBO, final String strCurrentPath, final String strParentID){
        return mFavoriteImpl.changeFolderName(folderDBO, strCurrentPath, strParentID);
    }
    public void changeFolderNameAsync(final FolderDBO folderDBO, final String strCurrentPath, final String strParentID, BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                boolean result = changeFolderName(folderDBO, strCurrentPath, strParentID);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }
    public boolean checkChannelIsExists(final FolderDBO folderDBO, final String channelID){
        return mFavoriteImpl.checkChannelIsExists(folderDBO, channelID);
    }
    public void checkChannelIsExistsAsync(final FolderDBO folderDBO, final String channelID, BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                // The existence result is posted as a boxed Boolean in obj, with the same what
                // value of 1 that every other operation here uses.
                boolean result = checkChannelIsExists(folderDBO, channelID);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }
    public boolean deleteChannel(final ChannelDBO channelDBO){
        return mFavoriteImpl.deleteChannel(channelDBO);
    }
    public void deleteChannelAsync(final ChannelDBO channelDBO, BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                boolean result = deleteChannel(channelDBO);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }
    public boolean deleteFolder(final FolderDBO folderDBO){
        return mFavoriteImpl.deleteFolder(folderDBO);
    }
    public void deleteFolderAsync(final FolderDBO folderDBO, BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                boolean result = deleteFolder(folderDBO);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }
    public  List<ChannelDBO> getAllChannels(){
        return mFavoriteImpl.getAllChannels();
    }
    public void getAllChannelsAsync(BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                // The list from the channel DAO is posted as it is, so the handler receives that
                // same list object.
                List<ChannelDBO> result = getAllChannels();
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }
    public List<ChannelDBO> getChannels(final FolderDBO folderDBO){
        return mFavoriteImpl.getChannels(folderDBO);
    }
    public void getChannelsAsync(final FolderDBO folderDBO, BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                List<ChannelDBO> result = getChannels(folderDBO);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }
    public List<FolderDBO> getChildFolders(final String strParentID){
        return mFavoriteImpl.getChildFolders(strParentID);
    }
    public void getChildFoldersAsync(final String strParentID, BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                // Child folders are looked up by the parent ID string, and the resulting list is
                // sent in obj.
                List<FolderDBO> result = getChildFolders(strParentID);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }
    public FolderDBO getFolderDBO(final String strCurrentPath){
        return mFavoriteImpl.getFolderDBO(strCurrentPath);
    }
    public void getFolderDBOAsync(final String strCurrentPath, BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                FolderDBO result = getFolderDBO(strCurrentPath);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }
    public List<FolderDBO> getFolders(){
        return mFavoriteImpl.getFolders();
    }
    public void getFoldersAsync(BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                List<FolderDBO> result = getFolders();
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    /**
     * This capability overload takes a long, while its async twin below takes an int.
     */
    public ChannelDBO addChannel(final FolderDBO folderDBO, final String channelID, final String chlName, final String strCurrentPath, final String strParentID, final long capablity){
        return mFavoriteImpl.addChannel(folderDBO, channelID, chlName, strCurrentPath, strParentID, capablity);
    }
    /**
     * capablity arrives as an int and is widened to long when passed on, so the call resolves to
     * the six-argument capability overload and not the five-argument one.
     */
    public void addChannelAsync(final FolderDBO folderDBO, final String channelID, final String chlName, final String strCurrentPath, final String strParentID, final int capablity, BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                ChannelDBO cdbo = addChannel(folderDBO, channelID, chlName, strCurrentPath, strParentID, capablity);
                baseHandler.obtainMessage(1, cdbo).sendToTarget();
            }
        };
    }

    public boolean addFolder(final String strPath){
        return mFavoriteImpl.addFolder(strPath);
    }
    /**
     * Async form of the three-argument folder creation; its blocking counterpart is the addFolder
     * near the top of the class.
     */
    public void addFolderAsync(final String strParentPath, final String strCurrentPath, final int iClosePath, BaseHandler baseHandler){
        new BaseRunnable(baseHandler){
            @Override
            public void doBusiness(){
                boolean result = addFolder(strParentPath, strCurrentPath, iClosePath);
                baseHandler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

}
