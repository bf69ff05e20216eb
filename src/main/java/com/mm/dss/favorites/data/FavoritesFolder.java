/*
 * Wraps a stored FolderDBO with an in-memory channel list that callers fill and empty; nothing
 * here loads the list from the store.
 */
package com.mm.dss.favorites.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A favourites folder with its channels, as the screens see it.
 */
public class FavoritesFolder {
	private final FolderDBO folderDBO;
	private final List<FavoritesChannel> channels = new ArrayList<FavoritesChannel>();

	public FavoritesFolder(FolderDBO folderDBO) {
		this.folderDBO = folderDBO;
	}

	public FolderDBO getFolderDBO() {
		return folderDBO;
	}

	public String getFolderName() {
		return folderDBO.getFolderName();
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller change the folder.
	 */
	public List<FavoritesChannel> getChannels() {
		return channels;
	}

	public void addChannel(FavoritesChannel channel) {
		channels.add(channel);
	}

	/** Forgets all channels of the folder. */
	public void clear() {
		channels.clear();
	}

	/**
	 * Removes by equals, which FavoritesChannel does not override, so only that same object is
	 * removed.
	 */
	public void deleteChannel(FavoritesChannel channel) {
		channels.remove(channel);
	}
}
