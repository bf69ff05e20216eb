/*
 * Hosts a single map area that shows either a GIS map child fragment or a grating map child
 * fragment, swapping one for the other in the same container. The first time the fragment becomes
 * visible, it reads the last choice from preferences keyed by the logged-in server and user, then
 * shows a GIS map after a one-time consent dialog or queries the grating maps and shows the first
 * one. Choices made from the side menu dialog arrive in onCoverSelected, and map-change broadcasts
 * are passed on to that dialog. Child transactions use commit, so any switch requested after
 * onSaveInstanceState is only recorded in a pending flag and replayed in onResume.
 */
package com.android.dahua.map;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.emap.GratingMap;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.android.dahua.map.gis.GisMapFragment2;
import com.android.dahua.map.grating.GratingMapFragment;
import com.android.dahua.map.model2.GratingCover;
import com.android.dahua.map.widget.GratingCoverListener;
import com.android.dahua.map.widget.MapSideMenuDialog;
import com.talberel.uicommonlib.base.BaseFragment;
import com.mm.android.commonlib.widget.DialogHelper;

import java.util.List;

public class MapFragment extends BaseFragment implements GratingCoverListener, GratingMapFragment.GratingMapListener {

    private LinearLayout waitingLayout;// 等待提示
    private LinearLayout bdLayout;  // 百度地图提示
    private TextView gotoBdText;    // 授权
    private FrameLayout mapContainer; // 地图容器
    private ImageView exchangeButton; // 地图切换
    private TextView emptyText;   // 空提示内容

    private GisMapFragment2 gisFragment = null;            // 图形化地图
    private GratingMapFragment gratingFragment = null;          // 格栅地图
    private MapSideMenuDialog sideMenuFragment = null;          // 侧边菜单

    private boolean mapTypeQueried;         // 是否已经查询过地图类型
    private boolean stateSaved;             // 是否已经onSaveInstanceState
    /**
     * At most one pending flag is true at a time: each path that sets one clears the other, and
     * onResume clears whichever one it replays.
     */
    private boolean pendingShowGis;         // 是否有待显示的图形化地图
    private boolean pendingShowGrating;     // 是否有待显示的格栅地图
    private int mapType;                    // 图形化地图类型
    private GratingMap gratingMap;          // 格栅地图

    /**
     * Builds a preference key for the current account by placing the login IP and user name in
     * front of the suffix; for example, IP "h", user "u" and suffix "S" give "huS". If reading the
     * login info throws, the bare suffix is used, so the setting is then shared by all accounts.
     */
    private String userScopedKey(String suffix) {
        try {
            LoginInfo loginInfo = UserModuleProxy.instance().getLoginInfo();
            return loginInfo.getIp() + loginInfo.getUserName() + suffix;
        } catch (Exception e) {
            e.printStackTrace();
            return suffix;
        }
    }

    // ------------------------------------------------------------
    // override lifecycle methods
    // ------------------------------------------------------------


    @Override
    protected void initData() {
        // The icon cache is filled here, before any map child fragment is added; its icon getters
        // return null until this has run.
        MapIconCache.getInstance().loadIcons(getActivity());
        exchangeButton.setVisibility(View.VISIBLE);
        // This prompt is shown after the consent dialog is declined, and tapping it asks for
        // consent again for the current map type.
        gotoBdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndShow(mapType);
            }
        });
    }

    @Override
    protected void initView() {

        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created once and then reused, but it gets fresh arguments on each
                // tap so it opens with the map type currently shown.
                if (sideMenuFragment == null) {
                    sideMenuFragment = new MapSideMenuDialog(MapFragment.this);
                }
                Bundle args = new Bundle();
                args.putInt("Key_Gis_Map_Type", mapType);
                sideMenuFragment.setArguments(args);
                if (!sideMenuFragment.isAdded()) {
                    sideMenuFragment.show(getChildFragmentManager().beginTransaction(), "SideMapMenuFragment");
                    // Running the transaction at once makes isAdded true immediately, so a quick
                    // second tap cannot show the dialog twice.
                    getChildFragmentManager().executePendingTransactions();
                }
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(R.layout.fragment_map, container, false);
        waitingLayout = layout.findViewById(R.id.layout_map_waiting);
        bdLayout = layout.findViewById(R.id.layout_map_bd);
        gotoBdText = layout.findViewById(R.id.tx_goto_bd);
        mapContainer = layout.findViewById(R.id.container_map_group);
        exchangeButton = layout.findViewById(R.id.img_map_exchange);
        emptyText = layout.findViewById(R.id.tx_map_empty_description);
        // The container width is set to one third of the screen width.
        mapContainer.getLayoutParams().width = feedbackHelper.getScreenWidth() / 3;
        return layout;
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        if (TextUtils.equals(action, "MAP_NOTIFY_BITMAP_CHANGED")) {
            Bundle extras = intent.getExtras();
            // Broadcasts without extras or without a grating map are ignored.
            if (null == extras) return;
            int operate = extras.getInt("operateType", 0);
            GratingMap gratingMap = (GratingMap) extras.getSerializable("gratingMap");
            if (gratingMap == null) return;
            // Only grating maps whose parent id is "0" reach the side menu, and operate values
            // other than 1, 2 or 3 are ignored. If the side menu has never been opened, the change
            // is dropped.
            if (TextUtils.equals(gratingMap.getPid(), "0")) {
                switch (operate) {
                    case 1: {
                        // 新增格栅地图
                        if (null != sideMenuFragment) {
                            sideMenuFragment.addGrating(gratingMap);
                        }
                    }
                    break;
                    case 2: {
                        // 编辑格栅地图
                        if (null != sideMenuFragment) {
                            sideMenuFragment.updateGrating(gratingMap);
                        }
                    }
                    break;
                    case 3: {
                        // 删除格栅地图
                        if (null != sideMenuFragment) {
                            sideMenuFragment.removeGrating(gratingMap);
                        }
                    }
                    break;
                }
            }
        }
    }

    //检查百度地图权限
    private void checkPermissionAndShow(final int mapType) {
        // Consent is stored under a key that is not account-scoped, so once it is given it applies
        // to every account on the device.
        if (!PreferenceHelper.getInstance(getActivity()).getBoolean("Key_BDMap_Permission", false)) {
            DialogHelper.createDialog(getContext(), "",
                    "百度地图需要使用到您的应用信息，Android ID，连接WiFi信息，网络状态权限，为您提供地图显示与定位功能，以便显示您周围的设备列表，是否启用百度地图？",
                    "同意", "不使用", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Accepting hides the prompt and shows the map before the flag is
                            // saved; the dialog cannot be cancelled, so one of the two buttons
                            // must be chosen.
                            bdLayout.setVisibility(View.GONE);
                            applyMapType(mapType);
                            PreferenceHelper.getInstance(getActivity()).putBoolean("Key_BDMap_Permission", true);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining shows the prompt layout and leaves the current map
                            // unchanged.
                            bdLayout.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        }
                    }).setCancelable(false).show();
        } else {
            applyMapType(mapType);
        }
    }

    private void showGratingMap() {
        waitingLayout.setVisibility(View.GONE);
        // Saves the grating map as this account's default and clears the shared GIS flag, even
        // when the fragment switch itself has to wait.
        PreferenceHelper.getInstance(getActivity()).putBoolean(userScopedKey("Key_Default_Map_Type_Gis"), false);
        MapIconCache.getInstance().setGisEnabled(false);
        // A commit after onSaveInstanceState would throw, so the switch is deferred to onResume.
        if (stateSaved) {
            pendingShowGrating = true;
            pendingShowGis = false;
            return;
        }

        // A fragment that has been detached is replaced by a new one; an attached fragment is only
        // pointed back at the chosen map, and its child maps are reloaded.
        if (null == gratingFragment) {
            showGratingFragment();
        } else {
            if (!gratingFragment.isAdded()) {
                showGratingFragment();
            } else {
                gratingFragment.resetToMap(gratingMap);
                gratingFragment.reloadChildMaps();
            }
        }
    }

    private void loadMapType() {
        waitingLayout.setVisibility(View.GONE);
        // Set before any result arrives, so setUserVisibleHint starts this lookup only once per
        // fragment instance.
        mapTypeQueried = true;

        boolean gisEnabled = PreferenceHelper.getInstance(getActivity()).getBoolean(userScopedKey("Key_Default_Map_Type_Gis"), true);
        // On the platform checked here, the grating map is always used, whatever preference is
        // stored.
        if (TextUtils.equals(CommonModuleProxy.getInstance().getPlatform(), "DSS Express")) {
            gisEnabled = false;
        }

        MapIconCache.getInstance().setGisEnabled(gisEnabled);
        if (gisEnabled) {
            mapType = PreferenceHelper.getInstance(getActivity()).getInt(userScopedKey("Key_Gis_Map_Type"));
            // A stored type of 0 is treated as type 1, so a first run still shows a GIS map.
            if (mapType == 0) {
                mapType = 1;
            }
            checkPermissionAndShow(mapType);
        } else {
            queryGratingMaps();
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    private void queryGratingMaps() {
        // The progress indicator is hidden on every reply, but the map area changes only when
        // msg.what is 1.
        feedbackHelper.showProgress();
        // 查询格栅地图
        EMapModuleProxy.getInstance().asynQueryGratingMaps(true, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                feedbackHelper.hideProgress();
                if (msg.what == 1) {
                    // 查询成功
                    MapIconCache.getInstance().setGratingEnabled(true);
                    // If a grating fragment already exists, for example because one was chosen
                    // from the side menu while this query was running, the result does not replace
                    // it.
                    if (gratingFragment != null) return;
                    List<GratingMap> gratingMaps = (List<GratingMap>) msg.obj;
                    if (gratingMaps.size() > 0) {
                        gratingMap = gratingMaps.get(0);
                        showGratingMap();
                    } else {
                        // With no grating maps, the waiting layout is reused to show the empty
                        // message.
                        waitingLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.grating_map_empty);
                    }
                }
            }
        });
    }

    private void applyMapType(int mapType) {
        // The choice is saved before anything is shown, so it persists even when the display is
        // deferred or blocked.
        PreferenceHelper.getInstance(getActivity()).putBoolean(userScopedKey("Key_Default_Map_Type_Gis"), true);
        PreferenceHelper.getInstance(getActivity()).putInt(userScopedKey("Key_Gis_Map_Type"), mapType);
        this.mapType = mapType;
        MapIconCache.getInstance().setGisEnabled(true);

        // On this platform, the GIS choice is saved but no map fragment is added, and the waiting
        // message stays visible.
        if (TextUtils.equals(CommonModuleProxy.getInstance().getPlatform(), "DSS Express")) {
            waitingLayout.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.map_type_query_waiting);
            return;
        }
        waitingLayout.setVisibility(View.GONE);
        // Same deferral as in showGratingMap; onResume runs the consent check again before showing
        // the map.
        if (stateSaved) {
            pendingShowGis = true;
            pendingShowGrating = false;
            return;
        }

        // An attached GIS fragment only switches its map type; otherwise a new fragment is added
        // with the type in its arguments.
        if (null == gisFragment) {
            showGisFragment(mapType);
        } else {
            if (!gisFragment.isAdded()) {
                showGisFragment(mapType);
            } else {
                gisFragment.changeMapType(mapType);
            }
        }
    }

    private void showGisFragment(int mapType) {
        Bundle args = new Bundle();
        args.putInt("Key_Gis_Map_Type", mapType);
        gisFragment = new GisMapFragment2();
        gisFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Removing the grating fragment in the same transaction keeps just one map in the
        // container.
        if (null != gratingFragment && gratingFragment.isAdded())
            fragmentTransaction.remove(gratingFragment);
        fragmentTransaction.add(R.id.layout_map_container, gisFragment, "GisMapFragment").commit();
    }

    private void showGratingFragment() {
        Bundle args = new Bundle();
        // The grating map selected last goes into the arguments of the new fragment.
        args.putSerializable("Key_Hot_Map_Entity", gratingMap);
        gratingFragment = new GratingMapFragment();
        gratingFragment.setArguments(args);
        // The listener must be set before the commit so that onRefresh and the other map callbacks
        // reach this fragment.
        gratingFragment.setListener(this);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (null != gisFragment && gisFragment.isAdded()) fragmentTransaction.remove(gisFragment);
        fragmentTransaction.add(R.id.layout_map_container, gratingFragment, "GratingMapFragment").commit();
    }

    // ------------------------------------------------------------
    // override grating callback
    // ------------------------------------------------------------

    @Override
    public void onMapAdded(GratingMap map) {
    }

    @Override
    public void onMapDeleted(GratingMap map) {
    }

    @Override
    public void onMapUpdated(GratingMap map) {
    }

    @Override
    public void onRefresh() {
        // Returns the grating view to the stored map and reloads its children; this does nothing
        // while a GIS map is shown.
        if (null != gratingFragment && gratingFragment.isAdded()) {
            gratingFragment.resetToMap(gratingMap);
            gratingFragment.reloadChildMaps();
        }
    }

    @Override
    protected IntentFilter getReceiverFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("MAP_NOTIFY_BITMAP_CHANGED");
        return filter;
    }

    // ------------------------------------------------------------
    // override cover callback
    // ------------------------------------------------------------

    @Override
    public void onCoverSelected(GratingCover cover) {
        // A cover without a grating map stands for a GIS map type, given by its index, while a
        // cover with a grating map selects that grating map.
        GratingMap clickMap = cover.getGratingMap();
        if (clickMap == null) {
            if (null != gisFragment && gisFragment.isAdded()) {
                // Choosing the GIS type already on screen does nothing.
                if (mapType == cover.getIndex()) return;
                gisFragment.dismiss();
                checkPermissionAndShow(cover.getIndex());
            } else {
                if (null != gratingFragment && gratingFragment.isAdded()) {
                    // The grating fragment's map stack is cleared and the fragment is dropped, so
                    // the next grating selection builds a new fragment.
                    gratingFragment.clearMapStack();
                    getChildFragmentManager().beginTransaction().remove(gratingFragment).commit();
                    gratingFragment = null;
                }
                checkPermissionAndShow(cover.getIndex());
            }
        } else {
            if (null != gratingFragment && gratingFragment.isAdded()) {
                // Choosing the grating map already on screen does nothing; any other map replaces
                // the whole grating fragment.
                if (TextUtils.equals(gratingFragment.getCurrentMap().getId(), clickMap.getId()))
                    return;
                gratingFragment.clearMapStack();
                getChildFragmentManager().beginTransaction().remove(gratingFragment).commit();
                gratingFragment = null;
                gratingMap = clickMap;
                showGratingMap();
            } else {
                // When switching from GIS to grating, the GIS fragment is dismissed first;
                // showGratingFragment then removes it from the container if it is still attached.
                if (null != gisFragment && gisFragment.isAdded()) {
                    gisFragment.dismiss();
                }
                gratingMap = clickMap;
                showGratingMap();
            }
        }
    }

    // ------------------------------------------------------------
    // override fragment lifecycle methods
    // ------------------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();
        // Requests deferred while the state was saved are replayed once, and both pending flags
        // are cleared before replay.
        if (stateSaved) {
            stateSaved = false;
            if (pendingShowGis) {
                pendingShowGis = false;
                // The GIS request goes through the consent check again rather than straight to
                // applyMapType.
                checkPermissionAndShow(mapType);
            }
            if (pendingShowGrating) {
                pendingShowGrating = false;
                showGratingMap();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is raised before the superclass saves, so any switch after this point is
        // deferred instead of committed.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The map type is loaded lazily, on the first time this fragment is shown to the user.
        if (isVisibleToUser && !mapTypeQueried) {
            loadMapType();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
