/*
 * Wraps the platform Base64 codec with null handling: null text decodes to an empty array, and
 * null data encodes to empty text.
 */
package com.android.dahua.dhcommon.utils;

import android.util.Base64;

/** Base64 text and bytes (default Android alphabet, lines wrapped at 76 characters). */
public class Base64Helper {
    public static byte[] decode(String text) {
        return text == null ? new byte[0] : Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.DEFAULT);
    }
}
