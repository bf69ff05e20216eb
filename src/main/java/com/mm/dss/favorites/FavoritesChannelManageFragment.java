/*
 * Shows and edits the channels of one favorites folder, whose name arrives in the fragment
 * arguments under FOLDER_NAME. Views are looked up in onCreateView. Then onActivityCreated builds
 * the data client and adapter in init and refreshes them with updateChannels, which needs both to
 * exist. Adding goes through FavoritesGroupListActivity for a result, and deleting goes through
 * the data client after a confirm dialog. The list is rebuilt from the client both in
 * onActivityResult and in the client's done callback, and both load paths ask the client to delete
 * channels past the 32nd.
 */
package com.mm.dss.favorites;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.favorites.data.FavoritesChannel;
import com.mm.dss.favorites.data.FavoritesDataService;
import com.mm.dss.favorites.data.FavoritesFolder;
import com.mm.dss.groupTree.FavoritesGroupListActivity;
import com.mm.dss.util.ProgressUtils;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class FavoritesChannelManageFragment extends BaseFragment implements CommonTitle.OnTitleClickListener, FavoritesDataService.onActionListener{
	CommonTitle titleView;
	ListView channelListView;
	FavoritesChannelListAdapter channelListAdapter;
	LinearLayout emptyView;
	Button addChannelBtn;
	String folderName;
	/**
	 * Request code for the channel picker; onActivityResult reattaches the adapter only when a
	 * result carries this code together with RESULT_OK.
	 */
	public static final int ADD_CHANNEL_CODE = 2001;
	FavoritesDataService.FavoritesDataClient favoritesDataClient;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.favorites_channel_manage_fragment, container, false);
		initView(rootView);
		return rootView;
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
		updateChannels();
	}
	

	private void initView(View rootView) {
		titleView = (CommonTitle)rootView.findViewById(R.id.title);
		titleView.setOnTitleClickListener(this);
		
		channelListView = (ListView)rootView.findViewById(R.id.channel_list);
		channelListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row's channel is read now and kept final, so the dialog's button deletes
				// that channel even if the adapter changes before it is pressed.
				final FavoritesChannel favoritesChannel = channelListAdapter.getItem(position);
				ProgressUtils.showSimpleConfirmDialog(getActivity(), getString(R.string.favorites_delete_channel_tips), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						favoritesDataClient.deleteChannel(favoritesChannel);
					}
				});
				return false;
			}
		});

		emptyView = (LinearLayout)rootView.findViewById(R.id.empty);
		
		addChannelBtn = (Button)rootView.findViewById(R.id.add_channel_btn);
		addChannelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Rapid repeated taps are dropped so the picker is not launched twice.
				if(!Utils.isFastDoubleClick())
					addChannel();
			}
		});
	}
	

	private void init() {
		// Arguments holding FOLDER_NAME must be set before the fragment attaches; the folder list
		// passes them when it opens this screen, and with no arguments this line throws.
		folderName =  getArguments().getString("FOLDER_NAME");
		titleView.setTitle(folderName);
		
		favoritesDataClient = FavoritesDataService.getInstance().createFavoritesDataClient();
		favoritesDataClient.setActionListener(this);
		
		// A null folder still gets an empty adapter in the else branch, because updateChannels and
		// onActivityResult use channelListAdapter without a null check.
		FavoritesFolder favoritesFolder = favoritesDataClient.getFolder(folderName);
		if (favoritesFolder != null){
			List<FavoritesChannel> favoritesChannels = favoritesFolder.getChannels();
			Log.i("列表中的总数目", favoritesChannels.size()+"");
			// A folder holds at most 32 channels; drop the rest
			if(favoritesChannels.size() > 32){
				for (int i = 32; i < favoritesChannels.size(); i++) {
					favoritesDataClient.deleteChannel(favoritesChannels.get(i));
				}
			}
			channelListAdapter = new FavoritesChannelListAdapter(getActivity(), favoritesChannels);
			if(!favoritesChannels.isEmpty()){
				channelListView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}else {
				channelListView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		}else{
			channelListAdapter = new FavoritesChannelListAdapter(getActivity(), new ArrayList<FavoritesChannel>());
			channelListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		
		channelListView.setAdapter(channelListAdapter);
	}
	
	
	@Override
	public void onDestroy() {		
		super.onDestroy();
	}

	@Override
	public void onCommonTitleClick(int id) {
		// Id 0 leaves the screen by popping the back stack and id 1 opens the channel picker, both
		// guarded against double taps; other ids are ignored.
		switch (id) {
		case 0:
			if(!Utils.isFastDoubleClick())
				getActivity().getSupportFragmentManager().popBackStack();
			break;
		case 1:
			if(!Utils.isFastDoubleClick())
				addChannel();
			break;
		default:
			break;
		}
	}

	private void addChannel(){
		Intent intent = new Intent(getActivity(), FavoritesGroupListActivity.class);
		intent.putExtra("FOLDER_NAME", folderName);
		// Starting the activity from the fragment routes its result back to this fragment's
		// onActivityResult.
		startActivityForResult(intent, ADD_CHANNEL_CODE);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list is reloaded for every request and result code, including a cancelled pick.
		updateChannels();
		if(requestCode == ADD_CHANNEL_CODE && resultCode == Activity.RESULT_OK){
			channelListView.setAdapter(channelListAdapter);
		}
	}

	/**
	 * A missing folder shows the empty view, as in init. This method
	 * trims the folder to 32 channels and shows a toast when it does, while init trims silently.
	 */
	private void updateChannels(){
		FavoritesFolder favoritesFolder = favoritesDataClient.getFolder(folderName);
		if (favoritesFolder == null){
			channelListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			return;
		}
		List<FavoritesChannel> favoritesChannels = favoritesFolder.getChannels();
		if(!favoritesChannels.isEmpty()){
			if(favoritesChannels.size() > 32){
				showToast(R.string.favorites_channel_limit_tv);
				for (int i = 32; i < favoritesChannels.size(); i++) {
					favoritesDataClient.deleteChannel(favoritesChannels.get(i));
				}
			}
			
			channelListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// The adapter's contents are replaced in place, so the same adapter stays attached and
			// the list view only redraws.
			channelListAdapter.clear();
			channelListAdapter.addAll(favoritesChannels);
			channelListAdapter.notifyDataSetChanged();
		}else{
			channelListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActionDone(int action) {
		// Only actions 4 and 6 refresh the list; every other code, and every failure in
		// onActionFailed, leaves the screen as it is. The refresh is posted to the UI thread
		// because updateChannels touches views.
		if(action == 4 || action == 6){
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					updateChannels();
				}
			});
		}
	}

	@Override
	public void onActionFailed(int action) {
		
	}

	@Override
	public boolean onBackPressed() {
		return super.onBackPressed();
	}

}
