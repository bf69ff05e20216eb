/*
 * Reads the density and width in pixels from the system resources' display metrics, so callers
 * need no Context, and the values describe the whole display rather than one window.
 */
package com.talberel.messagecomponent;

import android.content.res.Resources;

/**
 * Screen metrics of the device the message tab is drawn on.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
