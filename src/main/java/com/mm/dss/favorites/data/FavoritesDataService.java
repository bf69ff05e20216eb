/*
 * Process-wide singleton that loads the favorites folders from FavoritesDataHelper when it is
 * created and keeps that in-memory list in step with the database. Callers get a
 * FavoritesDataClient, which runs each change on a cached thread pool. The client updates the
 * shared list after the helper succeeds, then reports an ACTION_* code to a weakly held listener
 * from the worker thread. The client also builds a GroupTreeNode tree of the folders and their
 * channels for GroupTreeManager. Its DataTransaction groups several channel additions into one
 * commit.
 */
package com.mm.dss.favorites.data;

import android.content.Context;

import com.jalnovo.dcmbase.group.Channel;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.GroupManager;
import com.mm.dss.R;
import com.mm.dss.application.DssApplication;
import com.mm.dss.groupTree.GroupTreeManager;
import com.mm.dss.groupTree.entity.ChannelNode;
import com.mm.dss.groupTree.entity.GroupTreeNode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FavoritesDataService {


	/**
	 * Shared by every client and worker thread. The client methods that read or change the list
	 * lock on the list itself.
	 */
	private List<FavoritesFolder> favoritesFolders = new ArrayList<FavoritesFolder>();
	private static FavoritesDataService instance;

	private FavoritesDataHelper dataHelper;
	private ExecutorService executorService = null;
	/**
	 * Folders are loaded before getInstance returns, so a new client sees the stored folders at
	 * once.
	 */
	private FavoritesDataService() {
		this.dataHelper = new FavoritesDataHelper(DssApplication.get()
				.getApplicationContext());
		executorService = Executors.newCachedThreadPool();
		init();
	}

	public void init() {
		favoritesFolders.addAll(dataHelper.getFolders());
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized FavoritesDataService getInstance() {
		if (instance == null) {
			instance = new FavoritesDataService();
		}
		return instance;
	}

	/**
	 * Empties the list and drops the singleton, so the next getInstance reloads from the database.
	 * Clients already created still refer to the old service through their outer instance.
	 */
	public static void clearInstance() {
		if (instance != null) {
			instance.favoritesFolders.clear();
			instance = null;
		}
	}

	public FavoritesDataClient createFavoritesDataClient() {
		FavoritesDataClient dataClient = new FavoritesDataClient();
		return dataClient;
	}

	

	/**
	 * Passed as requestId to onActionListener. ACTION_ADD_CHANNELS is reported only by
	 * DataTransaction commits.
	 */
	public final static int ACTION_ADD_FOLDER = 1;
	public final static int ACTION_CHANGE_FOLDER_NAME = 2;
	public final static int ACTION_DELETE_FOLDER = 3;
	public final static int ACTION_ADD_CHANNEL = 4;
	public final static int ACTION_ADD_CHANNELS = 5;
	public final static int ACTION_DELETE_CHANNEL = 6;

	/**
	 * Receives the result of an asynchronous favorites action (one of the ACTION_* codes).
	 */
	public interface onActionListener {
		void onActionDone(int requestId);

		void onActionFailed(int requestId);
	}
	
	public void Test(){
		dataHelper.Test();
	}
	public String TestInfo(){
		return dataHelper.TestInfo();
	}

	/**
	 * Each client has its own listener, id counter and cached tree, but shares the service's
	 * folder list and executor.
	 */
	public class FavoritesDataClient {


		/**
		 * A weak reference keeps the client from holding the listener alive. Once the listener is
		 * collected, results are dropped without notice.
		 */
		WeakReference<onActionListener> actionListenerReference;

		public void setActionListener(onActionListener actionListener) {
			this.actionListenerReference = new WeakReference<FavoritesDataService.onActionListener>(
					actionListener);
		}

		long mBeginIndex = 0;
		/**
		 * Produces "Favorite0", "Favorite1" and so on, and increments the counter on each call.
		 */
		private String getId() {
			return String.format("Favorite%d", mBeginIndex++);
		}
		
		GroupTreeNode rootfavoritesItem = null;
		/**
		 * Built once per client and cached, so later calls return the same root even after folders
		 * change. Example: the root gets "Favorite0", and two folders get "Favorite1" and
		 * "Favorite2"; channel nodes take no generated id.
		 */
		public GroupTreeNode generateFavoritesNodeItem(Context context) {
			
			if(rootfavoritesItem != null){
				return rootfavoritesItem;
			}
			mBeginIndex = 0;
			GroupTreeManager groupTreeManager = GroupTreeManager.getInstance();
			rootfavoritesItem = new GroupTreeNode(context.getResources().getString(R.string.favorites_root_item_name),getId());
			rootfavoritesItem.setType(4);
			groupTreeManager.addFavoritesNode(rootfavoritesItem);
			List<FavoritesFolder> folders = getFolders();
			GroupTreeNode folderItem;
			for (FavoritesFolder favoritesFolder : folders) {
				folderItem = new GroupTreeNode(favoritesFolder.getFolderName(),getId());
				folderItem.setParent(rootfavoritesItem);
				folderItem.setType(4);
				rootfavoritesItem.addChild(folderItem);
					
				List<FavoritesChannel> favoritesChannels = favoritesFolder.getChannels();
				for(FavoritesChannel favoritesChannel : favoritesChannels){
					// Channels that GroupManager cannot create, or that have no base info, are
					// left out of the tree without any error.
					Channel channel = GroupManager.CreateChannel(favoritesChannel.getChannelId());
					
					if(channel != null ){
						ChannelInfo_t channelInfo_t = channel.GetBaseChannelInfo();
						if(channelInfo_t != null){
							ChannelNode folderChnlItem = new ChannelNode(channelInfo_t.strChnlName, channelInfo_t.codeChannel,channel);
							folderChnlItem.setParent(folderItem);
							folderItem.addChild(folderChnlItem);
						}
					}
				}
			}
			return rootfavoritesItem;
			
		}

		/**
		 * Runs on the executor thread, so listener callbacks arrive off the caller's thread.
		 */
		private void onActionDone(final int requestId) {
			if (actionListenerReference != null) {
				onActionListener actionListener = actionListenerReference
						.get();
				if (actionListener != null) {
					actionListener.onActionDone(requestId);
				}
			}
			
		}
		
		private void onActionFailed(final int requestId) {
			
			if (actionListenerReference != null) {
				onActionListener actionListener = actionListenerReference
						.get();
				if (actionListener != null) {
					actionListener.onActionFailed(requestId);
				}
			}
		}

		/**
		 * Does not check for an existing folder with the same name; getFolder later returns only
		 * the first match.
		 */
		public void addFolder(final String folderName) {
			
			executorService.execute(new Runnable() {

				@Override
				public void run() {
					FavoritesFolder folder = getDataHelper().addFolder(
							folderName);
					if (folder != null) {
						synchronized (favoritesFolders) {
							favoritesFolders.add(folder);
						}
						onActionDone(ACTION_ADD_FOLDER);
					} else {
						onActionFailed(ACTION_ADD_FOLDER);
					}
					
				}
			});
		}

		/**
		 * Reports failure when no folder has that name, as well as when the database delete fails.
		 */
		public void deleteFolder(final String folderName) {
			executorService.execute(new Runnable() {
				@Override
				public void run() {
					FavoritesFolder folder = getFolder(folderName);
					if (folder != null) {

						if (getDataHelper().deleteFolder(folder)) {
							synchronized (favoritesFolders) {
								favoritesFolders.remove(folder);
							}
							onActionDone(ACTION_DELETE_FOLDER);
						} else {
							onActionFailed(ACTION_DELETE_FOLDER);
						}
					} else {
						onActionFailed(ACTION_DELETE_FOLDER);
					}
					
				}
			});
		}

		/**
		 * Unlike the by-name version, this one also clears the folder object after the database
		 * delete succeeds.
		 */
		public void deleteFolder(final FavoritesFolder favoritesFolder) {
			executorService.execute(new Runnable() { 
				@Override
				public void run() {
					if (getDataHelper().deleteFolder(favoritesFolder)) {
						favoritesFolder.clear();
						synchronized (favoritesFolders) {
							favoritesFolders.remove(favoritesFolder);
						}
						onActionDone(ACTION_DELETE_FOLDER);
					} else {
						onActionFailed(ACTION_DELETE_FOLDER);
					}
				}
			});
		}

		/**
		 * On success only the helper is called; the shared list itself is not touched.
		 */
		public void changeFolderName(final String oldFolderName,
				final String newFolderName) {
			executorService.execute(new Runnable() {
				@Override
				public void run() {
					FavoritesFolder folder = getFolder(oldFolderName);
					if (folder != null) {
						if (getDataHelper().changeFolderName(folder,
								newFolderName)) {
							onActionDone(ACTION_CHANGE_FOLDER_NAME);
						} else {
							onActionFailed(ACTION_CHANGE_FOLDER_NAME);
						}
					} else {
						onActionFailed(ACTION_CHANGE_FOLDER_NAME);
					}
				}
			});
		}

		public void deleteChannel(final String folderName,
				final String channelId) {
		}

		/**
		 * The duplicate check uses the in-memory channels and fails before any database call is
		 * made.
		 */
		public void addChannel(final String folderName, final String channelId, final String strChnlName, final String strGroupName) {
			executorService.execute(new Runnable() {
				@Override
				public void run() {
					FavoritesFolder favoritesFolder = getFolder(folderName);
					if (favoritesFolder != null) {
						if (isChannelExistedInFolder(favoritesFolder, channelId)) {
							onActionFailed(ACTION_ADD_CHANNEL);

						} else {
							
							FavoritesChannel favoritesChannel = dataHelper
									.addChannel(favoritesFolder, channelId,strChnlName,strGroupName);
							if (favoritesChannel != null) {
								
								favoritesFolder.addChannel(favoritesChannel);
								onActionDone(ACTION_ADD_CHANNEL);
							}else{
								onActionFailed(ACTION_ADD_CHANNEL);
							}
						}
					} else {
						onActionFailed(ACTION_ADD_CHANNEL);
					}
					
				}
			});
		}

		/**
		 * The helper removes the channel from its folder's list, so nothing more is updated here.
		 */
		public void deleteChannel(final FavoritesChannel favoritesChannel) {
			executorService.execute(new Runnable() {
				@Override
				public void run() {

					if (getDataHelper().deleteChannel(favoritesChannel)) {

						onActionDone(ACTION_DELETE_CHANNEL);
					} else {
						onActionFailed(ACTION_DELETE_CHANNEL);
					}
				}
			});
		}

		/**
		 * Returns a snapshot copy of the list; the folder objects inside it are still shared.
		 */
		public List<FavoritesFolder> getFolders() {

			List<FavoritesFolder> folders = new ArrayList<FavoritesFolder>();

			{
				synchronized (favoritesFolders) {
					folders.addAll(favoritesFolders);
				}
			}
			return folders;
		}

		public List<String> getFolderNames() {

			List<String> folderNames = new ArrayList<String>();

			{
				synchronized (favoritesFolders) {
					for (FavoritesFolder folder : favoritesFolders) {
						folderNames.add(folder.getFolderName());
					}
				}
			}
			return folderNames;
		}

		/**
		 * Returns the first folder whose name exactly equals folderName, or null when none does.
		 */
		public FavoritesFolder getFolder(String folderName) {

			FavoritesFolder folder = null;
			{
				synchronized (favoritesFolders) {

					for (FavoritesFolder elem : favoritesFolders) {
						if (elem.getFolderName().equals(folderName)) {
							folder = elem;
							break;
						}
					}
				}
			}
			return folder;
		}

		/**
		 * Linear scan that compares channel ids with equals.
		 */
		public boolean isChannelExistedInFolder(FavoritesFolder favoritesFolder,
				String channelId) {

			boolean isExisted = false;
			{
				List<FavoritesChannel> favoritesChannels = favoritesFolder
						.getChannels();
				for (FavoritesChannel favoritesChannel : favoritesChannels) {
					if (favoritesChannel.getChannelId().equals(channelId)) {
						isExisted = true;
						break;
					}
				}
			}
			return isExisted;
		}

		public DataTransaction beginTransaction() {
			return new DataTransaction();
		}

		@SuppressWarnings("unused")
		private boolean addedRepeatedFavoChnl(FavoritesFolder favoritesFolder,
				String channelId) {
			boolean isAdded = false;
			{
				List<FavoritesChannel> chnls = favoritesFolder.getChannels();
				for (FavoritesChannel chnl : chnls) {
					if (chnl.getChannelId().equals(channelId)) {
						isAdded = true;
						break;
					}
				}
			}
			return isAdded;
		}

		/**
		 * Records the folder and channel id of each queued addition so that commit can reload the
		 * stored channels.
		 */
		private class ChannelTransactionInfo {
			ChannelTransactionInfo(FavoritesFolder favoritesFolder,
					String channelId) {
				this.favoritesFolder = favoritesFolder;
				this.channelId = channelId;
			}

			FavoritesFolder favoritesFolder;
			String channelId;

			public String getChannelId() {
				return channelId;
			}

			public FavoritesFolder getFolder() {
				return favoritesFolder;
			}

		}

		/**
		 * addChannel runs on the caller's thread and only queues the change; commit runs the
		 * database work on the executor.
		 */
		public class DataTransaction {
			com.mm.dss.favorites.data.FavoritesDataHelper.DataTransaction dataTransaction;
			List<ChannelTransactionInfo> channelTransactionInfos = new ArrayList<ChannelTransactionInfo>();

			DataTransaction() {
				dataTransaction = dataHelper.beginDataTransaction();
			}

			public void addChannel(String folderName, String channelId, String strChnlName, String strGroupName) {
				
				FavoritesFolder favoritesFolder = getFolder(folderName);
				dataTransaction.addChannel(favoritesFolder, channelId,strChnlName,strGroupName);
				channelTransactionInfos.add(new ChannelTransactionInfo(
						favoritesFolder, channelId));
				
			}

			/**
			 * When nothing was added, no commit is made and no callback fires at all.
			 */
			public void commit() {
				executorService.execute(new Runnable() {
					@Override
					public void run() {
						if (!channelTransactionInfos.isEmpty()) {
							commitAddChannelTransaction();
						}
					}
				});
			
			}

			/**
			 * Success is reported only after every reload has run. A channel that cannot be found
			 * after the commit is skipped silently.
			 */
			private void commitAddChannelTransaction() {
				if (dataTransaction.commit()) {
					// Reload the committed channels from the database into their folders
					for (ChannelTransactionInfo channelTransactionInfo : channelTransactionInfos) {
						FavoritesFolder favoritesFolder = channelTransactionInfo
								.getFolder();
						String channelId = channelTransactionInfo
								.getChannelId();
						if (favoritesFolder != null) {
							FavoritesChannel favoritesChannel = dataHelper
									.getChannel(favoritesFolder, channelId);
							if (favoritesChannel != null) {
								favoritesFolder.addChannel(favoritesChannel);
							}
						}
					}
					onActionDone(ACTION_ADD_CHANNELS);
				} else {
					onActionFailed(ACTION_ADD_CHANNELS);
				}
			
			}

		}
	}

	/**
	 * Synchronized on the service instance and always returns the helper created in the
	 * constructor.
	 */
	private synchronized FavoritesDataHelper getDataHelper() {
		return dataHelper;
	}
	
	
}
