// Stand-in for com.mm.dss.encrypt.EncryptUtil, whose keys are hidden strings of a native library
// that is not here. It holds no key: every key reads as null, so the integrity check that needs
// the app key fails, as it must for a build that is not the published one.
package com.mm.dss.encrypt;

public class EncryptUtil {
    /** The app key of the integrity check; none here. */
    public static String getAppKey() {
        return null;
    }

    /** The key part of the stored-value cipher; none here. */
    public static String getEncryptKey() {
        return null;
    }
}
