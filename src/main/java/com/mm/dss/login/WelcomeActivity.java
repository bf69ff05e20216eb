/*
 * Shows a three-page intro pager of full-screen images with an indicator and a start button. A
 * touch whose down lands outside the button is fed straight to the pager for the whole gesture,
 * bypassing normal dispatch. A touch that lands on the button uses normal dispatch so the button
 * can be clicked. The button appears when scrolling settles on the last page and is hidden
 * mid-swipe. It either just closes when the screen was opened from help, or marks first start-up
 * done and opens the login screen.
 */
package com.mm.dss.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.dss.R;
import com.talberel.login.LoginActivity;
import com.mm.dss.application.AppConfig;
import com.mm.dss.login.ui.WelcomePagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {
	/**
	 * When this boolean extra is true, the start button only finishes this activity.
	 */
	public static final String KEY_FROM_HELP = "KEY_FROM_HELP";

	ViewPager mViewPager;
	private List<View> views;

	/**
	 * Each drawable becomes one page, and the array length also fixes the last-page index checked
	 * in onPageScrollStateChanged.
	 */
	private int[] resIdpg = { R.drawable.screen_body_one_bg,
			R.drawable.screen_body_two_bg, R.drawable.screen_body_three_bg };

	HorizontalScrollView mTips;
	TextView mStartBtn;

	int mScreenWidth;

	MyAdapter mAdapter;

	WelcomePagerIndicator mIndicator;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startup_introduction_activity);
		initViewPager();
		initIndicator();
		
		mStartBtn = (TextView) findViewById(R.id.start);
		mStartBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start:
			if (getIntent().getBooleanExtra(KEY_FROM_HELP, false)) {
				finish();
			} else {
				// Storing false under the first-start key marks the intro as seen. Finishing
				// afterwards keeps back navigation from returning here.
				AppConfig.putBoolean("KEY_IS_FIRST_START_UP", false);
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		}
	}

	private void initIndicator() {
		mIndicator = (WelcomePagerIndicator) findViewById(R.id.indicator);
		mIndicator.init();
	}

	/**
	 * A reused Rect avoids allocating one per down event.
	 */
	Rect outRect = new Rect();

	/**
	 * Decided on each ACTION_DOWN and kept for the rest of that gesture's events.
	 */
	boolean isClick;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				mStartBtn.getGlobalVisibleRect(outRect);

				if (outRect.contains((int) ev.getX(), (int) ev.getY())) {
					isClick = true;
				} else {
					isClick = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (isClick) {
			return super.dispatchTouchEvent(ev);
		} else {
			// Pager-bound events skip normal dispatch, so no other view, the button included,
			// receives them.
			return mViewPager.onTouchEvent(ev);
		}
	}

	private void initViewPager() {
		views = new ArrayList<View>();

		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < resIdpg.length; i++) {
			ImageView tps = new ImageView(this);
			tps.setLayoutParams(param);
			tps.setScaleType(ImageView.ScaleType.FIT_XY);
			tps.setImageResource(resIdpg[i]);
			views.add(tps);
		}

		mViewPager = (ViewPager) findViewById(R.id.viewpager);

		mAdapter = new MyAdapter(views);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(this);
	}

	/**
	 * Adapter over prebuilt views. instantiateItem adds the view at the position and returns it as
	 * the page key, and isViewFromObject matches that key by identity.
	 */
	private static class MyAdapter extends PagerAdapter {
		private List<View> views;

		public MyAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return views != null ? views.size() : 0;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// The button is only revealed once scrolling settles on the last page; no path here
			// hides it at rest.
			if (mViewPager.getCurrentItem() == resIdpg.length - 1) {
				mStartBtn.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// arg1 is the offset fraction toward the next page. Hiding between 0.2 and 0.8 keeps the
		// button out of view mid-swipe, while the indicator follows every offset.
		if (arg1 > 0.2 && arg1 < 0.8) {
			mStartBtn.setVisibility(View.INVISIBLE);
		}
		mIndicator.ScrollChild(arg0, arg1);
	}

	@Override
	public void onPageSelected(int postion) {

	}
}
