/* Stand-in for the video player SDK class ExpressRTCameraParam: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.StreamParam;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ExpressRTCameraParam extends StreamParam {
    private String serverIP;
    private boolean useTls;
}
