/*
 * Passes the tag and message straight to android.util.Log at debug level.
 */
package com.lorreno.common.log;

import android.util.Log;

/**
 * Debug log of the SDK.
 */
public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
