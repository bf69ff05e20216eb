/*
 * Describes one shared video: whether it is a live stream or a recording, the device code and
 * channel sequence it comes from, its share id and whether it was shared or authorised. All values
 * are stored as given.
 */
package com.android.business.entity;

/** A shared video entry. */
public class ShareVideoInfo extends DataInfo {
    /**
     * Authorize and Share are the two ways an entry can come to a user. The shareType field holds
     * one of them, or null when unset.
     */
    public enum ShareType { Authorize, Share }

    /**
     * The video kind is held separately from the share kind, so any pairing of the two can be
     * stored.
     */
    public enum VideoType { RealStream, RecordVideo }

    private VideoType videoType;

    public VideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    private String deviceCode;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    /**
     * The channel sequence is a String, not an int, and is stored without parsing.
     */
    private String channelSeq;

    public String getChannelSeq() {
        return channelSeq;
    }

    public void setChannelSeq(String channelSeq) {
        this.channelSeq = channelSeq;
    }

    private String shareVideoId;

    public String getShareVideoId() {
        return shareVideoId;
    }

    public void setShareVideoId(String shareVideoId) {
        this.shareVideoId = shareVideoId;
    }

    private ShareType shareType;

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }
}
