package com.mm.dss.alarm.activities;

import com.talberel.messagecomponent.MessageHistoryActivity;

/**
 * The alarm history query of the middle-version screens: the message history screen, with the
 * request and result codes of the alarm deal screen (AlarmDealActivity) that its alarms open.
 */
public class HistoryQueryActivity extends MessageHistoryActivity {
    /** Request code of starting the deal screen. */
    public static final int REQUESTCODE = 1001;
    /** Result code of the deal screen after an alarm was dealt with. */
    public static final int DEALRESULTINT = 1002;
    /** Extra of that result: the new deal state (AlarmDealwithType value). */
    public static final String DEALRESULTSTR = "Key_Alarm_Deal_Result";
}
