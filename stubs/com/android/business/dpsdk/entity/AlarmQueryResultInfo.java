// Stand-in for one alarm of the platform SDK's alarm query result (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

public class AlarmQueryResultInfo {
    public String alarmId;
    public long alarmTime;
    public int alarmType;
    public int eventType;
    public String devId;
    public int channel;
    public int planId;
    public char source;
    public int level;
    public String message;
    public String title;
    public int devType;
    public int dealWith;
    public String picUrl;
}
