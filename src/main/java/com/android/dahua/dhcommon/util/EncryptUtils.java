/*
 * Hashes the UTF-8 bytes of the text with MD5 and spells the 16-byte result as 32 lower-case hex
 * digits; null text gives null.
 */
package com.android.dahua.dhcommon.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** One-way password digest (lower-case hex MD5) used to keep and compare local passwords. */
public class EncryptUtils {
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a byte such as -1 into the int 255, printed "ff"; %02x pads values
                // below 16, so 10 prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the digests every Java platform must provide, so this branch is not
            // expected to run.
            throw new IllegalStateException(e);
        }
    }
}
