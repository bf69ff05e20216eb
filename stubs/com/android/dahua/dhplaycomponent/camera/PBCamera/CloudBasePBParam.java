/* Stand-in for the video player SDK class CloudBasePBParam: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import java.util.List;

public class CloudBasePBParam {
    private String cameraID;
    private int streamType;
    private String dpRestToken;
    private int serverPort;
    private String location;
    private boolean useHttps;
    private boolean encrypt;
    private String psk;
    private String serverIP;
    private int needBeginTime;
    private boolean playBackByTime;
    private int beginTime;
    private int endTime;
    private List<com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile> DPSRecordFiles;
    private boolean backPlay;
    private String XOperateCode;
    private String XOperateName;

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setUseHttps(boolean useHttps) {
        this.useHttps = useHttps;
    }

    public boolean isUseHttps() {
        return useHttps;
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

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setNeedBeginTime(int needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    public int getNeedBeginTime() {
        return needBeginTime;
    }

    public void setPlayBackByTime(boolean playBackByTime) {
        this.playBackByTime = playBackByTime;
    }

    public boolean isPlayBackByTime() {
        return playBackByTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setDPSRecordFiles(List<com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile> DPSRecordFiles) {
        this.DPSRecordFiles = DPSRecordFiles;
    }

    public List<com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile> getDPSRecordFiles() {
        return DPSRecordFiles;
    }

    public void setBackPlay(boolean backPlay) {
        this.backPlay = backPlay;
    }

    public boolean isBackPlay() {
        return backPlay;
    }

    public void setXOperateCode(String XOperateCode) {
        this.XOperateCode = XOperateCode;
    }

    public String getXOperateCode() {
        return XOperateCode;
    }

    public void setXOperateName(String XOperateName) {
        this.XOperateName = XOperateName;
    }

    public String getXOperateName() {
        return XOperateName;
    }
}
