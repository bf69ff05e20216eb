/*
 * Both methods pass the context straight to AppUtils and return its answer unchanged, so failures
 * and defaults are whatever AppUtils gives.
 */
package com.example.dhcommonlib.util;

import android.content.Context;

import com.android.dahua.dhcommon.utils.AppUtils;

/**
 * The installed app's version name and code (from its package info).
 */
public class VersionHelper {
    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }
}
