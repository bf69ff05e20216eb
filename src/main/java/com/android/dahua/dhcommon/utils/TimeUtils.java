/*
 * Formats epoch milliseconds as readable local date and time text.
 */
package com.android.dahua.dhcommon.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time texts of the user info screen. */
public class TimeUtils {
    /** milliseconds since 1970 as "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    public static String formatTime(long time) {
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe to
        // share. HH gives a 24-hour clock, so 0 shows as 1970-01-01 00:00:00 on a UTC device.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}
