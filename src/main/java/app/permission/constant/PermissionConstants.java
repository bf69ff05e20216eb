/*
 * Holds the permission name arrays that screens pass to PermissionRequest; the private constructor
 * keeps the class from being instantiated.
 */
package app.permission.constant;

import android.Manifest;

/**
 * Permission groups asked for by the screens.
 */
public final class PermissionConstants {

    private PermissionConstants() {
    }

    /**
     * Both storage permissions are in one group, so a screen asks for read and write together.
     */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] RECORD_AUDIO = {Manifest.permission.RECORD_AUDIO};
}
