/*
 * Both helpers skip what is missing rather than fail: null views are passed over, and with no
 * application context the toast is not shown.
 */
package com.android.dahua.dhplaymodule.common;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.dahua.dhcommon.util.AppInitializer;

/**
 * Small view helpers of the play screens: one click listener for several views, and a toast shown
 * through the application context.
 */
public class UiUtils {

    public static void setClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            // Null entries are skipped, so callers can pass views that may be absent from a
            // layout.
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /** A toast through the app's context (the play screens show them from handlers without a view at hand). */
    public static void showToast(int resId) {
        Context context = AppInitializer.getContext();
        // Without a context the toast is silently skipped.
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
