/*
 * Callback that DragDialogFragment hands to DragLayout's setOnTouchEventListener to receive touch
 * events.
 */
package com.android.dahua.map.widget;

import android.view.MotionEvent;

public interface DragTouchListener {
    boolean onTouchEvent(MotionEvent event);
}
