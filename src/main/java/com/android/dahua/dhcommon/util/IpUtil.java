/*
 * Splits the text on dots, keeping empty pieces, and accepts it only when exactly four pieces each
 * pass a digit pattern and a range test.
 */
package com.android.dahua.dhcommon.util;

/**
 * Server address check of the login forms.
 */
public class IpUtil {
    /** True for a dotted IPv4 address: four numbers 0-255 without leading zeros. */
    public static boolean isValidIp(String ip) {
        if (ip == null) return false;
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) return false;
        for (String part : parts) {
            // "010" fails the pattern; "256" passes the pattern but fails the range test.
            if (!part.matches("0|[1-9][0-9]{0,2}") || Integer.parseInt(part) > 255) return false;
        }
        return true;
    }
}
