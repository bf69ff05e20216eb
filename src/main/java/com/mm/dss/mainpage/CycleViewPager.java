/*
 * A ViewPager that builds its own adapter from a list of image resource ids and moves itself on a
 * timer posted to its own message queue. setAutoScrollDuration starts or stops the timer, each run
 * posts the next one, and detaching removes the pending run. setCycle only decides what happens at
 * the last page.
 */
package com.mm.dss.mainpage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager: one page per image resource; while attached it moves to the next page every
 * auto-scroll period, going back to the first page after the last one when cycling is on.
 */
public class CycleViewPager extends ViewPager {

    private final List<Integer> mImageRes = new ArrayList<>();
    /**
     * Delay in milliseconds between moves; zero or less stops auto-scrolling.
     */
    private int mAutoScrollDuration;
    private boolean mCycle;

    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            int count = mImageRes.size();
            // With zero or one image there is no page to move to, but the timer keeps running.
            if (count > 1) {
                int next = getCurrentItem() + 1;
                if (next < count) {
                    setCurrentItem(next);
                } else if (mCycle) {
                    setCurrentItem(0);
                }
            }
            // Rescheduling at the end of each run is what makes the scrolling repeat.
            scheduleAutoScroll();
        }
    };

    public CycleViewPager(Context context) {
        super(context);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoScrollDuration(int duration) {
        mAutoScrollDuration = duration;
        scheduleAutoScroll();
    }

    public void setCycle(boolean cycle) {
        mCycle = cycle;
    }

    public void initViewPagerData(List<Integer> imageRes) {
        mImageRes.clear();
        // The ids are copied into the field, so later changes to the caller's list do not reach
        // the adapter.
        mImageRes.addAll(imageRes);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageRes.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setImageResource(mImageRes.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private void scheduleAutoScroll() {
        // Removing first keeps at most one run pending, so calling setAutoScrollDuration twice
        // does not double the speed.
        removeCallbacks(mAutoScroll);
        if (mAutoScrollDuration > 0) {
            postDelayed(mAutoScroll, mAutoScrollDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing posts the run again after detaching; it only restarts when setAutoScrollDuration
        // is called.
        removeCallbacks(mAutoScroll);
        super.onDetachedFromWindow();
    }
}
