/*
 * Both touch hooks return false, so the pager ignores every swipe, while setCurrentItem still
 * changes pages.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages change only from code (tabs, buttons), never by a swipe.
 */
public class ControlScrollViewPager extends ViewPager {
    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves all touches to the page content.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also means a touch the children do not handle is not used to drag.
        return false;
    }
}
