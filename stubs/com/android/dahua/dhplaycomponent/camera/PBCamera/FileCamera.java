/* Stand-in for the video player SDK class FileCamera: holds its parameters for the play window stand-in. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class FileCamera extends Camera<FileCameraParam> {
    public FileCamera(FileCameraParam param) {
        super(param, true);
    }

    @Override
    public String getCameraID() {
        return getCameraParam().getFilePath();
    }
}
