/*
 * Static wrappers that write a message to the Android log under a tag, at info or debug level.
 */
package com.mm.dss.util;

import android.util.Log;

/**
 * Log helper of the old screens.
 */
public class LogUtil {

	public static void infoLog(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void debugLog(String tag, String msg) {
		Log.d(tag, msg);
	}
}
