/*
 * Keeps the application context in a static field that later getContext callers read, so init must
 * run before any of them needs it.
 */
package com.android.dahua.dhcommon.util;

import android.app.Application;
import android.content.Context;

/**
 * Gives the common utilities the application context at start-up (SplashActivity).
 */
public class AppInitializer {
    private static Context appContext;

    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    /** The application context, or null before init. */
    public static Context getContext() {
        return appContext;
    }
}
