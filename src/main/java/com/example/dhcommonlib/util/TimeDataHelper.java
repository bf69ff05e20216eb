package com.example.dhcommonlib.util;

import com.mm.android.commonlib.util.DateUtils;

import java.util.Locale;

/**
 * Time texts of the common library: a date and time in the English order of the screens, and a
 * length of time in hours, minutes and seconds.
 */
public class TimeDataHelper {

    /** The moment (milliseconds since 1970) as "yyyy-MM-dd HH:mm:ss". */
    public static String getDateEN(long millis) {
        return DateUtils.formatTime(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** A length in seconds as "HH:mm:ss" (e.g. 3725 gives "01:02:05"); a negative length counts as 0. */
    public static String getTimeHMS(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
