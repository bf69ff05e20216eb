/*
 * Turns millisecond or second time stamps into local date text, lengths into
 * hours:minutes:seconds, and date text back into milliseconds. The date formatters all end in
 * formatTime(Long, String), which builds a new SimpleDateFormat per call in the default locale and
 * time zone, so calls share no formatter across threads. Durations go through formatDuration
 * alone. getDayBegin and getDayEnd work on a copy of the calendar passed in.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date and duration formatting used by lists and players. */
public class TimeFormatUtil {
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Millisecond time stamp as "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(long millis) {
        // The long is boxed to Long here, so this overload never reaches the null branch.
        return formatTime(millis, DATE_TIME_PATTERN);
    }

    public static String formatTime(Long millis, String pattern) {
        if (millis == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A length in seconds as "HH:mm:ss". */
    public static String formatTime(int seconds) {
        // Multiplying by 1000L widens to long first, so large second counts do not overflow int.
        return formatDuration(seconds * 1000L);
    }

    public static String formatDateTime(long millis) {
        return formatTime(millis, DATE_TIME_PATTERN);
    }

    public static String formatDateTime(Context context, long millis) {
        return formatDateTime(millis);
    }

    /** A length in milliseconds as "HH:mm:ss". */
    public static String formatDuration(long millis) {
        long total = Math.max(0, millis / 1000);
        // Hours do not wrap at 24: 90061000 ms is 90061 s, printed 25:01:01. Negative input prints
        // 00:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, (total % 3600) / 60, total % 60);
    }

    public static String format(long millis) {
        return formatDuration(millis);
    }

    /** A time stamp in seconds (number or text) as local "yyyy-MM-dd HH:mm:ss". */
    public static String formatLocalDate(long seconds) {
        return formatDateTime(seconds * 1000L);
    }

    public static String formatLocalDate(String seconds) {
        if (seconds == null || seconds.isEmpty()) {
            return "";
        }
        try {
            return formatLocalDate(Long.parseLong(seconds.trim()));
        } catch (NumberFormatException e) {
            // Text that is not a number, such as an already formatted date, comes back unchanged.
            return seconds;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when it does not parse. */
    public static long parseTimeToMillis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long getDayBegin(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getDayStart(Calendar calendar) {
        return getDayBegin(calendar);
    }

    public static long getDayEnd(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        // Milliseconds stay 0, so the end is 23:59:59.000, and a time later in that last second
        // falls after it.
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
