/*
 * Hosts the favorites screen: it inflates an empty layout, installs a
 * FavoritesFolderManageFragment in R.id.main_frament once the activity exists, and lets that child
 * handle the back key first.
 */
package com.mm.dss.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;

public class FavoritesFragment extends BaseFragment {

	FavoritesFolderManageFragment folderManageFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.favorites_frament, container, false);
		return rootView;
	}
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Reuse the folder fragment that the activity's fragment manager (where addFragment puts it)
		// restored, or add a new one.
		folderManageFragment = (FavoritesFolderManageFragment) getActivity().getSupportFragmentManager()
				.findFragmentById(R.id.main_frament);
		if (folderManageFragment == null) {
			folderManageFragment = new FavoritesFolderManageFragment();
			addFragment(R.id.main_frament, folderManageFragment);
		}
	}



	@Override
	public boolean onBackPressed() {
		// If the folder fragment consumes back, for example by leaving a nested view, this
		// fragment stops there; otherwise the base class decides.
		if(folderManageFragment.onBackPressed()){
			return true;
		}
		return super.onBackPressed();
	}
	
	
	

}
