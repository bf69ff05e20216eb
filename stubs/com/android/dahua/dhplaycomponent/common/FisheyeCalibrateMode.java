/* Stand-in for the video player SDK enum FisheyeCalibrateMode: fisheye correction modes with their SDK values. */
package com.android.dahua.dhplaycomponent.common;

public enum FisheyeCalibrateMode {
    FISHEYECALIBRATE_MODE_ORIGINAL(0),
    FISHEYECALIBRATE_MODE_PANORAMA(1),
    FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA(2),
    FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ(3),
    FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION(4),
    FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION(5),
    FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION(6),
    FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION(7),
    FISHEYECALIBRATE_MODE_PANORAMA_PLUS_THREE_EPTZ_REGION(8),
    FISHEYECALIBRATE_MODE_PANORAMA_PLUS_FOUR_EPTZ_REGION(9),
    FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION(10),
    FISHEYECALIBRATE_MODE_PANORAMA_PLUS_EIGHT_EPTZ_REGION(11);

    private final int value;

    FisheyeCalibrateMode(int value) {
        this.value = value;
    }

    public static int toValue(FisheyeCalibrateMode mode) {
        return mode.value;
    }

    public static int getValue(FisheyeCalibrateMode mode) {
        return mode.value;
    }
}
