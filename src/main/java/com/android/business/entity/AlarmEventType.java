/*
 * Maps the start and end of an alarm event to platform codes and back, with null and unknown codes
 * both resolving to ALL (0).
 */
package com.android.business.entity;

/** Whether an alarm event starts or ends, with the platform's numeric code. */
public enum AlarmEventType {
    ALARM_EVENT_ALL(0), ALARM_EVENT_OCCUR(1), ALARM_EVENT_DISAPPEAR(2);
    private final int value;

    AlarmEventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static int parseToInt(AlarmEventType type) {
        return type == null ? ALARM_EVENT_ALL.value : type.value;
    }

    public static AlarmEventType getValue(int value) {
        for (AlarmEventType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        // Unknown codes such as 5 resolve to ALL, whereas AlarmDealwithType falls back to
        // UNPROCESSED.
        return ALARM_EVENT_ALL;
    }
}
