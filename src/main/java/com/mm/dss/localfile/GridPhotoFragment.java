/*
 * Photo grid on top of GridLocalFragment: square cells, four columns in portrait and six
 * otherwise, taps open PhotoActivity, and the action bar deletes or shares the selected photos
 * through LocalFileManager.
 */
package com.mm.dss.localfile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mm.dss.R;
import com.mm.dss.localfile.adapter.StickyPhotoAdapter;
import com.mm.dss.util.ProgressUtils;

import java.util.ArrayList;

public class GridPhotoFragment extends GridLocalFragment {

	public static GridPhotoFragment createInstance(Context context,
			ArrayList<String> data,
			GridViewEventListener listener) {
		GridPhotoFragment fragment = new GridPhotoFragment();
		fragment.mInputData = data;
		fragment.setGridViewEventListener(listener);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Data set by createInstance is not kept when the system recreates the fragment, so it is
		// reloaded from the "input" key written in onSaveInstanceState.
		if (mInputData == null && savedInstanceState != null) {
			mInputData = savedInstanceState.getStringArrayList("input");
		}
		if (mInputData != null && getActivity() != null) {
			// The adapter must be bound before super.onCreate, which throws if none is; with
			// neither input data nor saved state, that exception follows.
			bindAdapter(new StickyPhotoAdapter(getActivity(), mInputData));
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList("input", mInputData);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActionBar.setItemVisibility(0, View.VISIBLE);
		mActionBar.setItemVisibility(2, View.GONE);
		setNumColumns(4);
	}

	@Override
	protected float getImageRatio() {
		return 1.0f;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setNumColumns(4);
		} else {
			setNumColumns(6);
		}
	}

	@Override
	protected void gotoDetail(int position) {
		Intent intent = new Intent();
		intent.putExtra("index", position);
		// The detail screen gets the tapped position plus the full photo path list from
		// LocalFileManager, not the adapter's data.
		intent.putExtra("paths", LocalFileManager.get().getPhotoPaths());
		intent.setClass(getActivity(), PhotoActivity.class);
		startActivity(intent);
	}

	@Override
	public void onActionDelete() {
		final ArrayList<String> urls = LocalFileManager.get()
				.getSelectedPhotos(mAdapter.getSelectSet());
		// Nothing is deleted without the confirmation dialog; with no selection only a toast is
		// shown.
		if (urls == null || urls.size() == 0) {
			showToast(R.string.file_manager_delete_no_selected_tips);
		} else {
			ProgressUtils.showSimpleConfirmDialog(getActivity(), getString(
					R.string.file_manager_delete_tips, urls.size()),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
								int which) {
							LocalFileManager.get().deletePhotos(urls);
							mAdapter.changeAllSelect(false);
							mAdapter.notifyDataSetChanged();
							if (mListener != null) {
								// After deletion the selection is cleared and the listener is
								// asked to flip edit mode, which turns it off when it was on.
								mListener.onChangeEditMode(!getEditMode());
							}
						}
					});
		}
	}

	@Override
	public void onActionShare() {
		ArrayList<Uri> list = new ArrayList<Uri>();
		ArrayList<String> paths = LocalFileManager.get().getSelectedPhotos(
				mAdapter.getSelectSet());
		// A null list returns silently, while an empty one shows the same no-selection toast as
		// delete.
		if (paths == null) {
			return;
		} else if (paths.size() == 0) {
			showToast(R.string.file_manager_delete_no_selected_tips);
		} else {
			for (String path : paths) {
				list.add(Uri.parse("file://" + path));
			}
			Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
			emailIntent.setType("image/*");
			startActivity(emailIntent);
		}
	}

}
