/*
 * Runs once per process. On the first call it gives the image cache a folder under the system
 * temporary directory, unless FtpManager.init has already set one.
 */
package com.talberel.ftputil;

import com.talberel.ftputil.cache.ImageCacheManager;

/**
 * One-time set-up of the FTP picture loader: makes sure the image caches exist, in the
 * temporary folder when FtpManager.init has not named the app's cache folder yet.
 */
class FtpInitializer {
    private static boolean done;

    static synchronized void init() {
        if (done) {
            return;
        }
        done = true;
        ImageCacheManager manager = ImageCacheManager.getInstance();
        if (!manager.hasDiskCache()) {
            manager.setCacheDir(new java.io.File(System.getProperty("java.io.tmpdir"), "ftp_images"));
        }
    }
}
