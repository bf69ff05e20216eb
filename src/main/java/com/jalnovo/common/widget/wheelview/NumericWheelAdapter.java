/*
 * Items are computed on demand from min and the index; none are stored.
 */
package com.jalnovo.common.widget.wheelview;

/**
 * Wheel items for the whole numbers min..max, each written with a format ("%d" unless given).
 */
public class NumericWheelAdapter implements WheelAdapter {

	private final int mMin;
	private final int mMax;
	private final String mFormat;

	public NumericWheelAdapter(int min, int max) {
		this(min, max, null);
	}

	public NumericWheelAdapter(int min, int max, String format) {
		mMin = min;
		mMax = max;
		mFormat = format;
	}

	@Override
	public int getItemsCount() {
		// The count is inclusive: 0..59 gives 60 items.
		return mMax - mMin + 1;
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		int value = mMin + index;
		// Index 5 with min 0 and format "%02d" gives "05".
		return mFormat != null ? String.format(mFormat, value) : Integer.toString(value);
	}

	@Override
	public int getMaximumLength() {
		int len = Integer.toString(Math.max(Math.abs(mMax), Math.abs(mMin))).length();
		// Digits of the wider bound, plus one for a minus sign when min is negative: -5..12 gives
		// 2 + 1 = 3.
		return mMin < 0 ? len + 1 : len;
	}
}
