/*
 * Forwards to PreferenceHelper.getInstance, so callers of either class name reach whatever store
 * that method returns.
 */
package com.android.dahua.dhcommon.utils;

import android.content.Context;

/** The settings store (PreferenceHelper) under the name the guest login uses. */
public class SharedPreferencesHelper {
    public static PreferenceHelper getInstance(Context context) {
        return PreferenceHelper.getInstance(context);
    }
}
