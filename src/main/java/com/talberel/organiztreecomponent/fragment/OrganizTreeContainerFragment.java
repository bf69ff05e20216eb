/*
 * Holds a tree view (OrganizTreeFragment) and a search view (GroupTreeSearchFragment) in one child
 * container and switches between them on position 0 or 1 events. createView reads the arguments
 * into fields and draws a new instance id. initView builds both children from those fields and
 * shows the tree, so it depends on createView having run first. Selections from the search view
 * and the public setters are forwarded to the tree fragment, and the setters do nothing until
 * initView has created it.
 */
package com.talberel.organiztreecomponent.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.talberel.dssdecouplelibrary.ActionCallback;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.uicommonlib.base.BaseFragment;

import constant.ExtraKeys;
import grouptree.listener.ChannelDeviceListener;
import grouptree.listener.DataSelectListener;
import grouptree.listener.ItemCallback;
import grouptree.listener.PositionListener;

import java.util.List;
import java.util.UUID;

public class OrganizTreeContainerFragment extends BaseFragment implements PositionListener, ItemCallback, ChannelDeviceListener, DataSelectListener {
    private OrganizTreeFragment treeFragment;
    private GroupTreeSearchFragment searchFragment;
    /**
     * The child currently visible; showFragment and switchFragment keep this up to date so the
     * next switch knows what to hide.
     */
    private Fragment currentFragment;

    /**
     * Overwritten with a random UUID in createView and given to both children (key prefix and
     * extend attribute key), so they share the same key.
     */
    private String instanceId = "";
    private String viewType;
    private String sourceType;
    private boolean checkable = false;
    private boolean showChannelPanel;
    private int limitMaxSize;
    private String faceTreeType;

    private ActionCallback callback;


    /**
     * Uses replace, so any earlier child is removed; it is only used to show the tree at start.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fly_container, fragment);
        transaction.commit();
        currentFragment = fragment;
    }


    /**
     * Children are hidden rather than removed, so each keeps its state. For example, the first
     * switch to search hides the tree and adds search; switching back to the tree hides search and
     * shows the already added tree. Switching to the current child does nothing.
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fly_container, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }


    @Override
    protected void initView() {

        treeFragment = new OrganizTreeFragment();
        treeFragment.setPositionListener(this);
        treeFragment.setTreeActionListener(this);
        treeFragment.setActionCallback(callback);
        treeFragment.setKeyPrefix(instanceId);
        /**对讲模式设置**/
        treeFragment.setVideoTalkVts(checkable);

        // Must run before getTreeTypes() is consulted below.
        ExtraKeys.initTreeTypes();
        // A type outside the known set is handed over as group key; the tree then uses the face tree type
        String type = viewType;
        if (!ExtraKeys.getTreeTypes().contains(viewType)) {
            treeFragment.setGroupKey(viewType);
            type = faceTreeType;
        }
        Bundle bundle = new Bundle();
        bundle.putString(ExtraKeys.KEY_TREE_TYPE, type);
        bundle.putString(ExtraKeys.KEY_SOURCE_TYPE, sourceType);
        bundle.putInt("Key_LIMIT_MAX_SIZE", limitMaxSize);
        bundle.putBoolean("KEY_IS_SHOW_SELECT_CHANNEL_PANEL", showChannelPanel);
        treeFragment.setArguments(bundle);


        // Created now but only attached to the container on the first switch to position 1.
        searchFragment = new GroupTreeSearchFragment();
        searchFragment.setTreeCallback(this);
        searchFragment.setChannelCallback(this);
        searchFragment.setItemCallback(this);
        searchFragment.setExtandAttributeKey(instanceId);
        searchFragment.setVideoTalkMode(checkable);

        // Same rule as for the tree: an unknown type is passed as the channel type and the face
        // tree type is used instead.
        String searchType = viewType;
        if (!ExtraKeys.getTreeTypes().contains(viewType)) {
            searchFragment.setChannelType(viewType);
            searchType = faceTreeType;
        }
        Bundle searchBundle = new Bundle();
        searchBundle.putString(ExtraKeys.KEY_TREE_TYPE, searchType);
        searchBundle.putString(ExtraKeys.KEY_SOURCE_TYPE, sourceType);
        searchFragment.setArguments(searchBundle);


        showFragment(treeFragment);
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_grouptree_frame, null, false);
        // A fresh id on every view creation, so a recreated view gets a different one.
        instanceId = UUID.randomUUID().toString();

        Bundle bundle = getArguments();
        // Without arguments, the fields keep their initial values: checkable false, size limit 0,
        // and the type strings null.
        if (bundle == null) {
            return view;
        } else {

            checkable = bundle.getBoolean(ExtraKeys.KEY_VIDEO_TALK_MODE);

            // Bundle.getString with a default returns "FAVORITETYPE" when the key is missing or
            // holds null.
            viewType = bundle.getString(ExtraKeys.KEY_TREE_TYPE, "FAVORITETYPE");
            sourceType = bundle.getString(ExtraKeys.KEY_SOURCE_TYPE, "FAVORITETYPE");

            limitMaxSize = bundle.getInt("Key_LIMIT_MAX_SIZE");
            showChannelPanel = bundle.getBoolean("KEY_IS_SHOW_SELECT_CHANNEL_PANEL");

            faceTreeType = bundle.getString(ExtraKeys.KEY_FACE_TREE_TYPE, "FACETREEYTYPE");

            // The getString default does not cover an empty string, so that case is mapped to the
            // same default here.
            if (TextUtils.isEmpty(faceTreeType)) {
                faceTreeType = "FACETREEYTYPE";
            }
        }

        return view;
    }


    @Override
    protected void initData() {

    }


    @Override
    public void onPositionChanged(int position) {
        // Positions other than 0 and 1 are ignored.
        if (position == 0) {
            switchFragment(currentFragment, treeFragment);
        } else if (position == 1) {
            switchFragment(currentFragment, searchFragment);
        }
    }


    /**
     * Returns null until initView has created the tree fragment.
     */
    public List<DataInfo> getSelectedData() {
        if (treeFragment != null)
            return treeFragment.getSelectedDataInfos();

        return null;
    }


    @Override
    public void onChannelSelected(ChannelInfo channelInfo) {
        if (treeFragment != null) {
            treeFragment.playChannel(channelInfo);
        }
    }

    @Override
    public void onDataSelected(DataInfo dataInfo) {
        if (treeFragment != null) {
            treeFragment.refreshItem(dataInfo);
        }
    }

    /**
     * The adapter is checked separately because the tree fragment may exist before its adapter
     * does.
     */
    @Override
    public void onDeviceSelected(DeviceInfo deviceInfo) {
        if (treeFragment != null && treeFragment.treeAdapter != null) {
            treeFragment.treeAdapter.requestDeviceAction(deviceInfo);
        }
    }

    public void setKeyword(String keyword) {
        if (treeFragment != null) {
            treeFragment.setConfirmText(keyword);
        }
    }


    public void setCheckable(boolean checkable) {
        if (treeFragment != null) {
            treeFragment.setAlarmDoorMode(checkable);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the container becomes visible again while the tree is still polling, the progress
        // display is shown again.
        if (hidden == false) {
            if (treeFragment != null && treeFragment.isPolling()) {
                treeFragment.showProgress();
            }
        }
    }

    public void setSelectedId(String selectedId) {
        if (treeFragment != null) {
            treeFragment.setTitleText(selectedId);
        }
    }


    public void setDefaultNode(String node) {
        if (treeFragment != null) {
            treeFragment.setAlarmDoorFilter(node);
        }
    }

    /**
     * A fragment built this way has a null callback, which is then handed to the tree fragment.
     */
    public OrganizTreeContainerFragment() {

    }

    /**
     * The system recreates fragments through the no-argument constructor, so a callback passed
     * here is lost after recreation.
     */
    @SuppressLint("ValidFragment")
    public OrganizTreeContainerFragment(ActionCallback callback) {
        this.callback = callback;
    }
}
