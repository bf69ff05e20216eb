/*
 * Lazily created singleton that stores one FtpConfig reference for callers to set and read; the
 * reference stays null until setConfig is called.
 */
package com.talberel.ftputil.config;

/**
 * Process-wide holder of the current FTP configuration.
 */
public class FtpConfigHolder {

    private static volatile FtpConfigHolder instance;
    private FtpConfig config = null;

    public static FtpConfigHolder getInstance() {
        // Double-checked locking: the volatile field publishes the constructed holder, and the
        // second check inside the lock stops two threads that both saw null from each creating
        // one.
        if (instance == null) {
            synchronized (FtpConfigHolder.class) {
                if (instance == null)
                    instance = new FtpConfigHolder();
            }
        }
        return instance;
    }

    public FtpConfig getConfig() {
        return config;
    }

    public void setConfig(FtpConfig config) {
        this.config = config;
    }
}
