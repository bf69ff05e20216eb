/* Stand-in for the video player SDK class RealInfo: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.camera.inner;

public class RealInfo {
    private int streamType;
    private int mediaType;
    private int startChannelIndex;
    private String separateNum;
    private boolean checkPermission;

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setStartChannelIndex(int startChannelIndex) {
        this.startChannelIndex = startChannelIndex;
    }

    public int getStartChannelIndex() {
        return startChannelIndex;
    }

    public void setSeparateNum(String separateNum) {
        this.separateNum = separateNum;
    }

    public String getSeparateNum() {
        return separateNum;
    }

    public void setCheckPermission(boolean checkPermission) {
        this.checkPermission = checkPermission;
    }

    public boolean isCheckPermission() {
        return checkPermission;
    }
}
