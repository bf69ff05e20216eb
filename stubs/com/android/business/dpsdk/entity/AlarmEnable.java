// Stand-in for the platform SDK's scheme XML part <AlarmEnable> (com.android.business.dpsdk.entity.AlarmEnable).
package com.android.business.dpsdk.entity;

/** One alarm source of a scheme: the alarm type and the device input/channel it comes from; ruleID names its link rule. */
public class AlarmEnable {
    public String schemeID;
    public String ruleID;
    public BaseType type;
    public AlarmSourceObject alarmSrcObj;

    public static class BaseType {
        public AlarmType alarmType;
    }

    public static class AlarmType {
        public String type;
        public String baseType;
    }

    public static class AlarmSourceObject {
        public Device device;
    }

    public static class Device {
        public String id;
        public String inputNum;
        public String channelNum;
    }
}
