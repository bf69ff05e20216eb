/*
 * A serializable holder made only of public fields; the arriving form decides which group of
 * fields is filled, and the other group keeps Java defaults (0, null).
 */
package com.android.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A pushed alarm as the platform reports it (parsed by fastjson): either the SDK form (alarmType,
 * strDeviceID, nChannel, alarmID, time, eventType, message) or the platform form with alarmCode and
 * node/channel codes.
 */
public class BaseAlarmMsgInfo implements Serializable {
    public int alarmType;
    public String strDeviceID;
    public int nChannel;
    public String alarmID;
    public long time;
    public int eventType;
    public String message;

    public String alarmCode;
    public int nodeType;
    public String nodeCode;
    public String channelCode;
    public String deviceCode;
    public String deviceName;
    public String channelName;
    public String alarmSourceName;
    public int alarmGrade;
    public long alarmDate;
    public String alarmPicture;
    public String handleUser;
    public String comment;
    /**
     * Fields absent from a message are left null by fastjson, so check both lists before
     * iterating.
     */
    public List<LinkRealMonitor> linkRealMonitors;
    public List<LinkVideoChannel> linkVideoChannels;

    /**
     * A nested serializable holder for one entry of linkRealMonitors: a single channel code.
     */
    public static class LinkRealMonitor implements Serializable {
        public String channelCode;
    }

    /**
     * A nested serializable holder for one entry of linkVideoChannels: a channel id and its name.
     */
    public static class LinkVideoChannel implements Serializable {
        public String channelId;
        public String channelName;
    }
}
