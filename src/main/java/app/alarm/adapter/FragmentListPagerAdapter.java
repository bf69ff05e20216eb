/*
 * Backs a ViewPager with a fixed list of fragments and a parallel array of tab titles. Indexes
 * past the end wrap around by modulo, both in getPageTitle and in instantiateItem. destroyItem
 * removes the fragment's own view from the container before the base class handles it.
 */
package app.alarm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.talberel.uicommonlib.base.BaseFragment;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List<? extends BaseFragment> fragments;

    private String[] titles;

    public FragmentListPagerAdapter(FragmentManager fm, List<? extends BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Takes the fragment's root view out of the pager container before the base class detaches
        // the fragment.
        container.removeView(fragments.get(position).getView());
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Wraps over the titles, so with three titles position 4 reads titles[1].
        int realPosition = position % titles.length;
        return titles[realPosition];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only indexes at or past the list size are wrapped, so with 2 fragments position 5
        // becomes 1 and in-range positions pass through unchanged.
        if(fragments.size() <= position) {
            position = position % fragments.size();
        }
        return super.instantiateItem(container, position);
    }
}
