/*
 * Keeps only the context it is given and performs no storage work of its own.
 */
package com.android.business.dao;

import android.content.Context;

/** Local store of devices for DeviceLocalDataSource; the local source keeps no devices, so it holds only its context. */
public class DeviceInfoDao {
    private final Context context;

    public DeviceInfoDao(Context context) {
        this.context = context;
    }
}
