/*
 * Turns file paths into content URIs through the app's FileProvider and hands them to other apps
 * through the system chooser.
 */
package com.android.dahua.dhcommon.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

/** Sharing local files with other apps. */
public class ShareUtils {
    public static Uri getFileUri(Context context, String path) {
        // The authority is the package name plus ".fileprovider" and must match the app's declared
        // provider. getUriForFile throws IllegalArgumentException for a file outside that
        // provider's paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    /** Opens the system chooser to send the files (pictures and videos). */
    public static void shareFiles(Context context, ArrayList<Uri> uris) {
        if (uris == null || uris.isEmpty()) {
            return;
        }
        // One URI goes as a single EXTRA_STREAM with ACTION_SEND, and two or more go as a
        // parcelable list with ACTION_SEND_MULTIPLE.
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        // Lets the receiving app read the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        // A context that is not an activity can only start the chooser in a new task.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
