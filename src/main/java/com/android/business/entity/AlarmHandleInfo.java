/*
 * Bean of one alarm handling step, with private fields behind plain getter and setter pairs. It
 * does no validation or conversion, so every value, dates included, is kept exactly as the
 * platform text or number arrives. Instances are filled and read field by field, and the user
 * fields and handleStatus are the only ones with a defined meaning here.
 */
package com.android.business.entity;

/** One handling step of an alarm (also pushed as CMD_ALARM_HANDLE_MESSAGE); handleStatus n means deal flag 2^(n-1). */
public class AlarmHandleInfo extends DataInfo {
    private String alarmCode;
    private int alarmType;
    private String alarmDate;
    private int alarmStat;
    private int alarmGrade;
    private String alarmSourceName;
    private String nodeCode;
    private String deviceCode;
    private String alarmPic;
    /**
     * By the class rule, status 3 gives deal flag 2^(3-1) = 4, which is AlarmDealwithType's
     * RESOLVE code.
     */
    private int handleStatus;
    private String handleUser;
    /** The user who did this step (claimed, dispatched or dealt); handleUser is the one it went to. */
    private String dispatchUser;
    private String handleDate;
    private String handleMessage;
    private String comment;

    public String getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }

    public int getAlarmStat() {
        return alarmStat;
    }

    public void setAlarmStat(int alarmStat) {
        this.alarmStat = alarmStat;
    }

    public int getAlarmGrade() {
        return alarmGrade;
    }

    public void setAlarmGrade(int alarmGrade) {
        this.alarmGrade = alarmGrade;
    }

    public String getAlarmSourceName() {
        return alarmSourceName;
    }

    public void setAlarmSourceName(String alarmSourceName) {
        this.alarmSourceName = alarmSourceName;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getAlarmPic() {
        return alarmPic;
    }

    public void setAlarmPic(String alarmPic) {
        this.alarmPic = alarmPic;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    /**
     * Any int is stored. Only 1 through 5 map through 2^(n-1) onto a single AlarmDealwithType
     * flag, giving 1, 2, 4, 8 and 16.
     */
    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getHandleUser() {
        return handleUser;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public String getDispatchUser() {
        return dispatchUser;
    }

    public void setDispatchUser(String dispatchUser) {
        this.dispatchUser = dispatchUser;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public String getHandleMessage() {
        return handleMessage;
    }

    public void setHandleMessage(String handleMessage) {
        this.handleMessage = handleMessage;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
