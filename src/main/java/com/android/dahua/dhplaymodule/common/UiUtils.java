package com.android.dahua.dhplaymodule.common;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Small view helpers of the play screens: one click listener for several views, and a toast shown
 * through the application context.
 */
public class UiUtils {

    public static void setClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static void showToast(int resId) {
        Context context = applicationContext();
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /** The running application (the play screens show toasts from handlers without a view at hand). */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
