/*
 * Sets the map layout and, on first creation only, puts a DssRealMapFragment into R.id.mapContain
 * with the launching intent's extras as its arguments.
 */
package com.mm.dss.gis;

import android.os.Bundle;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;

/**
 * Real-time track of one channel (extra "ChannelEntity") on the osmdroid map: hosts
 * {@link DssRealMapFragment}.
 */
public class DssRealMapActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gis_map_layout);
		// After a recreation the fragment manager restores the fragment itself, so adding another
		// here would put a second one in the container.
		if (savedInstanceState == null) {
			DssRealMapFragment fragment = new DssRealMapFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().replace(R.id.mapContain, fragment).commit();
		}
	}
}
