/*
 * Forwards log to LogHelper.log, which writes at debug level when enabled.
 */
package com.velvara.logmodule;

/** Log helper under another name; see LogHelper. */
public class LogUtils {
    public static void log(String tag, String msg) { LogHelper.log(tag, msg); }
}
