/*
 * A page indicator that inflates welcome_pager_indicator and moves its index view sideways in step
 * with the pager.
 */
package com.mm.dss.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnovo.common.utils.DisplayUtil;
import com.mm.dss.R;

public class WelcomePagerIndicator extends FrameLayout {
	View indexView;
	int mUnitLength;

	public WelcomePagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				R.layout.welcome_pager_indicator, this);
		indexView = this.findViewById(R.id.index);
		// Converts 20 dp to pixels for one page step, e.g. 60 px at density 3.0.
		mUnitLength = ((int) (20.0f * DisplayUtil.getScreenDensity(context)));
	}

	public void init() {
	}

	public void ScrollChild(int position, float offset) {
		// Position 2 with offset 0.25 at 60 px gives scrollTo(-135, 0), which moves the index 135
		// px to the right.
		indexView.scrollTo(-(int) ((position + offset) * mUnitLength), 0);
	}
}
