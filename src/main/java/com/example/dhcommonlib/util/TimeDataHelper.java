/*
 * Two stateless formatters. One hands a millisecond moment and a fixed pattern to DateUtils; the
 * other turns seconds into milliseconds for TimeFormatUtil.formatDuration.
 */
package com.example.dhcommonlib.util;

import com.android.dahua.dhcommon.util.TimeFormatUtil;
import com.mm.android.commonlib.util.DateUtils;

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
        // Multiplying by 1000L gives the milliseconds formatDuration takes, e.g. 3725 becomes
        // 3725000.
        return TimeFormatUtil.formatDuration(seconds * 1000L);
    }
}
