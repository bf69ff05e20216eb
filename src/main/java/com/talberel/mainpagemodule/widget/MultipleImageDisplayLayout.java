/*
 * Lays out one to four ImageViews. setSource trims or adds children to match the number of
 * addresses. The measure and layout passes then give a single child the whole box, or split the
 * box into quarter cells filled row by row.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows up to four cover images of a favourite folder: one fills the box, more are set in a two by
 * two grid. setSource makes one ImageView per address (at least one), which the caller fills.
 */
public class MultipleImageDisplayLayout extends ViewGroup {
    private static final int MAX = 4;

    public MultipleImageDisplayLayout(Context context) {
        super(context);
    }

    public MultipleImageDisplayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(String[] urls) {
        // Null or an empty array still gives one child, and more than four addresses are cut to
        // four, so five addresses give 4 children.
        int count = urls == null ? 1 : Math.max(1, Math.min(MAX, urls.length));
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Two to four children all get a quarter each, so with three children the bottom right
        // quarter stays empty.
        boolean single = getChildCount() <= 1;
        int cw = single ? width : width / 2;
        int ch = single ? height : height / 2;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Even indexes go on the left and odd ones on the right, and indexes 2 and 3 go to the
            // second row; in a 200 by 200 box, child 2 sits at (0, 100).
            int x = (i % 2) * child.getMeasuredWidth();
            int y = (i / 2) * child.getMeasuredHeight();
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
