/*
 * One shared instance maps a numeric camera type to a display name through a switch.
 */
package com.android.dahua.dhcommon.util;

/** Names of the platform's camera types (codes 1 camera, 2 speed dome, 3 half speed dome). */
public class CameraTypeManager {
    private static final CameraTypeManager INSTANCE = new CameraTypeManager();

    public static CameraTypeManager getInstance() {
        return INSTANCE;
    }

    public String getCameraTypeName(int type) {
        switch (type) {
            case 2:
                return "Speed dome";
            case 3:
                return "Half speed dome";
            // Type 1 and every unknown code, including 0 or a negative number, fall back to
            // "Camera".
            default:
                return "Camera";
        }
    }
}
