/*
 * Hosts a MapDetailFragment that receives this activity's intent extras as its arguments and fills
 * the activity's content area.
 */
package com.android.dahua.map.gis;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows one place (extras "longtitude" and "latitude") on the GIS map with a marker: hosts MapDetailFragment.
 */
public class MapSignActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation, the fragment manager restores the fragment on its own, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            MapDetailFragment fragment = new MapDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
