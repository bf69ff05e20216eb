/*
 * All three methods build the same plain Toast.makeText toast from a string resource and a
 * duration; none of them shows it.
 */
package com.velvara.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for plain, success and warning messages.
 */
public class ToastUtil {
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeSuccess(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * Nothing sets a warning look, so a warning shows like any other message once show is called.
     */
    public static Toast makeWarning(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
