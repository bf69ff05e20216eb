/*
 * A bean for one subscription record whose getters and setters store the strings exactly as given,
 * with no checks.
 */
package com.android.business.entity;

/** Alarm subscription state: msgType "1" message groups; status "0" none, "1" all, "2" the groups listed in msgData. */
public class AlarmSubscribeStatus extends DataInfo {
    private String msgType;
    /**
     * Held as text, so compare it with the strings "0", "1" or "2", not with ints; an unset status
     * is null.
     */
    private String status;
    private String msgData;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsgData() {
        return msgData;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }
}
