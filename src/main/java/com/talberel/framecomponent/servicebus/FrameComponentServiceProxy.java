/*
 * Holds the frame component's in-memory state behind one eagerly created instance: registered
 * TabConfig components, bottom FragmentTab entries, a left-menu tab and a tab-layout-hidden flag.
 * It also has methods that start MainActivity or GuestMainActivity. Components added with
 * AddComponent are looked up by label, by key or by path, and getIndustryList derives the distinct
 * paths. The state is plain collections and a boolean with no synchronization, and getters return
 * the stored objects themselves.
 */
package com.talberel.framecomponent.servicebus;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velvara.srvanno.ServiceMethodAnno;
import com.talberel.configmanagerlibrary.ComponentMode;
import com.talberel.dssdecouplelibrary.tab.TabConfig;
import com.talberel.dssdecouplelibrary.tab.FragmentTab;
import com.talberel.framecomponent.MainActivity;
import com.talberel.mainpagemodule.mainpage.GuestMainActivity;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FrameComponentServiceProxy {
    private static final FrameComponentServiceProxy instance = new FrameComponentServiceProxy();
    private boolean tabLayoutHide;
    private ArrayList<FragmentTab> tabList = new ArrayList<>();
    private FragmentTab leftMenuTab;
    private ArrayList<TabConfig> componentEntities = new ArrayList<>();

    private FrameComponentServiceProxy() {
    }

    public static FrameComponentServiceProxy getInstance() {
        return instance;
    }

    /**
     * @param keys 组件列表
     */
    @ServiceMethodAnno
    public void AddComponent(List<TabConfig> keys) {
        // Skips any entry whose id and label both equal those of a stored component. Entries added
        // earlier in the same call count too, so if keys holds two configs with id "7" and label
        // "Map", only the first is added. A stored entry with a null id throws
        // NullPointerException here.
        for (TabConfig tabConfig : keys) {
            boolean isContain = false;
            for (TabConfig tabConfig1 : componentEntities) {
                if (tabConfig1.getId().equals(tabConfig.getId()) && tabConfig1.getLabel().equals(tabConfig.getLabel())) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                componentEntities.add(tabConfig);
            }
        }
    }


    /**
     * 添加组件底部菜单Tab
     *
     * @param fragment 组件提供 fragment
     * @param menu_tag 底部tab的名称
     * @param Color    底部tab的颜色
     * @param res      底部tab的图标
     */
    @Deprecated
    @ServiceMethodAnno
    public void AddModuleFragment(Fragment fragment, String menu_tag,
                                  ColorStateList Color, int res) {
        // Tabs are appended with position 0 and never de-duplicated, so two calls with the same
        // fragment add two tabs.
        tabList.add(new FragmentTab(fragment, menu_tag, Color, res, 0));
    }

    /**
     * 添加组件底部菜单Tab
     *
     * @param fragment 组件提供 fragment
     * @param menu_tag 底部tab的名称
     * @param Color    底部tab的颜色
     * @param res      底部tab的图标
     */
    @Deprecated
    @ServiceMethodAnno
    public void AddModuleFragmentTips(Fragment fragment, String menu_tag,
                                      ColorStateList Color, int res, int position) {
        // The caller's position is stored as given, with no range check.
        tabList.add(new FragmentTab(fragment, menu_tag, Color, res, position));

    }

    @ServiceMethodAnno
    public void RemoveComponent(List<TabConfig> tabConfig) {
        // Removal relies on TabConfig.equals, not on the id-and-label match AddComponent
        // uses.
        componentEntities.removeAll(tabConfig);
    }

    /**
     * 组件信息
     *
     * @return 所有组件
     */
    @ServiceMethodAnno
    public List<TabConfig> getComponentEntities() {
        // Returns the live list rather than a copy, so changes made through it alter this proxy's
        // state.
        return componentEntities;
    }


    @ServiceMethodAnno
    public TabConfig getComponentEntityInfo(String id) {
        TabConfig tabBean = null;
        // There is no break, so when several labels match, the last in list order is returned, and
        // null when none match. TextUtils.equals also lets a null id match a null label.
        for (TabConfig component : componentEntities) {
            if (TextUtils.equals(id, component.getLabel())) {
                tabBean = component;
            }
        }
        return tabBean;
    }

    /**
     * 按组件风格获取组件
     *
     * @param key 组件风格
     * @return List
     */
    @ServiceMethodAnno
    public List<TabConfig> getComponentsByStyle(ComponentMode key) {
        List<TabConfig> tabBeans = new ArrayList<>();
        for (TabConfig component : componentEntities) {
            // A component is added once per matching key, so a component whose keys list the mode
            // twice appears twice. key.toString() throws NullPointerException for a null key.
            for (String keysList : component.getKeys()) {
                if (TextUtils.equals(keysList, key.toString())) {
                    tabBeans.add(component);
                }
            }
        }
        return tabBeans;
    }

    @ServiceMethodAnno
    public List<TabConfig> getComponentsOfIndustry(String industry) {
        List<TabConfig> tabBeans = new ArrayList<>();
        for (TabConfig component : componentEntities) {
            if (TextUtils.equals(industry, component.getPath())) {
                tabBeans.add(component);
            }
        }
        return tabBeans;
    }

    @ServiceMethodAnno
    public List<String> getIndustryList() {
        // Works on a copy, so removing duplicates leaves componentEntities untouched.
        List<TabConfig> industryTabs = new ArrayList<>(componentEntities);
        for (int i = 0; i < industryTabs.size() - 1; i++) {
            // Walks j downward from the end, so removing index j never shifts an index still to be
            // checked, and the first occurrence of each path survives. Example: paths A, B, A, C
            // become A, B, C when i = 0 removes index 2; at i = 1 there is nothing to drop.
            for (int j = industryTabs.size() - 1; j > i; j--) {
                if (TextUtils.equals(industryTabs.get(j).getPath(), industryTabs.get(i).getPath())) {
                    industryTabs.remove(j);
                }
            }
        }
        List<String> industryList = new ArrayList<>();
        for (TabConfig tabConfig : industryTabs) {
            industryList.add(tabConfig.getPath());
        }
        return industryList;
    }


    /**
     * 获取底部tab
     *
     * @return ArrayList
     */
    @ServiceMethodAnno
    public ArrayList<FragmentTab> getTabList() {
        return tabList;
    }

    @ServiceMethodAnno
    public void setLeftMenuFragment(BaseFragment menuFragment) {
        // Replaces any previous left-menu tab; the new tab has no tag or color and zero for its
        // icon and position.
        leftMenuTab = new FragmentTab(menuFragment, null, null, 0, 0);
    }

    @ServiceMethodAnno
    public FragmentTab getLeftMenuTab() {
        return leftMenuTab;
    }

    /**
     * 启动MainActivity
     *
     * @param context
     */
    @ServiceMethodAnno
    public void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动MainActivity，访客模式下启动GuestMainActivity
     *
     * @param context
     */
    @ServiceMethodAnno
    public void startMainActivity2(Context context, boolean isGuest) {
        // GuestMainActivity is started only when isGuest is true; otherwise MainActivity is
        // started.
        if (isGuest) {
            Intent intent = new Intent(context, GuestMainActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 启动MainActivity，并携带告警码
     *
     * @param context
     */
    @ServiceMethodAnno
    public void startMainActivityWithAlarmCode(Context context, String CODE_KEY) {
        Intent intent = new Intent(context, MainActivity.class);
        // The extra is added only for a non-null, non-empty code; otherwise MainActivity receives
        // no KEY_ALARM_CODE extra.
        if (!TextUtils.isEmpty(CODE_KEY)) {
            intent.putExtra("KEY_ALARM_CODE", CODE_KEY);
        }
        context.startActivity(intent);
    }


    @ServiceMethodAnno
    public boolean isTabLayoutHide() {
        // Returns false until setTabLayoutHide stores a value, since the field keeps its default.
        return tabLayoutHide;
    }

    @ServiceMethodAnno
    public void setTabLayoutHide(boolean tabLayoutHide) {
        this.tabLayoutHide = tabLayoutHide;
    }
}
