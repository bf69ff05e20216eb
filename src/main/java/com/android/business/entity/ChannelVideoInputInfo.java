/*
 * A bean that wraps a single ChannelInfo.CameraType; it starts as Normal, so a video input left
 * unset reads as an ordinary camera.
 */
package com.android.business.entity;

/** Video-input part of a channel: its camera kind. */
public class ChannelVideoInputInfo extends DataInfo {
    private ChannelInfo.CameraType cameraType = ChannelInfo.CameraType.Normal;

    public ChannelInfo.CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(ChannelInfo.CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
