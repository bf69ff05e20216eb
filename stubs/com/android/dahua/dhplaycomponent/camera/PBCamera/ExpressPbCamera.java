/* Stand-in for the video player SDK class ExpressPbCamera: holds its parameters for the play window stand-in. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class ExpressPbCamera extends Camera<ExpressPBCameraParam> {
    public ExpressPbCamera(ExpressPBCameraParam param) {
        super(param, true);
    }

    @Override
    public String getCameraID() {
        return getCameraParam().getCameraID();
    }
}
