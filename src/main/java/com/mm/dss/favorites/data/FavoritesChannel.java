/*
 * Pairs a stored ChannelDBO with the FavoritesFolder that holds it. The channel code and name are
 * read through from the stored object, so the folder link is the only state of its own.
 */
package com.mm.dss.favorites.data;

/**
 * A favourite channel inside its folder, as the screens see it.
 */
public class FavoritesChannel {
	private final ChannelDBO channelDBO;
	private final FavoritesFolder folder;

	public FavoritesChannel(ChannelDBO channelDBO, FavoritesFolder folder) {
		this.channelDBO = channelDBO;
		this.folder = folder;
	}

	public ChannelDBO getChannelDBO() {
		return channelDBO;
	}

	public FavoritesFolder getFolder() {
		return folder;
	}

	public String getChannelId() {
		return channelDBO.getChannelId();
	}

	public String getChannelName() {
		return channelDBO.getChannelName();
	}
}
