/*
 * Maps the integer command of a push message to a named constant and back: each constant carries
 * its number, getValue answers it, and valueOf(int) turns a received number into the constant used
 * for dispatch. Numbers it does not know come back as UNKNOWN rather than null, so callers can
 * switch on the result without a null check.
 */
package com.android.business.common;

/** Command numbers of the platform's push messages ("cmd" of the SDK message JSON) and the app's own. */
public enum PushMessageCode {
    UNKNOWN(0),
    DPSDK_CMD_LOGIN(1),
    DPSDK_CMD_CMS_CLOSE(2),
    DPSKD_CMD_USERPSW_CHANGE(3),
    DPSDK_CMD_DELETE_USER(4),
    DPSDK_CMD_GROUP_CHANGE(10),
    DPSDK_CMD_MESSAGE_ADD_ORG(11),
    DPSDK_CMD_MESSAGE_MODIFY_ORG(12),
    DPSDK_CMD_MESSAGE_DELETE_ORG(13),
    DPSDK_CMD_MESSAGE_ADD_DEVICE(14),
    DPSDK_CMD_MESSAGE_MODIFY_DEVICE(15),
    DPSDK_CMD_MESSAGE_DELETE_DEVICE(16),
    DPSDK_CMD_MESSAGE_CHANNEL_RIGHT_CHANGED(17),
    DPSDK_CMD_MESSAGE_CODEINFO_CHANGED(18),
    DPSDK_CMD_MESSAGE_LOGIC_ORG_CHANGED(19),
    DPSDK_CMD_MESSAGE_ROLE_ORG_CHANGED(20),
    DPSDK_CMD_MESSAGE_USER_ROLE_CHANGED(21),
    DPSDK_CMD_DEVICE_STATUS(22),
    DPSDK_CMD_CHANNEL_STATUS(23),
    DPSDK_CMD_REPORT_ALARM(30),
    DPSDK_CMD_REPORT_ALARM_PICTURE(31),
    DPSDK_CMD_NOTIFY_ALARMMSG(32),
    DPSDK_CMD_GENERALJSONTRANSPORT(40),
    DPSDK_CMD_SENDDATATOMDL(41),
    DPSDK_CMD_UPDATE_BITMAP_INFO(50),
    DPSDK_CMD_UPDATE_MAP_CHANNEL_INFO(51),
    CMD_LICENSE_EXPIRED(60),
    CMD_ALARM_HANDLE_MESSAGE(61),
    CMD_ALARM_TYPE_CHANGE(62),
    CMD_UPDATE_ALARM_SUBSCRIBE_STATUS(63),
    CMD_NOTIFY_FACE_INFO(64),
    CMD_ADD_STAY_NUMBER_RULE(65),
    CMD_UPDATE_STAY_NUMBER_RULE(66),
    CMD_DELETE_STAY_NUMBER_RULES(67),
    CMD_CHANNEL_LOAD_FINISHED(100),
    First_Login_Sucess(101);

    private final int value;

    PushMessageCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Does a linear scan over values(), which copies the constant array on every call. The numbers
     * are distinct, so at most one constant matches. For example, 22 gives
     * DPSDK_CMD_DEVICE_STATUS, while 5 or -1 give UNKNOWN, as 0 does through its own entry.
     */
    public static PushMessageCode valueOf(int value) {
        for (PushMessageCode c : values()) {
            if (c.value == value) {
                return c;
            }
        }
        return UNKNOWN;
    }
}
