/*
 * onInterceptTouchEvent tracks each gesture from its down event and steps aside once the gesture
 * turns sideways. canChildScrollUp widens the test of whether a pull should start a refresh. Both
 * fall back to SwipeRefreshLayout's own handling when their special case doesn't apply.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh container that leaves sideways gestures to its content (e.g. rows swiped open):
 * it only takes a drag over when the drag is more vertical than horizontal. When its content is a
 * container of lists, the list shown decides whether the content can still scroll up.
 */
public class SwipeRefreshTouchLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean horizontal;

    public SwipeRefreshTouchLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each gesture starts undecided; the down event still goes to super so it records
                // its own start point.
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Sideways means past the touch slop and wider than tall: with slop 16, a move of
                // 30 by 10 px is sideways, but 12 by 2 px is not yet. Once set, the flag holds
                // until the next down, so a refresh never starts mid-swipe.
                if (horizontal || (dx > touchSlop && dx > Math.abs(ev.getY() - downY))) {
                    horizontal = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean canChildScrollUp() {
        for (int c = 0; c < getChildCount(); c++) {
            // Skips plain views and lists, which super already handles as the scrolling target;
            // only other containers are opened.
            if (!(getChildAt(c) instanceof ViewGroup) || getChildAt(c) instanceof AbsListView) {
                continue;
            }
            ViewGroup content = (ViewGroup) getChildAt(c);
            for (int i = 0; i < content.getChildCount(); i++) {
                View child = content.getChildAt(i);
                // Only visible grandchildren count, so a hidden page that is scrolled down does
                // not block the refresh of the one shown.
                if (child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                    return true;
                }
            }
        }
        return super.canChildScrollUp();
    }
}
