package com.android.dahua.map.gis;

import com.android.dahua.map.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import lib.common.map.core.CommonMap;
import lib.common.map.core.model.LatLng;
import lib.common.map.core.model.MarkerOptions;

/**
 * Shows one place (extras "longtitude" and "latitude") on the GIS map with a marker.
 */
public class MapSignActivity extends AppCompatActivity implements CommonMap.MapListener {
    private CommonMap map;
    private LatLng target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        target = new LatLng(getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longtitude", 0));
        map = new CommonMap(this);
        setContentView(map);
        map.init(this, this);
    }

    @Override
    public void onMapLoaded() {
        map.moveCamera(target, 15.0F);
        map.addMarker(new MarkerOptions().position(target).icon(R.drawable.map_device_normal_online));
    }
}
