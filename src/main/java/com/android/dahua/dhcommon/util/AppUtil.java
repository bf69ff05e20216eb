/*
 * Looks up the package info of the calling context's own package and returns its version name.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version name of the installed app package (shown on the login and about screens).
 */
public class AppUtil {
    /** The package's versionName, or "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName may be absent from the manifest and come back null, so callers always
            // get a non-null string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
