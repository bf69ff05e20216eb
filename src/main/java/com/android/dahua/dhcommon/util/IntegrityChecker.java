/*
 * verify reads the expected hex digest from the package meta-data. It feeds every signing
 * certificate into one HMAC-SHA256 keyed with the app key, in the order the package manager lists
 * them, and compares the hex result with the expected text. A missing input or any exception gives
 * false, so false covers both a mismatch and an unreadable package.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;

import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Checks that the running package is the published one: the package's signing certificates,
 * keyed with the app key, must give the digest the package declares ("app_integrity" meta-data).
 * Without the app key the package cannot be vouched for and the check fails.
 */
public class IntegrityChecker {
    private final Context context;
    private final String appKey;

    public IntegrityChecker(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public boolean verify() {
        if (TextUtils.isEmpty(appKey)) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            String expected = meta == null ? null : meta.getString("app_integrity");
            if (TextUtils.isEmpty(expected)) {
                return false;
            }
            // The certificates the package was signed with; their order matters because they are
            // chained into one MAC.
            Signature[] signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return false;
            }
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appKey.getBytes("UTF-8"), "HmacSHA256"));
            for (Signature signature : signatures) {
                mac.update(signature.toByteArray());
            }
            // The expected text is lower-cased to match toHex. MessageDigest.isEqual returns false
            // for any differing byte and for arrays of different length.
            return MessageDigest.isEqual(toHex(mac.doFinal()).getBytes("UTF-8"), expected.toLowerCase().getBytes("UTF-8"));
        } catch (Exception e) {
            return false;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x prints a byte as two lower-case hex digits, a negative byte as its unsigned
            // value, so the 32-byte MAC becomes 64 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
