/*
 * Both methods return a plain Toast.makeText toast, so success and error messages look alike until
 * the caller calls show.
 */
package com.velvara.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short message toasts (makeSuccessToast and makeErrorToast).
 */
public class ToastHelper {
    public static Toast makeSuccessToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * resId must name a string resource, or Toast.makeText throws.
     */
    public static Toast makeErrorToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
