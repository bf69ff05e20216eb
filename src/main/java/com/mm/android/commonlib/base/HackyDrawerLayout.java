/*
 * DrawerLayout that records the last disallow-intercept request. For multi-pointer events that
 * arrive while interception is disallowed, it lets the drawer intercept that one dispatch and then
 * restores the request.
 */
package com.mm.android.commonlib.base;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyDrawerLayout extends DrawerLayout {
    public HackyDrawerLayout(Context context) {
        super(context);
    }
    
    public HackyDrawerLayout(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }
    
    public HackyDrawerLayout(Context context,  AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }
    
    private boolean disallowIntercept = false;
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Applies only with two or more pointers down; single-touch dispatch is unchanged.
        if (ev.getPointerCount() > 1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            // Restores the child's request. Both calls pass through the override below, so the
            // recorded flag ends up true again.
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
    
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
