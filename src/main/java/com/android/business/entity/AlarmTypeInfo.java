/*
 * A bean for one alarm type, plus a selected flag that starts false and that callers toggle
 * through setSelected.
 */
package com.android.business.entity;

/** An alarm type: its id and name (from the alarm-type config). */
public class AlarmTypeInfo extends DataInfo {
    /**
     * Starts at 0 until set; this class does not tell a 0 left unset from a real id of 0.
     */
    private int alarmTypeId;
    private String alarmName;
    private boolean selected;

    public int getAlarmTypeId() {
        return alarmTypeId;
    }

    public void setAlarmTypeId(int alarmTypeId) {
        this.alarmTypeId = alarmTypeId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
