/*
 * Downloads an APK over HTTP on the IntentService worker thread into files/update, then opens the
 * package installer on it through a FileProvider URI from ShareUtils. A missing URL extra, a
 * non-200 reply or an I/O failure ends the request without starting the installer. An I/O failure
 * also deletes the partial file.
 */
package com.mm.dss.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.android.dahua.dhcommon.utils.ShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new app package from the url of the "URL" extra (the version it holds under the ""
 * extra names the file) into the app's files, then hands it to the package installer.
 */
public class UpdateDownService extends IntentService {
    private static final String TAG = "UpdateDownService";

    public UpdateDownService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without a URL there is nothing to fetch. A null intent can arrive when the system
        // restarts the service.
        if (intent == null || intent.getStringExtra("URL") == null) {
            return;
        }
        String version = intent.getStringExtra("");
        File dir = new File(getFilesDir(), "update");
        dir.mkdirs();
        // The version names the file. For example, 2.1 gives app_2.1.apk, no version gives
        // app_new.apk, and a later download of the same version overwrites the earlier one.
        File apk = new File(dir, "app_" + (version == null ? "new" : version) + ".apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(intent.getStringExtra("URL")).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // The output file is opened only after this check, so a refused request leaves no file
            // behind.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "download refused: " + connection.getResponseCode());
                return;
            }
            // Both streams are closed by try-with-resources before the installer is started, so
            // the APK is fully flushed.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the copy.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "download failed", e);
            // Removes a partly written APK so it is never handed to the installer. The return then
            // skips the install.
            apk.delete();
            return;
        } finally {
            // Runs on every path, including the early returns, so the connection is always
            // released.
            if (connection != null) {
                connection.disconnect();
            }
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // The file must lie under one of the provider's configured paths, or getFileUri throws.
        install.setDataAndType(ShareUtils.getFileUri(this, apk.getPath()), "application/vnd.android.package-archive");
        // A service context needs NEW_TASK to start an activity. The read grant lets the installer
        // open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
