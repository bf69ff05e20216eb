/*
 * Singleton over PreferenceHelper. getInstance keeps one instance per application context, and the
 * set overloads forward to the inherited putBoolean and putInt.
 */
package com.example.dhcommonlib.util;

import android.content.Context;

import com.android.dahua.dhcommon.util.PreferenceHelper;

/**
 * The app's key/value settings (the same SharedPreferences file as PreferenceHelper), with one
 * set(key, value) for the kinds of values the screens store.
 */
public class PreferencesHelper extends PreferenceHelper {
    private static PreferencesHelper instance;

    private PreferencesHelper(Context context) {
        super(context);
    }

    public static synchronized PreferencesHelper getInstance(Context context) {
        // The cached instance is replaced when the caller's application context differs by
        // identity from the stored one. If the caller has no application context, the caller's
        // context itself is compared.
        if (instance == null || instance.getApplicationContext() != (context.getApplicationContext() == null ? context : context.getApplicationContext())) {
            instance = new PreferencesHelper(context);
        }
        return instance;
    }

    public void set(String key, boolean value) {
        putBoolean(key, value);
    }

    public void set(String key, int value) {
        putInt(key, value);
    }
}
