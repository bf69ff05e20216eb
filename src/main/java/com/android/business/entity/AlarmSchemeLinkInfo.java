/*
 * Carries the result of a scheme lookup in public fields with no logic; unset fields are false, 0
 * and null.
 */
package com.android.business.entity;

import java.util.List;

/** What the schemes say of an alarm: whether a scheme covers its source, the alarm level and the linked videos. */
public class AlarmSchemeLinkInfo {
    public boolean bFindAlarmSrc;
    public int alarmLevel;
    public List<AlarmSchemeLinkVideo> alarmLinkVideos;
}
