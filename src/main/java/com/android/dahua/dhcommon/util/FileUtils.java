/*
 * Streams one file into another in 64 KB blocks, asking an optional listener before each write
 * whether to stop. The target's folder is created first, and a failure or a cancellation deletes
 * what was written. The photo and video export folders are absolute paths, fixed when the class
 * loads.
 */
package com.android.dahua.dhcommon.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copying exported files; the export folders of photos and videos. */
public class FileUtils {
    public static final String PHOTO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Export/Pictures/";
    public static final String VIDEO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Export/Records/";
    public static final String exportDir = VIDEO_DIR;

    /** Asked between blocks whether to stop copying. */
    public interface CopyListener {
        boolean isCancelled();
    }

    /** Copies source to target (creating its folder); false when it fails or is cancelled (the partial copy is removed). */
    public static boolean copyFile(File source, File target, CopyListener listener) {
        File parent = target.getParentFile();
        // mkdirs can fail, for example on read-only storage; the copy then stops before any file
        // is opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (listener != null && listener.isCancelled()) {
                    // The stream is closed before the delete so the file is no longer held open;
                    // the later close by try-with-resources has no further effect.
                    out.close();
                    target.delete();
                    return false;
                }
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }
}
