/*
 * Every method reads the context's current DisplayMetrics afresh, so values follow configuration
 * changes.
 */
package com.jalnovo.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density of the display.
 */
public class DisplayUtil {

	public static int getScreenWidth(Context context) {
		return getMetrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return getMetrics(context).heightPixels;
	}

	public static float getScreenDensity(Context context) {
		return getMetrics(context).density;
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 is 4.5,
		// plus 0.5 gives 5.
		return (int) (dip * getScreenDensity(context) + 0.5f);
	}

	private static DisplayMetrics getMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
