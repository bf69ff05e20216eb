// Stand-in for the native platform SDK's device helper (com.android.business.dpsdk.DeviceCommFunc).
package com.android.business.dpsdk;

import com.android.business.entity.DeviceType;

public class DeviceCommFunc {
    /** The platform's numeric device type as the app's DeviceType. */
    public static DeviceType covDeviceType(int type) {
        return DeviceType.parseToEnum(type);
    }
}
