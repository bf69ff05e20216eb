/*
 * Success and error toasts look the same: both pass the string resource and duration straight to
 * Toast.makeText.
 */
package com.velvara.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short message toasts (makeSuccess and makeError).
 */
public class TipToast {
    public static Toast makeSuccess(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * Nothing marks this toast as an error; the caller still calls show.
     */
    public static Toast makeError(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
