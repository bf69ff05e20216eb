/*
 * Empty defaults for PTZ swipe and pinch-zoom events of a play window. ControllerListener forwards
 * both events here when a listener is set.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PtzDirection;
import com.android.dahua.dhplaycomponent.common.ZoomState;

/**
 * PTZ gestures on a play window (swipe direction, pinch zoom).
 */
public abstract class DisplayCallback {
    public void onPtzControl(int winIndex, PtzDirection direction, boolean stop, boolean longPress) {
    }

    public void onZoomChange(int winIndex, float scale, PtzDirection state, ZoomState running) {
    }
}
