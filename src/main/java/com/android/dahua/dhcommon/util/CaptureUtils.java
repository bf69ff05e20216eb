/*
 * Forwards to StorageHelper, which builds a fresh time-stamped .jpg path under DCIM/Pictures.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;

/** Paths of new snapshots (see StorageHelper). */
public class CaptureUtils {
    public static String newImagePath(Context context) {
        return StorageHelper.getCapturePath(context);
    }
}
