/*
 * Keeps one current index into the adapter's items and draws around it. onMeasure asks for
 * getVisibleItems rows of twice the text size. onDraw paints the current item and its neighbours.
 * Drags step the index through setCurrentItem, the one place that wraps or rejects indexes and
 * tells listeners.
 */
package com.jalnovo.common.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: shows the current item between its neighbours; a vertical drag moves
 * it one item per row height. Changes are told to the changing listeners.
 */
public class WheelView extends View {

	protected static final int VISIBLE_ITEMS = 5;

	private WheelAdapter mAdapter;
	private int mCurrentItem;
	private boolean mCyclic;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mLastY;
	/**
	 * Drag distance not yet turned into steps, positive upward; it carries over between moves so
	 * slow drags add up.
	 */
	private float mDragged;
	protected final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.BLACK);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(24);
	}

	protected int getVisibleItems() {
		return VISIBLE_ITEMS;
	}

	public WheelAdapter getAdapter() {
		return mAdapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		mAdapter = adapter;
		// An out-of-range current item drops to the last one, e.g. 7 with a 5-item adapter becomes
		// 4, or 0 when the adapter is empty. Listeners are not told.
		if (mCurrentItem >= getCount()) {
			mCurrentItem = Math.max(0, getCount() - 1);
		}
		invalidate();
	}

	public void setTextSize(int size) {
		mPaint.setTextSize(size);
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
	}

	public boolean isCyclic() {
		return mCyclic;
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void setCurrentItem(int index) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!mCyclic) {
				return;
			}
			// An out-of-range index is ignored unless the wheel is cyclic. Then a double modulo
			// wraps it so negatives work: -1 of 10 gives 9, and 12 gives 2.
			index = ((index % count) + count) % count;
		}
		// Listeners hear only real changes, with the old and new index.
		if (index != mCurrentItem) {
			int old = mCurrentItem;
			mCurrentItem = index;
			notifyChangingListeners(old, mCurrentItem);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : mChangingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private int getCount() {
		return mAdapter == null ? 0 : mAdapter.getItemsCount();
	}

	private float getRowHeight() {
		// Text size 24 gives 48-pixel rows, so five rows ask for 240 pixels, which resolveSize may
		// cut to the parent's limit.
		return mPaint.getTextSize() * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (getRowHeight() * getVisibleItems());
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		float row = getRowHeight();
		float centerY = getHeight() / 2f;
		// Five rows give half = 2 and offsets -2..2. A non-cyclic wheel leaves the slots before
		// its first and after its last item empty.
		int half = getVisibleItems() / 2;
		for (int i = -half; i <= half; i++) {
			int index = mCurrentItem + i;
			if (mCyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			mPaint.setAlpha(i == 0 ? 255 : 100);
			// Adding a third of the text size to the baseline roughly centres the glyphs on the
			// row's middle.
			canvas.drawText(mAdapter.getItem(index), getWidth() / 2f, centerY + i * row + mPaint.getTextSize() / 3, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			mDragged = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			// lastY minus y grows as the finger moves up, which moves the wheel to later items.
			mDragged += mLastY - event.getY();
			mLastY = event.getY();
			// The cast truncates toward zero: with 48-pixel rows, a 100-pixel drag up gives 2
			// steps and leaves 4 pixels for the next move.
			int steps = (int) (mDragged / getRowHeight());
			if (steps != 0) {
				mDragged -= steps * getRowHeight();
				setCurrentItem(mCurrentItem + steps);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
