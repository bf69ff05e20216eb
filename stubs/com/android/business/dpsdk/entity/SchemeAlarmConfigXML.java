// Stand-in for the platform SDK's scheme link config (the XML inside <Todo>) (com.android.business.dpsdk.entity.SchemeAlarmConfigXML).
package com.android.business.dpsdk.entity;

import java.util.List;

public class SchemeAlarmConfigXML {
    public TimePeriod timePeriod;
    public LinkVideo linkVideo;

    public static class LinkVideo {
        public List<Video> videoList;
    }

    /** The videos linked to one rule. */
    public static class Video {
        public String ruleID;
        public List<VideoContent> videoContentList;
    }

    public static class VideoContent {
        public String deviceid;
        public String devicename;
        public String prepoint;
        public String staytime;
    }
}
