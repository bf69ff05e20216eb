/*
 * Reads the app label through the context AppInitializer stored, hands out fixed permission arrays
 * for camera, microphone, storage and start-up, and sends a view intent for the app's market page.
 * getPermissionOption and componentproxy return the same label as getAppName. Each permission
 * getter builds a new array on every call, so a caller may change the array it gets without
 * affecting others.
 */
package com.android.dahua.dhcommon.util;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * App facts the permission prompts and the rating prompt use.
 */
public class DhCommonUtils {
    /** The app's label (named in the permission prompts), "" before AppInitializer ran. */
    public static String getAppName() {
        Context context = AppInitializer.getContext();
        if (context == null) return "";
        // loadLabel resolves the manifest's application label through the package manager and
        // returns a CharSequence, turned into text here.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Name some permission prompts use for getAppName. */
    public static String getPermissionOption() {
        return getAppName();
    }

    /** Name the face alarm detail uses for getAppName. */
    public static String componentproxy() {
        return getAppName();
    }

    public static String[] getCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    public static String[] getAudioPermissions() {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    public static String[] getStoragePermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** What the app needs to run at all: storage and phone state. */
    public static String[] getRequiredPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    }

    /** Opens this app's page in an app store; false when no store is installed. */
    public static boolean openAppMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets the call start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
