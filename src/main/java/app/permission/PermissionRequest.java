/*
 * Checks each permission with ContextCompat and stops at the first one not granted. When all are
 * held, the callback hears granted at once. Otherwise, if the context is an Activity, the system
 * prompt is started with REQUEST_CODE. In every case where a permission is missing, the callback
 * hears denied right away, before the user answers. The answer to the prompt goes to the
 * Activity's onRequestPermissionsResult, not to this class.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks runtime permissions: answers granted when all are held, otherwise asks the system for
 * them (when the context is an Activity) and answers denied.
 */
public class PermissionRequest {

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionNeverAsk(boolean isAllNeverAsk);
    }

    private static final int REQUEST_CODE = 0x5e;

    private final PermissionCallback callback;

    public PermissionRequest(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * @param appName      name of the app, for the prompt
     * @param permissions  the permissions the function needs
     * @param functionName what the function is, for the prompt
     */
    public void requestPermissions(Context context, String appName, String[] permissions, String functionName) {
        // An empty array leaves this true, so asking for no permissions counts as granted.
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            callback.onPermissionGranted();
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
        }
        callback.onPermissionDenied();
    }
}
