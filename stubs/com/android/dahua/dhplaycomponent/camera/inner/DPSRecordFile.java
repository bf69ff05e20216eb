/* Stand-in for the video player SDK class DPSRecordFile: a plain holder of the values the app sets; no streaming. */
package com.android.dahua.dhplaycomponent.camera.inner;

public class DPSRecordFile {
    private String ssId;
    private String fileHandler;
    private String diskId;
    private String fileName;
    private int recordSource;
    private int beginTime;
    private int endTime;
    private long fileLength;

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public String getSsId() {
        return ssId;
    }

    public void setFileHandler(String fileHandler) {
        this.fileHandler = fileHandler;
    }

    public String getFileHandler() {
        return fileHandler;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
    }

    public String getDiskId() {
        return diskId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setRecordSource(int recordSource) {
        this.recordSource = recordSource;
    }

    public int getRecordSource() {
        return recordSource;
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

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getFileLength() {
        return fileLength;
    }
}
