/* Stand-in for the video player SDK class DPSPBCamera: holds its parameters for the play window stand-in. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class DPSPBCamera extends Camera<DPSPBCameraParam> {
    public DPSPBCamera(DPSPBCameraParam param) {
        super(param, true);
    }

    @Override
    public String getCameraID() {
        return getCameraParam().getCameraID();
    }
}
