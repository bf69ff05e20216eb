/*
 * Fragment whose view is a ViewPager of coloured pages built by Pages. With cycling on, the
 * adapter adds a copy of the last page before the first and of the first after the last. Once
 * scrolling stops, a listener jumps from a copy to the matching real page without animation. mTurn
 * reposts itself every mTime ms between onResume and onPause and moves one page ahead while
 * wheeling. setCycle must come before the view is created.
 */
package com.mm.dss.view.headviewpager;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Banner of the home page: a pager of pictures that, when cycling, wraps from the last to the
 * first (a copy of each end stands beside the other) and, when wheeling, turns a page every
 * setTime milliseconds. A tap tells the listener the page position (the real pages are 1..n when
 * cycling).
 */
public class CycleViewPager extends Fragment {

	public interface ImageCycleViewListener {
		void onImageClick(int position);
	}

	private static final int[] PAGE_COLORS = { Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0xFB, 0x8C, 0x00) };

	private final Handler mHandler = new Handler();
	private ViewPager mPager;
	private ImageCycleViewListener mListener;
	private boolean mCycle;
	private boolean mWheel;
	private int mTime = 5000;

	private final Runnable mTurn = new Runnable() {
		@Override
		public void run() {
			// The timer keeps ticking while wheeling is off, so a later setWheel(true) takes
			// effect on the next tick.
			if (mPager != null && mWheel && mPager.getAdapter() != null) {
				int next = mPager.getCurrentItem() + 1;
				// With three colours and cycling, a tick moves from 3 to the copy at 4, and the
				// listener then jumps to 1.
				mPager.setCurrentItem(next < mPager.getAdapter().getCount() ? next : 0);
			}
			// mTime is read on every repost, so setTime changes a running timer.
			mHandler.postDelayed(this, mTime);
		}
	};

	public void setCycle(boolean cycle) {
		mCycle = cycle;
	}

	public void setWheel(boolean wheel) {
		mWheel = wheel;
	}

	public void setTime(int time) {
		mTime = time;
	}

	public void setData(ImageCycleViewListener listener) {
		mListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mPager = new ViewPager(getActivity());
		mPager.setAdapter(new Pages());
		if (mCycle) {
			mPager.setCurrentItem(1);
			mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {
					// With three colours last is 4. Idle on 0 jumps to 3, the real last page, and
					// idle on 4 jumps to 1.
					int last = PAGE_COLORS.length + 1;
					if (state == ViewPager.SCROLL_STATE_IDLE) {
						if (mPager.getCurrentItem() == 0) {
							mPager.setCurrentItem(last - 1, false);
						} else if (mPager.getCurrentItem() == last) {
							mPager.setCurrentItem(1, false);
						}
					}
				}
			});
		}
		return mPager;
	}

	@Override
	public void onResume() {
		super.onResume();
		mHandler.postDelayed(mTurn, mTime);
	}

	@Override
	public void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mTurn);
	}

	private class Pages extends PagerAdapter {
		@Override
		public int getCount() {
			return mCycle ? PAGE_COLORS.length + 2 : PAGE_COLORS.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			int n = PAGE_COLORS.length;
			// With n = 3, position 0 gives (0+2)%3 = 2, the last colour. Positions 1..3 give 0..2,
			// and 4 gives 0.
			int real = mCycle ? (position + n - 1) % n : position;
			ImageView image = new ImageView(getActivity());
			image.setBackgroundColor(PAGE_COLORS[real]);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onImageClick(position);
					}
				}
			});
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
