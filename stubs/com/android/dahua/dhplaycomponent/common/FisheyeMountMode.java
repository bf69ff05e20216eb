/* Stand-in for the video player SDK enum FisheyeMountMode: fisheye mounting with its SDK values. */
package com.android.dahua.dhplaycomponent.common;

public enum FisheyeMountMode {
    FISHEYEMOUNT_MODE_CEIL(1), FISHEYEMOUNT_MODE_WALL(2), FISHEYEMOUNT_MODE_FLOOR(3);

    private final int value;

    FisheyeMountMode(int value) {
        this.value = value;
    }

    public static int toValue(FisheyeMountMode mode) {
        return mode.value;
    }

    public static int getValue(FisheyeMountMode mode) {
        return mode.value;
    }

    /** Row of a mounting value in the app's tables, ordered ceiling, wall, floor. */
    public static int getModeIndex(int value) {
        if (value == FISHEYEMOUNT_MODE_WALL.value) {
            return 1;
        }
        if (value == FISHEYEMOUNT_MODE_FLOOR.value) {
            return 2;
        }
        return 0;
    }
}
