/*
 * Points the image cache at an ftp_images folder inside the app's cache directory. init may be
 * called repeatedly, because asking for the same folder keeps the existing cache.
 */
package com.talberel.ftputil.manager;

import android.content.Context;

import java.io.File;

import com.talberel.ftputil.cache.ImageCacheManager;

/**
 * Entry point the message screens call once: the FTP pictures are cached in the app's cache folder.
 */
public class FtpManager {
    private static volatile FtpManager instance;

    public static FtpManager getInstance() {
        if (instance == null) {
            synchronized (FtpManager.class) {
                if (instance == null) {
                    instance = new FtpManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // This replaces a temporary-folder cache set earlier by FtpInitializer, because the two
        // folders differ.
        ImageCacheManager.getInstance().setCacheDir(new File(context.getCacheDir(), "ftp_images"));
    }
}
