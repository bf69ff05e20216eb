/*
 * Lets callers pass a CopyCallback, which is a CopyListener, and forwards to the inherited copy
 * with its folder creation and cleanup.
 */
package com.android.dahua.dhcommon.utils;

import java.io.File;

/** Same as util.FileUtils, under the utils package name (its listener is called CopyCallback). */
public class FileUtils extends com.android.dahua.dhcommon.util.FileUtils {
    public interface CopyCallback extends CopyListener {
    }

    public static boolean copyFile(File source, File target, CopyCallback callback) {
        return com.android.dahua.dhcommon.util.FileUtils.copyFile(source, target, (CopyListener) callback);
    }
}
