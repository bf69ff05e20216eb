/* Stand-in for the video player SDK class FileCameraParam: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FileCameraParam {
    private String filePath;
    private int fileType;
}
