/*
 * Extends the map module's trajectory activity and overrides only initData, to place this app's
 * MapTrajectoryFragment in the map container.
 */
package com.mm.dss.map.trajectory;

import com.android.dahua.map.R;

/**
 * The trajectory screen of a car on the map: the map module's trajectory screen (title, map
 * container) showing MapTrajectoryFragment. The intent carries a Bundle extra
 * "Key_Map_ChannelEntity" that holds the GisChannelEntity under the same key.
 */
public class MapTrajectoryActivity extends com.android.dahua.map.trajectory.MapTrajectoryActivity {

    @Override
    protected void initData() {
        MapTrajectoryFragment trajectoryFragment = new MapTrajectoryFragment();
        // The whole Bundle extra becomes the fragment's arguments, so the fragment reads the
        // entity from it under the same key.
        trajectoryFragment.setArguments(getIntent().getBundleExtra("Key_Map_ChannelEntity"));
        getSupportFragmentManager().beginTransaction().replace(R.id.map_layout, trajectoryFragment).commit();
    }
}
