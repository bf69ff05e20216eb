/*
 * Lets the user pick group-tree channels and add them to one named favorites folder. initData
 * reads the folder name from the intent and opens a favorites data client; the fragment factories
 * then set up multiple selection. Checking an item is refused when it would push the total past 32
 * channels, counting channels already in the folder and ones already selected. onCommit writes the
 * selected channel nodes in one transaction, and onActionDone closes the activity with RESULT_OK
 * once the commit is reported finished.
 */
package com.mm.dss.groupTree;

import android.os.Bundle;
import android.widget.Toast;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.R;
import com.mm.dss.favorites.data.FavoritesChannel;
import com.mm.dss.favorites.data.FavoritesDataService;
import com.mm.dss.favorites.data.FavoritesFolder;
import com.mm.dss.groupTree.entity.ChannelNode;
import com.mm.dss.groupTree.entity.GroupTreeNode;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FavoritesGroupListActivity extends GroupListBaseActivity implements 
CommonTitle.OnTitleClickListener, IOnCheckBoxClick, IOnMultipleSelectItemClickListener,
FavoritesDataService.onActionListener{

    private String folderName;
    private List<FavoritesChannel> mFavoritesChannels;
    FavoritesDataService.FavoritesDataClient favoritesDataClient;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData runs before super.onCreate; createGroupListFragment reads favoritesDataClient
        // and folderName, which would still be null if it were called first.
        initData();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected GroupListFragment createGroupListFragment() {
        GroupListFragment fragment = super.createGroupListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FAVORITES", true);
        fragment.setArguments(bundle);
        fragment.setListener(this);

        // 0x20 | 0x10 | 0x01 = 0x31: multiple selection with the favorites-right filter and
        // select-once both on.
        AdapterMode mode = new AdapterMode(AdapterMode.FAVORITES_SELECTONCE_NODE_MODE | AdapterMode.DISABLE_NO_FAVORITES_RIGHT_NODE_MODE | AdapterMode.MULTIPLE_SELECT_MODE);
        groupListAdapter.setOnMultipleSelectItemClickListener(this);
        groupListAdapter.setMode(mode);
        FavoritesFolder favoritesFolder = favoritesDataClient.getFolder(folderName);
        // Holds the folder's channels as of fragment creation; onMultipleSelectItemClick checks
        // duplicates against this list.
        mFavoritesChannels = favoritesFolder.getChannels();
       
        groupListAdapter.setFavoriteChnls(mFavoritesChannels);
        
        return fragment;
    }
    
    @Override
	protected SearchChannelFragment createSearchChannelFragment() {
    	SearchChannelsAdapter adapter = new SearchChannelsAdapter(this);
    	AdapterMode mode = new AdapterMode(AdapterMode.MULTIPLE_SELECT_MODE);
    	adapter.setMode(mode);
		Bundle bundle = new Bundle();
		bundle.putString("FOLER_NAME", folderName);
		SearchChannelFragment fragment = SearchChannelFragment.newInstance(adapter,this);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void initData() {
        folderName = getIntent().getStringExtra("FOLDER_NAME");
        favoritesDataClient = FavoritesDataService.getInstance().createFavoritesDataClient();
        favoritesDataClient.setActionListener(this);
    }


    @Override
    public void onCheckBoxClick(GroupTreeNode groupListItem, boolean isChecked, int position) {
    	// Only checking is limited; unchecking skips the count and toggles at once.
    	if(isChecked){			
			int channelSize = 0;
			FavoritesFolder favoritesFolder =  favoritesDataClient.getFolder(folderName);
			List<FavoritesChannel> favoritesChannels = favoritesFolder.getChannels();
			List<ChannelInfo_t> selectNnodes = groupListAdapter.getSeletedNodes();
			// 2: group node, 3: channel node
			if(groupListItem.getType() == 2){
				// For a group, only children that are neither selected yet nor already in the
				// folder add to the count.
				List<GroupTreeNode> items = groupListItem.getChildren();
				for(GroupTreeNode item:items){
					if(!groupListAdapter.isItemSelected(item)){
                        if (!Utils.hasSelectedIntoFavorite(favoritesChannels, item.getId())) {
						    channelSize++;
                        }
					}
				}
				// A group with nothing new gets the toast but is still toggled below.
				if (channelSize == 0) {
					Toast.makeText(this, getString(R.string.add_no_norepeat_favorite_chnl), Toast.LENGTH_SHORT).show();
				}
			}else if(groupListItem.getType() == 3){
				channelSize = 1;
			}
			//判断选择，收藏界面通道总数
			if (null != favoritesChannels) {
				// Example: a group bringing 2 new channels, with 10 already selected and 21 in the
				// folder, gives 33, which exceeds 32 and is refused; exactly 32 is allowed. With
				// no folder list, only the new channels are counted.
				channelSize += selectNnodes.size();
				channelSize += favoritesChannels.size();
			}
			if(channelSize > 32){
				showToast(getString(R.string.favorites_channel_limit_tv));
				// Redraws the rows so the refused item shows its unchanged selection.
				groupListAdapter.notifyDataSetChanged();
				return;
			}
		}
        groupListAdapter.getSeletedNodes();
        // Toggles from the adapter's current state rather than from isChecked.
        groupListAdapter.setItemSelected(groupListItem, !groupListAdapter.isItemSelected(groupListItem));
        groupListAdapter.notifyDataSetChanged();
        groupListFragment.updateSelectChannels();
    }

    @Override
    public void onMultipleSelectItemClick(GroupTreeNode groupListItem, boolean isChecked, int position) {
    	super.onMultipleSelectItemClick(groupListItem, isChecked, position);
    	// Only channel nodes get the duplicate check; a group click only reaches super.
    	if(groupListItem.getType() == 3) {		
    		if (Utils.hasSelectedIntoFavorite(mFavoritesChannels, groupListItem.getId())) {
				Toast.makeText(this, getResources().getString(R.string.favorite_chnl_repeat_add), Toast.LENGTH_SHORT).show();
			} else {
				onCheckBoxClick(groupListItem, isChecked, position);
			}
    	}	
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
        

    
    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onCommonTitleClick(int buttonId) {
        // 0: left button, 1: right button
        switch (buttonId) {
        case  0 :
        	// isFastDoubleClick drops a quick second tap, so finish or onCommit is not run twice.
        	if (!Utils.isFastDoubleClick()) {
        	    finish();
        	}
        	break;
        case  1 :
        	if (!Utils.isFastDoubleClick()) {
        		onCommit();
        	}
        	break;
        }
    }

	/**
	 * Walks the tree depth first and removes channel nodes whose id is already in the folder.
	 * Matches are collected first and removed after the loop, since removing from the children
	 * list during the for-each would break the iteration.
	 */
	private void filterExistedChannels(GroupTreeNode rootListItem,
			List<FavoritesChannel> favoritesChannels) {
		if(rootListItem != null && !rootListItem.isLeaf()){
			List<GroupTreeNode> needRemoveItems = new ArrayList<GroupTreeNode>();
			for(GroupTreeNode groupListItem:rootListItem.getChildren()){				
				if(groupListItem.getType() == 3){
					if(containInFavoritesChannels(groupListItem,
							favoritesChannels)){
						needRemoveItems.add(groupListItem);
					}						
				}else{
					filterExistedChannels(groupListItem,favoritesChannels);					
				}				
			}
			rootListItem.removeAll(needRemoveItems);
		}
	}

	private boolean containInFavoritesChannels(GroupTreeNode rootListItem,
			List<FavoritesChannel> favoritesChannels) {
		boolean isContained = false;
		for(FavoritesChannel favoritesChannel : favoritesChannels){
			// Compares the favorite's channel id with the node id; the first match ends the scan.
			if(favoritesChannel.getChannelId().equals(rootListItem.getId())){
				isContained = true;
				break;				
			}
		}
		return isContained;
	}
	
	@Override
	public void onConfirmBtnClick() {
		super.onConfirmBtnClick();
		onCommit();
	}
	
	public void onCommit() {
		List<ChannelInfo_t> selectNnodes = groupListAdapter.getSeletedNodes();
		// The 32 limit here counts only the current selection, not channels already in the folder.
		if (selectNnodes.isEmpty()) {
			showToast(R.string.select_favorites_channel_tv);
		} else if (selectNnodes.size() > 32) {
			showToast(R.string.select_channel_limit_tv);
		} else {			
			FavoritesDataService.FavoritesDataClient.DataTransaction dataTransaction = favoritesDataClient.beginTransaction();
			Set<GroupTreeNode> seleGroupTreeNodes = groupListAdapter.getSelectedNodesSet();
			for (GroupTreeNode groupTreeNode : seleGroupTreeNodes) {
				// Group nodes in the selection are skipped; each channel is stored with its code,
				// its name and the name of its parent group.
				if (groupTreeNode.getType() == 3) {
					ChannelInfo_t channelInfo_t = ((ChannelNode) groupTreeNode).getBaseChannelInfo();
					String parentName = groupTreeNode.getParent().getName();
					dataTransaction.addChannel(folderName,channelInfo_t.codeChannel, channelInfo_t.strChnlName,parentName);
				}
			}
			// The result is not awaited here; completion arrives later through onActionDone.
			dataTransaction.commit();
		}
	}

	@Override
	public void onActionDone(int action) {		
		// 5: commit finished
		if(action == 5){
			// runOnUiThread makes setResult and finish run on the UI thread, whichever thread
			// reports the action.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setResult(RESULT_OK);
					finish();
				}
			});
		}
	}	

	@Override
	public void onActionFailed(int action) {
		
	}

}
