// Stand-in for the platform SDK's alarm query request (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

public class AlarmQueryReq {
    public String cameraID;
    public long startTime;
    public long endTime;
    public int alarmType;
    public int dealWith;
    public int sourceType;
    public int deviceType;
}
