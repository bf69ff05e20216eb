/*
 * Names one PTZ preset of a channel by channel id, int code and name. The operation enum sits
 * alongside these fields and is not stored by them.
 */
package com.android.business.entity;

/** A PTZ preset of a channel. */
public class PtzPrePointInfo extends DataInfo {
    /**
     * No field in this class holds a PtzPrePointOperation. The enum is only a shared type.
     */
    public enum PtzPrePointOperation { locate, add, delete }

    private String channelId;
    /**
     * The preset code is an int and defaults to 0 until set.
     */
    private int code;
    private String name;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
