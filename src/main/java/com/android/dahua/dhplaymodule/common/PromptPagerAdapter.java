/*
 * Serves a fixed list of fragments and their tab titles to a ViewPager through
 * FragmentPagerAdapter. The page count comes from the fragment list alone.
 */
package com.android.dahua.dhplaymodule.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的fragment适配器
 */
public class PromptPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public PromptPagerAdapter(final FragmentManager fragmentManager, final List<Fragment> fragments,final List<String> titles){
        super(fragmentManager);
        // The lists passed in replace the empty defaults and are used as given.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(final int position) {
        // A position past the end returns the first fragment instead of throwing; with an empty
        // list the lookup still fails.
        return this.fragments.size() > position ? this.fragments.get(position) : this.fragments.get(0);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // Titles are read straight by position, so titles needs at least as many entries as
        // fragments.
        return titles.get(position);
    }
}
