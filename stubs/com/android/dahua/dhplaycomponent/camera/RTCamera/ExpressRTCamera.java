/* Stand-in for the video player SDK class ExpressRTCamera: holds its parameters for the play window stand-in. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class ExpressRTCamera extends Camera {
    private final ExpressRTCameraParam param;

    public ExpressRTCamera(ExpressRTCameraParam param) {
        this.param = param;
    }

    public ExpressRTCameraParam getCameraParam() {
        return param;
    }

    @Override
    public String getCameraID() {
        return param.getCameraID();
    }

    @Override
    public boolean isPlayBack() {
        return false;
    }
}
