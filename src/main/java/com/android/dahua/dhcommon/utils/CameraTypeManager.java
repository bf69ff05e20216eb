/*
 * A shared instance names a camera type by its ordinal: 1 is the speed dome, 2 the half speed
 * dome, and 0 or any other value the plain camera.
 */
package com.android.dahua.dhcommon.utils;

/** Names of a channel's camera type (ChannelInfo.CameraType order: normal, PTZ, half speed dome). */
public class CameraTypeManager {
    private static final CameraTypeManager INSTANCE = new CameraTypeManager();

    public static CameraTypeManager getInstance() {
        return INSTANCE;
    }

    public String getTypeName(int cameraTypeOrdinal) {
        switch (cameraTypeOrdinal) {
            case 1:
                return "Speed dome";
            case 2:
                return "Half speed dome";
            default:
                return "Camera";
        }
    }
}
