/*
 * Forwards to IpUtil.isValidIp, so null, forms with fewer than four parts and leading zeros are
 * all rejected.
 */
package com.android.dahua.dhcommon.utils;

import com.android.dahua.dhcommon.util.IpUtil;

/**
 * Server address check of the guest login form (the same rule as IpUtil).
 */
public class IpUtils {
    public static boolean isIpAddress(String ip) {
        return IpUtil.isValidIp(ip);
    }
}
