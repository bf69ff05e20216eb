/*
 * Builds the four tab pages once and puts them in a pager that keeps all of them alive. It keeps
 * the bottom tabs and the pager in step both ways: a tab click moves the pager, and any page
 * change marks the matching tab. The tabs array and the pages array must be in the same order,
 * since both are indexed by the same position.
 */
package com.mm.dss.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mm.android.commonlib.base.BaseActivity;
import com.mm.dss.R;

/**
 * Main screen of the middle version: its tab pages (home, devices, alarms, settings) in a pager, chosen from the
 * bottom bar; the alarm tab carries the red point (redPoint) shown while new alarms are unseen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /** The red point of the alarm tab (the one of the screen last created). */
    public static View redPoint;

    private ViewPager pager;
    private View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_middle_main);
        redPoint = findViewById(R.id.main_alarm_red_point);
        tabs = new View[]{findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_device),
                findViewById(R.id.main_tab_alarm), findViewById(R.id.main_tab_setting)};
        final Fragment[] pages = {new MainPageFragment(), new DeviceFragment(), new AlarmFragment(), new SettingFragment()};
        pager = (ViewPager) findViewById(R.id.main_pager);
        // A limit of pages.length - 1, here 3, keeps every page attached, so no tab's fragment
        // view is dropped when the user moves far from it.
        pager.setOffscreenPageLimit(pages.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The same fragment instances are returned every time; FragmentPagerAdapter only
                // asks for a page it has not added yet.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // The pager starts on page 0 without firing onPageSelected, so the first tab is marked
        // here by hand.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view with every tab; if none matches, the pager does not move.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                pager.setCurrentItem(i);
            }
        }
    }
}
