// Stand-in for LiteOrm's log helper com.litesuits.android.log.Log; writes to android.util.Log.
package com.litesuits.android.log;

public class Log {
	public static int v(String tag, String msg) { return android.util.Log.v(tag, msg); }
	public static int d(String tag, String msg) { return android.util.Log.d(tag, msg); }
	public static int i(String tag, String msg) { return android.util.Log.i(tag, msg); }
	public static int w(String tag, String msg) { return android.util.Log.w(tag, msg); }
	public static int e(String tag, String msg) { return android.util.Log.e(tag, msg); }
}
