// Stand-in for the native platform SDK's global entry (com.android.business.dpsdk.GlobalManager):
// no native library; it answers from the local platform (platform/LocalPlatform).
package com.android.business.dpsdk;

import com.android.business.callback.IMessageCallback;
import com.android.business.dpsdk.platform.LocalPlatform;

public class GlobalManager {
    /** A fixed non-zero handle standing for the SDK entity the player SDK uses. */
    private static final long ENTITY_HANDLE = 1L;
    private static volatile boolean initialised;
    private static volatile int deviceCompressType;

    public static int globalInit() {
        LocalPlatform.get();
        initialised = true;
        return 0;
    }

    /** The platform's messages reach this callback as JSON text {"cmd":N,...}. */
    public static int addMsgCallback(IMessageCallback callback) {
        LocalPlatform.get().addMessageCallback(callback);
        return 0;
    }

    public static long getDPSDKEntity() {
        return initialised ? ENTITY_HANDLE : 0L;
    }

    /**
     * The type is stored but never read, so unlike in the SDK this setting has no effect.
     */
    public static int setDeviceCompressType(int type) {
        deviceCompressType = type;
        return 0;
    }
}
