/*
 * Lets the user pick channels for live preview, from the group tree or from a channel search, and
 * returns them to the calling activity. The "choose_one" intent extra picks adapter mode 6 with
 * single-select callbacks, or mode 7 with multi-select callbacks, for both the tree and the search
 * fragment. A single pick of a channel that GroupListManager already holds is refused with a
 * dialog. Otherwise the channel is added there, and the activity finishes with RESULT_FIRST_USER
 * and the channel in its extras. The multi-select path stores the adapter's selection in
 * GroupListManager and finishes with RESULT_OK when 1 to 32 channels are chosen.
 */
package com.mm.dss.groupTree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.R;
import com.mm.dss.groupTree.entity.ChannelNode;
import com.mm.dss.groupTree.entity.GroupTreeNode;

import java.util.ArrayList;
import java.util.List;

public class LivePreviewGroupListActivity extends GroupListBaseActivity implements IOnSingleSelectItemClickListener{
	private boolean chooseOne = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		if(intent != null){
			chooseOne = intent.getBooleanExtra("choose_one", false);
		}
		// chooseOne is set before super.onCreate, so it is already known if the base class builds
		// the fragments during onCreate.
		super.onCreate(savedInstanceState);
	};

	/**Override:创建分组树*/
	protected GroupListFragment createGroupListFragment(){
		GroupListFragment fragment = super.createGroupListFragment();
		fragment.setListener(this);
		// In single mode only the single-select listener is set, and in multi mode only the
		// multi-select one, so each mode gets just its own click callbacks.
		if(chooseOne){
			AdapterMode mode = new AdapterMode(6);
			groupListAdapter.setOnSingleSelectItemClickListener(this);
			groupListAdapter.setMode(mode);
		}else{
			AdapterMode mode = new AdapterMode(7);
			groupListAdapter.setOnMultipleSelectItemClickListener(this);
			groupListAdapter.setMode(mode);
		}
		return fragment;
	}
	
	/**Override:创建搜索界面*/
	protected SearchChannelFragment createSearchChannelFragment(){
		SearchChannelsAdapter adapter = new SearchChannelsAdapter(this);
		AdapterMode mode;
		if(!chooseOne){
			mode = new AdapterMode(7);
		}else{
			mode = new AdapterMode(6);
		}
		adapter.setMode(mode);
		SearchChannelFragment fragment = SearchChannelFragment.newInstance(adapter, this);
		return fragment;
	}
	
	@Override
	public void onMultipleSelectItemClick(GroupTreeNode groupListItem, boolean isChecked, int position){
		super.onMultipleSelectItemClick(groupListItem, isChecked, position);
		// Only nodes of type 3 reach onCheckBoxClick; clicks on other node types stop after the
		// base handling.
		if(groupListItem.getType() == 3){
			onCheckBoxClick(groupListItem, isChecked, position);
		}
	}
	
	@Override
	public void onSingleSelected(ChannelInfo_t channelInfoExt){
		super.onSingleSelected(channelInfoExt);
		if(GroupListManager.getInstance().isSelectedChannel(channelInfoExt)){
			int resId = R.string.select_channel_already_open;
			new AlertDialog.Builder(LivePreviewGroupListActivity.this).setTitle(R.string.common_msg_title).setMessage(resId).setCancelable(false)
					.setPositiveButton(R.string.common_confirm, null).show();
		}else{
			//加入到全局数据中
			List<ChannelInfo_t> selectList = new ArrayList<ChannelInfo_t>();
			selectList.add(channelInfoExt);
			// The search result is wrapped in a one-element list because GroupListManager takes
			// channels as a list here.
			GroupListManager.getInstance().addChannelList(selectList);
			//关闭界面
			Intent mIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("from_grouplist", true);
			bundle.putBoolean("need_play", true);
			bundle.putSerializable("selected_channel", channelInfoExt);
			mIntent.putExtras(bundle);
			setResult(Activity.RESULT_FIRST_USER, mIntent);
			finish();
		}
	}
	
	@Override
	public void onSingleSelectItemClick(GroupTreeNode groupListItem, int position){
		if(GroupListManager.getInstance().isSelectedChannel(groupListItem)){//该通道已经打开
			int resId = R.string.select_channel_already_open;
			new AlertDialog.Builder(LivePreviewGroupListActivity.this).setTitle(R.string.common_msg_title).setMessage(resId).setCancelable(false)
					.setPositiveButton(R.string.common_confirm, null).show();
		}else{
			ChannelInfo_t channelInfoExt = null;
			// For a node that is not type 3, nothing is added, and "selected_channel" is sent as
			// null while the activity still closes.
			if(groupListItem.getType() == 3){
				//加入到全局数据中
				GroupListManager.getInstance().addChannel(((ChannelNode)groupListItem));	
				channelInfoExt = ((ChannelNode)groupListItem).getBaseChannelInfo();
			}
			//关闭界面
			Intent mIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("from_grouplist", true);
			bundle.putBoolean("need_play", true);
			bundle.putSerializable("selected_channel", channelInfoExt);
			mIntent.putExtras(bundle);
			setResult(Activity.RESULT_FIRST_USER, mIntent);
			finish();
		}
	}
	
	@Override
	public void onPlayBtnClick(){
		List<ChannelInfo_t> selectNnodes = groupListAdapter.getSeletedNodes();
		GroupListManager.getInstance().setChannelList(selectNnodes);
		List<ChannelInfo_t> channelInfoExtList = GroupListManager.getInstance().getChannelList();
		// The count is checked after the selection has replaced GroupListManager's list. For
		// example, with 33 selected the limit toast shows and the activity stays open, but the
		// manager still holds all 33.
		if(channelInfoExtList.size() == 0){
			showToast(R.string.select_channel_tv);
		}else if(channelInfoExtList.size() > 32){
			showToast(R.string.select_channel_limit_tv);
		}else{
			//关闭界面
			Intent mIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("from_grouplist", true);
			bundle.putBoolean("need_play", true);
			mIntent.putExtras(bundle);
			setResult(Activity.RESULT_OK, mIntent);
			finish();
		}
	}
}
