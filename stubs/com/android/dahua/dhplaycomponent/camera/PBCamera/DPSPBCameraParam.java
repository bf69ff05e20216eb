/* Stand-in for the video player SDK class DPSPBCameraParam: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.PlayBackInfo;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DPSPBCameraParam {
    private String cameraID;
    private boolean encrypt;
    private String psk;
    private String dpHandle;
    private PlayBackInfo playBackInfo;
}
