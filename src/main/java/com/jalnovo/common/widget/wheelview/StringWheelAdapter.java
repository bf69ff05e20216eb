/*
 * Wraps the given list as is; a null list acts as empty.
 */
package com.jalnovo.common.widget.wheelview;

import java.util.List;

/**
 * Wheel items from a list of strings.
 */
public class StringWheelAdapter implements WheelAdapter {

	private final List<String> mItems;

	public StringWheelAdapter(List<String> items) {
		mItems = items;
	}

	@Override
	public int getItemsCount() {
		return mItems == null ? 0 : mItems.size();
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return mItems.get(index);
	}

	@Override
	public int getMaximumLength() {
		int max = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			// Longest item in characters; 0 for an empty or null list, because the loop never
			// runs.
			max = Math.max(max, mItems.get(i).length());
		}
		return max;
	}
}
