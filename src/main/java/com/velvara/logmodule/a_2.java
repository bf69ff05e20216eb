package com.velvara.logmodule;

/** Short-named log helper variant (c = debug, f = error, j = info, e = error without tag). */
public class a_2 {
    public static void a(String tag, String msg) { LogHelper.trace(tag, msg); }
    public static void b(String tag, String msg) { LogHelper.log(tag, msg); }
    public static void c(String tag, String msg) { LogHelper.debug(tag, msg); }
    public static void e(String msg) { LogHelper.error("a_2", msg); }
    public static void e(String tag, String msg) { LogHelper.error(tag, msg); }
    public static void f(String tag, String msg) { LogHelper.error(tag, msg); }
    public static void j(String tag, String msg) { LogHelper.info(tag, msg); }
}
