/* Stand-in for the video player SDK class ExpressPBCameraParam: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.RecordStreamParam;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ExpressPBCameraParam extends RecordStreamParam {
    private boolean useTls;
}
