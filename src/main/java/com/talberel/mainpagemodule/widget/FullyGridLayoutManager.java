/*
 * A GridLayoutManager with vertical scrolling turned off, so the grid does not take vertical drags
 * and the enclosing view can scroll instead.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that measures to the full height of its rows and leaves scrolling to the page around it.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
