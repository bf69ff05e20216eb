/*
 * Checks two signs in order and returns true on the first one found: the build tags containing
 * test-keys, then the existence of any listed path. It returns false only when neither is found.
 */
package lib.common.ui.utils;

import android.os.Build;

import java.io.File;

/** Tells whether the device looks rooted: a test-keys build or an su binary in a usual place. */
public final class RootDetector {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su", "/system/app/Superuser.apk"};

    private RootDetector() {
    }

    public static boolean isRooted() {
        String tags = Build.TAGS;
        // Build.TAGS is checked for null before contains is called on it.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
