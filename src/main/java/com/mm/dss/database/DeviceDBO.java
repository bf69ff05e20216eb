/*
 * Plain in-memory device record that DataService caches and Database converts to and from Device
 * rows.
 */
package com.mm.dss.database;

/**
 * The model representing a device.
 */
public class DeviceDBO
{

    /**
     * 0 until Database.addDevice stores the generated key, or filled directly when read from the
     * table.
     */
    private long id;
    
    private String deviceId;

    private String deviceName;
    
    public DeviceDBO()
    {
    }

    public DeviceDBO(String deviceId, String deviceName)
    {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }
    
    public DeviceDBO(long id, String deviceId, String deviceName)
    {
        this.id = id;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    public void setId(long id)
    {
        this.id = id;
    }
    
    public long getId()
    {
        return id;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

}
