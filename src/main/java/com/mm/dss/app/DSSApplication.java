/*
 * Holds app-wide state in a lazily built singleton. Online status is read live from UserManager's
 * login flag, and the local-file plugin package is deleted from the app's files folder on request.
 * The isFinish flag is a plain static field that other code sets and reads.
 */
package com.mm.dss.app;

import android.content.Context;

import com.android.business.user.UserManager;
import com.android.dahua.dhcommon.util.AppInitializer;

import java.io.File;

/**
 * App-wide state of the middle-version screens: whether the app is being finished for a restart
 * (isFinish), whether the platform (CMS) connection is up, and the local-file plugin package kept
 * in the app's files until its install has succeeded.
 */
public class DSSApplication {
    /** The local-file plugin package, in the app's files folder. */
    public static final String LOCAL_FILE_APK = "LocalFile.apk";

    /** Set when the user logged out and the app restarts. */
    public static boolean isFinish;

    private static DSSApplication instance;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized DSSApplication getApplication() {
        if (instance == null) {
            instance = new DSSApplication();
        }
        return instance;
    }

    /** True while the login to the platform holds (false from its disconnect until the reconnect). */
    public boolean isCMSOnline() {
        // Nothing is cached: every call asks UserManager.
        return UserManager.instance().isLogin();
    }

    /** Deletes the local-file plugin package, if one was kept. */
    public void deleteLocalAppFile() {
        Context context = AppInitializer.getContext();
        if (context != null) {
            // Nothing happens without an application context, and the result of delete is ignored,
            // so a missing file is not an error.
            new File(context.getFilesDir(), LOCAL_FILE_APK).delete();
        }
    }
}
