/*
 * Encrypts values into uppercase hex strings and decrypts such hex strings back to text, using AES
 * in CBC mode with ISO10126 padding. Both directions build the key from the static baseKey
 * followed by EncryptUtil.getEncryptKey(), padded or cut to 32 characters. A round trip therefore
 * succeeds only if setBaseKey held the same value for both calls. Failures are logged and reported
 * as null instead of being thrown.
 */
package com.mm.dss.encrypt;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtil {
    /**
     * Set only through setBaseKey; getBaseKey returns it without using its Context argument.
     */
    private static String baseKey;

    /**
     * Each byte becomes two hex digits: 10 gives "a", padded to "0a", and -1 masked with 0xFF
     * gives "ff", so {10, -1} ends as "0AFF" after uppercasing.
     */
    private static String bytesToHex(byte[] data) {
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte value : data) {
            String hex = Integer.toHexString(value & 0xFF);
            if (hex.length() == 1) {
                builder.append("0");
            }
            builder.append(hex);
        }
        return builder.toString().toUpperCase();
    }

    private static SecretKeySpec buildKeySpec(String str) {
        if (str == null) {
            str = "";
        }
        StringBuilder builder = new StringBuilder(32);
        builder.append(str);
        // The key text is right-padded with '0' characters or cut to exactly 32 characters, e.g.
        // "abc" followed by 29 zeros; for ASCII text that is 32 UTF-8 bytes, an AES-256 key.
        while (builder.length() < 32) {
            builder.append("0");
        }
        if (builder.length() > 32) {
            builder.setLength(32);
        }

        byte[] bytes = null;
        try {
            bytes = builder.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new SecretKeySpec(bytes, "AES");
    }

    public static String decryptString(Context context, String value) {
        return decryptHex(getBaseKey(context) + EncryptUtil.getEncryptKey(), value);
    }

    private static String decryptHex(String key, String hex) {
        byte[] source = null;

        try {
            // Non-hex characters make parseInt throw; source then stays null, doFinal fails inside
            // aesDecrypt, and null is returned.
            source = hexToBytes(hex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] decrypted = aesDecrypt(source, key);
        if (decrypted == null)
            return null;

        String ret = null;
        try {
            ret = new String(decrypted, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static byte[] aesDecrypt(byte[] data, String key) {
        try {
            SecretKeySpec skeySpec = buildKeySpec(key);
            Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
            // The IV length equals the cipher block size, 16 bytes for AES, built the same way as
            // in aesEncrypt, which decryption relies on.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptValue(Context context, Object value) {
        // String.valueOf lets any object be encrypted through its text form; a null value becomes
        // the text "null".
        String source = String.valueOf(value);
        return encryptText(getBaseKey(context) + EncryptUtil.getEncryptKey(), source);
    }

    private static String encryptText(String key, String value) {
        byte[] source = null;
        try {
            source = value.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] encrypted = aesEncrypt(source, key);
        if (encrypted == null) {
            return null;
        }

        // Padding rounds the ciphertext up to whole 16-byte blocks, so 5 input bytes give 16
        // bytes, or 32 hex characters.
        return bytesToHex(encrypted);
    }

    private static byte[] aesEncrypt(byte[] data, String key) {
        try {
            SecretKeySpec skeySpec = buildKeySpec(key);
            Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getBaseKey(Context context) {
        return baseKey;
    }

    private static byte[] hexToBytes(String hex) {
        // Null or one-character input yields an empty array, and an odd trailing digit is ignored,
        // so "1F2" gives {0x1F}.
        if (hex == null || hex.length() < 2)
            return new byte[0];

        String lHex = hex.toLowerCase();
        int l = lHex.length() / 2;
        byte[] ret = new byte[l];
        for (int i = 0; i < l; i++) {
            ret[i] = (byte) (Integer.parseInt(lHex.substring(i * 2, i * 2 + 2), 16) & 0x0ff);
        }

        return ret;
    }

    public static void setBaseKey(String key) {
        baseKey = key;
    }
}
