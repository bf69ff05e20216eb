/*
 * Row model for the device table, one row per device per user; _id is assigned by auto increment
 * on insert, and Database fills the other columns from a DeviceDBO and back.
 */
package com.mm.dss.database;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

@Table("device")
public class Device
{
    public static final String COL_ID = "_id";

    public static final String COL_DEVICE_ID = "device_id";

    public static final String COL_DEVICE_NAME = "device_name";

    public static final String COL_USER_ID = "user_id";

    /**
     * Left at 0 by the constructor without an id, so the table assigns one on insert.
     */
    @Column(COL_ID)
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    private long id;

    @Column(COL_DEVICE_ID)
    @NotNull
    private String deviceId;

    @Column(COL_DEVICE_NAME)
    @NotNull
    private String deviceName;

    @Column(COL_USER_ID)
    @NotNull
    private long userId;

    /**
     * Sets only the key, for operations that need no other column.
     */
    public Device(long id)
    {
        this.id = id;
    }

    /**
     * Used for inserts, before the row has an id.
     */
    public Device(String deviceId, String deviceName, long userId)
    {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.userId = userId;
    }

    public Device(long id, String deviceId, String deviceName, long userId)
    {
        this.id = id;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.userId = userId;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public long getId()
    {
        return id;
    }

}
