/*
 * Gates every android.util.Log call behind one static flag, which is on by default and changed
 * through setEnable. log and print both write at debug level, print under the fixed tag
 * "LogHelper".
 */
package com.velvara.logmodule;

import android.util.Log;

/** The app's log helper: forwards to android.util.Log when enabled. */
public class LogHelper {
    private static boolean enable = true;

    public static void setEnable(boolean on) {
        enable = on;
    }

    public static boolean isEnable() {
        return enable;
    }

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (enable) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (enable) Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        if (enable) Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void trace(String tag, String msg) {
        if (enable) Log.v(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        debug("LogHelper", msg);
    }
}
