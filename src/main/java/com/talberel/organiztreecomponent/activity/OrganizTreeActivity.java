/*
 * Hosts an OrganizTreeContainerFragment in the activity_grouptree layout, handing it the tree type
 * and face tree type read from the launching intent. The activity passes itself to the fragment as
 * its ActionCallback, and finishes when that callback's execute() is called.
 */
package com.talberel.organiztreecomponent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.talberel.dssdecouplelibrary.ActionCallback;
import com.talberel.organiztreecomponent.fragment.OrganizTreeContainerFragment;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.uicommonlib.base.BaseActivity;

import constant.ExtraKeys;

public class OrganizTreeActivity extends BaseActivity implements ActionCallback {
    /**
     * Set only when the intent carries a tree type; otherwise it stays null.
     */
    private String faceTreeType;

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
    public void execute() {
        // ActionCallback entry point: the hosted fragment triggers this to close the screen.
        finish();
    }

    @Override
    protected void initData() {

        // Falls back to "PREVIEWTYPE" when there is no intent or no tree type extra, and in that
        // case no face tree type is read.
        String type = "PREVIEWTYPE";
        if (getIntent() != null && getIntent().getStringExtra(ExtraKeys.KEY_TREE_TYPE) != null) {
            type = getIntent().getStringExtra(ExtraKeys.KEY_TREE_TYPE);
            faceTreeType = getIntent().getStringExtra(ExtraKeys.KEY_FACE_TREE_TYPE);
        }

        OrganizTreeContainerFragment fragment = new OrganizTreeContainerFragment(this);
        Bundle bundle = new Bundle();
        bundle.putString(ExtraKeys.KEY_TREE_TYPE, type);
        if (type != null) {
            // A null face tree type makes the container's getString fall back to its own default.
            bundle.putString(ExtraKeys.KEY_FACE_TREE_TYPE, faceTreeType);
        }
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

}
