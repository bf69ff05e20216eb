/*
 * Sets up every popup as focusable and closed by a touch outside it, and keeps the context for
 * subclasses building their content.
 */
package com.mm.android.commonlib.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * Base of the app's popup windows: focusable, closes on an outside touch, keeps its context.
 */
public class BasePopupWindow extends PopupWindow {
    protected Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, fully transparent here, is set because on older Android versions
        // a PopupWindow ignores outside touches without one.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
