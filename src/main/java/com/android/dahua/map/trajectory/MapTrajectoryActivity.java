/*
 * Hosts the trajectory map screen: initLayout finds the title bar and map container, initData puts
 * a TrajectoryFragment into that container with the bundle extra under "Key_Map_ChannelEntity" as
 * its arguments, and a tap on the title closes the activity. initListeners uses titleBar, so it
 * needs initLayout to have run first.
 */
package com.android.dahua.map.trajectory;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.android.dahua.map.R;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;

public class MapTrajectoryActivity extends BaseActivity {
    private CommonTitle titleBar;
    private FrameLayout mapContainer;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_map_trajectory);
    }

    @Override
    protected void initData() {
        TrajectoryFragment trajectoryFragment = new TrajectoryFragment();
        // The fragment reads its channel entity from this bundle under the same key, so the extra
        // must hold it there.
        Bundle bundle = getIntent().getBundleExtra("Key_Map_ChannelEntity");
        trajectoryFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.map_layout, trajectoryFragment).commit();
    }

    @Override
    protected void initListeners() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int i) {
                finish();
            }
        });
    }

    @Override
    protected void initLayout() {
        titleBar = findViewById(R.id.title_map);
        mapContainer = findViewById(R.id.map_layout);
    }
}
