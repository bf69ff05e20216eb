/*
 * Holds device and channel sort values by ID for the whole process; GroupXMLPullParser fills it,
 * DeviceXMLPullParser reads it, and an ID that was never cached gives null.
 */
package com.android.business.adapter.group;

import java.util.HashMap;

public class SortCacheMap {

    public static class Instance {

        static SortCacheMap instance = new SortCacheMap();

    }

    public HashMap<String, Integer> deviceSortMap;
    public HashMap<String, Integer> channelSortMap;

    public SortCacheMap ()
    {
        deviceSortMap = new HashMap<>();
        channelSortMap = new HashMap<>();
    }

    public Integer getChannelSort(String id)
    {
        return channelSortMap.get(id);
    }

    public Integer getDeviceSort(String id)
    {
        return deviceSortMap.get(id);
    }
}
