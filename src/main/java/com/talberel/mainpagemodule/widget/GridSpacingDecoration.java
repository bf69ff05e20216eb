/*
 * Adds half the spacing on every side of each cell, so two neighbours end up a full spacing apart;
 * with a spacing of 5 each side gets 2 and the gap is 4.
 */
package com.talberel.mainpagemodule.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Keeps the given space (in pixels) around every grid cell. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
