/*
 * Maps each alarm handling state to its platform code and back. parseToInt turns null into ALL
 * (0), and getValue(int) accepts only one exact code.
 */
package com.android.business.entity;

/** Handling state of an alarm, with the platform's numeric code: one bit each, so states combine into masks. */
public enum AlarmDealwithType {
    ALARM_DEALWITH_ALL(0), ALARM_DEALWITH_UNPROCESSED(1), ALARM_DEALWITH_PENDING(2), ALARM_DEALWITH_RESOLVE(4),
    ALARM_DEALWITH_IGNORED(8), ALARM_DEALWITH_SUGGESTTED(16);
    private final int value;

    AlarmDealwithType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static int parseToInt(AlarmDealwithType type) {
        // Null means no state filter and gives ALL's code, 0.
        return type == null ? ALARM_DEALWITH_ALL.value : type.value;
    }

    public static AlarmDealwithType getValue(int value) {
        for (AlarmDealwithType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        // Unknown codes, including a combined mask such as 3, fall back to UNPROCESSED rather than
        // ALL.
        return ALARM_DEALWITH_UNPROCESSED;
    }
}
