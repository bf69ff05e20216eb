/*
 * Lets the user pick one channel from the group tree and returns it to the caller. The adapter
 * mode sets only the no-playback-right flag, so selection stays single. Every selection path ends
 * in OnResultEvent, which returns the chosen ChannelInfo_t under "selected_channel" with RESULT_OK
 * and closes the activity.
 */
package com.mm.dss.groupTree;

import android.content.Intent;
import android.os.Bundle;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.groupTree.entity.ChannelNode;
import com.mm.dss.groupTree.entity.GroupTreeNode;

public class GisMapGroupListActivity extends GroupListBaseActivity implements IOnSingleSelectItemClickListener {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	@Override
    protected GroupListFragment createGroupListFragment() {
        GroupListFragment fragment = super.createGroupListFragment();
        AdapterMode mode = new AdapterMode(AdapterMode.DISABLE_NO_PLAY_BACK_RIGHT_NODE_MODE);
        groupListAdapter.setMode(mode);
        groupListAdapter.setOnSingleSelectItemClickListener(this);
        return fragment;
    }
    
    @Override
    public void onMultipleSelectItemClick(GroupTreeNode groupListItem, boolean isChecked, int position) {
    	super.onMultipleSelectItemClick(groupListItem, isChecked, position);
    	// 3: channel node
    	if (groupListItem.getType() == 3) {
    		OnResultEvent(((ChannelNode) groupListItem).getBaseChannelInfo());
    		finish();
    	}
    	
    }
    
    @Override
	public void onSingleSelected(ChannelInfo_t channelInfoExt) {
		super.onSingleSelected(channelInfoExt);
		OnResultEvent(channelInfoExt);
	}
    
	/**
	 * The cast assumes single-select clicks are reported only for channel nodes.
	 */
	@Override
	public void onSingleSelectItemClick(GroupTreeNode groupListItem, int position) {
		OnResultEvent(((ChannelNode) groupListItem).getBaseChannelInfo());
	}
    
	private void OnResultEvent(ChannelInfo_t channelInfoExt) {
		// The ChannelInfo_t is put in as a Serializable, so the caller can read it back with
		// getSerializableExtra.
		Intent mIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("selected_channel", channelInfoExt);
		mIntent.putExtras(bundle);	
		setResult(RESULT_OK,mIntent);
		finish();
	}
}
