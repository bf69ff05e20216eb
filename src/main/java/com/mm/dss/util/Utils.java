/*
 * Static helpers for the older screens. isFastDoubleClick is the only one with state: the time of
 * its last call. That time is updated on every call, even when the answer is ignored.
 */
package com.mm.dss.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;

import com.jalnovo.dcmbase.preview.PictureSize;
import com.mm.dss.favorites.data.FavoritesChannel;

import java.util.List;

/**
 * Small helpers of the old screens.
 */
public class Utils {

	private static final long DOUBLE_CLICK_INTERVAL = 500;
	private static long sLastClickTime;

	/**
	 * True when called again within 500 ms of the previous call.
	 */
	public static synchronized boolean isFastDoubleClick() {
		long now = SystemClock.elapsedRealtime();
		// The first call is never fast, because sLastClickTime starts at 0. Calls at 1000 and 1400
		// ms are 400 ms apart, under 500, so the second is true. Taps 400 ms apart keep answering
		// true.
		boolean fast = now - sLastClickTime < DOUBLE_CLICK_INTERVAL && sLastClickTime != 0;
		sLastClickTime = now;
		return fast;
	}

	/**
	 * True when the right bit(s) in rightFlag are set in uRight.
	 */
	public static boolean getChannelRight(long uRight, long rightFlag) {
		// Any one shared bit is enough. uRight 0b0100 with flag 0b0110 gives true, though only one
		// of the two flag bits is set.
		return (uRight & rightFlag) != 0;
	}

	/**
	 * A device type the tree shows: the SDK numbers device types from 1.
	 */
	public static boolean isValidDevice(int devType) {
		return devType > 0;
	}

	public static boolean hasSelectedIntoFavorite(List<FavoritesChannel> channels, String channelId) {
		if (channels == null || channelId == null) {
			return false;
		}
		for (FavoritesChannel channel : channels) {
			if (channelId.equals(channel.getChannelId())) {
				return true;
			}
		}
		return false;
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 before truncating rounds positive values to the nearest pixel. 7 dip at
		// density 1.5 is 10.5, plus 0.5 is 11.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2dip(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Whole number of a text, 0 when it is none.
	 */
	public static int stringToInt(String value) {
		try {
			// A null value, text such as "12a" and a number beyond int range all throw and give 0.
			// Surrounding spaces are trimmed first.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Resolution name ("1080P", "720P", "D1", "CIF") of a picture size, by its height.
	 */
	public static String getResolutionByPictureSize(PictureSize size) {
		// Only the height counts. 1280x720 is 720P, 704x576 is D1, and anything under 480 rows is
		// CIF.
		if (size.mHeight >= 1080) {
			return "1080P";
		} else if (size.mHeight >= 720) {
			return "720P";
		} else if (size.mHeight >= 480) {
			return "D1";
		}
		return "CIF";
	}

	/**
	 * Height of the play window's tool bar for this screen: a twelfth of the screen height.
	 */
	public static int getResolution(Activity activity) {
		// A screen 1920 pixels tall gives 160.
		return activity.getResources().getDisplayMetrics().heightPixels / 12;
	}

	/**
	 * Class name of the activity on top of this app's task, or null.
	 */
	@SuppressWarnings("deprecation")
	public static String getTaskTopActivity(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return null;
		}
		return tasks.get(0).topActivity.getClassName();
	}
}
