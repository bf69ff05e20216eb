/*
 * A second name for the same conversion; the result equals DensityUtil.dip2px for the same context
 * and dp.
 */
package com.mm.android.commonlib.handygridview.util;

import android.content.Context;

/**
 * dp to px, as base.ui.util.screen.DensityUtil computes it.
 */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return base.ui.util.screen.DensityUtil.dp2px(context, dp);
    }
}
