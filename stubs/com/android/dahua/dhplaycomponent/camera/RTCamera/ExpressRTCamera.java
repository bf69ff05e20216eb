/* Stand-in for the video player SDK class ExpressRTCamera: holds its parameters for the play window stand-in. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class ExpressRTCamera extends Camera<ExpressRTCameraParam> {
    public ExpressRTCamera(ExpressRTCameraParam param) {
        super(param, false);
    }

    @Override
    public String getCameraID() {
        return getCameraParam().getCameraID();
    }
}
