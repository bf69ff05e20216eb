/* Stand-in for the video player SDK class Camera: the source a play window shows (a live or recorded stream, or a file). */
package com.android.dahua.dhplaycomponent.camera.inner;

public abstract class Camera<P> {
    private final P param;
    private final boolean playBack;
    private boolean enableLargePicAdjustment;

    protected Camera(P param, boolean playBack) {
        this.param = param;
        this.playBack = playBack;
    }

    public P getCameraParam() {
        return param;
    }

    public void setEnableLargePicAdjustment(boolean value) {
        this.enableLargePicAdjustment = value;
    }

    public boolean isEnableLargePicAdjustment() {
        return enableLargePicAdjustment;
    }

    /** The channel (or file) this camera shows. */
    public abstract String getCameraID();

    /** True for recorded streams and files, which have a time line and a speed. */
    public boolean isPlayBack() {
        return playBack;
    }
}
