/*
 * Describes one recording: its time span, file name and length, source, event type and stream
 * type, plus the ids that locate it. The nested enums define the allowed values and include All
 * variants. Nothing here checks the values or derives one from another.
 */
package com.android.business.entity;

/** A recording of a channel (on a device or on the platform). */
public class RecordInfo extends DataInfo {
    /**
     * All sits beside Device and Platform so one type can express "any source" as well as a single
     * one.
     */
    public enum RecordResource { All, Device, Platform }

    /**
     * Ordinal order runs All, Manual, Alarm, and so on. Inserting a constant shifts the ordinals
     * of every constant after it.
     */
    public enum RecordEventType { All, Manual, Alarm, Motion_Detect, Video_Lost, Video_Shelter, Timer, All_Day }

    public enum StreamType { All_Type, Main_Type, Assist_Type }

    /**
     * Each constant carries an explicit int in value, here DSSPlantForm = 0. That number does not
     * depend on the constant's position the way ordinal() does.
     */
    public enum DomainType {
        DSSPlantForm(0);
        public final int value;

        DomainType(int value) {
            this.value = value;
        }
    }

    /**
     * The start and end are raw longs with no stated unit. Nothing checks that end is not before
     * start.
     */
    private long startTime;
    private long endTime;
    private String fileName;
    private long fileLength;
    /**
     * The enum fields start as null, not All. Any code that switches on them must handle null
     * first.
     */
    private RecordResource recordResource;
    private RecordEventType eventType;
    private StreamType streamType;
    /**
     * ssId, diskId and fileHandle are kept as opaque strings and never parsed here.
     */
    private String ssId;
    private String diskId;
    private String fileHandle;
    private String cameraId;
    private String chnlUuid;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public RecordResource getRecordResource() {
        return recordResource;
    }

    public void setRecordResource(RecordResource recordResource) {
        this.recordResource = recordResource;
    }

    public RecordEventType getEventType() {
        return eventType;
    }

    public void setEventType(RecordEventType eventType) {
        this.eventType = eventType;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    public String getSsId() {
        return ssId;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public String getDiskId() {
        return diskId;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
    }

    public String getFileHandle() {
        return fileHandle;
    }

    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getChnlUuid() {
        return chnlUuid;
    }

    public void setChnlUuid(String chnlUuid) {
        this.chnlUuid = chnlUuid;
    }
}
