/*
 * TabLayout subclass whose tabs can all be made unclickable and disabled together, so that the
 * strip cannot change pages.
 */
package com.mm.android.commonlib.tabpager;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab strip over a ViewPager; tab clicks can be switched off (while editing a list).
 */
public class PagerSwitchTab extends TabLayout {
    public PagerSwitchTab(Context context) {
        super(context);
    }

    public PagerSwitchTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabClickEnable(boolean enable) {
        // Without children there are no tab views yet, so the call does nothing; tabs added later
        // keep their default state.
        if (getChildCount() == 0) return;
        // Relies on the first child being the strip that holds one view per tab.
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            tabView.setEnabled(enable);
            tabView.setClickable(enable);
        }
    }
}
