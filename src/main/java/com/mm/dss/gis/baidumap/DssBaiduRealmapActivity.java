/*
 * Baidu-map version of the real-time track screen: on first creation it places a
 * DssBaiduRealMapFragment into R.id.mapContain.
 */
package com.mm.dss.gis.baidumap;

import android.os.Bundle;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;

/**
 * 百度地图上车辆的实时轨迹
 * 
 */
public class DssBaiduRealmapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gis_map_layout);
        // Skipped when state is restored, because the fragment manager re-creates the fragment
        // already held in the container.
        if (savedInstanceState == null) {
            // The caller's extras ("ChannelEntity") become the fragment's arguments.
            DssBaiduRealMapFragment fragment = new DssBaiduRealMapFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.mapContain, fragment)
                    .commit();
        }
    }

}
