/* Stand-in for the video player SDK class DPSPBCameraParam: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

public class DPSPBCameraParam {
    private String cameraID;
    private boolean encrypt;
    private String psk;
    private String dpHandle;
    private com.android.dahua.dhplaycomponent.camera.inner.PlayBackInfo playBackInfo;

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getPsk() {
        return psk;
    }

    public void setDpHandle(String dpHandle) {
        this.dpHandle = dpHandle;
    }

    public String getDpHandle() {
        return dpHandle;
    }

    public void setPlayBackInfo(com.android.dahua.dhplaycomponent.camera.inner.PlayBackInfo playBackInfo) {
        this.playBackInfo = playBackInfo;
    }

    public com.android.dahua.dhplaycomponent.camera.inner.PlayBackInfo getPlayBackInfo() {
        return playBackInfo;
    }
}
