/*
 * Hosts the scan tabs. initLayout gets a FragmentTab list from ScanComponentProxy, builds one tab
 * per entry with a custom radio-style view, and shows the first fragment in fl_content.
 * onTabSelected swaps fragments when a tab is tapped, at most once per second, and shows a
 * camera-init loading indicator. onBusEvent hides that indicator when a face_module_status event
 * arrives. The fragments list is filled once in initLayout and read by both the tab handler and
 * the adapter, which here only supplies the tab count.
 */
package com.talberel.scancode;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import app.component.proxy.ScanComponentProxy;
import app.eventbus.DataStore;
import app.ui.StatusBarUtils;

import com.talberel.dssdecouplelibrary.tab.FragmentTab;
import com.talberel.uicommonlib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ScanMainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;
    /**
     * Filled in tab order by initLayout; index i matches the tab whose tag is i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Epoch millis of the last accepted switch; the starting value of 0 lets the first tap pass
     * the throttle.
     */
    private long lastSwitchTime = 0;

    /**
     * Index of the fragment now in fl_content; it starts at 0 because initLayout shows
     * fragments.get(0).
     */
    private int selectedPosition = 0;

    @Override
    protected void initViews() {
        this.setContentView(R.layout.activity_scan_main);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        long curTime = System.currentTimeMillis();
        // Taps within 1000 ms of the last accepted switch are ignored, and the tab strip goes back
        // to the shown tab. The timer is only reset by a switch that gets past the checks below.
        if (curTime - lastSwitchTime < 1000) {
            // Selecting the shown tab calls onTabSelected again and lands in this branch again.
            // The second select() targets a tab that is already selected, which TabLayout reports
            // as a reselection, so the recursion stops there.
            TabLayout.Tab shownTab = tabLayout.getTabAt(selectedPosition);
            if (shownTab != null)
                shownTab.select();
            return;
        }
        // Same tab as shown: there is nothing to swap, and the timer is left unchanged.
        if (selectedPosition == tab.getPosition())
            return;
        // The timer is set before the tag check, so a tab with a missing or out-of-range tag still
        // blocks switches for the next second.
        lastSwitchTime = curTime;
        // Tags are set to the tab's list index in initLayout.
        Integer index = (Integer) tab.getTag();
        if (index == null || index < 0 || index >= fragments.size()) {
            return;
        }
        // Any indicator left from an earlier switch is dismissed before a new one is shown;
        // onBusEvent dismisses this one.
        feedbackHelper.dismissLoading();
        feedbackHelper.showLoading(R.string.str_init_camera);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragments.get(index)).commit();
        selectedPosition = index;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean needsStatusBar() {
        return false;
    }


    @Override
    public void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.BLACK, false);
    }

    @Override
    protected void initLayout() {
        tabLayout = findViewById(R.id.tablayout);
        List<FragmentTab> tabs = null;
        try {
            // A failure here is printed and treated like an empty list, so the screen is left
            // without tabs or content.
            tabs = ScanComponentProxy.getQRTabList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            FragmentTab tab = tabs.get(i);
            fragments.add(tab.getFragment());
        }

        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        ViewCompat.setElevation(tabLayout, 10);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Creates one tab per fragment from the adapter count. The adapter defines no page titles,
        // so titles and icons are set on the custom views below.
        tabLayout.setTabsFromPagerAdapter(tabAdapter);

        for (int i = 0; i < tabs.size(); i++) {
            FragmentTab tab = tabs.get(i);
            TabLayout.Tab tab2 = tabLayout.getTabAt(i);
            if (tab2 == null)
                continue;
            // Tag i maps the tab back to fragments.get(i) in onTabSelected.
            tab2.setTag(i);
            tab2.setCustomView(R.layout.c_radio_button_layout);
            TextView radioButton = tab2.getCustomView().findViewById(R.id.tab_radio_btn);
            radioButton.setText(tab.getTitle());
            radioButton.setTextColor(tab.getTextColors());
            // getIndex() is used as the drawable resource id for the icon above the text.
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, tab.getIndex()), null, null);

        }

        // The first tab and its fragment are set up directly. The listener is added only
        // afterwards, so this setup does not go through the throttled switch path.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragments.get(0)).commit();
        tabLayout.addOnTabSelectedListener(this);
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments != null ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions at or past the list size wrap around by modulo; with 3 fragments, position
            // 4 maps to 1.
            return super.instantiateItem(container, fragments.size() <= position ? position % fragments.size() : position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void onBusEvent(DataStore event) {
        // Only events that carry face_module_status end the loading indicator; all other bus
        // events are ignored.
        if (event.getObject("face_module_status") == null) {
            return;
        }
        feedbackHelper.dismissLoading();
    }
}
