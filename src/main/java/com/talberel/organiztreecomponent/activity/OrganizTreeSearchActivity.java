/*
 * Shows a GroupTreeSearchFragment as the only content of the activity_grouptree layout. The tree
 * type comes from the launching intent and defaults to "MAPTYPE"; selection mode is switched off
 * before the fragment is committed.
 */
package com.talberel.organiztreecomponent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.talberel.organiztreecomponent.fragment.GroupTreeSearchFragment;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.uicommonlib.base.BaseActivity;

import constant.ExtraKeys;

public class OrganizTreeSearchActivity extends BaseActivity {

    /**
     * Replace removes whatever is already in fly_container, so calling this again swaps content
     * rather than stacking it.
     */
    private void replaceFragment(Fragment to) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fly_container, to);
        transaction.commit();
    }
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_grouptree);
    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

        // Used when there is no intent or the tree type extra is absent.
        String type = "MAPTYPE";
        if (getIntent() != null && getIntent().getStringExtra(ExtraKeys.KEY_TREE_TYPE) != null) {
            type = getIntent().getStringExtra(ExtraKeys.KEY_TREE_TYPE);
        }

        GroupTreeSearchFragment fragment = new GroupTreeSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ExtraKeys.KEY_TREE_TYPE, type);
        fragment.setArguments(bundle);
        // Set before the commit so the fragment starts out in non-select mode.
        fragment.setSelectMode(false);
        replaceFragment(fragment);
    }
}
