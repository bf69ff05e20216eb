/*
 * Hosts a group-tree channel picker: onCreate places a GroupListFragment, backed by a
 * GroupListBaseAdapter, in the main container, and callbacks from the list, search and
 * selected-channel views update the adapter's selection and then refresh the fragment. Loading is
 * driven by handler messages: 1000 loads only the first time and 1007 always reloads, each
 * cancelling a running InitGroupListTask first. The task reads the root node in the background and
 * fills the adapter on the UI thread. Message 1006 pushes the search fragment onto the back stack,
 * and a selection can hold at most 32 channels.
 */
package com.mm.dss.groupTree;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.favorites.data.FavoritesDataService;
import com.mm.dss.groupTree.entity.GroupTreeNode;

import java.util.List;

public abstract class GroupListBaseActivity extends BaseActivity 
										implements SelectedChannelsAdapter.IOnSelectedChannelsClick, IOnCheckBoxClick,
        											IOnMultipleSelectItemClickListener,IOnSearchChannelListener,
        											GroupListFragment.IGroupListFragmentListener{
	/**
	 * Static, so all instances share it; if two instances overlap, destroying either one clears
	 * the flag while the other is still alive.
	 */
	private static boolean IS_CREATED = false;
	protected GroupListBaseAdapter groupListAdapter;
	protected GroupListFragment groupListFragment = null;
	SearchChannelFragment searchChannelFragment = null;
	/**
	 * Set after the first load so that message 1000 cannot load again; message 1007 ignores it.
	 */
	private boolean isLoaded = false;
	
    public static boolean isCreated() {
		return IS_CREATED;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        Log.w(getClass().getSimpleName(), "-----onCreate  this =" + this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_list_activity);
        IS_CREATED = true;
        // Must run before initData, because createGroupListFragment assigns groupListAdapter,
        // which initData dereferences.
        initFragement();
        initData();
    }
    
    private void initFragement(){
    	groupListFragment = createGroupListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_frament, groupListFragment);
        fragmentTransaction.commit();
    }
    
    /**
     * Subclasses that override this must also assign groupListAdapter, or initData and every
     * selection callback fail on a null adapter.
     */
    protected GroupListFragment createGroupListFragment(){
    	groupListAdapter = new GroupListBaseAdapter(this);
        return GroupListFragment.newInstance(groupListAdapter);
    }
    
    protected SearchChannelFragment createSearchChannelFragment(){
    	SearchChannelsAdapter adapter = new SearchChannelsAdapter(this);
    	SearchChannelFragment fragment = SearchChannelFragment.newInstance(adapter, this);
    	return fragment;
    } 
    
	GroupTreeNode generateFavoritesListItem(){
		FavoritesDataService.FavoritesDataClient favoritesDataClient = FavoritesDataService.getInstance().createFavoritesDataClient();
		return favoritesDataClient.generateFavoritesNodeItem(this);
	}
	
	/**
	 * Runs on the AsyncTask worker thread, and returns null when the tree manager has no root yet.
	 */
	protected GroupTreeNode createGroupListData(){
		Log.v("", "createGroupListData 1");
		GroupTreeNode root = GroupTreeManager.getInstance().getRootNode();
    	if( null == root )
    	{
    		Log.v("", "createGroupListData 2");
    		return root;
    	}
    	generateFavoritesListItem();
        return root;
	}

	@Override
    protected void onStart() {
        super.onStart();
    }
    
    private void initData(){
    	groupListAdapter.setOnCheckBoxClickListener(this);
    }
    
    @Override
    public void onDestroy() {
        Log.w(getClass().getSimpleName(), "-----onDestroy  this =" + this);
        super.onDestroy();
        IS_CREATED = false;
    }
    
	@Override
	protected void onStop() {
		Log.w(getClass().getSimpleName(), "-----onStop  this =" + this);
		super.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
    
	@Override
	public void onSelectedChannelsClick(ChannelInfo_t item, boolean isChecked) {
		groupListAdapter.setItemSelected(item, isChecked);
		groupListAdapter.notifyDataSetChanged();
		groupListFragment.updateSelectChannels();
	}
	@Override
	public void onCheckBoxClick(GroupTreeNode groupListItem, boolean isChecked,
			int position) {
		// The limit is checked only when checking a box; unchecking always reaches the toggle
		// below.
		if(isChecked){
			int channelSize = 0;
			List<ChannelInfo_t> selectNnodes = groupListAdapter.getSeletedNodes();
			// type 2: group node, type 3: channel node
			if(groupListItem.getType() == 2){
				List<GroupTreeNode> items = groupListItem.getChildren();
				for(GroupTreeNode item : items){
					if(!groupListAdapter.isItemSelected(item) && !item.isOffline()){
						channelSize++;
					}
				}
			}else if(groupListItem.getType() == 3){
				channelSize++;
			}
			if(selectNnodes != null){
				channelSize += selectNnodes.size();
			}
			// Example: 30 channels already selected plus a group with 3 online unselected children
			// gives 33, so nothing changes and the redraw reverts the box on screen.
			if(channelSize > 32){
				showToast(getString(R.string.select_channel_limit_tv));
				groupListAdapter.notifyDataSetChanged();
				return;
			}
		}
		// Toggles from the adapter's own state rather than from isChecked, so the adapter remains
		// the source of truth.
		groupListAdapter.setItemSelected(groupListItem, !groupListAdapter.isItemSelected(groupListItem));
		groupListAdapter.notifyDataSetChanged();
		groupListFragment.updateSelectChannels();
	}
	@Override
	public void onMultipleSelectItemClick(GroupTreeNode groupListItem,
			boolean isChecked, int position) {
		// Nodes other than type 3 are expanded or collapsed on a row click; channel rows are
		// ignored.
		if(groupListItem.getType() != 3 ){
			groupListFragment.ExpandOrCollapseGoupList(position);
			groupListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSingleSelected(ChannelInfo_t channelInfoExt) {
	}

	@Override
	public void onMultipleSelected(List<ChannelInfo_t> channelInfoExts) {
		// The whole batch is accepted or rejected, so there is no partial add: 30 selected plus 3
		// incoming is 33, and all 3 are refused.
		if(groupListAdapter.getSeletedNodes().size()+channelInfoExts.size()<=32){
			groupListAdapter.setItemSelected(channelInfoExts);
		}
		else{
			showToast(getString(R.string.select_channel_limit_tv));
		}
		groupListAdapter.notifyDataSetChanged();
		groupListFragment.updateSelectChannels();
	}


	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch(msg.what){
		case 1000:
			if(!isLoaded){
				// A cancelled AsyncTask calls onCancelled instead of onPostExecute, so only the
				// newest task fills the adapter.
				if(initTask != null && initTask.getStatus() == AsyncTask.Status.RUNNING){
					initTask.cancel(true);
				}
				initTask = new InitGroupListTask();
				initTask.execute();
				isLoaded = true;
			}
			break;
		case 1006:
			gotoSearchChannelFragment();
			break;
		case 1007:
			if(initTask != null && initTask.getStatus() == AsyncTask.Status.RUNNING){
				initTask.cancel(true);
			}
			initTask = new InitGroupListTask();
			initTask.execute();
			isLoaded = true;
			break;
		}
	}
	
	private InitGroupListTask initTask;
	class InitGroupListTask extends AsyncTask<Void , Void ,GroupTreeNode>{

		@Override
		protected GroupTreeNode doInBackground(Void... params) {
			return createGroupListData();
		}
		@Override
		protected void onPreExecute() {
			// The check avoids showing the progress indicator twice when a reload starts while it
			// is still visible.
			if(!groupListFragment.isWaitingProgressShowing())
				groupListFragment.showWaitingProgress(true);
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(GroupTreeNode result) {
			// When the root is null, the previous list data is kept, but the progress indicator is
			// still hidden.
			if(result != null){
				groupListAdapter.clearData();
				groupListAdapter.initData(result);
			}
			groupListFragment.updateSelectChannels();
			groupListFragment.showWaitingProgress(false);
			super.onPostExecute(result);
		}
		
	}
	
	private void gotoSearchChannelFragment(){
		FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_frament, createSearchChannelFragment());
        // The back-stack entry lets onBackPressed pop the search fragment and return to the list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
	}

	@Override
	public void onPlayBtnClick() {
	}
	@Override
	public void onConfirmBtnClick() {
	}
	
	@Override
	public void onBackPressed() {
		if(getSupportFragmentManager().getBackStackEntryCount()>0){
			getSupportFragmentManager().popBackStack();
		}else{
			// The list fragment may consume back, for example to handle its own navigation; the
			// activity finishes only when the fragment is null or returns false.
			if(groupListFragment == null || !groupListFragment.onBackPressed()){
				finish();
			}
		}
	}

	
}
