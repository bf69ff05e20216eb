/*
 * Shows a grid of either snapshot or recording files, built afresh from LocalFileManager each time
 * the kind changes. onCreateView routes the title's clicks here, onActivityCreated shows the first
 * grid and onCommonTitleClick swaps it. mShowVideos is the one piece of state they share.
 */
package com.mm.dss.localfile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.view.CommonTitle;

/**
 * Local files page: snapshots or recordings (title left/right switch them), each a grid of files
 * found by LocalFileManager.
 */
public class LocalFileFragment extends BaseFragment implements CommonTitle.OnTitleClickListener,
		GridLocalFragment.GridViewEventListener {

	/**
	 * Starts false, so the photo grid is shown first.
	 */
	private boolean mShowVideos;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.file_manager_fragment, container, false);
		CommonTitle title = (CommonTitle) root.findViewById(R.id.title);
		title.setOnTitleClickListener(this);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showGrid();
	}

	private void showGrid() {
		// The data is updated before every grid is made, so the path lists handed to the grid come
		// from a fresh update.
		LocalFileManager.get().updateData();
		Fragment grid = mShowVideos
				? GridVideoFragment.createInstance(getActivity(), LocalFileManager.get().getVideoPaths(), this)
				: GridPhotoFragment.createInstance(getActivity(), LocalFileManager.get().getPhotoPaths(), this);
		getChildFragmentManager().beginTransaction().replace(R.id.file_grid_content, grid).commit();
	}

	@Override
	public void onCommonTitleClick(int id) {
		// Any id other than ID_RIGHT selects snapshots. A click on the kind already shown rebuilds
		// nothing.
		boolean videos = id == CommonTitle.ID_RIGHT;
		if (videos != mShowVideos) {
			mShowVideos = videos;
			showGrid();
		}
	}

	@Override
	public void onChangeEditMode(boolean editMode) {
	}
}
