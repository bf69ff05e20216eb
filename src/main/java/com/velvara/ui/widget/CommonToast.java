/*
 * Passes straight to Toast.makeText, so nothing appears until the caller calls show on the result.
 */
package com.velvara.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short message toasts (makeText).
 */
public class CommonToast {
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
