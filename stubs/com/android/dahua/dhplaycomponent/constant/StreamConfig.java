/* Stand-in for the video player SDK enum StreamConfig: stream types with their SDK values. */
package com.android.dahua.dhplaycomponent.constant;

public enum StreamConfig {
    eMain(1), eAssist(2), eThird(3);

    private final int value;

    StreamConfig(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
