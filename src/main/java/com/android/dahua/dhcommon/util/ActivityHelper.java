/*
 * Marks a live screen as cancelled and closes it; a null activity or one that is already finishing
 * is left alone.
 */
package com.android.dahua.dhcommon.util;

import android.app.Activity;

/** Leaves a screen the user cancelled. */
public class ActivityHelper {
    public static void onCancel(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
