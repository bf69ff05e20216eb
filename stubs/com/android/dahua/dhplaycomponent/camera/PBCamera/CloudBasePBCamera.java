/* Stand-in for the video player SDK class CloudBasePBCamera: holds its parameters for the play window stand-in. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudBasePBCamera extends Camera<CloudBasePBParam> {
    public CloudBasePBCamera(CloudBasePBParam param) {
        super(param, true);
    }

    @Override
    public String getCameraID() {
        return getCameraParam().getCameraID();
    }
}
