/* Stand-in for the player SDK's com.mm.Api.Time: a local date and time, counted in seconds since 1970. */
package com.mm.Api;

import java.util.Calendar;

public class Time {
    private final Calendar calendar = Calendar.getInstance();

    /** month is 1..12. */
    public Time(int year, int month, int day, int hour, int minute, int second) {
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
    }

    public Time(Calendar time) {
        calendar.setTimeInMillis(time.getTimeInMillis());
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public Time(long seconds) {
        calendar.setTimeInMillis(seconds * 1000L);
    }

    public long toSeconds() {
        return calendar.getTimeInMillis() / 1000L;
    }
}
