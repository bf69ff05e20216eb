/*
 * A GridView subclass whose constructors pass straight to GridView, so layout, scrolling and item
 * views come from GridView and the ListAdapter set on it.
 */
package com.jalnovo.common.widget.stickygridheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of items sectioned by a StickyGridHeadersSimpleAdapter. This simple form lays out the items
 * only: section headers are not drawn.
 */
public class StickyGridHeadersGridView extends GridView {
	private boolean mHeadersIgnorePadding;

	public StickyGridHeadersGridView(Context context) {
		super(context);
	}

	public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeadersIgnorePadding(boolean ignore) {
		mHeadersIgnorePadding = ignore;
	}
}
