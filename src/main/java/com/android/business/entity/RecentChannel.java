/*
 * Maps one row of the recent_channel table through ORMLite annotations. Every annotated private
 * field becomes a column.
 */
package com.android.business.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A channel the user played lately, kept per user and server in the local store. */
@DatabaseTable(tableName = "recent_channel")
public class RecentChannel {
    /**
     * generatedId lets the database assign this key on insert. No getter or setter exposes it.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String channelId;
    @DatabaseField
    private String name;
    @DatabaseField
    private String cameraType;
    @DatabaseField
    private long time;
    @DatabaseField
    private String ip;
    @DatabaseField
    private String userName;

    /**
     * ORMLite needs a no-arg constructor to build objects when it reads rows back.
     */
    public RecentChannel() {
    }

    /**
     * Fills the four channel fields and leaves ip and userName null until their setters run.
     */
    public RecentChannel(String channelId, String name, String cameraType, long time) {
        this.channelId = channelId;
        this.name = name;
        this.cameraType = cameraType;
        this.time = time;
    }

    /**
     * channelId, name, cameraType and time have no setters, so only the four-arg constructor or
     * ORMLite's field loading can fill them.
     */
    public String getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public String getCameraType() {
        return cameraType;
    }

    public long getTime() {
        return time;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
