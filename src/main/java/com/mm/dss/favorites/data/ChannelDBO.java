/*
 * Immutable value passed between the favourites store and the screens: all four values are set
 * once in the constructor and only read afterwards, so a changed channel needs a new object.
 */
package com.mm.dss.favorites.data;

/**
 * A stored favourite channel: its row id, channel code, name and the name of its group.
 */
public class ChannelDBO {
	private final long channelIndex;
	private final String channelId;
	private final String channelName;
	private final String parentName;

	public ChannelDBO(long channelIndex, String channelId, String channelName, String parentName) {
		this.channelIndex = channelIndex;
		this.channelId = channelId;
		this.channelName = channelName;
		this.parentName = parentName;
	}

	public long getChannelIndex() {
		return channelIndex;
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
