/*
 * Wraps a DatabaseHelper, built as a LiteormHelper, so callers work with FavoritesFolder and
 * FavoritesChannel objects instead of the DBO records the database stores. Construction reads the
 * default folder name from resources, then init adds that folder when the database holds no
 * folders. The public add, delete and rename methods catch DatabaseException, print its stack
 * trace and report failure as null or false instead of throwing. getFolders rebuilds the whole
 * folder and channel tree from the database. The inner DataTransaction collects channel changes in
 * one database transaction until commit.
 */
package com.mm.dss.favorites.data;

import android.content.Context;
import android.util.Log;

import com.mm.dss.R;
import com.mm.dss.favorites.data.liteorm.LiteormHelper;

import java.util.ArrayList;
import java.util.List;

public class FavoritesDataHelper {

	DatabaseHelper databaseHelper;
	private static final int INVALID_ID = -1;
	private static int defaultFolderId = INVALID_ID;

	private String defaultFolderName = null;

	public FavoritesDataHelper(Context context) {
		databaseHelper = new LiteormHelper();
		defaultFolderName = context.getResources().getString(
				R.string.favorites_default_folder_name);

		// Must run after defaultFolderName is set, because init passes that name to addFolder.
		init();
	}

	/**
	 * Returns null when the database insert throws. This method does not call folder.addChannel,
	 * so callers add the returned channel to the folder themselves.
	 */
	public FavoritesChannel addChannel(FavoritesFolder folder,
			String channelId, String strChnlName,String groupName) {
		FavoritesChannel channel = null;
		try {
			ChannelDBO channelDBO = databaseHelper.addChannel(
					folder.getFolderDBO(), channelId,strChnlName,groupName);
			channel = new FavoritesChannel(channelDBO, folder);

		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		return channel;
	}

	public FavoritesFolder addFolder(String folderName) {
		
		FavoritesFolder folder = null;
		try {
			FolderDBO folderDBO = databaseHelper.addFolder(folderName);
			folder = new FavoritesFolder(folderDBO);
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		return folder;
	}

	/**
	 * If the channel transaction fails, the folder record is not deleted and false is returned.
	 * Nothing is changed on the FavoritesFolder object here.
	 */
	public boolean deleteFolder(FavoritesFolder folder) {
		boolean isOk = true;
		try {
			// Remove the folder's channels in one transaction before the folder itself
			DatabaseHelper.DataTransaction dataTransaction = databaseHelper
					.beginTransaction();
			for (FavoritesChannel favoritesChannel : folder.getChannels()) {
				dataTransaction.deleteChannel(favoritesChannel
						.getChannelDBO());
			}
			dataTransaction.commit();
			databaseHelper.deleteFolder(folder.getFolderDBO());

		} catch (DatabaseException e) {
			e.printStackTrace();
			isOk = false;
		}
		return isOk;
	}

	/**
	 * The folder's in-memory channel list is changed only after the database delete succeeds, so a
	 * failed delete leaves both unchanged.
	 */
	public boolean deleteChannel(FavoritesChannel favoritesChannel) {

		boolean isOk = true;
			FavoritesFolder favoritesFolder = favoritesChannel
				.getFolder();
			try {
				databaseHelper.deleteChannel(favoritesChannel.getChannelDBO());
				favoritesFolder.deleteChannel(favoritesChannel);
				
			} catch (DatabaseException e) {
				e.printStackTrace();
				isOk = false;
			}
			return isOk;
		
	}

	/**
	 * Only the database record is renamed; no FavoritesFolder method is called here.
	 */
	public boolean changeFolderName(FavoritesFolder folder, String newFolderName) {
		
		{
			boolean isOk = true;
			try {
				databaseHelper.changeFolderName(folder.getFolderDBO(),
						newFolderName);
			} catch (DatabaseException e) {
				e.printStackTrace();
				isOk = false;
			}
			return isOk;
		}
	}

	/**
	 * Seeds the default folder only when the database has no folders. An insert failure is logged
	 * and not rethrown, so the constructor still completes.
	 */
	private void init() {
		
		List<FolderDBO> folderDBOs = databaseHelper.getFolders();
		
		
		try {
			if (folderDBOs.isEmpty()) {
				databaseHelper.addFolder(defaultFolderName); // 添加默认本地收藏夹
			}
		} catch (DatabaseException e) {
			Log.v(getClass().getSimpleName(), "sql error in addFolder!");
		}
	}

	/**
	 * Returns null both when no matching channel exists and when the query throws.
	 */
	public FavoritesChannel getChannel(FavoritesFolder favoritesFolder,
			String channnelId) {
		FavoritesChannel favoritesChannel = null;
		{
			try {
				ChannelDBO channelDBO = databaseHelper.getChannel(
						favoritesFolder.getFolderDBO(), channnelId);
				if (channelDBO != null) {
					favoritesChannel = new FavoritesChannel(channelDBO, favoritesFolder);
				}
			} catch (DatabaseException e) {
				e.printStackTrace();
			}
			return favoritesChannel;
		}
	}


	/**
	 * Works in two passes: first every folder record is wrapped, then the channels of each folder
	 * are queried, which is one query per folder. An empty database gives an empty list.
	 */
	public List<FavoritesFolder> getFolders() {
		
		List<FavoritesFolder> folders = new ArrayList<FavoritesFolder>();
		{
			List<FolderDBO> folderDBOs = databaseHelper.getFolders();
			for (FolderDBO folderDBO : folderDBOs) {
				folders.add(new FavoritesFolder(folderDBO));
			}

			for (FavoritesFolder favoritesFolder : folders) {
				List<ChannelDBO> channelDBOs = databaseHelper
						.getChannels(favoritesFolder.getFolderDBO());

				for (ChannelDBO channelDBO : channelDBOs) {
					favoritesFolder.addChannel(new FavoritesChannel(
							channelDBO, favoritesFolder));
				}
			}
			return folders;
		}
	}

	/**
	 * Builds the wrappers without adding them to the folder, unlike getFolders.
	 */
	private List<FavoritesChannel> getChannels(FavoritesFolder favoritesFolder) {
		
		{
			List<FavoritesChannel> favoritesChannels = new ArrayList<FavoritesChannel>();
			List<ChannelDBO> channelDBOs = databaseHelper.getChannels(favoritesFolder.getFolderDBO());
			for (ChannelDBO channelDBO : channelDBOs) {
				favoritesChannels.add(new FavoritesChannel(channelDBO, favoritesFolder));
			}
			return favoritesChannels;
		}
	}

	public DataTransaction beginDataTransaction() {
		return new DataTransaction();
	}


	/**
	 * Holds one DatabaseHelper transaction opened at construction. addChannel and deleteChannel
	 * pass their changes into it, and commit reports a DatabaseException as false.
	 */
	public class DataTransaction {


		DatabaseHelper.DataTransaction dataTransaction;

		public DataTransaction() {
			 dataTransaction = databaseHelper.beginTransaction();
		}

		public void addChannel(FavoritesFolder folder, String channelId, String strChnlName, String strGroupName) {
			
			{
				dataTransaction.addChannel(folder.getFolderDBO(), channelId,strChnlName,strGroupName);
			}
		}

		public void deleteChannel(FavoritesChannel favoritesChannel) {
			{
				dataTransaction.deleteChannel(favoritesChannel.getChannelDBO());
			}
		}

		public boolean commit() {
			{
				boolean isOk = true;
				try {
					dataTransaction.commit();
				} catch (DatabaseException e) {
					e.printStackTrace();
					isOk = false;
				}
				return isOk;
			}
		}
	}
	
	public void Test(){
		databaseHelper.Test();
	}
	public String TestInfo(){
		return  databaseHelper.TestInfo();
	}

}
