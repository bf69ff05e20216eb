/*
 * Opens a map screen for one channel: the ChannelEntity from the launching intent is passed to
 * EmapCameraInfoFragment.newInstance, and that fragment replaces the contents of the mapContain
 * container.
 */
package com.mm.dss.gis;

import android.os.Bundle;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.webservice.entity.ChannelEntity;

public class EmapCameraInfoActivity extends BaseActivity {
	private ChannelEntity channelEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gis_map_layout);
		initFragment(savedInstanceState);
	}

	private void initFragment(Bundle savedInstanceState) {
		// The channel is read from the intent on every onCreate, so a recreated activity swaps in
		// a fresh fragment built from the same intent.
		channelEntity = (ChannelEntity) getIntent().getSerializableExtra("ChannelEntity");
		getSupportFragmentManager().beginTransaction().replace(R.id.mapContain, EmapCameraInfoFragment.newInstance(channelEntity)).commit();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the channel under the same key that the intent uses.
		outState.putSerializable("ChannelEntity", channelEntity);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);
		outState.putSerializable("ChannelEntity", channelEntity);
	}
}
