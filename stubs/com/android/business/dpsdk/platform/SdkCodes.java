// Stand-in for the result codes of the native platform SDK (see LocalPlatform).
package com.android.business.dpsdk.platform;

/** Result codes of the platform SDK stand-in (mapped to business codes by ErrorCodeConvertor). */
public final class SdkCodes {
    public static final int OK = 0;
    public static final int CONNECT_FAILED = 1001;
    public static final int TIMEOUT = 1002;
    public static final int NOT_LOGIN = 1003;
    public static final int USER_OR_PASSWORD_WRONG = 1010;
    public static final int USER_LOCKED = 1011;
    public static final int NO_RIGHT = 1012;
    public static final int NOT_FOUND = 1020;
    public static final int BAD_PARAM = 1030;
    public static final int NOT_SUPPORTED = 1040;

    private SdkCodes() {
    }
}
