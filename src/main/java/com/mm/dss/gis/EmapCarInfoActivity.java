/*
 * Hosts the car detail fragment for a map point, passing it the channel entity and the channel
 * list read from the launching Intent's extras "ChannelEntity" and "ChannelInfoExts".
 */
package com.mm.dss.gis;

import android.os.Bundle;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.webservice.entity.ChannelEntity;

import java.util.ArrayList;

/**
 * 地图上车辆点的详细信息
 * 
 */

public class EmapCarInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gis_map_layout);
        initFragment(savedInstanceState);
    }

    // 初始化fragment
    private void initFragment(Bundle savedInstanceState) {
        ChannelEntity channelEntity =
            (ChannelEntity) getIntent().getSerializableExtra("ChannelEntity");
        ArrayList<ChannelInfo_t> channelInfoExts =
            (ArrayList<ChannelInfo_t>) getIntent().getSerializableExtra("ChannelInfoExts");
        // Runs on every onCreate, including recreation, so the restored fragment is always
        // replaced by a new one built from the same Intent extras.
        getSupportFragmentManager().beginTransaction().replace(R.id.mapContain, EmapCarInfoFragment.newInstance(channelEntity, channelInfoExts))
                .commit();
    }

}
