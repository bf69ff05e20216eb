/*
 * Variant of remote playback that keeps the remote query-and-play flow but shows a back arrow,
 * finishes the activity on title click 0, hides the close button and gives the portrait control
 * bar a fixed minimum height.
 */
package com.mm.dss.playback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.dss.R;
import com.mm.dss.playback.controlbar.RemotePortaitControlBar;
import com.mm.dss.view.CommonTitle;

public class GisPlayBackFragment extends RemotePlayBackFragment {

	public static GisPlayBackFragment crateInstance(Bundle data) {
		GisPlayBackFragment fragment = new GisPlayBackFragment();
		fragment.InputData = data;
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, which sets this flag to true, so this false is the value that
		// remains.
		canGotoDeviceList = false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The close button is hidden only after the base class has finished its own setup.
		hideCloseBtn();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.play_back_fragment, null);
		CommonTitle title = (CommonTitle) v.findViewById(R.id.title);
		RemotePortaitControlBar bar = (RemotePortaitControlBar)v.findViewById(R.id.portait_control);
		bar.setMinimumHeight(this.getResources().getDimensionPixelSize(R.dimen.playback_gis_ctrlbar_height));
		title.setLeftIcon(R.drawable.common_title_back);
		title.setText(R.string.play_back);

		return v;
	}

	@Override
	public void onCommonTitleClick(int id) {
		switch (id) {
		case 0:
			getActivity().finish();
			 break;
		}
	}
}
