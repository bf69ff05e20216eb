/*
 * Vertical layout that watches the scrolling of each ListView declared directly inside it. It
 * calls the listener's onLoadMore when the last row comes into view, but only while hasMore,
 * autoLoadMore and more are all set and no load is pending. mLoading then stays true until the
 * caller reports onLoadMoreComplete, so a burst of scroll events at the end asks only once.
 */
package com.mm.dss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Holder of a list that asks its listener for more rows when the list is scrolled to its end
 * (while more are said to be there and auto loading is on), once until onLoadMoreComplete.
 */
public class PullDownListView extends LinearLayout implements AbsListView.OnScrollListener {

	public interface OnRefreshListioner {
		void onRefresh();

		void onLoadMore();
	}

	private OnRefreshListioner mListener;
	private boolean mRefreshIdle = true;
	private boolean mHasMore;
	private boolean mAutoLoadMore;
	private boolean mMore;
	private boolean mLoading;

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the XML children are added, so only direct ListView children are wired, and
		// any scroll listener they had is replaced.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof ListView) {
				((ListView) child).setOnScrollListener(this);
			}
		}
	}

	public void setRefreshListioner(OnRefreshListioner listener) {
		mListener = listener;
	}

	public void setmRefreshIdle(boolean idle) {
		mRefreshIdle = idle;
	}

	public void setHasMore(boolean hasMore) {
		mHasMore = hasMore;
	}

	public void setAutoLoadMore(boolean auto) {
		mAutoLoadMore = auto;
	}

	public void setMore(boolean more) {
		mMore = more;
	}

	public void onRefreshComplete() {
		mRefreshIdle = true;
	}

	public void onLoadMoreComplete() {
		mLoading = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		// The end is visible when first plus visible reaches the total: first 12 with 8 visible of
		// 20 rows gives 20. An empty list never counts.
		boolean atEnd = totalCount > 0 && firstVisible + visibleCount >= totalCount;
		if (atEnd && mHasMore && mAutoLoadMore && mMore && !mLoading && mListener != null) {
			// Set before the call, so a load that finishes inside onLoadMore is not undone
			// afterwards.
			mLoading = true;
			mListener.onLoadMore();
		}
	}
}
