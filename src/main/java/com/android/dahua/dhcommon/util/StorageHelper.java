/*
 * Builds new file names from the current time to the millisecond and places them in DCIM
 * sub-folders of the external storage, creating each folder on first use. A recording gets two
 * paths with the same stem, so the video and its cover picture pair up. hasFreeSpace compares the
 * space available on that storage with a 50 MB floor.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Where snapshots and recordings are written: DCIM/Pictures and DCIM/Records of the external storage. */
public class StorageHelper {
    /** Below this many free bytes no snapshot or recording is started. */
    private static final long MIN_FREE_BYTES = 50L * 1024 * 1024;

    static File dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM" + File.separator + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    static String stamp() {
        // The stamp is 17 digits, from the year down to the millisecond; two calls in the same
        // millisecond give the same name.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    /** A new snapshot file path (.jpg). */
    public static String getCapturePath(Context context) {
        return new File(dir("Pictures"), stamp() + ".jpg").getAbsolutePath();
    }

    /** A new recording: [0] the video file (.dav), [1] its cover picture (.jpg). */
    public static String[] getRecordPaths(Context context) {
        String name = stamp();
        return new String[]{new File(dir("Records"), name + ".dav").getAbsolutePath(),
                new File(dir("Records"), name + ".jpg").getAbsolutePath()};
    }

    public static boolean hasFreeSpace() {
        File root = Environment.getExternalStorageDirectory();
        if (root == null || !root.exists()) {
            return false;
        }
        StatFs stat = new StatFs(root.getPath());
        // MIN_FREE_BYTES is 50 * 1024 * 1024 = 52,428,800 bytes; getAvailableBytes counts only the
        // space usable by applications.
        return stat.getAvailableBytes() >= MIN_FREE_BYTES;
    }
}
