/*
 * Hosts the fisheye correction list inside a fragment. It keeps the mount code, orientation and
 * selection that its owner sets, builds a FisheyeCorrectAdapter from them the first time initView
 * runs, and forwards item taps to the registered OnCorrectModeSelectedListener. initView needs
 * createView to have run first, because it attaches the adapter to the RecyclerView that
 * createView finds.
 */
package com.android.dahua.dhplaymodule.common;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.dahua.dhplaycomponent.common.FisheyeMountMode;
import com.android.dahua.dhplaymodule.R;
import com.talberel.uicommonlib.base.BaseFragment;

public class FisheyeSettingFragment extends BaseFragment {
    /**
     * Indexed by page position: 0 is ceiling, 1 is floor, 2 is wall. This order differs from the
     * adapter's table rows (ceiling, wall, floor), so positions and row indices cannot be swapped
     * for one another.
     */
    private static final int[] mountModeCodes = {
            FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_CEIL),
            FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_FLOOR),
            FisheyeMountMode.toValue(FisheyeMountMode.FISHEYEMOUNT_MODE_WALL),};
    private RecyclerView recyclerView;
    private FisheyeCorrectAdapter adapter;
    private OnCorrectModeSelectedListener callback;
    private int mountMode;
    /**
     * Mode value to highlight. It is kept here so it can be handed to the adapter when
     * setSelection runs before initView.
     */
    private int selectedIndex = -1;
    private boolean vertical;

    private void initRecyclerView(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.play_online_ver_fish_eye_setting);
        // The list scrolls horizontally and is not reversed.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void initView() {
        // The adapter is built once; later initView calls keep the existing one and its state and
        // set it on the list view that createView built again.
        if (adapter == null) {
            // callback is not checked for null here, so setCorrectModeListener has to be called
            // before the first tap.
            adapter = new FisheyeCorrectAdapter(getActivity(), new FisheyeCorrectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int mountMode, int correctMode) {
                    callback.onCorrectModeSelected(mountMode, correctMode);
                }
            });
            // mountMode, vertical and selectedIndex are copied into the adapter only here. Later
            // calls to setMountMode or setVertical do not reach an adapter that already exists.
            adapter.setMountMode(mountMode);
            adapter.setVertical(vertical);
            adapter.setSelectedIndex(selectedIndex);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        initRecyclerView(root);
        return root;
    }

    public int getLayoutResId() {
        return R.layout.fragment_play_online_fisheye_setting;
    }

    @Override
    protected void initData() {

    }

    /**
     * A selection for another mount code is reset to -1, so only the page whose mountMode matches
     * keeps a highlight. For example, a matching mode with 3 keeps 3; any other mode gives -1.
     */
    public void setSelection(int mode, int selectedIndex) {
        if (mountMode != mode) {
            this.selectedIndex = -1;
        } else {
            this.selectedIndex = selectedIndex;
        }
        if (adapter != null) {
            adapter.setSelectedIndex(this.selectedIndex);
        }
    }

    public void setMountMode(int position) {
        // position must be 0 to 2, or the array lookup throws. Call this before initView so the
        // adapter gets the code.
        this.mountMode = mountModeCodes[position];
    }

    public void setCorrectModeListener(OnCorrectModeSelectedListener listener) {
        this.callback = listener;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public interface OnCorrectModeSelectedListener {
        void onCorrectModeSelected(int mountMode, int correctMode);
    }
}
