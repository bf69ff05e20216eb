/* Stand-in for the video player SDK class CloudBaseRTCamera: holds its parameters for the play window stand-in. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudBaseRTCamera extends Camera<CloudBaseRTCameraParam> {
    public CloudBaseRTCamera(CloudBaseRTCameraParam param) {
        super(param, false);
    }

    @Override
    public String getCameraID() {
        return getCameraParam().getCameraID();
    }
}
