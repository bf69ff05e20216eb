/* Stand-in for the video player SDK class DPSRTCamera: holds its parameters for the play window stand-in. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class DPSRTCamera extends Camera<DPSRTCameraParam> {
    public DPSRTCamera(DPSRTCameraParam param) {
        super(param, false);
    }

    @Override
    public String getCameraID() {
        return getCameraParam().getCameraID();
    }
}
