/*
 * Three visible rows make onMeasure ask for three row heights and onDraw paint one neighbour on
 * each side. The notifyChangingListeners override loops over the same listener list as WheelView.
 */
package com.jalnovo.common.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel picker showing three rows; its listeners are told through the WheelViewThree forms.
 */
public class WheelViewThree extends WheelView {

	public WheelViewThree(Context context) {
		super(context);
	}

	public WheelViewThree(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getVisibleItems() {
		return 3;
	}

	@Override
	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : mChangingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}
}
