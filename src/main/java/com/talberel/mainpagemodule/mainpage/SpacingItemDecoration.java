/*
 * Item decoration that gives each item a left offset equal to the spacing passed in, used directly
 * as pixels. The superclass call first sets all four sides to zero, so only the left side ends up
 * non-zero.
 */
package com.talberel.mainpagemodule.mainpage;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @desc 设置间距
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int space){
        this.spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = spacing;
    }
}
