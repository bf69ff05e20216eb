/* Stand-in for the video player SDK class FileCamera: holds its parameters for the play window stand-in. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class FileCamera extends Camera {
    private final FileCameraParam param;

    public FileCamera(FileCameraParam param) {
        this.param = param;
    }

    public FileCameraParam getCameraParam() {
        return param;
    }

    @Override
    public String getCameraID() {
        return param.getFilePath();
    }

    @Override
    public boolean isPlayBack() {
        return true;
    }
}
