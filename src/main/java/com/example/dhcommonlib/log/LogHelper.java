/*
 * Writes each message twice: first to the system log at info level, then, when an app context
 * exists, as one appended line in the app's private log file.
 */
package com.example.dhcommonlib.log;

import android.content.Context;
import android.util.Log;

import com.android.dahua.dhcommon.util.AppInitializer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log helper of the common library: saveLogToFile appends a time-stamped line to the app's log file
 * (files/log/app_log.txt) and to the system log.
 */
public class LogHelper {
    private static final String TAG = "LogHelper";

    /**
     * Synchronized on the class, so lines written through this method by several threads never
     * interleave in the file.
     */
    public static synchronized void saveLogToFile(String msg) {
        // String.valueOf turns a null msg into "null"; this system-log line is written even when
        // the file step is skipped.
        Log.i(TAG, String.valueOf(msg));
        Context context = AppInitializer.getContext();
        // With no context, only the system log gets the message.
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "log");
        // The result of mkdirs is not checked; if the folder is still missing, opening the writer
        // below throws an IOException that is logged.
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // Append mode keeps earlier lines, and try-with-resources closes the writer even when the
        // write fails.
        try (FileWriter writer = new FileWriter(new File(dir, "app_log.txt"), true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "cannot write the log file", e);
        }
    }
}
