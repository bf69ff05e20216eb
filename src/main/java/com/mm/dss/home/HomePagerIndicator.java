/*
 * Inflates an indicator layout and slides its index view sideways as a pager scrolls, moving 20 dp
 * for each page.
 */
package com.mm.dss.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnovo.common.utils.DisplayUtil;
import com.mm.dss.R;

public class HomePagerIndicator extends FrameLayout {
	int mUnitLength; // px
	View v;
	
	public HomePagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.startup_pager_indicator, this);
		v = this.findViewById(R.id.index);
		float desity = DisplayUtil.getScreenDensity(context);
		// One page step in pixels; for example, density 2 gives 40 px.
		mUnitLength = (int) (desity * 20);
	}

	public void init() {
	}

	public void ScrollChild(int position, float arg1) {
		// A negative scroll moves the content right. At position 1 with offset 0.5 and a 40 px
		// unit, the view scrolls to -60.
		v.scrollTo((int) (-(position + arg1) * mUnitLength), 0);
	}
}
