/* Stand-in for the video player SDK class CloudBaseRTCamera: holds its parameters for the play window stand-in. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudBaseRTCamera extends Camera {
    private final CloudBaseRTCameraParam param;

    public CloudBaseRTCamera(CloudBaseRTCameraParam param) {
        this.param = param;
    }

    public CloudBaseRTCameraParam getCameraParam() {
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
