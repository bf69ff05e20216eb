/*
 * Reads the versionCode field of the calling context's own package info; newer platform levels
 * deprecate that int field in favour of a long version code.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed app package.
 */
public class VersionUtils {
    /** The package's versionCode, or 0 when the package cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
