/* Stand-in for the video player SDK class DPSRTCameraParam: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public class DPSRTCameraParam {
    private String cameraID;
    private String dpHandle;
    private com.android.dahua.dhplaycomponent.camera.inner.RealInfo realInfo;

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setDpHandle(String dpHandle) {
        this.dpHandle = dpHandle;
    }

    public String getDpHandle() {
        return dpHandle;
    }

    public void setRealInfo(com.android.dahua.dhplaycomponent.camera.inner.RealInfo realInfo) {
        this.realInfo = realInfo;
    }

    public com.android.dahua.dhplaycomponent.camera.inner.RealInfo getRealInfo() {
        return realInfo;
    }
}
