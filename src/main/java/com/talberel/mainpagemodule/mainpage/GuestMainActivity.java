/*
 * Guest-mode home screen that pages three fragments (main page, messages, mine) in a
 * ControlScrollViewPager tied to a fixed TabLayout with custom tab views. initLayout looks up the
 * pager and tab layout, and initData depends on them, so it must run after initLayout. initData
 * fills the shared fragment list, wires adapter and tabs, and marks guest mode in preferences. The
 * page-change callbacks registered here are empty.
 */
package com.talberel.mainpagemodule.mainpage;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dahua.dhcommon.utils.PreferenceHelper;
import com.talberel.mainpagemodule.R;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.widget.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuestMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    ControlScrollViewPager viewPager;
    TabLayout tabLayout;

    /**
     * Shared with the inner adapter, which reads it for page count and items; it is empty until
     * initData fills it.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_guest_main);
    }

    @Override
    protected void initData() {
        // Records in preferences that guest mode was opened; this is written again on every
        // initData call.
        PreferenceHelper.getInstance(this).putBoolean("MODE_GUEST_OPEN", true);
        // Clearing first keeps the list at exactly three fragments if initData runs more than
        // once.
        fragments.clear();
        fragments.add(new GuestPageFragment());
        fragments.add(new GuestMessageFragment());
        fragments.add(new GuestMineFragment());

        GuestPagerAdapter guestPagerAdapter = new GuestPagerAdapter(getSupportFragmentManager());
        // A limit of 3 covers both other pages, so all three fragments stay attached once created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(guestPagerAdapter);
        viewPager.addOnPageChangeListener(this);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Builds the tabs from the adapter set just above, giving tabs 0 to 2 for the loop below,
        // then selects the first page.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Each tab gets the same custom layout; the index then decides its label and the
                // top icon selector, and the shared color state list drives the text color.
                tab.setCustomView(R.layout.c_radio_button_layout);
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_radio_btn);
                tv.setTextColor(ContextCompat.getColorStateList(this, R.drawable.common_home_tab_textcolor));
                if (i == 0) {
                    tv.setText("首页");
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.home_tab_main_selecor), null, null);
                }
                if (i == 1) {
                    tv.setText("消息");
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.home_tab_alarm_selecor), null, null);
                }
                if (i == 2) {
                    tv.setText("我的");
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.home_tab_my_selecor), null, null);
                }
            }
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initLayout() {
        viewPager = (ControlScrollViewPager) findViewById(R.id.mainViewPager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);

    }

    class GuestPagerAdapter extends FragmentPagerAdapter {

        public GuestPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Gives 0 before initData fills the list and 3 afterwards.
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments != null ? fragments.get(position) : null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Wraps an out-of-range position back into the list: with three fragments, position 4
            // becomes 1.
            if (fragments.size() <= position) position = position % fragments.size();
            return super.instantiateItem(container, position);
        }
    }

    /**
     * Page-change callbacks are registered in initData but do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
