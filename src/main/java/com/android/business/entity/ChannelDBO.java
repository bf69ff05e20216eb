/*
 * An ORMLite row class for the favorite_channel table. Each row ties one channel to a folder
 * through folderId and stores the channel's name, type, display path and capability. The database
 * assigns the row's id on insert. The no-argument constructor is there for ORMLite, and the
 * six-argument one builds new rows. After creation, only parentName and the selection flag can
 * change.
 */
package com.android.business.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A channel kept in a favourites folder of the local store. */
@DatabaseTable(tableName = "favorite_channel")
public class ChannelDBO extends DataInfo {
    /**
     * Stays 0 until the row is inserted; ORMLite then fills it from the generated key.
     */
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * Indexed, so queries that filter by folder need not scan the whole table; holds the owning
     * folder's id.
     */
    @DatabaseField(index = true)
    private long folderId;
    @DatabaseField
    private String channelId;
    @DatabaseField
    private String channelName;
    /** The camera type of the channel (as ChannelInfo.CameraType text). */
    @DatabaseField
    private String channelType;
    /** Where the channel sits, as shown to the user (for example "Favorites/Folder"). */
    @DatabaseField
    private String parentName;
    @DatabaseField
    private long capability;
    /**
     * Has no DatabaseField annotation, so it is never stored; rows read back from the database
     * always start with it false.
     */
    private boolean select;

    public ChannelDBO() {
    }

    public ChannelDBO(long folderId, String channelId, String channelName, String channelType, String parentName, long capability) {
        this.folderId = folderId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelType = channelType;
        this.parentName = parentName;
        this.capability = capability;
    }

    public long getId() {
        return id;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public long getCapability() {
        return capability;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
