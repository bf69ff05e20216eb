/*
 * A single switch turns an SDK result code into a business code. Zero stays zero, each listed SDK
 * code gets a fixed business value, negative codes collapse to 1, and any other code is returned
 * as is.
 */
package com.android.business.util;

/**
 * Maps result codes of the platform SDK (com.android.business.dpsdk) to the business error codes that
 * ErrorCodeParser describes. Codes the table does not know pass through unchanged.
 */
public class ErrorCodeConvertor {
    /** SDK result codes. */
    public static final int SDK_CONNECT_FAILED = 1001;
    public static final int SDK_TIMEOUT = 1002;
    public static final int SDK_NOT_LOGIN = 1003;
    public static final int SDK_USER_OR_PASSWORD_WRONG = 1010;
    public static final int SDK_USER_LOCKED = 1011;
    public static final int SDK_NO_RIGHT = 1012;
    public static final int SDK_NOT_FOUND = 1020;
    public static final int SDK_BAD_PARAM = 1030;

    public static int convert(int sdkCode) {
        switch (sdkCode) {
            case 0:
                return 0;
            case SDK_CONNECT_FAILED:
                return 3;
            case SDK_TIMEOUT:
                return 6;
            case SDK_NOT_LOGIN:
                return 4;
            case SDK_USER_OR_PASSWORD_WRONG:
                return 2011;
            case SDK_USER_LOCKED:
                return 2008;
            case SDK_NO_RIGHT:
                return 8;
            case SDK_NOT_FOUND:
                return 5;
            case SDK_BAD_PARAM:
                return 2;
            default:
                // Unlisted codes: a negative value such as -7 becomes 1, and a positive unlisted
                // value such as 1040 comes back unchanged, so callers see it under the same
                // number.
                return sdkCode < 0 ? 1 : sdkCode;
        }
    }
}
