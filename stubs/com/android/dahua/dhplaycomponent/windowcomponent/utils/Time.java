/* Stand-in for the video player SDK class Time: a point on a recording's time line, in seconds. */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

public class Time {
    private final long seconds;

    public Time(long seconds) {
        this.seconds = seconds;
    }

    public long getTime() {
        return seconds;
    }
}
