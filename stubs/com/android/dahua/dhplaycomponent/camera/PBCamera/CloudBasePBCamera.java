/* Stand-in for the video player SDK class CloudBasePBCamera: holds its parameters for the play window stand-in. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudBasePBCamera extends Camera {
    private final CloudBasePBParam param;

    public CloudBasePBCamera(CloudBasePBParam param) {
        this.param = param;
    }

    public CloudBasePBParam getCameraParam() {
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
