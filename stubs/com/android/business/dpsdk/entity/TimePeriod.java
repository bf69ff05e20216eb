// Stand-in for the platform SDK's scheme XML part <TimePeriod> (com.android.business.dpsdk.entity.TimePeriod).
package com.android.business.dpsdk.entity;

import java.util.List;

/** Alarm levels by time of day: defaultlevel, divide "1" when periods apply, and the periods. */
public class TimePeriod {
    public String defaultlevel;
    public String divide;
    public List<Period> periods;

    public static class Period {
        public String beginhour;
        public String beginmin;
        public String beginsec;
        public String endhour;
        public String endmin;
        public String endsec;
        public String level;
    }
}
