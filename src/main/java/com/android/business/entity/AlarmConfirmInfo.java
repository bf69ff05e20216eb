/*
 * Plain record of one alarm deal, with public fields only and no behaviour. Callers set every
 * field directly, and dealWith carries one of AlarmDealwithType's single-bit codes.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object): one deal (claim, resolve, ignore ...) of an alarm. */
public class AlarmConfirmInfo extends DataInfo {
    public String alarmId;
    public String alarmSrcDevId;
    public int alarmType;
    public int eventType;
    public long alarmOccurTime;
    public int channelNo;
    /** The new deal state, as the bit flag of AlarmDealwithType. */
    public int dealWith;
    public String handleUser;
    public String dispatchUser;
    public String alarmMessage;
    public String comment;
    public long confirmTime;
}
