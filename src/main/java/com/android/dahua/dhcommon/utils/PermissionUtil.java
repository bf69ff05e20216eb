/*
 * Finds the running application through a reflective call on the ActivityThread class, so no
 * context has to be passed in, and checks the microphone permission against it.
 */
package com.android.dahua.dhcommon.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Runtime permission checks of the running app. */
public class PermissionUtil {
    static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // When the reflection fails the context is null, and the permission then counts as not
            // granted.
            return null;
        }
    }

    public static boolean hasRecordAudioPermission() {
        Context context = appContext();
        return context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
