/*
 * Forwards to VersionUtils for the version code and to AppUtil for the version name, so both keep
 * their fallbacks of 0 and empty text.
 */
package com.android.dahua.dhcommon.utils;

import android.content.Context;

import com.android.dahua.dhcommon.util.AppUtil;
import com.android.dahua.dhcommon.util.VersionUtils;

/**
 * App package facts used by the guide and about screens.
 */
public class AppUtils {
    public static int getVersionCode(Context context) {
        return VersionUtils.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return AppUtil.getVersionName(context);
    }
}
