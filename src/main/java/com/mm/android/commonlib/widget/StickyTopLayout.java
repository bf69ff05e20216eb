/*
 * Treats child 0 as the top block: setHideTopManual toggles it and tells the single listener both
 * its full height and its shown height.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a top block that can be hidden; listeners hear when the
 * visible height of the top block changes.
 */
public class StickyTopLayout extends LinearLayout {
    /** Screens implement one of the two (the local file screen uses the short name). */
    public interface OnStickTopListener {
        default void onStickTopChanged(int maxHeight, int currentHeight, boolean isTopContentHidded) {
        }

        default void onStickTop(int maxHeight, int currentHeight, boolean isTopContentHidded) {
        }
    }

    private OnStickTopListener listener;

    public StickyTopLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public StickyTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnStickTopListener(OnStickTopListener listener) {
        this.listener = listener;
    }

    /** Hides (true) or shows (false) the top block. */
    public void setHideTopManual(boolean hide) {
        // With no child nothing happens and no callback fires.
        if (getChildCount() == 0) return;
        View top = getChildAt(0);
        // Read before the visibility change, so maxHeight is the block's laid-out height; before
        // the first layout it is 0.
        int maxHeight = top.getHeight();
        top.setVisibility(hide ? GONE : VISIBLE);
        if (listener != null) {
            // Both callbacks fire every time with the same values: hiding a 200 px block gives
            // (200, 0, true), and showing it gives (200, 200, false).
            listener.onStickTopChanged(maxHeight, hide ? 0 : maxHeight, hide);
            listener.onStickTop(maxHeight, hide ? 0 : maxHeight, hide);
        }
    }
}
