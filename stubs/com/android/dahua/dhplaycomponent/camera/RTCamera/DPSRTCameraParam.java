/* Stand-in for the video player SDK class DPSRTCameraParam: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.RealInfo;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DPSRTCameraParam {
    private String cameraID;
    private String dpHandle;
    private RealInfo realInfo;
    private String psk;
}
