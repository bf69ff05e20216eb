/*
 * ViewPager with a switch for swiping: while scrollEnable is false, the pager neither intercepts
 * nor handles touches.
 */
package com.mm.android.commonlib.tabpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager under a PagerSwitchTab; swiping can be switched off (while editing a list).
 */
public class TabSwitchViewPager extends ViewPager {
    private boolean scrollEnable = true;

    public TabSwitchViewPager(Context context) {
        super(context);
    }

    public TabSwitchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, returns false without calling super, so the pager never starts a drag and
        // child views still get the touches; setCurrentItem still changes pages.
        return scrollEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnable && super.onTouchEvent(ev);
    }
}
