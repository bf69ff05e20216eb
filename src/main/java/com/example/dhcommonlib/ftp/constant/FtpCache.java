/*
 * Keeps one FtpConfig for the whole process. getInstance creates the single FtpCache lazily under
 * a class lock. setFConfig replaces the stored config, which stays null until it is first set.
 */
package com.example.dhcommonlib.ftp.constant;

import com.example.dhcommonlib.ftp.model.FtpConfig;

/**
 * Process-wide holder of the FTP configuration last set.
 */
public class FtpCache {
    private static FtpCache instance;
    private FtpConfig fConfig;

    public static synchronized FtpCache getInstance() {
        if (instance == null) {
            instance = new FtpCache();
        }
        return instance;
    }

    public FtpConfig getFConfig() {
        return fConfig;
    }

    public void setFConfig(FtpConfig fConfig) {
        this.fConfig = fConfig;
    }
}
