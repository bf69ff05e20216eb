/*
 * Lists favorites folders and lets the user create, rename, delete and open them. Requests go
 * through a FavoritesDataService client created in init, and the list is refreshed when the client
 * reports completion through onActionDone, which posts the work to the UI thread. Names come from
 * FavoritesFolderNameDialogFragment, and rename and delete choices come from
 * FavoritesFolderMoreDialogFragment, both calling back into this fragment. A blank name reopens
 * its dialog after a short delay through the base class message handler. Opening a folder replaces
 * the content area with FavoritesChannelManageFragment and passes the name under FOLDER_NAME.
 */
package com.mm.dss.favorites;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.favorites.data.FavoritesDataService;
import com.mm.dss.favorites.data.FavoritesFolder;
import com.mm.dss.util.ProgressUtils;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitle;

import java.util.List;

public class FavoritesFolderManageFragment extends BaseFragment implements CommonTitle.OnTitleClickListener, FavoritesFolderListAdapter.IOnMoreClickListener, 
FavoritesFolderNameDialogFragment.IOnCreateFolderNameListener, FavoritesFolderNameDialogFragment.IOnChangeFolderNameListener, FavoritesDataService.onActionListener, 
FavoritesFolderMoreDialogFragment.onActionListener{ 
	CommonTitle titleView;
	ListView folerListView;
	FavoritesFolderListAdapter folderListAdapter;
	LinearLayout emptyView;
	Button addFolderBtn;
	/**
	 * Name of the folder last submitted for creation, kept so that action 1 in onActionDone can
	 * open it once the client reports it was added.
	 */
	String newFolderName;
	FavoritesDataService.FavoritesDataClient favoritesDataClient;
	/**
	 * Message codes handled in handlerMessage to show the name dialog again after an empty entry.
	 */
	public static final int SHOW_ADD_FOLDER_DIALOG_DELAYED = 1;
	public static final int SHOW_CHANGE_NAME_DIALOG_DELAYED = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.favorites_folder_manage_fragment, container, false);
		initView(rootView);
		return rootView;
		
	}
	
	private void initView(View rootView) {
		titleView = (CommonTitle)rootView.findViewById(R.id.title);
		titleView.setOnTitleClickListener(this);
		
		folerListView = (ListView)rootView.findViewById(R.id.folder_list);
		folerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String folderName = ((FavoritesFolder)parent.getAdapter().getItem(position)).getFolderName();
				Bundle bundle = new Bundle();
				bundle.putString("FOLDER_NAME", folderName);
				startFragment(R.id.main_content_fragment, new FavoritesChannelManageFragment(), bundle);
			}
		});
		
		emptyView = (LinearLayout)rootView.findViewById(R.id.empty);
		
		addFolderBtn = (Button)rootView.findViewById(R.id.add_folder_btn);
		addFolderBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showCreateFolderNameDialog();
			}
		});
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}
	
	private void init(){
		favoritesDataClient = FavoritesDataService.getInstance().createFavoritesDataClient();
		favoritesDataClient.setActionListener(this);
		List<FavoritesFolder> folders = favoritesDataClient.getFolders();
		folderListAdapter = new FavoritesFolderListAdapter(getActivity(), folders, this);
		folerListView.setAdapter(folderListAdapter);
		if(!folders.isEmpty()){
			folerListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}else{
			folerListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onDestroy() {		
		// The listener is cleared so the client stops calling back into a destroyed fragment; the
		// null check covers a fragment destroyed before init ran.
		if(favoritesDataClient != null){
			favoritesDataClient.setActionListener(null);
		}
		super.onDestroy();
	}

	@Override
	public void onCommonTitleClick(int id) {
		// Id 0 sends code 7 to the host activity and id 1 opens the create dialog, both ignoring
		// rapid repeated taps.
		switch (id) {
		case 0:
			if(!Utils.isFastDoubleClick()){
				sendToActivity(7, null);
			}
			break;
		case 1:
			if(!Utils.isFastDoubleClick())
				showCreateFolderNameDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void updateFolders(){
		// Does nothing before init has built the adapter; otherwise a non-empty result replaces
		// the adapter's rows in place and an empty one shows the empty view.
		if(folderListAdapter != null){
			List<FavoritesFolder> folders = favoritesDataClient.getFolders();
			if(folders.isEmpty()){
				emptyView.setVisibility(View.VISIBLE);
				folerListView.setVisibility(View.GONE);
			}else{
				emptyView.setVisibility(View.GONE);
				folerListView.setVisibility(View.VISIBLE);
				folderListAdapter.clear();
				folderListAdapter.addAll(folders);
				folderListAdapter.notifyDataSetChanged();
			}
		}
	}

	
	/**
	 * Create and rename use the same dialog class; the create form opens with an open transition
	 * and the rename form with a fade.
	 */
	void showCreateFolderNameDialog() {
		FavoritesFolderNameDialogFragment fragment = FavoritesFolderNameDialogFragment.newInstance(this);
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fragment.show(transaction, "createFolderNameDialog");
	}
	
	void showChangeFolderNameDialog(String oldFolderName) {
		FavoritesFolderNameDialogFragment fragment = FavoritesFolderNameDialogFragment.newInstance(oldFolderName, this);
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fragment.show(transaction, "changeFolderNameDialog");
	}
	@Override
	public void onMoreClick(String folderName) {
		FavoritesFolderMoreDialogFragment fragment = FavoritesFolderMoreDialogFragment.newInstance(folderName, FavoritesFolderManageFragment.this);
		// The options dialog can be dismissed with back, and it reports rename or delete through
		// onRename and onDelete.
		fragment.setCancelable(true);
		fragment.show(getActivity().getSupportFragmentManager(), "more");
	}

	@Override
	public void onFolderNameCreate(String folderName) {
		// A blank or whitespace-only name is rejected: a toast shows and the create dialog reopens
		// 300 ms later through handlerMessage. Otherwise the name is kept in newFolderName before
		// addFolder so that the completion callback can open it.
		if (folderName.trim().equals("")){
			sendMessageDelayed(SHOW_ADD_FOLDER_DIALOG_DELAYED, 0, 0, 300L);  
			showToast(R.string.favorites_folder_is_not_empty);
		}else{
			newFolderName = folderName;
			favoritesDataClient.addFolder(folderName);
		}
	}

	@Override
	public void onFolderNameChange(String newFolderName, String oldFolderName) {
		// A blank name reopens the rename dialog after 300 ms, with the old name as the message
		// object. An unchanged name does nothing, and a name another folder already uses only
		// shows a toast.
		if (newFolderName.trim().equals("")){
			sendMessageDelayed(SHOW_CHANGE_NAME_DIALOG_DELAYED, oldFolderName, 300L);  
			showToast(R.string.favorites_folder_is_not_empty);
		}else if(!newFolderName.equals(oldFolderName)){
			if(isNameUsed(newFolderName)){
				showToast(R.string.favorites_folder_name_is_used);
			}else{
				favoritesDataClient.changeFolderName(oldFolderName, newFolderName);
			}
		}
	}
	
	/**
	 * Checks the name against every folder from a fresh client using an exact, case-sensitive
	 * match, so Home and home count as different names.
	 */
	private Boolean isNameUsed(String newFolerName){
		FavoritesDataService.FavoritesDataClient favoritesDataClient = FavoritesDataService.getInstance().createFavoritesDataClient();
		List<FavoritesFolder> folders = favoritesDataClient.getFolders();
		for (FavoritesFolder favoritesFoler : folders) {
			String name = favoritesFoler.getFolderName();
			if(newFolerName == name || newFolerName.equals(name)){
				return true;
			}
		}
		return false;
	}
	@Override
	public void onActionDone(final int action) {
		switch (action) {
		case 1:
		case 2:
		case 3:
			// The callback may arrive after the fragment has detached, when getActivity returns
			// null, and the UI update is skipped in that case.
			android.app.Activity activity = getActivity();
			if(activity == null){
				break;
			}
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Action 1 opens the new folder's channels and refreshes the list, action 2
					// only redraws the rows, and action 3 reloads the folders from the client.
					switch (action) {
					case 1:
						Bundle bundle = new Bundle();
						bundle.putString("FOLDER_NAME", newFolderName);
						startFragment(R.id.main_content_fragment, new FavoritesChannelManageFragment(), bundle);
						updateFolders();
						break;
					case 2:
						folderListAdapter.notifyDataSetChanged();
						break;
					case 3:
						updateFolders();
						break;
					default:
						break;
					}
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onActionFailed(int action) {
	}

	@Override
	public void onRename(String folderName) {
		showChangeFolderNameDialog(folderName);
	}

	@Override
	public void onDelete(final String folderName) {
		// The folder is deleted only after the user confirms; the list is not touched here and
		// changes only when onActionDone reloads it.
		ProgressUtils.showSimpleConfirmDialog(getActivity(), getString(R.string.favorites_delete_folder_tips), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				favoritesDataClient.deleteFolder(folderName);
			}
		});
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		case SHOW_ADD_FOLDER_DIALOG_DELAYED:
			showCreateFolderNameDialog();
			break;
		case SHOW_CHANGE_NAME_DIALOG_DELAYED:
			// The old name that onFolderNameChange put in obj is cast back here to refill the
			// rename dialog.
			String oldName = (String)msg.obj;
			showChangeFolderNameDialog(oldName);
			break;
		default:
			break;
		}

	}
	@Override
	public boolean onBackPressed() {
		// When a channel screen sits on the back stack, back pops it and is consumed; otherwise
		// the base class decides.
		if(getFragmentManager().getBackStackEntryCount() > 0){
			getFragmentManager().popBackStack();
			return true;
		}
		return super.onBackPressed();
	}
}
