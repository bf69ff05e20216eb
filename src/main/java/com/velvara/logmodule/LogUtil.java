/*
 * Forwards debug, info, error and log to the matching LogHelper methods, so its output follows
 * LogHelper's enable flag.
 */
package com.velvara.logmodule;

/** Log helper under another name; see LogHelper. */
public class LogUtil {
    public static void debug(String tag, String msg) { LogHelper.debug(tag, msg); }
    public static void info(String tag, String msg) { LogHelper.info(tag, msg); }
    public static void error(String tag, String msg) { LogHelper.error(tag, msg); }
    public static void log(String tag, String msg) { LogHelper.log(tag, msg); }
}
