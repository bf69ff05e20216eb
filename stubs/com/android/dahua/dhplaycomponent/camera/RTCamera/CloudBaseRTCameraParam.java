/* Stand-in for the video player SDK class CloudBaseRTCameraParam: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.StreamParam;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CloudBaseRTCameraParam extends StreamParam {
    private String serverIp;
    private boolean route;
    private String userId;
    private String domainId;
    private String regionId;
    private String XOperateCode;
    private String XOperateName;
}
