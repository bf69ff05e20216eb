package com.android.business.entity;

/** A recording of a channel (on a device or on the platform). */
public class RecordInfo extends DataInfo {
    public enum RecordResource { All, Device, Platform }

    public enum RecordEventType { All, Manual, Alarm, Motion, Video, Timer, Card, Intelligent }

    public enum StreamType { All_Type, Main_Type, Assist_Type }

    public enum DomainType {
        DSSPlantForm(0);
        public final int value;

        DomainType(int value) {
            this.value = value;
        }
    }
}
