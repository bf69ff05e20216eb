/*
 * Abstract contract for the favourites store: folders are created, renamed, listed and deleted as
 * FolderDBO, and channels are added to, fetched from and removed from a folder as ChannelDBO.
 * Writes either apply directly or go through a DataTransaction from beginTransaction(), which only
 * queues additions and deletions in two lists until a subclass's commit() writes them. Of the read
 * methods, only getChannel declares DatabaseException.
 */
package com.mm.dss.favorites.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Store of the favourites folders and channels; writes that fail throw DatabaseException. A
 * DataTransaction collects channel additions and deletions and writes them on commit.
 */
public abstract class DatabaseHelper {

	public abstract FolderDBO addFolder(String folderName) throws DatabaseException;

	public abstract FolderDBO getFolder(String folderName);

	public abstract void changeFolderName(FolderDBO folderDBO, String newFolderName) throws DatabaseException;

	public abstract void deleteFolder(FolderDBO folderDBO) throws DatabaseException;

	public abstract List<FolderDBO> getFolders();

	public abstract ChannelDBO addChannel(FolderDBO folderDBO, String channelId, String channelName, String parentName)
			throws DatabaseException;

	public abstract void deleteChannel(ChannelDBO channelDBO) throws DatabaseException;

	public abstract ChannelDBO getChannel(FolderDBO folderDBO, String channelId) throws DatabaseException;

	public abstract List<ChannelDBO> getChannels(FolderDBO folderDBO);

	public abstract DataTransaction beginTransaction();

	/** Logs the stored rows (a debugging aid). */
	public abstract void Test();

	/** The stored rows as text (a debugging aid). */
	public abstract String TestInfo();

	/**
	 * A channel to add to a folder when its transaction commits.
	 */
	public static class AddChannelTransactionInfo {
		private final FolderDBO folderDBO;
		private final String channelId;
		private final String channelName;
		private final String parentName;

		public AddChannelTransactionInfo(FolderDBO folderDBO, String channelId, String channelName, String parentName) {
			this.folderDBO = folderDBO;
			this.channelId = channelId;
			this.channelName = channelName;
			this.parentName = parentName;
		}

		public FolderDBO getFolderDBO() {
			return folderDBO;
		}

		public String getChannelId() {
			return channelId;
		}

		public String getChannelName() {
			return channelName;
		}

		public String getParentName() {
			return parentName;
		}
	}

	/**
	 * Both queues are plain lists kept in call order: a channel queued twice stays queued twice,
	 * and nothing is checked before commit.
	 */
	public abstract static class DataTransaction {
		/**
		 * Additions hold the folder and the raw values rather than a ChannelDBO, because a
		 * ChannelDBO needs a row index that exists only after the write.
		 */
		protected final List<AddChannelTransactionInfo> addChannelTransactionInfos = new ArrayList<AddChannelTransactionInfo>();
		protected final List<ChannelDBO> deleteChannelTransactionInfos = new ArrayList<ChannelDBO>();

		public void addChannel(FolderDBO folderDBO, String channelId, String channelName, String parentName) {
			addChannelTransactionInfos.add(new AddChannelTransactionInfo(folderDBO, channelId, channelName, parentName));
		}

		public void deleteChannel(ChannelDBO channelDBO) {
			deleteChannelTransactionInfos.add(channelDBO);
		}

		/**
		 * Subclasses read both protected lists here; a write that does not take effect is reported
		 * as DatabaseException.
		 */
		public abstract void commit() throws DatabaseException;
	}
}
