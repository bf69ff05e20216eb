/*
 * Keeps its own single instance, separate from the parent's, built through the same constructor
 * and so backed by the same preferences file.
 */
package com.android.dahua.dhcommon.utils;

import android.content.Context;

/** Same settings store as util.PreferenceHelper, under the utils package name. */
public class PreferenceHelper extends com.android.dahua.dhcommon.util.PreferenceHelper {
    private static PreferenceHelper instance;

    private PreferenceHelper(Context context) {
        super(context);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // Same rule as the parent: a different application context replaces the cached instance.
        if (instance == null || instance.context != app) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public static PreferenceHelper getPreferences(Context context) {
        return getInstance(context);
    }
}
