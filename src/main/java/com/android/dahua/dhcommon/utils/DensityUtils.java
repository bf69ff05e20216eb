/*
 * Takes the resources of the stored application context when there is one, falls back to the
 * system resources, and returns their display density.
 */
package com.android.dahua.dhcommon.utils;

import android.content.res.Resources;

import com.android.dahua.dhcommon.util.AppInitializer;

/**
 * Screen density of the app (set up by AppInitializer), or of the system before that.
 */
public class DensityUtils {
    public static float getDensity() {
        Resources res = AppInitializer.getContext() != null
                ? AppInitializer.getContext().getResources() : Resources.getSystem();
        return res.getDisplayMetrics().density;
    }
}
