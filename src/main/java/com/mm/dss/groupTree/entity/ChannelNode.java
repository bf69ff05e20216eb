/*
 * Wraps a native channel as a tree leaf, caching its base info at construction and registering one
 * shared static observer on it. That observer looks the node up by channel id through
 * GroupTreeManager and forwards name or status events to it. The node then updates its cached
 * info, broadcasts an online/offline intent and has the manager refresh it on the main thread.
 * destroy unregisters the observer and releases the channel.
 */
package com.mm.dss.groupTree.entity;

import android.content.Intent;

import com.jalnovo.dcmbase.group.Channel;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.ChannelObserver;
import com.jalnovo.dcmbase.group.GroupManager;
import com.mm.dss.application.DssApplication;
import com.mm.dss.groupTree.GroupTreeManager;
import com.mm.dss.util.Utils;

public class ChannelNode extends GroupTreeNode {
	private Channel mCurrentChannel;
	private ChannelInfo_t mChannelInfo;

	public ChannelInfo_t getBaseChannelInfo() {
		return mChannelInfo;
	}

	/**
	 * currentChannel must be non-null; the handle returned by registration is kept so destroy can
	 * unregister it.
	 */
	public ChannelNode(String name, String id, Channel currentChannel) {
		super(name, id);
		mCurrentChannel = currentChannel;
		mChannelInfo = mCurrentChannel.GetBaseChannelInfo();
		mObserverHandle = mCurrentChannel.RegisterObserver( sChannelObserver );
	}
	
	@Override
	public int getType() {
		return TYPE_CHANNEL;
	}
	
	@Override
	public boolean hasRight(long rightFlag) {
		return mChannelInfo != null && Utils.getChannelRight(mChannelInfo.uRight, rightFlag);
	}

	/**
	 * enumState 0 renames the node from strInfo and 1 is a status change; the main-thread refresh
	 * is posted for every state, including unrecognised ones.
	 */
	public void NotifyChannelState(String strId, ChannelObserver.Param struParam) {
		switch (struParam.enumState) {
		case 0:
			// channel name changed
			setName(struParam.strInfo);
			break;
		case 1:
			// channel status changed
			Intent intent = new Intent();
			// Status 2 maps to the offline action and 1 to online; any other status sends an
			// intent with no action.
			if (struParam.enumStatus == 2) {
				intent.setAction("device_offline");
			} else if (struParam.enumStatus == 1) {
				intent.setAction("device_online");
			}
			if (null != mChannelInfo) {
				intent.putExtra("channel_id", mChannelInfo.codeChannel);
			}
			DssApplication.get().sendBroadcast(intent);
			// Updating the cached status keeps isOffline in step with the broadcast.
			if (null != mChannelInfo) {
			    mChannelInfo.enumStatus = struParam.enumStatus;
			}
			break;
		}
		DssApplication.get().runOnMainThread(new Runnable() {
			public void run() {
				GroupTreeManager.getInstance().notifyRefresh(ChannelNode.this);
			}

		});
	}

	/**
	 * One static observer serves every node; events for ids missing from the manager's channel
	 * index are dropped.
	 */
	private static ChannelObserver sChannelObserver = new ChannelObserver() {
		@Override
		public void NotifyChannelState(String strId, Param struParam) {
			ChannelNode channelNode = GroupTreeManager.getInstance().getChannelNodeByChannelId(strId);
			if (null != channelNode) {
				channelNode.NotifyChannelState(strId, struParam);
			}
		}
	};

	@Override
	public void destroy() {
		// The null check makes a second destroy skip the native release.
		if (null != mCurrentChannel) {
			mCurrentChannel.UnRegisterObserver(mObserverHandle);
			GroupManager.DestroyChannel(mCurrentChannel);
			mCurrentChannel = null;
		}
		super.destroy();
	}

}
