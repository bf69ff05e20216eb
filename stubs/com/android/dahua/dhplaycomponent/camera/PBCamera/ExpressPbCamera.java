/* Stand-in for the video player SDK class ExpressPbCamera: holds its parameters for the play window stand-in. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class ExpressPbCamera extends Camera {
    private final ExpressPBCameraParam param;

    public ExpressPbCamera(ExpressPBCameraParam param) {
        this.param = param;
    }

    public ExpressPBCameraParam getCameraParam() {
        return param;
    }

    @Override
    public String getCameraID() {
        return param.getCameraID();
    }

    @Override
    public boolean isPlayBack() {
        return true;
    }
}
