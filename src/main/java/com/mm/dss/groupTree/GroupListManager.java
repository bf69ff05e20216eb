/*
 * Lazily created, process-wide singleton. Every method is synchronized on it, and getChannelList
 * hands out copies, so callers cannot change the stored list directly. All additions go through
 * addChannel, which drops null and any channel whose codeChannel is already listed, so
 * setChannelList and addChannelList also skip duplicates within their input.
 */
package com.mm.dss.groupTree;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.groupTree.entity.ChannelNode;
import com.mm.dss.groupTree.entity.GroupTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels chosen for live view, shared by the channel picker and the live screen. A channel
 * is in the list at most once (by channel code).
 */
public class GroupListManager {
	private static GroupListManager sInstance;

	private final List<ChannelInfo_t> mChannelList = new ArrayList<ChannelInfo_t>();

	public static synchronized GroupListManager getInstance() {
		if (sInstance == null) {
			sInstance = new GroupListManager();
		}
		return sInstance;
	}

	/**
	 * Drops the singleton: the next getInstance starts with an empty list, while code still
	 * holding the old object keeps using it.
	 */
	public static synchronized void clearInstance() {
		sInstance = null;
	}

	public synchronized List<ChannelInfo_t> getChannelList() {
		return new ArrayList<ChannelInfo_t>(mChannelList);
	}

	public synchronized void setChannelList(List<ChannelInfo_t> channels) {
		mChannelList.clear();
		addChannelList(channels);
	}

	public synchronized void addChannelList(List<ChannelInfo_t> channels) {
		if (channels != null) {
			for (ChannelInfo_t channel : channels) {
				addChannel(channel);
			}
		}
	}

	public synchronized void addChannel(ChannelInfo_t channel) {
		// Example: adding channels with codes A, B, A keeps A and B; the second A is ignored, not
		// moved.
		if (channel != null && !isSelectedChannel(channel)) {
			mChannelList.add(channel);
		}
	}

	public synchronized void addChannel(ChannelNode node) {
		addChannel(node.getBaseChannelInfo());
	}

	public synchronized boolean isSelectedChannel(ChannelInfo_t channel) {
		return channel != null && indexOf(channel.codeChannel) >= 0;
	}

	/**
	 * Tree nodes are matched by getId against the channel codes.
	 */
	public synchronized boolean isSelectedChannel(GroupTreeNode node) {
		return node != null && indexOf(node.getId()) >= 0;
	}

	/**
	 * Removes only the first match; an unknown code does nothing.
	 */
	public synchronized void removeChannelList(String channelId) {
		int i = indexOf(channelId);
		if (i >= 0) {
			mChannelList.remove(i);
		}
	}

	public synchronized void clearChannelList() {
		mChannelList.clear();
	}

	public synchronized void clearAll() {
		mChannelList.clear();
	}

	/**
	 * Linear search. A channel with a null code never matches, so such channels are added again on
	 * every call.
	 */
	private int indexOf(String channelId) {
		for (int i = 0; i < mChannelList.size(); i++) {
			String code = mChannelList.get(i).codeChannel;
			if (code != null && code.equals(channelId)) {
				return i;
			}
		}
		return -1;
	}
}
