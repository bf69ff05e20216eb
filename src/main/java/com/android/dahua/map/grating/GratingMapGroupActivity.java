/*
 * Hosts a GratingMapFragment inside the activity_grating_map layout. It forwards the GratingMap
 * received in the launching intent under "Key_Hot_Map_Entity" as the fragment's argument under the
 * same key. Touch dispatch is wrapped so that a NullPointerException thrown during it is logged
 * rather than crashing.
 */
package com.android.dahua.map.grating;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import com.android.business.entity.emap.GratingMap;
import com.android.dahua.map.R;
import com.velvara.logmodule.LogHelper;
import com.talberel.uicommonlib.base.BaseActivity;

/**
 * Description:电子地图-地图图层组
 */
public class GratingMapGroupActivity extends BaseActivity {

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_grating_map);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * When dispatch throws a NullPointerException, the event is reported as not handled (false).
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean rtn = false;
        try {
            rtn = super.dispatchTouchEvent(ev);
        } catch (NullPointerException e) {
            LogHelper.error("ControlScrollViewPager", "ControlScrollViewPager dispatchTouchEvent touch error");
        }
        return rtn;
    }

    @Override
    protected void initData() {
        // The entity may be null when the extra is absent, and it is passed on unchanged.
        GratingMap currentMap = (GratingMap) getIntent().getSerializableExtra("Key_Hot_Map_Entity");
        Fragment fragment = new GratingMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Key_Hot_Map_Entity", currentMap);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The container id must exist in the layout set in initViews, or the fragment has no place
        // to attach.
        transaction.replace(R.id.layout_fragment_group, fragment);
        transaction.commit();
    }

}
